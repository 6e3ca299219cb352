/*
 * Stores the activity given to initNative in a static field, and releaseNative clears it only when
 * passed that same activity, so a newer one stays.
 */
package com.dallevel.nativemanager;

import android.app.Activity;

public class NativeManager {

    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";

    private static Activity mActivity;

    public static void initNative(Activity activity) {
        mActivity = activity;
    }

    public static void releaseNative(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }

}
