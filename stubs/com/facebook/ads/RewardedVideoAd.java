package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (stubs/): a rewarded video; show() plays it to its end and closes it. */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void runShow() {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
