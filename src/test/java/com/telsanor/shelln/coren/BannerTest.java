/*
 * Each test resets the singletons, runs CoreMain.init on a new activity and hands the library a
 * fresh FrameLayout. It then configures slots with setAdInInfo, asks for a banner and idles the
 * main looper so that loads and fallbacks finish. The helpers walk the view tree the library
 * builds: exactly one container in the frame, holding exactly one shown banner view. That view's
 * text is the slot's name, either directly or in the first child of a nested FrameLayout.
 */
package com.telsanor.shelln.coren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Singletons;

/** Banners, the banner callback's codes, and the one container that both placements share. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private FrameLayout frame;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreMain.init(activity);
        frame = new FrameLayout(activity);
    }

    /**
     * Fails the test unless the library added exactly one child, the container, to the frame.
     */
    private FrameLayout container() {
        assertEquals(1, frame.getChildCount());
        return (FrameLayout) frame.getChildAt(0);
    }

    private View shown() {
        assertEquals(1, container().getChildCount());
        return container().getChildAt(0);
    }

    /**
     * When the shown view is a FrameLayout, its first child holds the text, so one level is
     * unwrapped before the slot name is read.
     */
    private String shownText() {
        View shown = shown();
        if (shown instanceof FrameLayout) {
            shown = ((FrameLayout) shown).getChildAt(0);
        }
        return ((TextView) shown).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedSlotPassesToTheNextAndTheFirstLoadedShowsAtTheBottom() {
        CoreMain.setAdInInfo(0, "1", "5", "nofill-banner");
        CoreMain.setAdInInfo(1, "2", "2", "adm-banner");
        CoreMain.showBannerAd(frame);
        idle();

        // The posid 0 no-fill slot fails and the posid 1 AdMob slot loads, so an AdMob AdView sits
        // at the bottom centre of the frame.
        assertTrue(shown() instanceof com.google.android.gms.ads.AdView);
        assertEquals("adm-banner", shownText());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container().getLayoutParams()).gravity);
    }

    @Test
    public void everyAcceptedBannerTypeEndsAsAViewInTheFrame() throws Exception {
        String[][] slots = {{"1", "1", "fb-native"}, {"1", "2", "fb-native-banner"},
                {"1", "5", "fb-banner"}, {"2", "2", "adm-banner"}};
        for (String[] slot : slots) {
            // `setUp` is rerun on each pass so that every slot kind runs alone, against reset
            // singletons and a new frame.
            setUp();
            CoreMain.setAdInInfo(0, slot[0], slot[1], slot[2]);
            CoreMain.showBannerAd(frame);
            idle();
            assertEquals(slot[2], shownText());
        }
    }

    @Test
    public void aClickOnANativeBannerRestartsFromTheFirstSlotAndReplacesTheBanner() {
        CoreMain.setAdInInfo(0, "1", "2", "fb-native-banner");
        CoreMain.showBannerAd(frame);
        idle();
        View first = shown();

        // The click makes the library start over from the first slot. A new view replaces the
        // clicked one, while the text stays that of the only slot.
        first.performClick();
        idle();
        assertNotSame(first, shown());
        assertEquals("fb-native-banner", shownText());
    }

    @Test
    public void topAndBottomBannersShareOneContainerPlacedByTheFirstCall() {
        CoreMain.setAdInInfo(0, "2", "2", "adm-banner");
        CoreMain.showTopBannerAd(frame);
        CoreMain.showBannerAd(frame);
        idle();

        // The top call created the container first, so its TOP gravity stays even though
        // `showBannerAd` came after it.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container().getLayoutParams()).gravity);
        assertEquals("adm-banner", shownText());
    }
}
