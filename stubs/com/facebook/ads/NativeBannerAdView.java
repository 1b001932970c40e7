package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Facebook Audience Network (stubs/): the template renderer of native banner ads, as NativeAdView's at the type's height. */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return NativeAdView.bound(context, nativeBannerAd, type.height);
    }
}
