/*
 * Holds a section header's title view and the ad container, which is found by an id the adapter
 * passes in. The title text and colour go to the title view. bindNativeAd fills the container's
 * headline, body, call-to-action and icon, then shows it, and hideAd collapses it.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import williem.babalola.linformatique.R;

/**
 * A section header: the section's title, and below it an ad container that stays hidden until
 * an ad is bound to it.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final View adView;

    public AdViewHolder(View itemView, int adViewId) {
        super(itemView);
        // The layout must contain section_title, or bindTitle and setSecondaryColor will throw on
        // a null view.
        titleView = itemView.findViewById(R.id.section_title);
        adView = itemView.findViewById(adViewId);
    }

    public void bindTitle(String title) {
        titleView.setText(title);
    }

    public void setSecondaryColor(int color) {
        titleView.setTextColor(color);
    }

    public void hideAd() {
        // GONE rather than INVISIBLE, so the empty container takes no space under the title.
        adView.setVisibility(View.GONE);
    }

    /**
     * icon must not be null, since its drawable is read directly.
     */
    public void bindNativeAd(String headline, String callToAction, String body, NativeAd.Image icon,
                             NativeAd nativeAd, int position, int totalItemCount, int adInterval) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(headline);
        ((TextView) adView.findViewById(R.id.ad_body)).setText(body);
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(callToAction);
        ((ImageView) adView.findViewById(R.id.ad_icon)).setImageDrawable(icon.getDrawable());
        // The container is shown only after every field is set, so a half-filled ad never appears.
        adView.setVisibility(View.VISIBLE);
    }
}
