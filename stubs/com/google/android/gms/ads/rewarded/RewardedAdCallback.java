package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (stubs/): the callbacks of a rewarded ad's show. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public abstract void onUserEarnedReward(RewardItem reward);
}
