/*
 * Each test resets the singletons, builds a plain activity, runs CoreMain.init on it and idles the
 * main looper. This way IronSource has started and its first interstitial has finished loading
 * before the test body runs. The tests then call IsLaunchService directly and idle again so that
 * the show, callback and reload work queued on the looper completes.
 */
package com.telsanor.irsmuln.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.telsanor.shelln.coren.CoreMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Singletons;

/** IronSource's interstitial, rewarded and banner ads, started as CoreMain.init starts them. */
@RunWith(RobolectricTestRunner.class)
public class IsLaunchServiceTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreMain.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInterstitialShowsAndANewOneLoadsAfterItCloses() {
        assertTrue(IsLaunchService.getInstance().isIntAvailable());
        IsLaunchService.getInstance().showIntAd();
        // `showIntAd` clears availability at once. The reload completes only when the looper
        // idles, which the next assertion checks.
        assertFalse(IsLaunchService.getInstance().isIntAvailable());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IsLaunchService.getInstance().isIntAvailable());
    }

    @Test
    public void aRewardedAdSendsRewardThenClosed() {
        List<Integer> messages = new ArrayList<>();
        assertTrue(IsLaunchService.getInstance().isRwAdAvailable());
        IsLaunchService.getInstance().showRwAd(msg -> messages.add(msg.what));
        shadowOf(Looper.getMainLooper()).idle();
        // IronSource's rewarded ad sends code 2 and then code 3, with no 1 before them as the
        // AdMob path in FullScreenAdTest has.
        assertEquals(Arrays.asList(2, 3), messages);
    }

    @Test
    public void aBannerLoadsIntoTheFrame() {
        FrameLayout frame = new FrameLayout(activity);
        IsLaunchService.getInstance().showBannerAd(frame);
        shadowOf(Looper.getMainLooper()).idle();
        IronSourceBannerLayout banner = (IronSourceBannerLayout) frame.getChildAt(0);
        // The banner's text contains the app key that init passed to IronSource, which here is the
        // fallback key.
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().contains("YOUR_IRONSOURCE_APP_KEY"));
    }
}
