/*
 * Fills BaseQuizActivity's hooks. saveResult stores entryId, quizTitle and score as a QuizEntry,
 * which CursorViewHolder later finds in order to show the result dialog. loadSummaryNativeAd
 * starts an asynchronous native ad load into summaryAd. showSummaryNativeAd adds its headline and
 * body as text to adLayout, but only if the ad has already arrived. Premium users skip both ad
 * steps.
 */
package williem.babalola.linformatique;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import app.course.AdRequestFactory;
import app.course.QuizApp;
import app.course.QuizEntry;
import app.screens.BaseQuizActivity;

/**
 * The quiz screen: keeps each played quiz's result and shows an ad on the summary, except to a
 * premium user.
 */
public class QuizActivity extends BaseQuizActivity {
    /**
     * Set from the ad loader's callback, and null until an ad arrives.
     */
    private NativeAd summaryAd;

    @Override
    public void saveResult() {
        QuizEntry.save(entryId, quizTitle, score);
    }

    @Override
    public void loadSummaryNativeAd() {
        if (QuizApp.isPremium()) {
            return;
        }
        new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forNativeAd(ad -> summaryAd = ad)
                .build()
                .loadAd(AdRequestFactory.create());
    }

    @Override
    public void showSummaryNativeAd(View dstView) {
        // If the ad has not loaded yet, nothing is shown and nothing tries again later.
        if (QuizApp.isPremium() || summaryAd == null) {
            return;
        }
        RelativeLayout adLayout = dstView.findViewById(R.id.adLayout);
        TextView adText = new TextView(this);
        adText.setText(summaryAd.getHeadline() + "\n" + summaryAd.getBody());
        // Each call adds one more TextView, so calling it twice shows the ad text twice.
        adLayout.addView(adText);
        adLayout.setVisibility(View.VISIBLE);
    }
}
