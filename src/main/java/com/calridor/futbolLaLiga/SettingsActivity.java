/*
 * Shows the app's preference screen inside a translucent container and tints the toolbar and
 * background with the selected division's team colours. onCreate settles the division and the
 * parent screen that up-navigation returns to. onResume settles the division again if needed and
 * rebuilds the settings fragment. Rebuilding also registers this activity as the shared-preference
 * listener, which onDestroy unregisters. A change to a myTeam key re-tints the screen, and a
 * language change restarts the activity.
 */
package com.calridor.futbolLaLiga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, NavigationView.OnNavigationItemSelectedListener {

  private final Context context = this;
  private int division;
  private String parentScreen;
  private String teamName = "";
  private String language = "";
  private SharedPreferences preferences = null;

  /**
   * Up-navigation target: the multi-league screen when that was the parent, otherwise the single
   * matches screen, passing the division as the "division" extra.
   */
  private void openMatches(View v) {
    Intent intent;
    int leagueToOpen = division;

    if (parentScreen.equalsIgnoreCase("multiLeague")) {
      intent = new Intent(this, com.calridor.futbolLaLiga.MatchesMultiLeague.class);
      // Reduces the division to its last digit for the multi-league screen, e.g. 21 % 10 = 1.
      leagueToOpen = leagueToOpen % 10;
    } else {
      intent = new Intent(context, com.calridor.futbolLaLiga.MatchesActivity.class);
    }
    intent.putExtra("division", leagueToOpen);
    startActivity(intent);

    MatchUtils.setActivityTransition((Activity) this.context, R.anim.move_in_from_left, R.anim.move_out_to_right);
  }

  private void startDbUpdate(View v) {
    MatchUtils.startDatabaseUpdate(context, 100, true);

    // Closes the drawer after starting the update, since this is triggered from the drawer's
    // update button.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawers();
  }

  /**
   * populate the screen with the fragment containing the content
   */
  private void populateContent() {
    ConstraintLayout layout = this.findViewById(R.id.content_section);
    // Clears the old container first, because onResume calls this on every resume and containers
    // would otherwise pile up.
    layout.removeAllViews();

    LinearLayout frag = new LinearLayout(this);
    frag.setPadding(MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 25));
    frag.setOrientation(LinearLayout.VERTICAL);
    // This id is the container the fragment transaction below replaces into, so both 1000 values
    // must stay equal.
    frag.setId(1000);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT);
    frag.setLayoutParams(layoutParams);
    frag.setBackgroundResource(R.drawable.translucent_rect);
    layout.addView(frag);

    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    SettingsFragment settings = new SettingsFragment(this.division, this);
    fragmentTransaction.replace(1000, settings).commit();

    // preferences is only set here, which is why onDestroy checks it for null before
    // unregistering.
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    preferences.registerOnSharedPreferenceChangeListener(this);
  }

  // drawer menu

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    return MatchUtils.handleNavigation(this, item);
  }

  // onCreate() is called when the activity is created

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MatchUtils.applyLanguage(this);
    setContentView(R.layout.activity_default);

    Toolbar toolbar = this.findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    MatchUtils.onActivityCreate(this);

    // -1 marks "no division extra"; the drawer league is then used, with 0 falling back to
    // defaultLeagueId and any other value converted through getCompetitionCode(value, 1).
    division = getIntent().getIntExtra("division", -1);
    if (division == -1) {
      division = MatchUtils.getLeagueForDrawerMenu(this);
      if (division == 0) division = MatchUtils.defaultLeagueId;
      else division = MatchUtils.getCompetitionCode(division, 1);
    }
    MatchUtils.selectedDivision = division;

    this.parentScreen = getIntent().getStringExtra("parent");
    // Without a "parent" extra, more than one active league makes the multi-league screen the
    // parent and resets the drawer league to 0; otherwise the parent is "matches".
    if (this.parentScreen == null) {
      // parent screen wasn't provided so establish based on league
      TeamListFetcher billingManager = new TeamListFetcher(this);
      if (billingManager.countActiveLeagues() > 1) {
        parentScreen = "multiLeague";
        MatchUtils.setLeagueForDrawerMenu(this, 0);
      } else this.parentScreen = "matches";
    }

    // Any failure while configuring the action bar is ignored, so the screen still opens without
    // the logo or up arrow.
    try {
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setLogo(R.drawable.baseline_settings_black_36);
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    } catch (Exception e) {
    }

    // Snapshots of the team and language at creation; onSharedPreferenceChanged compares against
    // them to act only on real changes.
    teamName = MatchUtils.getMyTeam(this, division);
    language = MatchUtils.getLanguage(this);
    toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

    setTitle(getResources().getString(R.string.nav_settings));
    toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
    // The toolbar's navigation icon goes to the matches screen instead of the default back
    // behaviour.
    toolbar.setNavigationOnClickListener(cv -> SettingsActivity.this.openMatches(cv));

    ConstraintLayout layout = this.findViewById(R.id.content_section);
    layout.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

    // drawer menu
    NavigationView nav = this.findViewById(R.id.drawer_menu_nav_view);
    MatchUtils.setupDrawerMenu(this, nav);
    nav.setNavigationItemSelectedListener(this);

    // Hides the drawer's settings button, since this screen is already showing.
    this.findViewById(R.id.nav_button_settings).setVisibility(View.GONE);
    Button updateDbButton = this.findViewById(R.id.nav_button_update_db);
    updateDbButton.setOnClickListener(cv -> SettingsActivity.this.startDbUpdate(cv));
  }

  /**
   * call-back when we leave this activity
   */
  @Override
  public void onDestroy() {
    if (preferences != null) preferences.unregisterOnSharedPreferenceChangeListener(this);
    MatchUtils.onActivityDestroy(this);
    super.onDestroy();
  }

  /**
   * call-back when activity is paused
   */
  @Override
  public void onPause() {
    super.onPause();
    MatchUtils.releaseAds();
  }

  /**
   * call-back when activity is resumed
   */
  @Override
  public void onResume() {
    super.onResume();
    MatchUtils.onActivityResume(this);

    // Repeats onCreate's fallback for any division below 1, so the fragment below is never built
    // with the -1 sentinel.
    if (division < 1) {
      division = MatchUtils.getLeagueForDrawerMenu(this);
      if (division == 0) {
        division = MatchUtils.defaultLeagueId;
      } else division = MatchUtils.getCompetitionCode(division, 1);
    }
    MatchUtils.selectedDivision = division;

    populateContent();
  }

  // SharedPreferences changed - rebuild

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Only the four myTeam_1001 to myTeam_1004 keys map to divisions 11, 21, 31 and 41; any other
    // myTeam key returns without changes.
    if (key.contains("myTeam")) {

      int divToCheck;
      if ( key.equalsIgnoreCase("myTeam_1001") ) divToCheck = 11;
      else if ( key.equalsIgnoreCase("myTeam_1002") ) divToCheck = 21;
      else if ( key.equalsIgnoreCase("myTeam_1003") ) divToCheck = 31;
      else if ( key.equalsIgnoreCase("myTeam_1004") ) divToCheck = 41;
      else divToCheck = -1;

      if ( divToCheck == -1 ) return;

      // user changed my team, so update the toolbar and background of activity
      if (!teamName.equalsIgnoreCase(MatchUtils.getMyTeam(this, divToCheck))) {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, divToCheck));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, divToCheck));
        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, divToCheck));

        ConstraintLayout layout = this.findViewById(R.id.content_section);
        layout.setBackgroundResource(MatchUtils.getTeamBackground(this, divToCheck));
      }
    }
    else if (key.equals("language")) {
      String newLanguage = MatchUtils.getLanguage(this);
      if (!this.language.equalsIgnoreCase(newLanguage)) {
        // Clears MatchUtils' language and starts a fresh SettingsActivity, whose onCreate calls
        // applyLanguage before inflating the layout; finish() drops this one, and the fade hides
        // the swap.
        MatchUtils.language = null;
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        finish();
        MatchUtils.setActivityTransition(this, R.anim.fadein, R.anim.fadeout);
      }
    }
  }

}
