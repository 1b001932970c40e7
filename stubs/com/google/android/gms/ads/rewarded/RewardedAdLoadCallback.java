package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (stubs/): the answer to a rewarded ad's load. */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
