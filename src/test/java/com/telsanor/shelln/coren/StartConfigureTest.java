/*
 * Each test resets the singletons and builds a plain activity but leaves CoreMain.init to the test
 * body. This lets a test put the stored preference and the fbTest flag in place before init runs.
 * The slot test mixes accepted and dropped setAdInInfo calls, then checks which provider ended up
 * holding each ad kind.
 */
package com.telsanor.shelln.coren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.ironsource.mediationsdk.IronSource;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.irsmuln.proto.IsLaunchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import testsupport.Singletons;

/** Start, and the configuration of slots and test devices. */
@RunWith(RobolectricTestRunner.class)
public class StartConfigureTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initStartsIronSourceWithTheFallbackKeyAndLoadsAnInterstitial() {
        CoreMain.init(activity);
        assertEquals("YOUR_IRONSOURCE_APP_KEY", IronSource.getAppKey());
        // init sets IronSource's app key at once, but the interstitial becomes ready only after
        // the main looper idles.
        assertFalse(IsLaunchService.getInstance().isIntAvailable());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IsLaunchService.getInstance().isIntAvailable());
    }

    @Test
    public void fbTestPassesTheStoredHashAsTestDevice() {
        // The hash stored under deviceIdHash in FBAdPrefs is the single entry in Facebook's
        // test-device list once `setFbTest(true)` has preceded init.
        activity.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE).edit()
                .putString("deviceIdHash", "hash-1").commit();
        CoreMain.setFbTest(true);
        CoreMain.init(activity);
        assertEquals(Collections.singletonList("hash-1"), AdSettings.getTestDevices());
    }

    @Test
    public void setAdInInfoRoutesEachAcceptedKindAndDropsTheOthers() {
        CoreMain.init(activity);
        CoreMain.setAdInInfo(0, "2", "5", "adm-banner-5");  // AdMob has only banner type "2"
        CoreMain.setAdInInfo(1, "1", "6", "fb-6");          // no such type
        CoreMain.setAdInInfo(2, "3", "3", "other-int");     // no such provider
        CoreMain.setAdInInfo(3, null, "3", "null-int");     // throws inside, swallowed
        CoreMain.setAdInInfo(4, "1", "5", "fb-banner");
        CoreMain.setAdInInfo(5, "2", "3", "adm-int");
        CoreMain.setAdInInfo(6, "1", "4", "fb-rw");
        FrameLayout frame = new FrameLayout(activity);

        // `cacheAd` and `showBannerAd` both run before idle, so the banner, interstitial and
        // rewarded rounds all finish in the same looper pass.
        CoreMain.cacheAd(activity);
        CoreMain.showBannerAd(frame);
        shadowOf(Looper.getMainLooper()).idle();

        // A dropped slot ahead of the accepted ones would have stalled or taken each round.
        FrameLayout container = (FrameLayout) frame.getChildAt(0);
        // Only the posid 4 Facebook banner was accepted among the banner slots, so a Facebook
        // AdView is shown. AdMob holds the interstitial, Facebook holds the rewarded ad, and
        // neither provider holds the other kind.
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(AmLaunchService.getInstance().isCatchIntAd());
        assertFalse(FbLaunchService.getInstance().isCatchIntAd());
        assertTrue(FbLaunchService.getInstance().isCatchRwAd());
        assertFalse(AmLaunchService.getInstance().isCatchRwAd());
    }
}
