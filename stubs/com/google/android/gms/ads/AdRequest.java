package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request, which is not rebuilt: it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
