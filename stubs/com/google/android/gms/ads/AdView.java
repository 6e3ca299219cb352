// Stand-in for the Google Mobile Ads SDK's banner AdView: no network; once loaded it shows as one
// plain green strip of its size's height and logs the ad unit under "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads nothing here: it tints the view and logs, where the real call fetches an ad.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(0, 150, 60));
        Log.i("AdMob", "banner " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
