package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (stubs/): an interstitial; show() displays and dismisses it. */
public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void runShow() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
