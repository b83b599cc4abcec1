/*
 * What the screens on activity_default share: the toolbar coloured for the screen's league, the drawer
 * with the screen's own entry hidden, the settings and update buttons, the share action, the
 * MatchUtils hooks of each step of the life cycle, the swipes and the subscription dialog after resume.
 * Each screen gives its title, its content, its drawer entry, its swipes and its data.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.league.AppStateHolder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public abstract class LeagueScreenActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder {

    protected int division;
    protected final Context context = this;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (!drawerLayout.isDrawerOpen(GravityCompat.START)){
            final Intent[] swipeIntents = getSwipeIntents();

            if (swipeIntents != null && MatchUtils.handleSwipeNavigation(event, this, swipeIntents[0], swipeIntents[1]))
                return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MatchUtils.handleNavigation(this, item);
        return true;
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatchUtils.applyLanguage(this);

        setContentView(R.layout.activity_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MatchUtils.onActivityCreate(this);
        if (isLeagueScreen()) {
            readExtras();

            try {
                getSupportActionBar().setLogo(MatchUtils.getHeaderIcon(division));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "getSupportActionBar error: " + e.toString());
            }
        }

        int viewHeight = MatchUtils.getAdViewHeight(this);
        if (viewHeight > 0)
            ((AdView) findViewById(R.id.theads_layout)).setMinimumHeight(viewHeight);

        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, getColourDivision()));
        setTitle(getResources().getString(getTitleRes()));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, getColourDivision()));
        if (isLeagueScreen()) {
            toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, division));
            toolbar.setSubtitle(MatchUtils.getLeagueName(division));
        }

        final NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        final int hiddenItem = getHiddenMenuItem();
        final MenuItem menuToHide = hiddenItem == 0 ? null : navigationView.getMenu().findItem(hiddenItem);
        if (menuToHide != null)
            menuToHide.setVisible(false);

        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, getColourDivision()));
        setupContent(contentSection);

        final Button btnSettings = findViewById(R.id.nav_button_settings);
        btnSettings.setOnClickListener(this::openSettings);

        final Button btnUpdateDb = findViewById(R.id.nav_button_update_db);
        btnUpdateDb.setOnClickListener(this::updateDatabase);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        MatchUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            MatchUtils.shareScreenshot(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    findViewById(R.id.tagviewlayout), getShareHiddenView(), findViewById(R.id.ad_layout), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        MatchUtils.clearSharedState();
        closeData();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityResume(this);
        if (selectsLeague())
            MatchUtils.selectedDivision = division;
        MatchUtils.setListener(this);
        redrawOnResume();
        if (isLeagueScreen()) {
            final TeamListFetcher subscriptionManager = new TeamListFetcher(this);
            // The subscription dialog is posted one second after resume, as in the other league screens
            new Handler().postDelayed(() -> subscriptionManager.showSubscriptionDialog(division), 1000);
        }
    }

    @Override
    public void onDataUpdated(int whichLeague) {
        // A full update (100) or an update of this league's tier (startDatabaseUpdate sends code % 10)
        if (whichLeague == 100 || whichLeague == division % 10 || whichLeague == division)
            runOnUiThread(this::populateView);
    }

    private void openSettings(View view) {
        MatchUtils.startActivityWithTransition(this, SettingsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, getSettingsDivision());
    }

    private void updateDatabase(View view) {
        MatchUtils.startDatabaseUpdate(context, 100, true);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    // Not a league screen: coloured as the default league, as MatchesOfInterestActivity does for -1
    private int getColourDivision() {
        return isLeagueScreen() ? division : MatchUtils.defaultLeagueId;
    }

    /**
     * The toolbar's title.
     */
    protected abstract int getTitleRes();

    /**
     * The drawer entry of this screen, hidden in its drawer; 0 for none.
     */
    protected abstract int getHiddenMenuItem();

    /**
     * Pads content_section and fills it with the screen's content (or leaves that to populateView).
     */
    protected abstract void setupContent(ConstraintLayout contentSection);

    /**
     * Of four drawer entries, the one of this league's tier (first, second division, cup, women's league).
     */
    protected int getTierItem(int first, int second, int cup, int women) {
        final int tier = division % 10;
        return tier == 2 ? second : tier == 3 ? cup : tier == 4 ? women : first;
    }

    /**
     * The intents of a swipe to the right and to the left; null for a screen without swipes.
     */
    protected Intent[] getSwipeIntents() {
        return null;
    }

    /**
     * A league screen reads the league from its extras, shows its logo and name in the toolbar and
     * posts the subscription dialog after resume; the others are coloured as the default league.
     */
    protected boolean isLeagueScreen() {
        return true;
    }

    /**
     * Whether resuming makes this screen's league the selected one (MatchUtils.selectedDivision).
     */
    protected boolean selectsLeague() {
        return isLeagueScreen();
    }

    /**
     * The int extra "division", or the selected (else the default) league without it.
     */
    protected void readExtras() {
        division = getIntent().getIntExtra("division", -1);

        if (division == -1) {
            MatchUtils.setLeagueForDrawerMenu(this, 0);
            division = MatchUtils.selectedDivision == -1 ? MatchUtils.defaultLeagueId : MatchUtils.selectedDivision;
        }
        MatchUtils.selectedDivision = division;
    }

    /**
     * The "division" extra SettingsActivity gets; -1 for none.
     */
    protected int getSettingsDivision() {
        return -1;
    }

    /**
     * What the shared screenshot leaves out (MatchUtils.shareScreenshot); null for nothing.
     */
    protected View getShareHiddenView() {
        return null;
    }

    /**
     * The back key with the drawer closed.
     */
    protected void goBack() {
        super.onBackPressed();
    }

    /**
     * Draws the screen's data; run by onDataUpdated.
     */
    protected void populateView() {
    }

    /**
     * Redraws after resume, before the subscription dialog is posted.
     */
    protected void redrawOnResume() {
        onDataUpdated(division);
    }

    /**
     * Closes the screen's cursor and database on pause.
     */
    protected void closeData() {
    }
}
