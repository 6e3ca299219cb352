/*
 * Hands this activity to NativeManager and then AdManager when it is created, and on destroy calls
 * their teardown in the reverse order, AdManager first, before super.onDestroy runs.
 */
package com.dallevel;

import android.app.Activity;
import android.os.Bundle;

import com.dallevel.manager.AdManager;
import com.dallevel.nativemanager.NativeManager;

/**
 * The game's activity: it runs the inits that the ad calls need, and lets go of itself when destroyed.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeManager.initNative(this);
        AdManager.init(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.destroy(this);
        NativeManager.releaseNative(this);
        super.onDestroy();
    }
}
