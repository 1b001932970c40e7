/*
 * Drives ExampleActivity on Robolectric. `buildActivity(...).setup()` runs its onCreate, and
 * `idle()` drains the main looper so that queued loads and callbacks run. Each later step calls
 * one library entry point and prints a line with what came back, which activity was started and
 * which analytics lines are new. The `analyticsSeen` counter is shared by all the steps, so each
 * print shows only the events logged since the previous `newAnalytics` call. The steps depend on
 * earlier ones: the interstitial and rewarded shows use the cache that onCreate started, and
 * FullAdActivity is built from the intent that showNativeInt started.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanor.irsmuln.proto.IsLaunchService;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.FireBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts ExampleActivity on Robolectric as Android would, lets the main looper run, then makes
 * the game's calls in turn and prints what each gives back. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    /**
     * Index of the first FirebaseAnalytics log item not yet printed; `newAnalytics` moves it to
     * the end of the list on every call.
     */
    private int analyticsSeen = 0;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String step, String result) {
        System.out.println("[example] " + step + ": " + result);
    }

    private String newAnalytics() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("FirebaseAnalytics");
        StringBuilder lines = new StringBuilder();
        // The loop starts at `analyticsSeen` and leaves it at `items.size()`. With three items
        // logged and two already seen, only the third is appended.
        for (; analyticsSeen < items.size(); analyticsSeen++) {
            lines.append(" [FirebaseAnalytics ").append(items.get(analyticsSeen).msg).append(']');
        }
        return lines.length() > 0 ? lines.toString() : " [no analytics]";
    }

    private static String startedActivity() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? "no activity started" : "started " + started.getComponent().getShortClassName();
    }

    @Test
    public void run() {
        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle();
        // The frame's first child is the banner container, and the container's first child is the
        // banner view. By this point `idle()` has let the no-fill first slot pass to the next one.
        ViewGroup banner = (ViewGroup) ((ViewGroup) game.m_frame.getChildAt(0)).getChildAt(0);
        TextView bar = (TextView) banner.getChildAt(0);
        print("banner in the frame", banner.getClass().getName() + " showing \"" + bar.getText() + "\"");
        print("cached", "interstitial " + CoreMain.isCatchIntAd() + ", rewarded " + CoreMain.isCacheAd());

        CoreMain.showIntAd(null, true);
        idle();
        print("CoreMain.showIntAd", startedActivity() + newAnalytics());

        StringBuilder messages = new StringBuilder();
        // The callback records the `what` code of each message it receives and returns false.
        CoreMain.showRwAd(msg -> {
            messages.append(' ').append(msg.what);
            return false;
        });
        idle();
        print("CoreMain.showRwAd", "messages" + messages + newAnalytics());

        FireBaseManager.RecodeLvUp(3, "hero");
        print("FireBaseManager.RecodeLvUp", newAnalytics().trim());

        NativeManager.getInstance().showNativeInt();
        // The next started intent is the one showNativeInt started, and FullAdActivity is created
        // with it.
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FullAdActivity fullAd = Robolectric.buildActivity(FullAdActivity.class, full).setup().get();
        print("NativeManager.showNativeInt", "FullAdActivity shows \""
                + ((TextView) fullAd.findViewById(R.id.native_ad_title)).getText() + "\"" + newAnalytics());
        // Advancing the clock by one second runs the delayed work, and the print then reports its
        // effect through the loadbg view's visibility.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        print("FullAdActivity after 1 s", "loading cover "
                + (fullAd.findViewById(R.id.loadbg).getVisibility() == View.GONE ? "hidden" : "shown"));

        // Readiness is read before the show, right after it, and after `idle()`. The printed line
        // therefore shows whether the show used up the ready interstitial and whether a new one is
        // ready once queued work has run.
        boolean ready = IsLaunchService.getInstance().isIntAvailable();
        IsLaunchService.getInstance().showIntAd();
        boolean readyAfterShow = IsLaunchService.getInstance().isIntAvailable();
        idle();
        print("IsLaunchService.showIntAd", "ready before " + ready + ", after show " + readyAfterShow
                + ", after close " + IsLaunchService.getInstance().isIntAvailable());
    }
}
