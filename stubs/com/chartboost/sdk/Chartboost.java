// Stand-in for the Chartboost SDK: no network; an interstitial shows, as a log line under
// "Chartboost" naming its location, only once startWithAppId has run. The logging level and the
// lifecycle calls are accepted and change nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {
    private static boolean started;

    /**
     * Ignores the id and signature, which the real SDK needs to start.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void showInterstitial(String location) {
        if (started) {
            Log.i("Chartboost", "interstitial " + location);
        }
    }
}
