/*
 * Full-screen launch screen that themes its background and logo for the default league and then
 * opens the multi-league matches screen. If the database exists and billing needs no setup, the
 * main screen opens after 500 ms, and a background database update starts first when the last one
 * is over a day old. Otherwise a progress dialog is shown while a worker thread prepares billing
 * and migrates the database, retrying once on failure, then opens the main screen. Database
 * helpers are closed in finally blocks and in onPause, and the billing client is released in
 * onDestroy.
 */
package com.calridor.futbolLaLiga;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Splashscreen Activity Class
 */
public class SplashscreenActivity extends AppCompatActivity {

  /**
   * Built in the field initializer, so it exists before onCreate runs.
   */
  private final TeamListFetcher billingManager = new TeamListFetcher(this);
  private LeagueDatabase dbChecker = null;
  private LeagueDatabase dbUpdater = null;
  ProgressDialog progressDialog = null;

  private void openMainScreen() {
    MatchUtils.startActivityWithTransition(this, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.fadein, R.anim.fadeout, 1);
    finish();
  }

  /**
   * call-back when the app is invoked
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // make full screen
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splashscreen);

    // connect the billing client only when no subscription options are known yet
    boolean initBillingClient = this.billingManager.getSubscriptionOptions().length() == 0 &&
      this.billingManager.getSubscriptionsSupported() != -1;
    if (initBillingClient) this.billingManager.connectBillingClient();

		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.splashLayout);
		layout.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int height = metrics.heightPixels;
		// A logo of -1 means none is available for the chosen style.
		int logo = MatchUtils.getSplashLogo(this, !MatchUtils.getUseSplashMascot(this, MatchUtils.defaultLeagueId));
		ImageView image = (ImageView) this.findViewById(R.id.splash_team_icon);
		// A mascot image fills the screen scaled to fit; a plain logo keeps its size and sits 20%
		// down the screen, e.g. 400 px on a 2000 px tall display.
		if (MatchUtils.getUseSplashMascot(this, MatchUtils.defaultLeagueId) && logo != -1) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			image.setLayoutParams(layoutParams);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setAdjustViewBounds(true);
		} else {
			if (logo == -1) logo = MatchUtils.getSplashLogo(this, true);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
      double topMargin = height * .2;
			layoutParams.topMargin = (int) topMargin;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			image.setLayoutParams(layoutParams);
		}
		image.setImageResource(logo);

    // reset the drawer menu league to defaults
    MatchUtils.setLeagueForDrawerMenu(this, 0);

    if (MatchUtils.testMode) {
      MatchUtils.updateTopicSubscription("test_grp", true, -1);
    }
    try {
      this.dbChecker = new LeagueDatabase(this);
      if (this.dbChecker.doesDatabaseExist() && !initBillingClient) {
        // wait and just let the splash screen do a quick display to the main screen,
        // starting an update only if the last one is more than a day old
        Calendar today = Calendar.getInstance();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so an update starts only after a full day has
        // passed; it is started with false, whereas the settings screen's drawer button passes
        // true.
        if (today.getTimeInMillis() - MatchUtils.getLastUpdateTime(this, 99) > 24 * 60 * 60 * 1000) {
          MatchUtils.startDatabaseUpdate(this, 100, false);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
              SplashscreenActivity.this.openMainScreen();
          }
        }, 500);
      } else {
        // The indeterminate dialog stays up until the worker thread dismisses it.
        progressDialog = ProgressDialog.show(this, getResources().getString(R.string.initiAndUpdating),
          getResources().getString(R.string.updatingDBPleaseWait), true);
        // now spawn a thread to create the database and update the screen once it's done
        Thread databaseCreator = new Thread() {
          @Override
          public void run() {
            try {
              // Support state 0 triggers a check, and state 1 then queries product details; a
              // disconnected client is connected again when setup was needed.
              if ( SplashscreenActivity.this.billingManager.isBillingConnected() ) {
                if ( SplashscreenActivity.this.billingManager.getSubscriptionsSupported() == 0 ) {
                  SplashscreenActivity.this.billingManager.checkSubscriptionsSupported();
                }
                if ( SplashscreenActivity.this.billingManager.getSubscriptionsSupported() == 1 ) {
                  SplashscreenActivity.this.billingManager.queryProductDetails();
                }
              }
              else if (initBillingClient) SplashscreenActivity.this.billingManager.connectBillingClient();

              SplashscreenActivity.this.dbUpdater = new LeagueDatabase(SplashscreenActivity.this);
              SplashscreenActivity.this.dbUpdater.migrateDatabase();
            } catch (Exception e) {
              try {
                SplashscreenActivity.this.dbUpdater.close();
                SplashscreenActivity.this.dbUpdater = null;
              } catch (Exception e1) {
              }
              try {
                SplashscreenActivity.this.dbUpdater = new LeagueDatabase(SplashscreenActivity.this);
                SplashscreenActivity.this.dbUpdater.migrateDatabase();
              }
              catch (Exception e2) {}
            } finally {
              // Closes whichever helper dbUpdater holds after the attempts.
              MatchUtils.closeEventDbHelper(SplashscreenActivity.this.dbUpdater);
            }

            // A second billing pass after the migration, querying products only if no subscription
            // options were loaded yet.
            if ( SplashscreenActivity.this.billingManager.isBillingConnected() ) {
              if (SplashscreenActivity.this.billingManager.getSubscriptionsSupported() == 0) {
                SplashscreenActivity.this.billingManager.checkSubscriptionsSupported();
              }
              if (SplashscreenActivity.this.billingManager.getSubscriptionsSupported() == 1 &&
                      SplashscreenActivity.this.billingManager.getSubscriptionOptions().length() == 0) {
                SplashscreenActivity.this.billingManager.queryProductDetails();
              }
            }

            SplashscreenActivity.this.progressDialog.dismiss();
            try {
              // Short pause after dismissing the dialog before switching screens.
              Thread.sleep(500);
            } catch (Exception e) {}
            SplashscreenActivity.this.openMainScreen();
          }
        };
        databaseCreator.start();
      }
    } catch (Exception e) {
      Log.e("splash_onCreate", e.toString());
    } finally {
      // Runs on both paths, since dbChecker is only needed for the existence check.
      MatchUtils.closeEventDbHelper(dbChecker);
    }
  }

  /**
   * call-back when we leave this activity
   */
  @Override
  public void onDestroy() {
    // Releases the billing client and dismisses any progress dialog still showing; errors from
    // dismissing are ignored.
    this.billingManager.releaseBillingClient();
    if (this.progressDialog != null) {
      try {
        this.progressDialog.dismiss();
      } catch (Exception e) {}
    }
    super.onDestroy();
  }

  /**
   * call-back when activity is paused
   */
  @Override
  public void onPause() {
    // Closes both database helpers whenever the screen is paused.
    MatchUtils.closeEventDbHelper(dbUpdater);
    MatchUtils.closeEventDbHelper(dbChecker);
    super.onPause();
  }

}
