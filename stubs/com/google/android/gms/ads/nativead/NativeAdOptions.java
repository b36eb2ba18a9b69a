package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ads SDK's native ad options, which are not rebuilt: the local loader keeps
 * no options.
 */
public class NativeAdOptions {

    public static class Builder {
        /**
         * This stub ignores both settings; the SDK applies them when loading.
         */
        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
