package com.facebook.ads;

import standin.Answers;

/** Stand-in for Facebook Audience Network (stubs/): what its interstitial and rewarded video share (no real
 * SDK class): a load fills or fails, and show() runs the ad's callbacks and spends it. */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Answers.load(placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError("No fill")));
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Answers.later(this::runShow);
        return true;
    }

    abstract void runShow();

    public void destroy() {
        loaded = false;
    }
}
