package com.facebook.ads;

/** Stand-in for Facebook Audience Network (stubs/): a native ad's callbacks. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
