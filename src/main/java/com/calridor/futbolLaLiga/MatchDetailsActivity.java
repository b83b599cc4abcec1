/*
 * One league match: both teams with the score or kick-off time under the round's name, the match
 * events in order and both lineups with their reserves. Started from a match row of
 * MatchesMultiLeague or MatchesActivity (extras "parent", "division", "matchID", "teamOrWeek",
 * "yPosition") and from event notifications ("division", "matchID"). Back returns to the parent screen:
 * MatchesMultiLeague on the same day and scroll position, or this league's MatchesActivity on the same round.
 */
package com.calridor.futbolLaLiga;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.league.TeamNameFormatter;

/**
 * Reads the match and its return point from the intent, then populateView rebuilds the screen from
 * four queries on one LeagueDatabase in a fixed order: toolbar subtitle, match row with round
 * name, events, then lineups. The detailsCursor field holds each query in turn and is closed
 * before the next one replaces it; closeData and populateView's finally both close whatever is
 * left open. Team A's abbreviation, read by the first query, decides the side of every later event
 * and player. goBack rebuilds the parent's intent from the saved extras.
 */
public class MatchDetailsActivity extends LeagueScreenActivity {

    private LeagueDatabase leagueDB = null;
    private Cursor detailsCursor = null;
    private int matchID;
    /**
     * What the back key returns to: "multiLeague" for MatchesMultiLeague, which also gets back its
     * day (teamOrWeek, millis) and scroll position (yPosition); anything else for MatchesActivity,
     * which gets back its round (teamOrWeek).
     */
    private String parent;
    private long teamOrWeek;
    private int yPosition;

    @Override
    protected void readExtras() {
        final Intent intent = getIntent();
        parent = intent.getStringExtra("parent");
        division = intent.getIntExtra("division", MatchUtils.defaultLeagueId);
        matchID = intent.getIntExtra("matchID", -1);
        // A missing extra gives -1, which MatchesActivity's readExtras raises to 0, its current
        // round.
        teamOrWeek = intent.getLongExtra("teamOrWeek", -1);
        yPosition = intent.getIntExtra("yPosition", 0);
    }

