/*
 * Binds each PlusGroup returned by PlusGroup.getGroups() into a CardView row, showing its title in
 * one text view and its slug in another. Every bind paints the light scheme first, and only the
 * item at layout position 0 is then repainted dark, so one highlighted card leads the list.
 */
package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.course.PlusGroup;
import app.course.QuizUtils;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<PlusGroup, BaseViewHolder> {

    public CardAdapter(){
        // The row layout id and the starting list go to BaseQuickAdapter, which inflates that
        // layout for each row and calls convert once per item.
        super(2131558550, defaultCards());
    }

    private static List<PlusGroup> defaultCards(){
        return PlusGroup.getGroups();
    }

    /**
     * Dark scheme: a background color from a resource, a white title and black slug text.
     */
    private void styleDarkCard(BaseViewHolder helper, CardView cardView){
        cardView.setCardBackgroundColor(QuizUtils.getAppResources().getColor(2131099691));
        helper.setTextColor(2131362060, (Color.WHITE ))
                .setTextColor(2131362058, (Color.BLACK))
        ;
    }

    /**
     * Light scheme: a white background, a black title and slug text in a resource color.
     */
    private void styleLightCard(BaseViewHolder helper, CardView cardView){

        cardView.setCardBackgroundColor(Color.WHITE);
        helper.setTextColor(2131362060, Color.BLACK)
                .setTextColor(2131362058, QuizUtils.getAppResources().getColor(2131099801))
        ;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlusGroup item) {
        // The cast works only if the row layout's root view is a CardView; any other root throws
        // ClassCastException here.
        CardView cardView = (CardView) helper.itemView;
        int i = helper.getLayoutPosition();
        // Light style is applied on every bind, so a recycled view that showed the dark card is
        // reset. Only when helper.getLayoutPosition() returns 0 is it switched to dark.
        styleLightCard(helper, cardView);
        if(i==0){
           styleDarkCard(helper, cardView);
        }
        helper.setText(2131362060, item.getTitle())
                .setText(2131362058, item.getSlug())
        ;
    }
}
