package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.Answers;

/** Stand-in for Google Mobile Ads (stubs/): an app-open ad; show() shows and dismisses it, and spends it. */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private boolean spent;

    private AppOpenAd() {
    }

    /**
     * Context, request and orientation are ignored here; the real SDK uses them to fetch the ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        Answers.load(adUnitId, () -> callback.onAppOpenAdLoaded(new AppOpenAd()), () -> {
            callback.onAppOpenAdFailedToLoad(LoadAdError.ERROR_CODE_NO_FILL);
            callback.onAppOpenAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
        });
    }

    /**
     * Nothing is drawn in the activity here.
     */
    public void show(Activity activity, FullScreenContentCallback callback) {
        if (spent) {
            return;
        }
        spent = true;
        Answers.later(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
