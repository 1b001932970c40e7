/*
 * Each test resets the singletons, runs NativeManager.initNative on a plain activity and idles the
 * main looper so that both providers' first native ads are loaded. FullAdActivity takes an ad from
 * NativeManager's queues when it is created, Facebook first and then AdMob, and finishes when both
 * queues are empty. showNativeInt starts that activity, and showNativeOpen shows a loaded app-open
 * ad. Shown ads are checked through their view texts, which carry the placement or ad-unit id they
 * were loaded with, and through counts of analytics events.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import testsupport.Singletons;

/** The native interstitial in FullAdActivity and the native app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeManager.getInstance().initNative(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    /**
     * Counts lines whose message starts with the event name plus a space, so a longer event name
     * that shares the prefix is not counted.
     */
    private static int logged(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            count += item.msg.startsWith(event + " ") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void showNativeIntOpensFullAdActivityWithTheFacebookAdThatClosesOnItsButton() {
        NativeManager.getInstance().showNativeInt();
        Intent intent = nextStarted();
        assertEquals(FullAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, logged("showNativeInt"));

        FullAdActivity shown = Robolectric.buildActivity(FullAdActivity.class, intent).setup().get();
        // The id rotation advances before it reads, so the second id is the first one asked for.
        assertEquals("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_2", text(shown, R.id.native_ad_title));
        View cover = shown.findViewById(R.id.loadbg);
        // The loading cover stays visible at 900 ms and is gone after 100 ms more, once a full
        // second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.VISIBLE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, cover.getVisibility());

        // Clicking the close button finishes the activity.
        shown.findViewById(R.id.mg_fulladclosebtn).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void fullAdActivityTakesFacebookThenAdMobThenFinishes() {
        // `getFbNa` takes the Facebook ad out of its queue, so the next FullAdActivity falls back
        // to AdMob's second unit id.
        NativeManager.getInstance().getFbNa();
        FullAdActivity shown = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        assertEquals("YOUR_ADMOB_NATIVE_AD_UNIT_ID_2", text(shown, R.id.primary));

        // Both queues are empty now, and their refills come only after a second.
        FullAdActivity empty = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the one-second refill Facebook comes first again, and its id rotation has moved on
        // to the third id.
        FullAdActivity refilled = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        assertEquals("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_3", text(refilled, R.id.native_ad_title));
    }

    @Test
    public void theSecondaryLineShowsTheStoreOnlyTheAdvertiserOrHidesForAStarRating() {
        FullAdActivity shown = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        // Each case lists the store, the advertiser, the star rating and the expected secondary
        // text, where null means hidden. The store shows when the advertiser is empty, and a
        // non-empty advertiser replaces it. Two empty strings give an empty visible line, and any
        // star rating hides the line.
        String[][] cases = {{"Play", "", null, "Play"}, {"Play", "Maker", null, "Maker"},
                {"", "", null, ""}, {"Play", "Maker", "4.5", null}};
        for (String[] c : cases) {
            // A fresh view is inflated for each case so that no case inherits the visibility or
            // text left by the one before.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(shown)
                    .inflate(R.layout.adm_full_view, null).findViewById(R.id.native_ad_view);
            // The anonymous ad overrides only the store, advertiser and star rating, the three
            // values the cases vary.
            shown.setNativeAd(new UnifiedNativeAd("adm") {
                @Override
                public String getStore() {
                    return c[0];
                }

                @Override
                public String getAdvertiser() {
                    return c[1];
                }

                @Override
                public Double getStarRating() {
                    return c[2] == null ? null : Double.valueOf(c[2]);
                }
            }, adView);
            TextView secondary = adView.findViewById(R.id.secondary);
            if (c[3] == null) {
                assertEquals(View.GONE, secondary.getVisibility());
            } else {
                assertEquals(View.VISIBLE, secondary.getVisibility());
                assertEquals(c[3], secondary.getText().toString());
            }
        }
    }

    @Test
    public void showNativeOpenShowsALoadedAdAndLoadsTheNextAfterItIsDismissed() {
        // The first call shows the ad that `setUp` loaded and logs once. A second call before the
        // looper runs finds nothing loaded and logs nothing, and after idle the next ad is ready
        // to show.
        NativeManager.getInstance().showNativeOpen(activity);
        assertEquals(1, logged("showNativeOpen"));
        NativeManager.getInstance().showNativeOpen(activity);
        assertEquals(1, logged("showNativeOpen"));

        shadowOf(Looper.getMainLooper()).idle();
        NativeManager.getInstance().showNativeOpen(activity);
        assertEquals(2, logged("showNativeOpen"));
    }
}
