/*
 * Shows the content entries of the group named by slug, one row per GroupContent with its title
 * and content. The items are fetched once, at construction, from PlusGroup.getGroupItems(slug).
 */
package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.course.PlusGroup;

import app.content.GroupContent;

public class TextItemAdapter extends BaseQuickAdapter<GroupContent, BaseViewHolder> {

    public TextItemAdapter(String slug) {
        super(2131558549, PlusGroup.getGroupItems(slug));
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupContent item) {
        helper.setText(2131362060, item.getTitle())
                .setText(2131362058, item.getContent())
        ;
    }


}
