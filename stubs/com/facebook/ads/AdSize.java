package com.facebook.ads;

/** Stand-in for Facebook Audience Network (stubs/): a banner size; its height in dp. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
