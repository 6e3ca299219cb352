/*
 * Routes ad, rating and exit requests onto one static Handler, so that AdMob, Facebook, Chartboost
 * and Unity Ads calls, the exit dialog and finishing the activity run on that Handler's thread.
 * init must run first: the Handler cases, gotoRate and the interstitial setup all read the static
 * mActivity it stores, and destroy clears it again. Several show methods keep their own call
 * counter and test whether it is even, either to alternate between two networks or to act on every
 * other call only.
 */
package com.dallevel.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

@SuppressWarnings("deprecation")
public class AdManager {
    private static final String FBTAG = "FBtag";
    public static Handler handler;
    public static int mShowAdFlag = 0;
    public static int mShowNumber = 0;
    private static AdView adView;
    private static com.facebook.ads.AdView mFBadViewBanner;
    static Activity mActivity;
    static InterstitialAd mFBinterstitialAd;
    static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Per-method call counters read only by parity. Overflow keeps the alternation, because
     * Integer.MAX_VALUE is odd and the next value, Integer.MIN_VALUE, is even.
     */
    private static int mCBFB = 0;
    private static int mFull2 = 0;
    private static int mAdmob = 0;
    private static int mMBFB = 0;
    private static int mMBCB = 0;

    // Message ids: 0 AdMob interstitial, 1 Facebook interstitial, 2 finish,
    // 3 dialog, 4 exit confirmation, 6 rewarded video.
    static {
        // The no-argument Handler binds to the looper of the thread that first loads this class,
        // so that thread must have a looper, normally the main thread, before any message is sent.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        // A message that finds no loaded ad starts a new load instead of showing,
                        // so the ad appears only on a later message 0 after loading has finished.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        break;
                    }
                    case 1: {
                        // The Facebook interstitial is loaded only in initFBInterstitialAd and
                        // never reloaded here; the null check covers the case where that method
                        // was never called.
                        if (mFBinterstitialAd != null && mFBinterstitialAd.isAdLoaded()) {
                            mFBinterstitialAd.show();
                        }
                        break;
                    }
                    case 2: {
                        mActivity.finish();
                        break;
                    }
                    case 3: {
                        showFullCB();
                        break;
                    }
                    case 4: {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setMessage("是否确认退出游戏?");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming posts message 2 rather than finishing
                                        // directly, so it takes the same path as finish().
                                        handler.sendEmptyMessage(2);
                                    }
                                });

                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                        break;
                    }
                    case 6: {
                        UnityAds.show(mActivity, "rewardedVideo");
                        break;
                    }
                }
            }
        };
    }

    public static void init(Activity activity) {
        mActivity = activity;
        // Chartboost, then the AdMob interstitial, which reads mActivity and so needs the
        // assignment above, then Unity Ads.
        initCharboost(activity);
        initInterstitialAd(activity);
        initUnity(activity);
    }

    public static void destroy(Activity activity) {
        // Call this from the activity's onDestroy: the static fields let go of the activity, its
        // banners and its ads, and what was posted for it is dropped. A newer activity is kept.
        if (mActivity == activity) {
            handler.removeCallbacksAndMessages(null);
            mActivity = null;
            adView = null;
            mFBadViewBanner = null;
            mInterstitialAd = null;
            mFBinterstitialAd = null;
        }
    }

    public static void initFBInterstitialAd(Context context) {
        // Uses mActivity rather than the context argument, so init must have stored the activity
        // first.
        mFBinterstitialAd = new InterstitialAd(mActivity, "0000000000000000000000000000000");
        AdSettings.addTestDevice("00000000000000000000000000000000");
        mFBinterstitialAd.loadAd();
    }

    public static void initFBAdBottom(Activity context) {
        mFBadViewBanner = new com.facebook.ads.AdView(context, "000000000000000_000000000000000",
                AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("00000000000000000000000000000000");
        mFBadViewBanner.loadAd();
        // The banner sits inside its own RelativeLayout aligned to the bottom, and addContentView
        // adds that layout over the existing content rather than replacing it; the same params
        // object serves both the banner and the wrapper.
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayoutParams.setMargins(0, 0, 0, 0);
        layout.addView(mFBadViewBanner, relLayoutParams);
        context.addContentView(layout, relLayoutParams);
    }

    public static void initAdBottom(Activity context) {
        adView = new AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayoutParams.setMargins(0, 0, 0, 0);
        layout.addView(adView, relLayoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        context.addContentView(layout, relLayoutParams);
    }

    public static void initInterstitialAd(Context context) {
        // Also built from mActivity; init calls this only after assigning it.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showFullFB() {
        handler.sendEmptyMessage(1);
    }

    public static void showFullCB() {
        // Calls Chartboost directly without posting; showmyDialog reaches this method through
        // message 3 instead.
        Chartboost.showInterstitial("start");
    }

    public static void initCharboost(Activity activity) {
        Chartboost.startWithAppId(activity, "000000000000000000000000",
                "0000000000000000000000000000000000000000");
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        // The lifecycle calls are forwarded once, right after startWithAppId, with the same
        // activity.
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }

    public static void initUnity(Activity context) {
        // The listener only logs readiness; showVideo posts message 6 whether or not a video is
        // ready.
        UnityAds.initialize(context, "0000000", new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                Log.d("gh", "video is ready");
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
    }

    public static void gotoRate() {
        Uri uri = Uri.parse("market://details?id=com.example.farmgame");
        // First targets the Play Store package explicitly; if startActivity throws, for example
        // when no activity in that package handles the intent, it retries without a package so any
        // handler of the market URI can open it.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.android.vending");
            intent.setData(uri);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            mActivity.startActivity(intent);
        }
    }

    public static void showExit() {
        handler.sendEmptyMessage(4);
    }

    public static void finish() {
        handler.sendEmptyMessage(2);
    }

    public static void showmyDialog() {
        handler.sendEmptyMessage(3);
    }

    public static void showAdCb() {
        // The counter is read before it is incremented: calls 1, 3 and 5 (counter 0, 2, 4) show
        // Chartboost "full", and calls 2 and 4 post the Facebook message.
        if (mCBFB % 2 == 0) {
            Chartboost.showInterstitial("full");
        } else {
            handler.sendEmptyMessageDelayed(1, 0);
        }
        mCBFB++;
    }

    public static void showFullFB2() {
        // Calls 1 and 3 post the Facebook message, while calls 2 and 4 do nothing apart from
        // counting.
        if (mFull2 % 2 == 0) {
            handler.sendEmptyMessageDelayed(1, 0);
        }
        mFull2++;
    }

    public static void showMobFullAd() {
        // If the ad is still not loaded when the message fires after 3000 ms, that message only
        // starts a load.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    public static void showMobFullAd2() {
        // Every other call, starting with the first, posts an AdMob show with a 2000 ms delay.
        if (mAdmob % 2 == 0) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        mAdmob++;
    }

    public static void showMobAndFB() {
        // The first call goes to AdMob, the second to Facebook, and so on.
        if (mMBFB % 2 == 0) {
            handler.sendEmptyMessageDelayed(0, 0);
        } else {
            handler.sendEmptyMessageDelayed(1, 0);
        }
        mMBFB++;
    }

    public static void showMobAndCB() {
        if (mMBCB % 2 == 0) {
            handler.sendEmptyMessageDelayed(0, 0);
        } else {
            // Chartboost is called directly here, while the AdMob branch goes through the Handler.
            Chartboost.showInterstitial("full");
        }
        mMBCB++;
    }

    public static void showVideo() {
        // Even with zero delay the message is queued, so the show runs after whatever the
        // Handler's thread is doing now.
        handler.sendEmptyMessageDelayed(6, 0);
    }

    public static void showMyLog(String s) {
        // Uses the same "gh" tag as the Unity readiness log.
        Log.d("gh", s);
    }
}
