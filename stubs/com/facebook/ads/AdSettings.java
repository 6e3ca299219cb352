// Stand-in for the Facebook Audience Network SDK's AdSettings: with no network there are no test
// ads to ask for, so a test device is accepted and changes nothing.
package com.facebook.ads;

public class AdSettings {

    /**
     * Empty here; the real call makes that device get test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
