/*
 * Drives the main screen's drawer, the swipe gestures, a screen's update listener and the ad gate
 * under Robolectric, checking each started screen by its class and its "division" extra. Some
 * tests start the local update server; stopServer runs after every test. Two shadow classes
 * replace the Mobile Ads load calls, so one rewarded ad and one interstitial load at once and act
 * through MatchUtils's own load callbacks. Preference values set before the screen is built put
 * the ad gate in the state under test.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawer of the main screen, the swipes between screens, the update listener of a screen and the cached ads. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @After
    public void stopServer() {
        AppHarness.stopServer();
    }

    /** Taps each drawer item and checks the screen it starts and the "division" it passes (-1: none). */
    private static void tapEach(Activity a, Menu menu, Object[][] items) {
        // Each row holds a menu item id, the expected screen class and the expected division.
        for (Object[] item : items) {
            menu.performIdentifierAction((Integer) item[0], 0);
            // getNextStartedActivity takes one queued intent per tap, so a tap that starts nothing
            // leaves null here and fails the test.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            assertEquals(item[2], started.getIntExtra("division", -1));
        }
    }

    @Test
    public void drawerLeagueGroupsAndItemsOpenTheirScreens() throws Exception {
        AppHarness.startServer();
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        // Drops the intents started while launching, so the first tap reads its own.
        shadowOf(main).clearNextStartedActivities();
        NavigationView nav = main.findViewById(R.id.drawer_menu_nav_view);
        Menu menu = nav.getMenu();
        assertTrue(menu.findItem(R.id.menu_mexican_football).isVisible());
        tapEach(main, menu, new Object[][] {
                {R.id.nav_matches_1stDivisions, MatchesMultiLeague.class, 1},
                {R.id.nav_matches_2ndDivisions, MatchesMultiLeague.class, 2},
                {R.id.nav_matches_copaGames, MatchesMultiLeague.class, 3},
                {R.id.nav_matches_femaleLeagues, MatchesMultiLeague.class, 4},
                {R.id.nav_partidos_de_interes, MatchesOfInterestActivity.class, -1},
                {R.id.nav_breves, BrevesActivity.class, -1},
                {R.id.nav_help, HelpActivity.class, -1},
                {R.id.nav_subscriptions, SubscriptionsActivity.class, -1}});

        // a league group rebuilds the drawer with that league's sections (Liga MX: no cup, relegation and transfers)
        menu.performIdentifierAction(R.id.menu_mexican_football, 0);
        // The menu is read again after the group pick rebuilds the drawer.
        menu = nav.getMenu();
        // The picked group is stored and read back as 1002.
        assertEquals(1002, MatchUtils.getLeagueForDrawerMenu(main));
        assertFalse(menu.findItem(R.id.menu_mexican_football).isVisible());
        assertTrue(menu.findItem(R.id.menu_english_football).isVisible());
        assertFalse(menu.findItem(R.id.nav_copa_matches).isVisible());
        assertTrue(menu.findItem(R.id.nav_liga_relegation).isVisible());
        assertTrue(menu.findItem(R.id.nav_liga_xfers).isVisible());
        // Every section item of this group passes division 21.
        tapEach(main, menu, new Object[][] {
                {R.id.nav_home, HomeActivity.class, 21},
                {R.id.nav_liga_matches, MatchesActivity.class, 21},
                {R.id.nav_liga_tablageneral, TablaGeneralActivity.class, 21},
                {R.id.nav_liga_relegation, RelegationTableActivity.class, 21},
                {R.id.nav_liga_statistics, StatisticsActivity.class, 21},
                {R.id.nav_liga_forecasts, ForecastsActivity.class, 21},
                {R.id.nav_liga_xfers, TransfersActivity.class, 21},
                {R.id.nav_seleccion_nacional, MatchesOfInterestActivity.class, 21}});
    }

    /**
     * A synthetic down-move-up gesture lasting 100 ms near y=300, drifting 10 px down so it stays
     * mostly horizontal.
     */
    private static void swipe(Activity a, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 305, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 310, 0));
    }

    @Test
    public void swipesStartTheNeighbourScreens() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TransfersActivity.class).putExtra("division", 21);
        TransfersActivity a = Robolectric.buildActivity(TransfersActivity.class, in).setup().get();
        // A 200 px swipe to the right starts ForecastsActivity and keeps division 21.
        swipe(a, 100, 300);
        Intent right = shadowOf(a).getNextStartedActivity();
        assertEquals(ForecastsActivity.class.getName(), right.getComponent().getClassName());
        assertEquals(21, right.getIntExtra("division", -1));
        // A swipe to the left starts MatchesActivity with division 24.
        swipe(a, 300, 100);
        Intent left = shadowOf(a).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), left.getComponent().getClassName());
        assertEquals(24, left.getIntExtra("division", -1));
        // from the left edge (the drawer's side) or too short: no swipe
        swipe(a, 30, 250);
        // Only 40 px long, too short to count as a swipe.
        swipe(a, 300, 260);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Runs a refresh as the drawer's update button does and waits until its dialog is gone (listener told). */
    private static void refresh(Activity a) {
        MatchUtils.startDatabaseUpdate(a, 100, true);
        // The cast holds because the update shows a ProgressDialog, which closes when the listener
        // is told.
        ProgressDialog dialog = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppHarness.idleUntil(() -> !dialog.isShowing()));
    }

    @Test
    public void pausedScreenNoLongerHearsUpdates() throws Exception {
        AppHarness.startServer();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TransfersActivity.class).putExtra("division", 21);
        ActivityController<TransfersActivity> screen = Robolectric.buildActivity(TransfersActivity.class, in).setup();
        ViewGroup content = screen.get().findViewById(R.id.content_section);
        // Paused before the view is captured, so the refresh below reaches a screen that is not
        // listening.
        screen.pause();
        View drawn = content.getChildAt(0);
        refresh(screen.get());
        // The same child view: the paused screen did not redraw its content.
        assertSame(drawn, content.getChildAt(0));
        screen.resume();
        drawn = content.getChildAt(0);
        refresh(screen.get());
        // A new child view: once resumed, the screen rebuilds its content after the refresh.
        assertNotSame(drawn, content.getChildAt(0));
    }

    /** The ad stand-ins never fill; this one does, through MatchUtils's own load callback: a video that rewards at once. */
    @Implements(RewardedAd.class)
    public static class FilledRewardedAd {
        @Implementation
        protected static void load(Context c, String unit, AdRequest r, RewardedAdLoadCallback callback) {
            // An anonymous subclass that overrides only the two methods the app calls.
            callback.onAdLoaded(new RewardedAd() {
                public void setFullScreenContentCallback(FullScreenContentCallback cb) {
                }

                public void show(Activity a, OnUserEarnedRewardListener listener) {
                    // Grants the reward at once with a null reward item.
                    listener.onUserEarnedReward(null);
                }
            });
        }
    }

    /** Likewise an interstitial, which counts its shows and then fails to show. */
    @Implements(InterstitialAd.class)
    public static class FilledInterstitialAd {
        /**
         * Static and never reset: it counts shows from every instance of this shadow in the JVM.
         */
        static int shown;

        @Implementation
        protected static void load(Context c, String unit, AdRequest r, InterstitialAdLoadCallback callback) {
            callback.onAdLoaded(new InterstitialAd() {
                FullScreenContentCallback cb;

                public void setFullScreenContentCallback(FullScreenContentCallback cb) {
                    // Kept so that show can report its failure through the app's callback.
                    this.cb = cb;
                }

                public void show(Activity a) {
                    shown++;
                    // Each show fails through the callback, and the app answers by offering the
                    // rewarded video next time.
                    cb.onAdFailedToShowFullScreenContent(new AdError(0, "test", "test"));
                }
            });
        }
    }

    @Test
    @Config(shadows = {FilledRewardedAd.class, FilledInterstitialAd.class}, instrumentedPackages = "com.google.android.gms.ads")
    public void cachedAdsReachTheSubscriptionGate() {
        // a frequent user whose free interstitial window is over, on a league that is not active
        long now = System.currentTimeMillis();
        // A resume count of 20 and an interstitial-window time one day back (86,400,000 ms).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("onResumeWasCalled", 20).putLong("leagueSubscription_INTERSTITIAL_AD_SUPPORTED", now - 86_400_000L).commit();
        // Clears MatchUtils's static flag so this screen loads an interstitial again instead of
        // relying on one from an earlier test.
        MatchUtils.interstitialLoaded = false;
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TransfersActivity.class).putExtra("division", 21);
        ActivityController<TransfersActivity> screen = Robolectric.buildActivity(TransfersActivity.class, in).setup();
        // Gives the delayed ad logic time to load and show the interstitial.
        AppHarness.idle(1200);
        assertEquals(1, FilledInterstitialAd.shown);
        assertNull(screen.get().findViewById(R.id.rewarded_subscription));
        // the interstitial failed to show: next time the gate offers the rewarded video, which opens the league
        screen.pause().resume();
        AppHarness.idle(1200);
        // FilledRewardedAd grants the reward as soon as it is shown, so this click completes the
        // video at once.
        screen.get().findViewById(R.id.rewarded_subscription).performClick();
        // The reward makes league 21 active.
        assertTrue(new TeamListFetcher(screen.get()).isLeagueActive(21, false));
    }
}
