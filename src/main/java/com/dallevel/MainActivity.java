package com.dallevel;

import android.app.Activity;
import android.os.Bundle;

import com.dallevel.manager.AdManager;
import com.dallevel.nativemanager.NativeManager;

/**
 * The game's activity: it runs the inits that the ad calls need.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeManager.initNative(this);
        AdManager.init(this);
    }
}
