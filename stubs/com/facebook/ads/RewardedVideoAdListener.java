package com.facebook.ads;

/** Stand-in for Facebook Audience Network (stubs/): a rewarded video's callbacks. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
