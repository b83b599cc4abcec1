/*
 * The fans' forecasts ("pronósticos") of the current round: each match with the fans' vote totals
 * for a home win, a draw and an away win, the user's own vote marked, and the teams that rest this
 * round. Until the user has voted on a match and while it has not started, a tap on one of its
 * three totals sends the vote (LeagueDatabase.sendPronosticosVote) and redraws from the database.
 * Started with the int extra "division" from the drawer and from swipes.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.league.AppStateHolder;
import app.league.TeamNameFormatter;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class ForecastsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder {

    private LeagueDatabase leagueDB = null;
    private Cursor forecastsCursor = null;
    private int division;
    private final Context context = this;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (!drawerLayout.isDrawerOpen(GravityCompat.START)){
            // StatisticsActivity swipes on to this screen and TransfersActivity back to it
            final Intent intent_main = new Intent(context, StatisticsActivity.class).putExtra("division", division);
            final Intent intent_secondary = new Intent(context, TransfersActivity.class).putExtra("division", division);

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

        try {
            getSupportActionBar().setLogo(MatchUtils.getHeaderIcon(division));
        } catch (Exception e) {
            Log.e("ForecastsActivity", "getSupportActionBar error: " + e.toString());
        }

        int viewHeight = MatchUtils.getAdViewHeight(this);
        if (viewHeight > 0)
            ((AdView) findViewById(R.id.theads_layout)).setMinimumHeight(viewHeight);

        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(R.string.forecasts_title));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitle(MatchUtils.getLeagueName(division));

        final NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        final MenuItem menuToHide = navigationView.getMenu().findItem(R.id.nav_liga_forecasts);
        if (menuToHide != null)
            menuToHide.setVisible(false);

        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        contentSection.setPadding(MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 8), MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 25));
        LayoutInflater.from(this).inflate(R.layout.forecasts_content, contentSection, true);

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
        MatchUtils.closeCursor(forecastsCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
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

    // 1 home win, 2 draw, 3 away win; the lists sendPronosticosVote reads end at match id -1
    private void sendVote(int matchId, int vote) {
        new LeagueDatabase(this).sendPronosticosVote(new int[] {matchId, -1}, new int[] {vote, 0}, division);
        populateView();
    }

    private void populateView() {
        final LinearLayout matchesList = findViewById(R.id.forecasts_matches);
        matchesList.removeAllViews();
        final TextView roundTitle = findViewById(R.id.forecasts_round);
        final TextView rests = findViewById(R.id.forecasts_rests);
        rests.setVisibility(View.GONE);

        try {
            leagueDB = new LeagueDatabase(this);
            // getJornadaNumber opens and closes the database itself
            final int jornada = leagueDB.getJornadaNumber(division);
            leagueDB.openDatabase();
            roundTitle.setText(getString(R.string.jornada) + " " + jornada);

            forecastsCursor = leagueDB.getRoundMatches(jornada, division);
            if (forecastsCursor != null && forecastsCursor.moveToFirst()) {
                final int colMatchID = forecastsCursor.getColumnIndex("match_id");
                final int colRound = forecastsCursor.getColumnIndex("jornadaDetails");
                if (!forecastsCursor.isNull(colRound))
                    roundTitle.setText(TeamNameFormatter.formatStageName(forecastsCursor.getString(colRound), MatchUtils.isDateFormatMMDD(this), this));
                do {
                    final int matchId = forecastsCursor.getInt(colMatchID);
                    // The forecasts and results columns come from LEFT OUTER JOINs and read 0 without a row
                    final int myVote = forecastsCursor.getInt(forecastsCursor.getColumnIndex("myVote"));
                    final boolean canVote = myVote == 0 && forecastsCursor.getInt(forecastsCursor.getColumnIndex("inProgress")) == 0;

                    final LinearLayout rowView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.template_matches, matchesList, false);
                    rowView.setId(matchId);
                    MatchesActivity.fillMatchRow(this, rowView, forecastsCursor, division);
                    LayoutInflater.from(this).inflate(R.layout.forecasts_votes, rowView, true);

                    final int[] voteViews = {R.id.forecasts_vote_local, R.id.forecasts_vote_draw, R.id.forecasts_vote_visita};
                    final int[] voteTexts = {R.string.forecasts_vote_local, R.string.forecasts_vote_draw, R.string.forecasts_vote_visita};
                    final String[] voteColumns = {"local", "draw", "visita"};
                    for (int i = 0; i < 3; i++) {
                        final int vote = i + 1;
                        final TextView voteView = rowView.findViewById(voteViews[i]);
                        voteView.setText(getString(voteTexts[i], forecastsCursor.getInt(forecastsCursor.getColumnIndex(voteColumns[i]))));
                        if (vote == myVote) {
                            voteView.setTextColor(ContextCompat.getColor(this, R.color.black));
                            voteView.setBackgroundResource(R.drawable.button_selectedtab_rect);
                        }
                        if (canVote)
                            voteView.setOnClickListener(view -> sendVote(matchId, vote));
                    }
                    matchesList.addView(rowView);
                } while (forecastsCursor.moveToNext());
            }
            MatchUtils.closeCursor(forecastsCursor);

            forecastsCursor = leagueDB.getTeamsWithoutMatchInRound(division, jornada);
            if (forecastsCursor != null && forecastsCursor.moveToFirst()) {
                final int colName = forecastsCursor.getColumnIndex("name");
                String restingTeams = "";
                do {
                    restingTeams += (restingTeams.isEmpty() ? "" : ", ") + forecastsCursor.getString(colName);
                } while (forecastsCursor.moveToNext());
                rests.setText(getString(R.string.rests) + ": " + restingTeams);
                rests.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("forecasts_populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(forecastsCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }
    }
}
