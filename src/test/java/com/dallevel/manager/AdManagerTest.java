/*
 * Drives AdManager's static calls on Robolectric after MainActivity's onCreate has run its inits.
 * The ad SDK classes used here log one line per shown ad, tagged AdMob, Facebook, Chartboost or
 * UnityAds. Checks therefore read the log only after runPosted has idled the main looper, where
 * delayed shows and dialogs wait. The log adds up over a whole test unless ShadowLog.clear runs.
 */
package com.dallevel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dallevel.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each test starts MainActivity, as the app does, then makes the game's calls. AdManager's counters
 * are static, so every check covers two calls in a row, whatever the counters hold.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Data that both rate intents must carry.
     */
    private static final Uri RATE = Uri.parse("market://details?id=com.example.farmgame");
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has already called both inits with
        // this activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Runs what the calls posted, the longest delay (3 s) included.
    private static void runPosted() {
        // Advances the paused looper's clock 3 s and runs what falls due; anything posted with a
        // longer delay would stay queued and its line would be missed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    // Runs what the calls posted, then gives the lines that the tag's network logged.
    private static List<String> shown(String tag) {
        runPosted();
        // Counts are totals since the test began: in the AdMob delay test they go 1, then stay 1,
        // then 2.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    // Loads both interstitials again, so that only the call decides what shows.
    private void reloadAndCall(Runnable call) {
        // Without reloading, an ad that an earlier call showed stays used up, and a call on its
        // turn would log nothing.
        AdManager.initInterstitialAd(activity);
        AdManager.initFBInterstitialAd(activity);
        call.run();
        // Posted shows run before the next reload, so each call's show uses the ad loaded for it.
        runPosted();
    }

    @Test
    public void startLeavesTheNetworksReady() {
        // Chartboost and Unity Ads log only once started, so one line each shows the start code
        // ran.
        AdManager.handler.sendEmptyMessage(0);
        AdManager.showFullCB();
        AdManager.showVideo();
        assertEquals(1, shown("AdMob").size());
        assertEquals(1, shown("Chartboost").size());
        assertEquals(1, shown("UnityAds").size());
    }

    @Test
    public void aDestroyedActivityIsLetGoWithWhatItPosted() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        AdManager.showExit();
        // The looper runs only after destroy, so what showExit posted must open no dialog.
        game.destroy();
        runPosted();
        assertNull(AdManager.mActivity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void admobInterstitialShowsWhenLoadedAfterTheDelay() {
        AdManager.showMobFullAd();
        // One millisecond short of the delay, so nothing may show yet.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
        assertEquals(Arrays.asList("interstitial ca-app-pub-0000000000000000/0000000001"), shown("AdMob"));
        // The ad is used up: the next message only loads it, the one after shows it.
        AdManager.showMobFullAd();
        assertEquals(1, shown("AdMob").size());
        AdManager.showMobFullAd();
        assertEquals(2, shown("AdMob").size());
    }

    @Test
    public void facebookInterstitialShowsOnlyAfterInit() {
        // As if never set up: showFullFB must log nothing and not throw.
        AdManager.mFBinterstitialAd = null;
        AdManager.showFullFB();
        assertTrue(shown("Facebook").isEmpty());
        AdManager.initFBInterstitialAd(activity);
        AdManager.showFullFB();
        assertEquals(Arrays.asList("interstitial 0000000000000000000000000000000"), shown("Facebook"));
    }

    @Test
    public void everyOtherCallShows() {
        reloadAndCall(AdManager::showMobFullAd2);
        reloadAndCall(AdManager::showMobFullAd2);
        reloadAndCall(AdManager::showFullFB2);
        reloadAndCall(AdManager::showFullFB2);
        // One line per two calls each: both methods show on alternate calls only.
        assertEquals(1, shown("AdMob").size());
        assertEquals(1, shown("Facebook").size());
    }

    @Test
    public void chartboostInterstitialShowsStart() {
        AdManager.showFullCB();
        // showmyDialog must show the same start interstitial.
        AdManager.showmyDialog();
        assertEquals(Arrays.asList("interstitial start", "interstitial start"), shown("Chartboost"));
    }

    @Test
    public void alternatingCallsGiveEachNetworkOnce() {
        reloadAndCall(AdManager::showAdCb);
        reloadAndCall(AdManager::showAdCb);
        // One Chartboost and one Facebook ad from two calls: showAdCb alternates networks.
        assertEquals(Arrays.asList("interstitial full"), shown("Chartboost"));
        assertEquals(1, shown("Facebook").size());
        // So the next pair counts from zero.
        ShadowLog.clear();
        reloadAndCall(AdManager::showMobAndFB);
        reloadAndCall(AdManager::showMobAndFB);
        assertEquals(1, shown("AdMob").size());
        assertEquals(1, shown("Facebook").size());
        ShadowLog.clear();
        reloadAndCall(AdManager::showMobAndCB);
        reloadAndCall(AdManager::showMobAndCB);
        assertEquals(1, shown("AdMob").size());
        assertEquals(Arrays.asList("interstitial full"), shown("Chartboost"));
    }

    @Test
    public void bannersLieOverTheContentAtTheBottom() {
        AdManager.initAdBottom(activity);
        AdManager.initFBAdBottom(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the AdMob container first and the Facebook one second, each holding its banner.
        View admob = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        View facebook = ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        for (View banner : Arrays.asList(admob, facebook)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // getRule gives 0 when the rule is unset, so nonzero means pinned to the bottom.
            assertNotEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        }
        // Setting up a banner also loads it, so each network logs exactly one banner line.
        assertEquals(Arrays.asList("banner ca-app-pub-0000000000000000/0000000000"), shown("AdMob"));
        assertEquals(Arrays.asList("banner 000000000000000_000000000000000"), shown("Facebook"));
    }

    @Test
    public void videoShowsRewardedVideo() {
        AdManager.showVideo();
        assertEquals(Arrays.asList("video rewardedVideo"), shown("UnityAds"));
    }

    @Test
    public void exitConfirmedFinishesAndCancelledOnlyCloses() {
        AdManager.showExit();
        runPosted();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runPosted();
        assertFalse(dialog.isShowing());
        // Cancelling must leave the activity running.
        assertFalse(activity.isFinishing());

        AdManager.showExit();
        runPosted();
        // A second exit dialog, whose positive button must end the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runPosted();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishFinishesTheActivity() {
        AdManager.finish();
        runPosted();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreElseAnyViewer() {
        AdManager.gotoRate();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Intents aren't checked by default, so this one is recorded as is.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(RATE, store.getData());

        // Without the store app only a viewer for the link can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.ViewActivity";
        // Registered without a package, so only the fallback intent resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, RATE), viewer);
        AdManager.gotoRate();
        Intent any = shadowOf(activity).getNextStartedActivity();
        // No package means the link goes to any app that handles it, not the store.
        assertNull(any.getPackage());
        assertEquals(RATE, any.getData());
    }

    @Test
    public void logLineIsTaggedGh() {
        // Text must come out unchanged under the gh tag.
        AdManager.showMyLog("level 3");
        assertEquals(Arrays.asList("level 3"), shown("gh"));
    }
}
