package com.google.android.gms.ads;

import android.content.Context;

import standin.Answers;

/** Stand-in for Google Mobile Ads (stubs/): an interstitial; show() opens and closes it, and spends it. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Nothing is drawn by this stand-in, so the mode changes nothing. */
    public void setImmersiveMode(boolean immersive) {
    }

    public void loadAd(AdRequest request) {
        Answers.load(adUnitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.failedToLoad());
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Answers.later(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
