package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (stubs/): the reward that a watched rewarded ad earns. */
public interface RewardItem {
    int getAmount();
}
