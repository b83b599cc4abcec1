/*
 * One league match: both teams with the score or kick-off time under the round's name, the match
 * events in order and both lineups with their reserves. Started from a match row of
 * MatchesMultiLeague (extras "parent", "division", "matchID", "teamOrWeek", "yPosition") and from
 * event notifications ("division", "matchID"). Back returns to the parent screen:
 * MatchesMultiLeague on the same day and scroll position, or this league's MatchesActivity.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class MatchDetailsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder {

    private LeagueDatabase leagueDB = null;
    private Cursor detailsCursor = null;
    private int division;
    private int matchID;
    /**
     * What the back key returns to: "multiLeague" for MatchesMultiLeague, which also gets back its
     * day (teamOrWeek, millis) and scroll position (yPosition); anything else for MatchesActivity.
     */
    private String parent;
    private long teamOrWeek;
    private int yPosition;
    private final Context context = this;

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
            openParent();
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
        final Intent intent = getIntent();
        parent = intent.getStringExtra("parent");
        division = intent.getIntExtra("division", MatchUtils.defaultLeagueId);
        matchID = intent.getIntExtra("matchID", -1);
        teamOrWeek = intent.getLongExtra("teamOrWeek", -1);
        yPosition = intent.getIntExtra("yPosition", 0);

        try {
            getSupportActionBar().setLogo(MatchUtils.getHeaderIcon(division));
        } catch (Exception e) {
            Log.e("MatchDetailsActivity", "getSupportActionBar error: " + e.toString());
        }

        int viewHeight = MatchUtils.getAdViewHeight(this);
        if (viewHeight > 0)
            ((AdView) findViewById(R.id.theads_layout)).setMinimumHeight(viewHeight);

        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(R.string.matchdetails_title));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitle(MatchUtils.getLeagueName(division));

        final NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        contentSection.setPadding(MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 8), MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 25));
        LayoutInflater.from(this).inflate(R.layout.matchdetails_content, contentSection, true);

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
            // The screenshot shows the lineups without the reserves; MatchUtils shows both again after it
            MatchUtils.shareScreenshot(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    findViewById(R.id.tagviewlayout), findViewById(R.id.match_reserves), findViewById(R.id.ad_layout), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        MatchUtils.clearSharedState();
        MatchUtils.closeCursor(detailsCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityStop(this);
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

    private void openParent() {
        final Intent intent;
        if ("multiLeague".equalsIgnoreCase(parent)) {
            // MatchesMultiLeague shows a tier (code % 10), as SettingsActivity returns to it
            intent = new Intent(context, MatchesMultiLeague.class)
                    .putExtra("division", division % 10)
                    .putExtra("teamOrWeek", teamOrWeek)
                    .putExtra("yPosition", yPosition);
        } else {
            intent = new Intent(context, MatchesActivity.class).putExtra("division", division);
        }
        startActivity(intent);
        finish();
        MatchUtils.setActivityTransition(this, R.anim.move_in_from_left, R.anim.move_out_to_right);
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
        final FrameLayout matchSection = findViewById(R.id.matchdetails_match);
        matchSection.removeAllViews();
        final LinearLayout eventsList = findViewById(R.id.matchdetails_events);
        // The first child is the section's title
        eventsList.removeViews(1, eventsList.getChildCount() - 1);
        final LinearLayout[] playerLists = {findViewById(R.id.matchdetails_lineup_home), findViewById(R.id.matchdetails_lineup_away),
                findViewById(R.id.matchdetails_reserves_home), findViewById(R.id.matchdetails_reserves_away)};
        for (LinearLayout playerList : playerLists)
            playerList.removeAllViews();

        String teamA = "";
        try {
            leagueDB = new LeagueDatabase(this);
            leagueDB.openDatabase();

            detailsCursor = leagueDB.getMatchDetails(matchID, division);
            if (detailsCursor != null && detailsCursor.moveToFirst()) {
                teamA = detailsCursor.getString(detailsCursor.getColumnIndex("team_a"));
                final String nameA = detailsCursor.getString(detailsCursor.getColumnIndex("nameA"));
                final String nameB = detailsCursor.getString(detailsCursor.getColumnIndex("nameB"));
                ((Toolbar) findViewById(R.id.toolbar)).setSubtitle((nameA == null ? teamA : nameA) + " - "
                        + (nameB == null ? detailsCursor.getString(detailsCursor.getColumnIndex("team_b")) : nameB));
            }
            MatchUtils.closeCursor(detailsCursor);

            detailsCursor = leagueDB.getMatchById(matchID, division);
            if (detailsCursor != null && detailsCursor.moveToFirst()) {
                final View rowView = LayoutInflater.from(this).inflate(R.layout.template_matches, matchSection, false);
                MatchesActivity.fillMatchRow(this, rowView, detailsCursor, division);
                final String round = detailsCursor.getString(detailsCursor.getColumnIndex("jornadaDetails"));
                rowView.findViewById(R.id.match_division_details).setVisibility(View.VISIBLE);
                ((ImageView) rowView.findViewById(R.id.match_division_img)).setImageResource(MatchUtils.getHeaderIcon(division));
                ((TextView) rowView.findViewById(R.id.match_division_name)).setText(round == null ? MatchUtils.getLeagueName(division)
                        : TeamNameFormatter.formatStageName(round, MatchUtils.isDateFormatMMDD(this), this));
                matchSection.addView(rowView);
            }
            MatchUtils.closeCursor(detailsCursor);

            detailsCursor = leagueDB.getMatchEvents(matchID, division);
            if (detailsCursor != null && detailsCursor.moveToFirst()) {
                final int colTeam = detailsCursor.getColumnIndex("team");
                final int colPerson = detailsCursor.getColumnIndex("person");
                final int colEvent = detailsCursor.getColumnIndex("event");
                final int colTime = detailsCursor.getColumnIndex("eventTime");
                do {
                    final LinearLayout eventRow = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.matchdetails_event, eventsList, false);
                    // The away team's events are mirrored to the right side: name, minute, icon
                    if (!teamA.equalsIgnoreCase(detailsCursor.getString(colTeam))) {
                        eventRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                        for (int i = eventRow.getChildCount() - 2; i >= 0; i--) {
                            final View child = eventRow.getChildAt(i);
                            eventRow.removeViewAt(i);
                            eventRow.addView(child);
                        }
                    }
                    final String event = detailsCursor.getString(colEvent);
                    ((ImageView) eventRow.findViewById(R.id.matchdetails_event_icon)).setImageResource(MatchUtils.getEventIcon(event));
                    // Minutes as MatchesOfInterestActivity shows them: 90.03 is 90+3', 45.99 half time
                    final String time = detailsCursor.getString(colTime);
                    ((TextView) eventRow.findViewById(R.id.matchdetails_event_time)).setText(time.contains("45.99")
                            ? getString(R.string.halfTimeAbbr) : time.replaceFirst("\\.0*", "+") + "'");
                    final String person = detailsCursor.isNull(colPerson) ? "" : detailsCursor.getString(colPerson);
                    ((TextView) eventRow.findViewById(R.id.matchdetails_event_person)).setText((event.equalsIgnoreCase("AST") ? "Ast. " : "")
                            + person + (event.equalsIgnoreCase("P") || event.equalsIgnoreCase("PF") ? " (" + getString(R.string.penalty) + ")" : ""));
                    eventsList.addView(eventRow);
                } while (detailsCursor.moveToNext());
            }
            MatchUtils.closeCursor(detailsCursor);

            detailsCursor = leagueDB.getLineup(matchID, division);
            if (detailsCursor != null && detailsCursor.moveToFirst()) {
                final int colTeam = detailsCursor.getColumnIndex("team");
                final int colPerson = detailsCursor.getColumnIndex("person");
                // The lineup table has no starter flag: each team's first eleven (by indexNo) start
                // and the others are its reserves
                int homePlayers = 0, awayPlayers = 0;
                do {
                    final boolean home = teamA.equalsIgnoreCase(detailsCursor.getString(colTeam));
                    final int count = home ? ++homePlayers : ++awayPlayers;
                    final TextView player = new TextView(this);
                    player.setTextColor(ContextCompat.getColor(this, R.color.black));
                    player.setText(detailsCursor.getString(colPerson));
                    playerLists[(home ? 0 : 1) + (count > 11 ? 2 : 0)].addView(player);
                } while (detailsCursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("details_populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(detailsCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }
    }
}
