package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ads SDK's native ad, which is not rebuilt: a local test ad with a headline,
 * a body, a call to action and a plain square icon.
 */
public class NativeAd {
    private String headline;
    private final String body;
    private final String callToAction;
    private final Image icon = new Image();

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * The icon is never null in this stub, while the SDK's getIcon gives null for an ad without an
     * icon.
     */
    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        headline = null;
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(255, 193, 7));
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
