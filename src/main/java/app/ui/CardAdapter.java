package app.ui;

import app.course.PlusGroup;
import app.course.QuizUtils;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import java.util.List;

/**
 * Cards for the PlusGroup list, styled light except one dark card.
 */
public class CardAdapter extends i1.a_2<PlusGroup, i1.b_2> {

    public CardAdapter(){
        super(2131558550, defaultCards());
    }

    private static List<PlusGroup> defaultCards(){
        return PlusGroup.getGroups();
    }

    private void styleDarkCard(i1.b_2 helper, CardView cardView){
        cardView.setCardBackgroundColor(QuizUtils.getAppResources().getColor(2131099691));
        helper.S(2131362060, (Color.WHITE ))
                .S(2131362058, (Color.BLACK))
        ;
    }

    private void styleLightCard(i1.b_2 helper, CardView cardView){

        cardView.setCardBackgroundColor(Color.WHITE);
        helper.S(2131362060, Color.BLACK)
                .S(2131362058, QuizUtils.getAppResources().getColor(2131099801))
        ;
    }

    @Override
    protected void F(i1.b_2 helper, PlusGroup item) {
        CardView cardView = (CardView) helper.O();
        int i = helper.k();
        // Light style is applied on every bind, so a recycled view that showed the dark card is
        // reset. Only when helper.k() returns 0 is it switched to dark.
        styleLightCard(helper, cardView);
        if(i==0){
           styleDarkCard(helper, cardView);
        }
        helper.R(2131362060, item.getTitle())
                .R(2131362058, item.getSlug())
        ;
    }
}
