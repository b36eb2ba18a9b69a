package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Stand-in for the ads SDK's loader, which is not rebuilt: every request is answered at once with
 * a local test ad, numbered in request order. Nothing is fetched from a network.
 */
public class AdLoader {
    private static int served = 0;
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        served++;
        // This stub calls the listener with a new test ad before loadAd returns; the Mobile Ads
        // SDK loads over the network and calls back later.
        builder.nativeAdListener.onNativeAdLoaded(new NativeAd("Test ad " + served,
                "A local test ad for unit " + builder.adUnitId, "Open"));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
