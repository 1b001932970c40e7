package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import standin.Answers;

/** Stand-in for Facebook Audience Network (stubs/): the template renderer of native ads: a plain purple view with the advertiser's name,
 * registered for clicks with the ad. */
public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return bound(context, nativeAd, 120);
    }

    static View bound(Context context, NativeAdBase ad, int heightDp) {
        TextView view = Answers.bar(context, ad.getAdvertiserName(), 0xFF6A1B9A, heightDp);
        ad.registerViewForInteraction(view, null, null, Collections.<View>singletonList(view));
        return view;
    }
}
