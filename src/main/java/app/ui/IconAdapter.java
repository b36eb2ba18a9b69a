/*
 * Shows the menu categories from CategoryItem.getItems(), setting each title and picking an icon
 * and tint by comparing the title with string resources. Matching is by exact text, so a title
 * equal to none of the compared strings keeps the image view's current drawable. Rows are shown or
 * hidden according to the premium state.
 */
package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.course.QuizApp;
import app.course.QuizUtils;
import app.course.ThemeManager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import menu.CategoryItem;

public class IconAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    public IconAdapter() {
        super(2131558488, CategoryItem.getItems());
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItem item) {
        String title = item.getTitle();
        helper.setText(2131362379, title);

        ImageView view  = (ImageView) helper.getView(2131362113);

        Context context = helper.itemView.getContext();

        // For premium users the row whose title matches this string is hidden. The else branch
        // restores visibility because a recycled view may have been hidden earlier.
        if(QuizApp.isPremium() && title.equals(QuizUtils.getAppResources().getString(2131886246))) {
            helper.itemView.setVisibility(View.GONE);
        }else{
            helper.itemView.setVisibility(View.VISIBLE);
        }

        // This branch tints with the current theme color resource; the other branches use fixed
        // color resources.
        if(title.equals(QuizUtils.getAppResources().getString(2131886250))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230908, ThemeManager.getThemeColorResId()));
        }

        // This is the same title that the premium check above hides, so the icon is set even on a
        // row that is gone.
        if(title.equals(QuizUtils.getAppResources().getString(2131886246))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230888, 2131099943));
        }

        if(title.equals(QuizUtils.getAppResources().getString(2131886244))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230887, 2131099661));
        }


        if(title.equals(QuizUtils.getAppResources().getString(2131886248))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230900, 2131099942));
        }

        if(title.equals(QuizUtils.getAppResources().getString(2131886240))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230894, 2131099740));
        }

        if(title.equals(QuizUtils.getAppResources().getString(2131886252))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230907, 2131099740));
        }


        if(title.equals(QuizUtils.getAppResources().getString(2131886242))){
            view.setImageDrawable(ThemeManager.getThemedDrawable(2131230893, 2131099740));
        }
    }
    }
