package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener, which is not rebuilt: the local loader never fails, so
 * nothing calls it but a caller's own code.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
