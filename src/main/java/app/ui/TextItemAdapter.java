package app.ui;

import app.course.PlusGroup;

import content.GroupContent;

public class TextItemAdapter extends i1.a_2<GroupContent, i1.b_2> {

    /**
     * Rows come from PlusGroup.getGroupItems for this slug, each showing a title and its detail.
     */
    public TextItemAdapter(String slug) {
        super(2131558549, PlusGroup.getGroupItems(slug));
    }

    @Override
    protected void F(i1.b_2 helper, GroupContent item) {
        helper.R(2131362060, item.getTitle())
                .R(2131362058, item.getDetail())
        ;
    }


}
