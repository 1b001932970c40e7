package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Answers;

/** Stand-in for Facebook Audience Network (stubs/): a banner view; once loaded it shows a plain blue bar with its placement id. A destroyed view
 * reports nothing more. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Answers.load(placementId, () -> {
            if (listener != null) {
                removeAllViews();
                addView(Answers.bar(getContext(), placementId, 0xFF1565C0, adSize.height));
                listener.onAdLoaded(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
