/*
 * Each test starts from reset singletons and CoreMain.init on a plain activity. It configures
 * interstitial and rewarded slots through setAdInInfo, calls cacheAd, and idles the main looper so
 * that queued loads finish. A failed slot passes the round to the next slot in posid order, and
 * one loaded ad ends the round. A show then uses a cached ad, logs a showInt or showRw analytics
 * line and reloads. The tests observe all this through the activity the application started, the
 * analytics log lines and the cached-ad flags of the AdMob and Facebook services.
 */
package com.telsanor.shelln.coren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.basemuln.activityn.ShowadActivity;
import com.telsanor.fbmuln.proto.FbLaunchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Singletons;

/** Caching, interstitial, open, exit and rewarded ads through CoreMain. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreMain.init(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns every FirebaseAnalytics message in log order, so tests can check for one line or for
     * the whole list.
     */
    private static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void cacheAdDropsCachedAdsAndLoadsThemAgainPassingOverFailedSlots() {
        // The posid 1 interstitial is an AdMob no-fill, so the round passes to the Facebook slot
        // at posid 2. The rewarded side has a single Facebook slot.
        CoreMain.setAdInInfo(1, "2", "3", "nofill-adm-int");
        CoreMain.setAdInInfo(2, "1", "3", "fb-int");
        CoreMain.setAdInInfo(1, "1", "4", "fb-rw");
        CoreMain.cacheAd(activity);
        idle();
        assertFalse(AmLaunchService.getInstance().isCatchIntAd());
        assertTrue(FbLaunchService.getInstance().isCatchIntAd());
        assertTrue(FbLaunchService.getInstance().isCatchRwAd());

        // A second `cacheAd` drops the cached ads at once, before any looper work runs, and the
        // following idle loads both kinds again.
        CoreMain.cacheAd(activity);
        assertFalse(CoreMain.isCatchIntAd());
        assertFalse(CoreMain.isCacheAd());
        idle();
        assertTrue(CoreMain.isCatchIntAd());
        assertTrue(CoreMain.isCacheAd());
    }

    @Test
    public void slotsAreKeptInPosidOrderWithTheNewestFirstOnATie() {
        CoreMain.setAdInInfo(5, "1", "3", "fb-int-5");
        CoreMain.setAdInInfo(1, "1", "3", "nofill-fb-int-1");
        // Two slots share posid 1, and the one added last is tried first. AdMob therefore loads,
        // and neither the posid 1 no-fill nor the posid 5 slot is reached.
        CoreMain.setAdInInfo(1, "2", "3", "adm-int-1");
        CoreMain.cacheAd(activity);
        idle();
        // One ad a round: the newest posid-1 slot loads, and the round stops there.
        assertTrue(AmLaunchService.getInstance().isCatchIntAd());
        assertFalse(FbLaunchService.getInstance().isCatchIntAd());
    }

    @Test
    public void aRoundOfFailedSlotsEndsAtTheListsEnd() {
        CoreMain.setAdInInfo(1, "1", "3", "nofill-fb-int");
        CoreMain.setAdInInfo(2, "2", "3", "nofill-adm-int");
        CoreMain.setAdInInfo(1, "2", "4", "nofill-adm-rw");
        CoreMain.cacheAd(activity);
        // Right after `cacheAd` both flags are false while the round runs. After idle every slot
        // has failed and both flags are true again, yet nothing is cached.
        assertFalse(IntAdManager.m_canCatchAd);
        assertFalse(RewordAdManager.getInstance().m_canCatchAd);
        idle();
        assertTrue(IntAdManager.m_canCatchAd);
        assertTrue(RewordAdManager.getInstance().m_canCatchAd);
        assertFalse(CoreMain.isCatchIntAd());
    }

    @Test
    public void showIntAdWithMaskOpensShowadActivityThatClosesAfter800msAndReloads() {
        CoreMain.setAdInInfo(1, "1", "3", "fb-int");
        CoreMain.cacheAd(activity);
        idle();
        assertTrue(CoreMain.isCatchIntAd());

        // With the mask flag true, the show goes through ShowadActivity, whose start is read from
        // the application's next started intent.
        CoreMain.showIntAd(null, true);
        idle();
        Intent intent = nextStarted();
        assertEquals(ShowadActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(analytics().contains("showInt item_id=1 item_name=fb"));
        // After the ad closed a new round loads.
        assertTrue(CoreMain.isCatchIntAd());

        // Building ShowadActivity from the started intent starts its timer. At 700 ms it is still
        // open, and 100 ms later, at 800 ms, it is finishing.
        ShowadActivity mask = Robolectric.buildActivity(ShowadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(mask.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(mask.isFinishing());
    }

    @Test
    public void theLowestPosidWinsAndTiesGoToFacebook() {
        CoreMain.setAdInInfo(1, "2", "3", "adm-int");
        CoreMain.setAdInInfo(1, "1", "3", "fb-int");
        CoreMain.setAdInInfo(2, "1", "3", "fb-int-2");
        CoreMain.cacheAd(activity);
        // This runs between `cacheAd` and idle, so it acts before any load has finished.
        IntAdManager.getInstance().catchError(1);
        idle();

        // Posid 1 is held by both providers. The Facebook ad is shown, the AdMob one stays cached,
        // and with the mask flag false no activity starts.
        CoreMain.showIntAd(null, false);
        idle();
        assertNull(nextStarted());
        assertTrue(AmLaunchService.getInstance().isCatchIntAd());
        assertEquals(Arrays.asList("showInt item_id=1 item_name=fb"), analytics());
    }

    @Test
    public void withNothingCachedNothingShowsAndALoadStarts() {
        CoreMain.setAdInInfo(1, "2", "3", "adm-int");
        // Nothing is cached yet, so the show logs nothing and starts a load instead, which idle
        // completes.
        CoreMain.showIntAd(null, true);
        idle();
        assertNull(nextStarted());
        assertTrue(analytics().isEmpty());
        assertTrue(AmLaunchService.getInstance().isCatchIntAd());
    }

    @Test
    public void openAdShowsAnyCachedInterstitialBehindTheMask() {
        CoreMain.setAdInInfo(1, "1", "3", "fb-int");
        CoreMain.cacheAd(activity);
        idle();
        // The open ad uses the cached Facebook interstitial and shows it behind the ShowadActivity
        // mask.
        CoreMain.showOpenAd();
        idle();
        assertEquals(ShowadActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(analytics().contains("showInt item_id=1 item_name=fb"));
    }

    @Test
    public void exitAdShowsOnlyAnAdMobInterstitial() {
        CoreMain.setAdInInfo(1, "1", "3", "fb-int");
        CoreMain.cacheAd(activity);
        idle();
        // The cached Facebook interstitial is not used by the exit ad and stays cached.
        CoreMain.showExitAd();
        idle();
        assertNull(nextStarted());
        assertTrue(FbLaunchService.getInstance().isCatchIntAd());

        // Adding an AdMob slot at posid 0 and caching again gives the exit ad an AdMob
        // interstitial. It shows that ad behind the mask and logs item_id=0.
        CoreMain.setAdInInfo(0, "2", "3", "adm-int");
        CoreMain.cacheAd(activity);
        idle();
        CoreMain.showExitAd();
        idle();
        assertEquals(ShowadActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(analytics().contains("showInt item_id=0 item_name=adm"));
    }

    @Test
    public void rewardedAdsSendOpenedFromAdMobThenRewardThenClosedAndReload() throws Exception {
        List<Integer> messages = new ArrayList<>();
        CoreMain.setAdInInfo(1, "2", "4", "adm-rw");
        CoreMain.cacheAd(activity);
        idle();
        assertTrue(CoreMain.isCacheAd());
        CoreMain.showRwAd(msg -> messages.add(msg.what));
        idle();
        // AdMob's rewarded ad sends 1, 2 and 3. The slot reloads after the close, so `isCacheAd`
        // is true again.
        assertEquals(Arrays.asList(1, 2, 3), messages);
        assertTrue(analytics().contains("showRw item_id=1 item_name=adm"));
        assertTrue(CoreMain.isCacheAd());

        // The second half restarts from reset singletons and a fresh init to show that Facebook's
        // rewarded ad sends only 2 and 3.
        Singletons.reset();
        messages.clear();
        CoreMain.init(activity);
        CoreMain.setAdInInfo(1, "1", "4", "fb-rw");
        CoreMain.cacheAd(activity);
        idle();
        CoreMain.showRwAd(msg -> messages.add(msg.what));
        idle();
        assertEquals(Arrays.asList(2, 3), messages);
        assertTrue(CoreMain.isCacheAd());
    }
}
