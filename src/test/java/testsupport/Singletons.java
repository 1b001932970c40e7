/*
 * Resets the library's static state between tests by reflection. Each listed class's `m_this`
 * field is set to null so that its `getInstance` builds a new instance. CoreMain's context,
 * activity, AdMob test id and Facebook test flag, IntAdManager's `m_canCatchAd` flag, and
 * IronSource's app key and ready flag go back to their starting values. Facebook's test-device
 * list is also cleared.
 */
package testsupport;

import java.lang.reflect.Field;

/**
 * The library keeps its state in static singletons, which outlive a test in Robolectric's
 * sandbox: each test starts them afresh as a newly started game would.
 */
public final class Singletons {
    private Singletons() {
    }

    public static void reset() throws Exception {
        for (String name : new String[]{"com.telsanor.shelln.coren.IntAdManager",
                "com.telsanor.shelln.coren.RewordAdManager", "com.telsanor.shelln.coren.BannerAdManager",
                "com.telsanor.shelln.coren.ErAdManager", "com.telsanor.admobmuln.proto.AmLaunchService",
                "com.telsanor.fbmuln.proto.FbLaunchService", "com.telsanor.irsmuln.proto.IsLaunchService",
                "com.unity3d.player.NativeManager"}) {
            set(name, "m_this", null);
        }
        set("com.telsanor.shelln.coren.IntAdManager", "m_canCatchAd", true);
        set("com.telsanor.shelln.coren.CoreMain", "m_Context", null);
        set("com.telsanor.shelln.coren.CoreMain", "mActivity", null);
        set("com.telsanor.shelln.coren.CoreMain", "m_admTestId", "");
        set("com.telsanor.shelln.coren.CoreMain", "m_IsFbTest", false);
        set("com.ironsource.mediationsdk.IronSource", "appKey", null);
        set("com.ironsource.mediationsdk.IronSource", "interstitialReady", false);
        com.facebook.ads.AdSettings.getTestDevices().clear();
    }

    private static void set(String className, String field, Object value) throws Exception {
        // `getDeclaredField` finds private fields on the named class itself, and `setAccessible`
        // lets `set` write them. The null target is accepted because each field written here is
        // static.
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
