package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (stubs/): a native banner ad. */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
