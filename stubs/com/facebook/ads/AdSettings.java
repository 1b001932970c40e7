package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Facebook Audience Network (stubs/): the settings; test devices are kept for a caller to read. */
public final class AdSettings {
    private static final List<String> testDevices = new ArrayList<String>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static List<String> getTestDevices() {
        return testDevices;
    }
}
