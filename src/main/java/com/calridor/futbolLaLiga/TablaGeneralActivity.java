/*
 * A league's standings, drawn by StandingsView; a tap on a team opens StandingsView's team dialog.
 * Started with the int extra "division" from the drawer and from the swipes of
 * MatchesOfInterestActivity, RelegationTableActivity and StatisticsActivity.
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
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.league.AppStateHolder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class TablaGeneralActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder {

    private int division;
    private final Context context = this;
    private StandingsView standingsView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (!drawerLayout.isDrawerOpen(GravityCompat.START)){
            // Back to the league's matches; on to the screen that swipes back to this one:
            // RelegationTableActivity (21, 22), MatchesOfInterestActivity (after a second division,
            // and after 44), StatisticsActivity (other first divisions); after a women's league or a
            // cup come the matches of the tier below (cup, then second division).
            final int tier = division % 10;
            final Intent intent_main = new Intent(context, MatchesActivity.class).putExtra("division", division);
            int next = 0;
            for (int t = tier - 1; t > 1 && next == 0; t--)
                next = MatchUtils.getCompetitionCode(division, t);
            Intent intent_secondary;
            if (21 == division || 22 == division)
                intent_secondary = new Intent(context, RelegationTableActivity.class).putExtra("division", division);
            else if (tier == 1)
                intent_secondary = new Intent(context, StatisticsActivity.class).putExtra("division", division);
            else if (next != 0)
                intent_secondary = new Intent(context, MatchesActivity.class).putExtra("division", next);
            else
                intent_secondary = new Intent(context, MatchesOfInterestActivity.class).putExtra("division", MatchUtils.getCompetitionCode(division, 1));

            if (MatchUtils.handleSwipeNavigation(event, this, intent_main, intent_secondary))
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
            super.onBackPressed();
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
        division = getIntent().getIntExtra("division", -1);

        if (division == -1) {
            MatchUtils.setLeagueForDrawerMenu(this, 0);
            division = MatchUtils.noLeagueSelected == -1 ? MatchUtils.defaultLeagueId : MatchUtils.noLeagueSelected;
        }
        MatchUtils.noLeagueSelected = division;
        standingsView = new StandingsView(this, division);

        try {
            getSupportActionBar().setLogo(MatchUtils.getHeaderIcon(division));
        } catch (Exception e) {
            Log.e("TablaGeneralActivity", "getSupportActionBar error: " + e.toString());
        }

        int viewHeight = MatchUtils.getAdViewHeight(this);
        if (viewHeight > 0)
            ((AdView) findViewById(R.id.theads_layout)).setMinimumHeight(viewHeight);

        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(R.string.tablageneral_title));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitle(MatchUtils.getLeagueName(division));

        final NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer entry of this tier's standings (first, second division, cup, women's league)
        final int tier = division % 10;
        final MenuItem menuToHide = navigationView.getMenu().findItem(tier == 2 ? R.id.nav_ascenso_tablageneral
                : tier == 3 ? R.id.nav_copa_tablageneral : tier == 4 ? R.id.nav_ligafemenil_tablageneral : R.id.nav_liga_tablageneral);
        if (menuToHide != null)
            menuToHide.setVisible(false);

        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        contentSection.setPadding(MatchUtils.dpToPx(this, 5), 0, MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 25));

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
                    findViewById(R.id.tagviewlayout), null, findViewById(R.id.ad_layout), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        MatchUtils.clearSharedState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityStop(this);
        MatchUtils.noLeagueSelected = division;
        MatchUtils.setListener(this);
        onIndexChanged(division);
        final TeamListFetcher subscriptionManager = new TeamListFetcher(this);
        // The subscription dialog is posted one second after resume, as in the other league screens
        new Handler().postDelayed(() -> subscriptionManager.showSubscriptionDialog(division), 1000);
    }

    @Override
    public void onIndexChanged(int whichLeague) {
        // A full update (100) or an update of this league's tier (startDatabaseUpdate sends code % 10)
        if (whichLeague == 100 || whichLeague == division % 10 || whichLeague == division)
            runOnUiThread(this::populateView);
    }

    private void openSettings(View view) {
        MatchUtils.startActivityWithTransition(this, SettingsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    private void updateDatabase(View view) {
        MatchUtils.startDatabaseUpdate(context, 100, true);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    private void populateView() {
        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.removeAllViews();
        final LinearLayout standingsTable = new LinearLayout(this);
        standingsTable.setOrientation(LinearLayout.VERTICAL);
        standingsTable.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentSection.addView(standingsTable);

        // Every team of the league, the column titles on top; each row's id is its team id
        standingsView.populateStandings(null, standingsTable, view -> standingsView.showTeamDialog(view.getId()), "", false);
    }
}
