package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (stubs/): the banner and interstitial callbacks, empty unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /** A failed load reaches both failure forms. */
    void failedToLoad() {
        onAdFailedToLoad(LoadAdError.ERROR_CODE_NO_FILL);
        onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
    }
}
