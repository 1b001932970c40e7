package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (stubs/): the callbacks of a full-screen ad's show. */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
