package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telsanor.shelln.coren.CoreMain;

/**
 * The game's part, as its activity's scripts would call the library: start it, configure slots
 * of each kind and both providers, cache, show a banner and preload the native ads.
 */
public class ExampleActivity extends Activity {
    FrameLayout m_frame = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_frame = new FrameLayout(this);
        setContentView(m_frame);

        CoreMain.init(this);
        // The first banner gets no fill, so the next one shows.
        CoreMain.setAdInInfo(1, "1", "5", "nofill-fb-banner");
        CoreMain.setAdInInfo(2, "2", "2", "adm-banner");
        CoreMain.setAdInInfo(1, "1", "3", "fb-int");
        CoreMain.setAdInInfo(2, "2", "3", "adm-int");
        CoreMain.setAdInInfo(1, "2", "4", "adm-rw");
        CoreMain.setAdInInfo(2, "1", "4", "fb-rw");

        CoreMain.cacheAd(this);
        CoreMain.showBannerAd(m_frame);
        NativeManager.getInstance().initNative(this);
    }
}
