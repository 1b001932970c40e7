package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for the IronSource mediation SDK (stubs/): the layout that a banner loads into. */
public class IronSourceBannerLayout extends FrameLayout {
    final ISBannerSize size;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }
}
