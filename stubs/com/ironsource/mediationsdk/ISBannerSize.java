package com.ironsource.mediationsdk;

/** Stand-in for the IronSource mediation SDK (stubs/): a banner size; its height in dp. */
public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(50);

    final int height;

    private ISBannerSize(int height) {
        this.height = height;
    }
}
