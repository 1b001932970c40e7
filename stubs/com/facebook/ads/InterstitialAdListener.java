package com.facebook.ads;

/** Stand-in for Facebook Audience Network (stubs/): an interstitial's callbacks. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
