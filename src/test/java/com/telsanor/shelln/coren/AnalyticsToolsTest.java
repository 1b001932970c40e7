/*
 * Checks the FirebaseAnalytics line that each FireBaseManager call writes, and the distribution of
 * `Tools.getIndByList`. Setup resets the singletons and runs CoreMain.init. The lines are then
 * read back from Robolectric's ShadowLog under the FirebaseAnalytics tag, in the order they were
 * written.
 */
package com.telsanor.shelln.coren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Singletons;

/** Analytics events, and the weighted pick. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsToolsTest {
    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        CoreMain.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void everyFireBaseManagerCallLogsItsEventWithItsParameters() {
        FireBaseManager.setUserEvent("stage", "boss");
        FireBaseManager.RecodeLogin();
        FireBaseManager.RecodeLvUp(3, "hero");
        FireBaseManager.RecodeBuyShopItem("sword", "gold", 120);
        FireBaseManager.RecodeGuidStart();
        FireBaseManager.RecodeGuidEnd();
        FireBaseManager.RecodeUnlockAch("first_win");
        FireBaseManager.RecodeShopGift("box", "gift", "g1");
        FireBaseManager.RecodeIntAdView(2, "adm");
        FireBaseManager.RecodeRwAdView(4, "fb");

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            lines.add(item.msg);
        }
        // Each line is an event name followed by its parameters as key=value pairs in key order.
        // For example, `RecodeBuyShopItem("sword", "gold", 120)` gives item_name, then value, then
        // virtual_currency_name.
        assertEquals(Arrays.asList("stage usereventname=boss", "login",
                "level_up character=hero level=3",
                "spend_virtual_currency item_name=sword value=120 virtual_currency_name=gold",
                "tutorial_begin", "tutorial_complete", "unlock_achievement achievement_id=first_win",
                "present_offer item_category=gift item_id=g1 item_name=box",
                "showInt item_id=2 item_name=adm", "showRw item_id=4 item_name=fb"), lines);
    }

    @Test
    public void getIndByListReturnsEachIndexInProportionToItsWeight() {
        int[][] weightSets = {{100, 10}, {10, 100}};
        for (int[] weights : weightSets) {
            int[] counts = new int[2];
            // There are 11000 draws per weight set. With weights 100 and 10, index 0 is expected
            // 100/110 of the time, which is 10000 draws, and index 1 gets 1000; both equal
            // `weights[i] * 100`.
            for (int i = 0; i < 11000; i++) {
                counts[Tools.getIndByList(weights)]++;
            }
            // Expected 10000 and 1000 draws (or the reverse); the bounds are many deviations wide.
            for (int i = 0; i < 2; i++) {
                // For the rarer index the binomial standard deviation is `sqrt(11000 * 10/110 *
                // 100/110)`, about 30, so the bound of 150 is roughly five deviations.
                assertTrue(Arrays.toString(counts), Math.abs(counts[i] - weights[i] * 100) < 150);
            }
        }
    }
}
