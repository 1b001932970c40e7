package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import standin.Answers;

/** Stand-in for the IronSource mediation SDK (stubs/): init keeps the app key; after it an interstitial load makes one ready and a
 * rewarded video is available. Answers come later on the main looper. */
public final class IronSource {
    private static String appKey;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    /**
     * Only the key is kept here, unlike IronSource, whose init also sets up its mediated ad
     * networks.
     */
    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        Answers.later(() -> {
            if (appKey == null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Init not called"));
            } else {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            Answers.later(() -> interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show")));
            return;
        }
        interstitialReady = false;
        Answers.later(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    /**
     * Here availability follows only from init, unlike IronSource, where a rewarded video must
     * have loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        return appKey != null;
    }

    public static void showRewardedVideo() {
        Answers.later(() -> {
            if (appKey == null) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            rewardedVideoListener.onRewardedVideoAdClosed();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * No listener learns of the load here, unlike IronSource, which tells the banner's listener.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        Answers.later(() -> banner.addView(Answers.bar(banner.getContext(), "IronSource " + appKey, 0xFFEF6C00,
                banner.size.height)));
    }
}
