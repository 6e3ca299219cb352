// Stand-in for the Facebook Audience Network SDK's banner AdView: no network; once loaded it shows
// as one plain blue strip of its size's height and logs the placement under "Facebook".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Only tints the view and logs here; the real call requests an ad over the network.
     */
    public void loadAd() {
        setBackgroundColor(Color.rgb(60, 90, 160));
        Log.i("Facebook", "banner " + placementId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