    @Override
    protected boolean selectsLeague() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.matchdetails_title;
    }

    @Override
    protected int getHiddenMenuItem() {
        return 0;
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        // The same 16, 8, 16 and 25 dp padding as MatchesActivity, converted to pixels for this
        // screen's density.
        contentSection.setPadding(MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 8), MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 25));
        LayoutInflater.from(this).inflate(R.layout.matchdetails_content, contentSection, true);
    }

    // The screenshot shows the lineups without the reserves; MatchUtils shows both again after it
    @Override
    protected View getShareHiddenView() {
        return findViewById(R.id.match_reserves);
    }

    @Override
    protected void closeData() {
        MatchUtils.closeCursor(detailsCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
    }

    @Override
    protected void goBack() {
        final Intent intent;
        // Comparing from the constant side means a null parent, as from a notification, falls to
        // MatchesActivity instead of throwing.
        if ("multiLeague".equalsIgnoreCase(parent)) {
            // MatchesMultiLeague shows a tier (code % 10), as SettingsActivity returns to it
            intent = new Intent(context, MatchesMultiLeague.class)
                    .putExtra("division", division % 10)
                    .putExtra("teamOrWeek", teamOrWeek)
                    .putExtra("yPosition", yPosition);
        } else {
            // The division goes back unchanged, and teamOrWeek reopens the round the match row was
            // tapped on.
            intent = new Intent(context, MatchesActivity.class).putExtra("division", division).putExtra("teamOrWeek", teamOrWeek);
        }
        startActivity(intent);
        // Finishing keeps the details screen off the back stack, so the parent is not stacked on
        // top of an older copy of itself.
        finish();
        // Slides from the left, the reverse of the right-to-left transition used when a match row
        // opens this screen.
        MatchUtils.setActivityTransition(this, R.anim.move_in_from_left, R.anim.move_out_to_right);
    }

    @Override
    protected void populateView() {
        final FrameLayout matchSection = findViewById(R.id.matchdetails_match);
        // Clearing first lets a repeated call redraw the screen without duplicating rows.
        matchSection.removeAllViews();
        final LinearLayout eventsList = findViewById(R.id.matchdetails_events);
        // The first child is the section's title
        eventsList.removeViews(1, eventsList.getChildCount() - 1);
        final LinearLayout[] playerLists = {findViewById(R.id.matchdetails_lineup_home), findViewById(R.id.matchdetails_lineup_away),
                findViewById(R.id.matchdetails_reserves_home), findViewById(R.id.matchdetails_reserves_away)};
        for (LinearLayout playerList : playerLists)
            playerList.removeAllViews();

        // Starting from an empty string keeps the later equalsIgnoreCase calls from failing if the
        // first query finds no row; every event and player then lands on the away side.
        String teamA = "";
        try {
            leagueDB = new LeagueDatabase(this);
            leagueDB.openDatabase();

            detailsCursor = leagueDB.getMatchDetails(matchID, division);
            if (detailsCursor != null && detailsCursor.moveToFirst()) {
                teamA = detailsCursor.getString(detailsCursor.getColumnIndex("team_a"));
                final String nameA = detailsCursor.getString(detailsCursor.getColumnIndex("nameA"));
                // A null full name falls back to the abbreviation, the same rule showTeam uses in
                // MatchesActivity.
                final String nameB = detailsCursor.getString(detailsCursor.getColumnIndex("nameB"));
                ((Toolbar) findViewById(R.id.toolbar)).setSubtitle((nameA == null ? teamA : nameA) + " - "
                        + (nameB == null ? detailsCursor.getString(detailsCursor.getColumnIndex("team_b")) : nameB));
            }
            // Closing before the field is reassigned avoids leaving the previous cursor open once
            // nothing refers to it.
            MatchUtils.closeCursor(detailsCursor);

            detailsCursor = leagueDB.getMatchById(matchID, division);
            if (detailsCursor != null && detailsCursor.moveToFirst()) {
                final View rowView = LayoutInflater.from(this).inflate(R.layout.template_matches, matchSection, false);
                // fillMatchRow skips the columns this cursor may lack, such as dateandtime and
                // TVchn, so the same row template works here.
                MatchesActivity.fillMatchRow(this, rowView, detailsCursor, division);
                // A null round name falls back to the league's name; otherwise the stage name is
                // formatted with the user's day and month order.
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
                        // Each child from the second-to-last down to the first is moved to the
                        // end, reversing the row. For icon, minute and name, moving the minute
                        // gives icon, name, minute, then moving the icon gives name, minute, icon.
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
                    // A null person becomes empty so the text never reads null; an assist (AST)
                    // gains the "Ast. " prefix and a penalty (P or PF) gains the penalty label in
                    // brackets.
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
                    // The pre-increment makes each team's first player number 1, so the twelfth
                    // row of a team is the first over eleven.
                    final int count = home ? ++homePlayers : ++awayPlayers;
                    final TextView player = new TextView(this);
                    player.setTextColor(ContextCompat.getColor(this, R.color.black));
                    player.setText(detailsCursor.getString(colPerson));
                    // Home goes to index 0 and away to 1, and 2 more is added past eleven; the
                    // twelfth away player lands at index 3, the away reserves.
                    playerLists[(home ? 0 : 1) + (count > 11 ? 2 : 0)].addView(player);
                } while (detailsCursor.moveToNext());
            }
        } catch (Exception e) {
            // Sections already filled stay on screen; the rows after the failing one are not
            // drawn.
            Log.e("details_populateView", e.toString());
        } finally {
            // Closes the lineup cursor, which the try block leaves open, or whichever cursor was
            // open when an exception hit.
            MatchUtils.closeCursor(detailsCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }
    }
}
