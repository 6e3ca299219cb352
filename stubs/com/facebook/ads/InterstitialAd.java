// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no network; loadAd makes it
// loaded and show uses it up, logging the placement under "Facebook".
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // Loaded at once here; the real load completes later, asynchronously.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Facebook", "interstitial " + placementId);
        }
    }
}
