// Stand-in for the Unity Ads SDK: no network; once initialized, a show is a log line under
// "UnityAds" naming the placement.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    private static boolean initialized;

    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    /**
     * Never calls the listener back, unlike the real SDK.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        initialized = true;
    }

    public static void show(Activity activity, String placementId) {
        if (initialized) {
            Log.i("UnityAds", "video " + placementId);
        }
    }
}
