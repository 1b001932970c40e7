package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Answers;

/** Stand-in for Google Mobile Ads (stubs/): a banner view; once loaded it shows a plain green bar with its unit id. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Answers.load(adUnitId, () -> {
            removeAllViews();
            addView(Answers.bar(getContext(), adUnitId, 0xFF2E7D32, adSize.height));
            listener.onAdLoaded();
        }, () -> listener.failedToLoad());
    }
}
