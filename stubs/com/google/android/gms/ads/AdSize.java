// Stand-in for the Google Mobile Ads SDK's AdSize: only the banner's height in dp.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The real BANNER is 320 by 50 dp; only the height is kept.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
