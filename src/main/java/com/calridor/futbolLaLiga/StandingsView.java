/*
 * Builds a league standings table and a per-team stats dialog from the local league database.
 * populateStandings reads each team's row into a JSONObject and can add the score of a match in
 * progress as if it were final. It re-sorts the rows with compareRows when the league or live data
 * call for it, then reorders runs of tied teams by their results against each other before
 * inflating one row view per team. showTeamDialog reads one team's totals and its match list and
 * shows them in a Dialog. Each method opens its own LeagueDatabase and closes it and its cursor in
 * a finally block, so the only state the calls share is what the constructor sets.
 */
package com.calridor.futbolLaLiga;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.league.TeamNameFormatter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Keeps no mutable state after construction, so every call re-reads the database, and a repeated
 * populateStandings call rebuilds the table rather than adding to it.
 */
public class StandingsView {

    /**
     * Used to inflate layouts, resolve strings, open LeagueDatabase and build the dialog in
     * showTeamDialog.
     */
    private final Context mContext;
    /**
     * Selects the tie-breaks in compareRows and the head-to-head settings, decides which leagues
     * show conference or group labels, and is passed to every database and flag lookup.
     */
    private final int mLeagueId;
    /**
     * Last decimal digit of the league id; showTeamDialog skips the rest-round lookup when it is
     * 3, as for league ids 13 or 43.
     */
    private final int mLastDigit;

    /**
     * Package-private, so it can only be created from this package; the league id is fixed for the
     * object's life.
     */
    StandingsView(Context context, int leagueId) {
        mContext = context;
        mLeagueId = leagueId;
        mLastDigit = leagueId % 10;
    }

    /**
     * Comparator for the team rows: most points first, then league-specific tie-breaks. Every step
     * subtracts v1 from v2, so larger values sort first.
     */
    private int compareRows(JSONObject v1, JSONObject v2) {
        try {
            int sortResult;
            // Example: v1 with 10 points and v2 with 12 gives 12 - 10 = 2, a positive result, so
            // v2 sorts ahead of v1.
            sortResult = v2.getInt("puntos") - v1.getInt("puntos");
            if (sortResult != 0) {
                return sortResult;
            }
            else if (44 == mLeagueId) {
                // League 44 breaks a points tie by wins, then goal difference, then goals scored.
                sortResult = v2.getInt("ganados") - v1.getInt("ganados");
                if (sortResult != 0) {
                    return sortResult;
                }
                else {
                    sortResult = v2.getInt("diferencia") - v1.getInt("diferencia");
                    if (sortResult != 0) {
                        return sortResult;
                    }
                    else {
                        return v2.getInt("anotados") - v1.getInt("anotados");
                    }
                }
            }
            else if (41 == mLeagueId) {
                // League 41 breaks a points tie by wins, then goal difference. Rows equal on all
                // of these keep their relative order, because Collections.sort is stable.
                sortResult = v2.getInt("ganados") - v1.getInt("ganados");
                if (sortResult != 0) {
                    return sortResult;
                }
                else {
                    return v2.getInt("diferencia") - v1.getInt("diferencia");
                }
            }
            else {
                // Every other league uses goal difference, then goals scored, then wins.
                sortResult = v2.getInt("diferencia") - v1.getInt("diferencia");
                if (sortResult != 0) {
                    return sortResult;
                }
                else {
                    sortResult = v2.getInt("anotados") - v1.getInt("anotados");
                    if (sortResult != 0) {
                        return sortResult;
                    }
                    else {
                        return v2.getInt("ganados") - v1.getInt("ganados");
                    }
                }
            }
        }
        catch (Exception e) {
            // getInt throws when a key is missing or not a number. The pair is then treated as
            // equal instead of aborting the whole sort, and the error is only logged.
            Log.e("Sorting Stats", e.toString());
            return 0;
        }
    }

    /**
     * Clears standingsTable and refills it with a heading row and one row per team for the given
     * group filter. headerGroup and onClickListener may be null; the rows are built from the
     * database query plus any live match, sorted and tie-broken before any team view is created.
     */
    public void populateStandings(ViewGroup headerGroup, ViewGroup standingsTable, View.OnClickListener onClickListener, String mGroup, boolean isGrpByConf) {
        LeagueDatabase leagueDatabase = null;
        Cursor cursor = null;
        try {
            LayoutInflater mInflater;
            // Clearing first makes repeated calls replace the table rather than append to it.
            standingsTable.removeAllViews();
            // With a separate header container, the heading row goes there, and that container is
            // cleared too. Otherwise the heading becomes the first child of standingsTable, ahead
            // of the team rows.
            if (headerGroup != null) {
                headerGroup.removeAllViews();
                mInflater = LayoutInflater.from(mContext);
                // Inflated with attachToRoot false so the parent's layout params are applied while
                // addView controls where the row goes.
                View template_standings = mInflater.inflate(R.layout.template_standings, headerGroup, false);
                headerGroup.addView(template_standings);
                ((TextView) template_standings.findViewById(R.id.template_team_name)).setVisibility(View.GONE);
                // The heading reuses the team-row template: its name cell is hidden and each stat
                // cell gets a bold abbreviated label.
                TextView template_played = template_standings.findViewById(R.id.template_played);
                template_played.setTypeface(null, Typeface.BOLD);
                template_played.setText(mContext.getResources().getString(R.string.matchesPlayedAbbreviated));
                TextView template_wins = template_standings.findViewById(R.id.template_wins);
                template_wins.setTypeface(null, Typeface.BOLD);
                // The wins, draws and losses headings are just the first character of the
                // localized word.
                template_wins.setText("" + mContext.getResources().getString(R.string.won).charAt(0));
                TextView template_draws = template_standings.findViewById(R.id.template_draws);
                template_draws.setTypeface(null, Typeface.BOLD);
                template_draws.setText("" + mContext.getResources().getString(R.string.draw).charAt(0));
                TextView template_losses = template_standings.findViewById(R.id.template_losses);
                template_losses.setTypeface(null, Typeface.BOLD);
                template_losses.setText("" + mContext.getResources().getString(R.string.lost).charAt(0));
                TextView template_goals_for = template_standings.findViewById(R.id.template_goals_for);
                template_goals_for.setTypeface(null, Typeface.BOLD);
                template_goals_for.setText(mContext.getResources().getString(R.string.goalsForAbbreviated));
                TextView template_goals_against = template_standings.findViewById(R.id.template_goals_against);
                template_goals_against.setTypeface(null, Typeface.BOLD);
                template_goals_against.setText(mContext.getResources().getString(R.string.goalsAgainstAbbreviated));
                TextView template_goals_diff = template_standings.findViewById(R.id.template_goals_diff);
                template_goals_diff.setTypeface(null, Typeface.BOLD);
                template_goals_diff.setText(mContext.getResources().getString(R.string.differenceAbbreviated));
                TextView template_standings_pts = template_standings.findViewById(R.id.template_standings_pts);
                template_standings_pts.setTypeface(null, Typeface.BOLD);
                template_standings_pts.setText(mContext.getResources().getString(R.string.pointsAbbreviated));
            }
            else {
                // Same heading row as the branch above, built inside standingsTable itself because
                // no header container was given.
                mInflater = LayoutInflater.from(mContext);
                View template_standings = mInflater.inflate(R.layout.template_standings, standingsTable, false);
                standingsTable.addView(template_standings);
                ((TextView) template_standings.findViewById(R.id.template_team_name)).setVisibility(View.GONE);
                TextView template_played = template_standings.findViewById(R.id.template_played);
                template_played.setTypeface(null, Typeface.BOLD);
                template_played.setText(mContext.getResources().getString(R.string.matchesPlayedAbbreviated));
                TextView template_wins = template_standings.findViewById(R.id.template_wins);
                template_wins.setTypeface(null, Typeface.BOLD);
                template_wins.setText("" + mContext.getResources().getString(R.string.won).charAt(0));
                TextView template_draws = template_standings.findViewById(R.id.template_draws);
                template_draws.setTypeface(null, Typeface.BOLD);
                template_draws.setText("" + mContext.getResources().getString(R.string.draw).charAt(0));
                TextView template_losses = template_standings.findViewById(R.id.template_losses);
                template_losses.setTypeface(null, Typeface.BOLD);
                template_losses.setText("" + mContext.getResources().getString(R.string.lost).charAt(0));
                TextView template_goals_for = template_standings.findViewById(R.id.template_goals_for);
                template_goals_for.setTypeface(null, Typeface.BOLD);
                template_goals_for.setText(mContext.getResources().getString(R.string.goalsForAbbreviated));
                TextView template_goals_against = template_standings.findViewById(R.id.template_goals_against);
                template_goals_against.setTypeface(null, Typeface.BOLD);
                template_goals_against.setText(mContext.getResources().getString(R.string.goalsAgainstAbbreviated));
                TextView template_goals_diff = template_standings.findViewById(R.id.template_goals_diff);
                template_goals_diff.setTypeface(null, Typeface.BOLD);
                template_goals_diff.setText(mContext.getResources().getString(R.string.differenceAbbreviated));
                TextView template_standings_pts = template_standings.findViewById(R.id.template_standings_pts);
                template_standings_pts.setTypeface(null, Typeface.BOLD);
                template_standings_pts.setText(mContext.getResources().getString(R.string.pointsAbbreviated));
            }

            // Holds one JSONObject per team. Its keys puntos, ganados, diferencia and anotados are
            // the ones compareRows reads.
            ArrayList<JSONObject> tableSorter = new ArrayList<>();
            // When this is on, each team's match in progress is folded into its totals below.
            boolean realTimeStandings = MatchUtils.isRealTimeStandingsOn(mContext, mLeagueId);
            JSONObject jObj;
            leagueDatabase = new LeagueDatabase(mContext);
            leagueDatabase.openDatabase();
            // Also closed in the finally block, so an exception partway through still releases it.
            cursor = leagueDatabase.queryStandings(mGroup, mLeagueId, isGrpByConf);
            // These stay zero in this loop; they only seed each row's head-to-head fields, which
            // the tie-break step adds to later.
            int headToHeadPts = 0;
            int headToHeadGoalsFor = 0;
            int headToHeadGoalsAgainst = 0;
            int headToHeadGoalsAway = 0;
            // Set when any team had a live match; that forces the re-sort below.
            boolean liveMatchFound = false;
            String languageCode;

            if ((cursor != null) && cursor.moveToFirst()) {
                // Column indexes are looked up once and reused for every row of the cursor.
                int name = cursor.getColumnIndex("name");
                int teamId = cursor.getColumnIndex("teamID");
                int abbr = cursor.getColumnIndex("abbr");
                int played = cursor.getColumnIndex("jugados");
                int won = cursor.getColumnIndex("ganados");
                int drawn = cursor.getColumnIndex("empatados");
                int lost = cursor.getColumnIndex("perdidos");
                int goalsFor = cursor.getColumnIndex("gAnotados");
                int goalsAgainst = cursor.getColumnIndex("gRecibidos");
                int goalsDifference = cursor.getColumnIndex("goalDiff");
                int points = cursor.getColumnIndex("puntos");
                int grpIndex = cursor.getColumnIndex("grpOrConf");

                languageCode = MatchUtils.getLanguage(mContext);

                do {
                    jObj = new JSONObject();
                    // Only league 91 translates team names by language; other leagues show the
                    // stored name.
                    if (91 != mLeagueId) {
                        jObj.put("name", cursor.getString(name));
                    }
                    else {
                        jObj.put("name", TeamNameFormatter.translateText(cursor.getString(name), languageCode));
                    }
                    // Leagues 41, 81 and 91 label each row with its conference or group. A group
                    // value of zero or less adds no label, and the row then has no teamGroup key.
                    if (41 == mLeagueId || 81 == mLeagueId || 91 == mLeagueId) {
                        int group = cursor.getInt(grpIndex);
                        if (group > 0) {
                            // League 41 maps group 1 to the eastern conference and every other
                            // positive value to the western one.
                            if (41 == mLeagueId) {
                                if (group == 1) {
                                    jObj.put("teamGroup", mContext.getString(R.string.easternConference));
                                }
                                else {
                                    jObj.put("teamGroup", mContext.getString(R.string.westernConference));
                                }
                            }
                            else {
                                // The label is the localized word for group plus a space, and the
                                // group letter or number is appended after it. For example, group
                                // 2 in league 81 becomes 2 + 64 = 66, the character B.
                                String standingsGroup = mContext.getString(R.string.group) + " ";
                                if (81 == mLeagueId || 91 == mLeagueId) {
                                    // Groups are shown as letters: 1 -> A, 2 -> B, ...
                                    group += 64;
                                    standingsGroup += (char) group;
                                }
                                else {
                                    standingsGroup += group;
                                }
                                jObj.put("teamGroup", standingsGroup);
                            }
                        }
                    }
                    // Kept so that the row view can carry the team id as its view id for the click
                    // listener.
                    jObj.put("teamID", cursor.getInt(teamId));
                    // The abbreviation is the key for the live-match query, the head-to-head
                    // lookups and the flag image.
                    jObj.put("abbr", cursor.getString(abbr));

                    // All four head-to-head counters start at zero for every row and only change
                    // if the row ends up in a tied run.
                    jObj.put("headToHead_points", headToHeadPts);
                    jObj.put("headToHead_goalsFor", headToHeadGoalsFor);
                    jObj.put("headToHead_goalsAgainst", headToHeadGoalsAgainst);
                    jObj.put("headToHead_goalsAway", headToHeadGoalsAway);

                    // The live-match deltas default to zero, so without a live match the stored
                    // totals pass through unchanged.
                    int plusOne = 0;
                    int gotWins = 0;
                    int gotDraws = 0;
                    int gotLosses = 0;
                    int gotPts = 0;
                    int gotGoalsFor = 0;
                    int gotGoalsAgainst = 0;

                    // Count the current score of a match in progress as if it were final
                    if (realTimeStandings) {
                        // Only the first row this cursor returns is used, so at most one live
                        // match counts per team.
                        Cursor liveCursor = leagueDatabase.getInProgressMatchesForTeam(cursor.getString(abbr), mLeagueId, false);

                        if ((liveCursor != null) && liveCursor.moveToFirst()) {
                            int iTeamA = liveCursor.getColumnIndex("abbr_a");
                            int iGoalsA = liveCursor.getColumnIndex("goals_a");
                            int iGoalsB = liveCursor.getColumnIndex("goals_b");
                            int iPenalesA = liveCursor.getColumnIndex("penales_a");
                            int iPenalesB = liveCursor.getColumnIndex("penales_b");
                            int iNameA = liveCursor.getColumnIndex("nameA");
                            int iNameB = liveCursor.getColumnIndex("nameB");

                            boolean isTeamA;

                            // A case-insensitive match on the abbreviation decides which side of
                            // the live match this team is on. A team that is not side A is treated
                            // as side B.
                            if (liveCursor.getString(iTeamA).equalsIgnoreCase(cursor.getString(abbr))) {
                                isTeamA = true;
                            }
                            else {
                                isTeamA = false;
                            }

                            // Penalties are added to goals only to decide the result. Example: 1-1
                            // with penalties 4-3 counts as a win and three points for side A,
                            // while goals for and against below use the plain 1-1.
                            if ((liveCursor.getInt(iGoalsA) + liveCursor.getInt(iPenalesA)) > (liveCursor.getInt(iGoalsB) + liveCursor.getInt(iPenalesB))) {
                                if (isTeamA) {
                                    gotWins = 1;
                                    gotPts = 3;
                                }
                                else {
                                    gotLosses = 1;
                                }
                            }
                            else if ((liveCursor.getInt(iGoalsA) + liveCursor.getInt(iPenalesA)) < (liveCursor.getInt(iGoalsB) + liveCursor.getInt(iPenalesB))) {
                                if (isTeamA) {
                                    gotLosses = 1;
                                }
                                else {
                                    gotWins = 1;
                                    gotPts = 3;
                                }
                            }
                            else {
                                // Equal totals, including 0-0, give both sides a draw and one
                                // point.
                                gotDraws = 1;
                                gotPts = 1;
                            }
                            // Goals for take this team's side of the score and goals against the
                            // other side's, with penalties excluded.
                            if (isTeamA) {
                                gotGoalsFor = liveCursor.getInt(iGoalsA);
                            }
                            else {
                                gotGoalsFor = liveCursor.getInt(iGoalsB);
                            }
                            if (isTeamA) {
                                gotGoalsAgainst = liveCursor.getInt(iGoalsB);
                            }
                            else {
                                gotGoalsAgainst = liveCursor.getInt(iGoalsA);
                            }
                            // Penalty figures appear in parentheses only when either side has one.
                            // The presence of this key is what makes the row highlighted when it
                            // is rendered.
                            if ((liveCursor.getInt(iPenalesA) > 0) || (liveCursor.getInt(iPenalesB) > 0)) {
                                jObj.put("matchInProgress", mContext.getString(R.string.inProgress) + ": " + liveCursor.getString(iNameA) + " " + liveCursor.getString(iGoalsA) + " (" + liveCursor.getString(iPenalesA) + ")  - (" + liveCursor.getString(iPenalesB) + ") " + liveCursor.getString(iGoalsB) + " " + liveCursor.getString(iNameB));
                            }
                            else {
                                jObj.put("matchInProgress", mContext.getString(R.string.inProgress) + ": " + liveCursor.getString(iNameA) + " " + liveCursor.getString(iGoalsA) + " - " + liveCursor.getString(iGoalsB) + " " + liveCursor.getString(iNameB));
                            }

                            // The live match adds one game played and marks the table for
                            // re-sorting.
                            plusOne = 1;
                            liveMatchFound = true;
                        }
                        // Closed on each pass, since a new live cursor is opened for every team
                        // when real-time standings are on.
                        MatchUtils.closeCursor(liveCursor);
                    }

                    // Each value is the stored total plus the live delta. Example: a stored
                    // difference of 5 and a live 2-1 lead store 5 + 2 - 1 = 6.
                    jObj.put("jugados", cursor.getInt(played) + plusOne);
                    jObj.put("ganados", cursor.getInt(won) + gotWins);
                    jObj.put("empatados", cursor.getInt(drawn) + gotDraws);
                    jObj.put("perdidos", cursor.getInt(lost) + gotLosses);
                    jObj.put("anotados", cursor.getInt(goalsFor) + gotGoalsFor);
                    jObj.put("recibidos", cursor.getInt(goalsAgainst) + gotGoalsAgainst);
                    jObj.put("diferencia", cursor.getInt(goalsDifference) + gotGoalsFor - gotGoalsAgainst);
                    jObj.put("puntos", cursor.getInt(points) + gotPts);

                    tableSorter.add(jObj);

                } while (cursor.moveToNext());
            }

            // The cursor can be closed now that all rows are read, but leagueDatabase stays open
            // because the head-to-head step still queries it.
            MatchUtils.closeCursor(cursor);

            if (tableSorter.size() > 0) {
                // Live scores may change the order coming from the database
                if (liveMatchFound || 41 == mLeagueId || 44 == mLeagueId) {
                    // Because the sort is stable, rows equal under compareRows keep the database
                    // order. Leagues 41 and 44 are re-sorted on every call, which applies their
                    // wins-first tie-breaks; other leagues keep the query order unless a live
                    // match was found.
                    Collections.sort(tableSorter, (row1, row2) -> compareRows(row1, row2));
                }

                // Head-to-head reordering runs for every league except 41 and 21 through 30.
                if (mLeagueId != 41 && (mLeagueId < 21 || mLeagueId >= 31)) {
                    // Head-to-head tie-breakers applied by each league
                    boolean comparePoints;
                    boolean compareDiff;
                    boolean compareGoalsFor;
                    boolean compareAwayGoals;
                    // Criteria are tried in the order points, goal difference, goals scored, away
                    // goals. League 11 uses points then away goals; 12 uses points, difference and
                    // goals; 14 and 34 use points only; 31, 32 and 44 use difference only; all
                    // others use points then difference.
                    switch (mLeagueId) {
                        case 11:
                            comparePoints = true;
                            compareDiff = false;
                            compareGoalsFor = false;
                            compareAwayGoals = true;
                            break;

                        case 12:
                            comparePoints = true;
                            compareDiff = true;
                            compareGoalsFor = true;
                            compareAwayGoals = false;
                            break;

                        case 14:
                        case 34:
                            comparePoints = true;
                            compareDiff = false;
                            compareGoalsFor = false;
                            compareAwayGoals = false;
                            break;

                        case 31:
                        case 32:
                        case 44:
                            comparePoints = false;
                            compareDiff = true;
                            compareGoalsFor = false;
                            compareAwayGoals = false;
                            break;

                        default:
                            comparePoints = true;
                            compareDiff = true;
                            compareGoalsFor = false;
                            compareAwayGoals = false;
                            break;
                    }

                    // These hold the inclusive bounds of the current run of tied rows and the
                    // values that define the tie; -1 means no run has started yet.
                    int sharedPts = -1;
                    int sharedDiff = -1;
                    int sharedGoals = -1;
                    int sharedStart = -1;
                    int sharedEnd = -1;

                    for (int j = 0; j < tableSorter.size(); ++j) {
                        jObj = tableSorter.get(j);
                        int pts = jObj.getInt("puntos");
                        // These were stored as ints and are read back through getString and
                        // parsed, which gives the same number.
                        int diff = Integer.parseInt(jObj.getString("diferencia"));
                        int goals = Integer.parseInt(jObj.getString("anotados"));

                        // Leagues 31-40 and 44 tie on points alone, the rest on points, difference and goals
                        if ((mLeagueId < 31 || mLeagueId >= 41 || pts != sharedPts) &&
                                !(44 == mLeagueId && pts == sharedPts) &&
                                !(pts == sharedPts && diff == sharedDiff && goals == sharedGoals)) {
                            // A row that differs from the reference values starts a new run and
                            // becomes the new reference. The previous run, if it had two or more
                            // rows, is resolved below before sharedStart moves to this row.
                            sharedDiff = diff;
                            sharedGoals = goals;
                            sharedPts = pts;
                        }
                        else {
                            // A tied row extends the run. Unless it is the last row, resolving
                            // waits until the run ends. Example: points 10, 10, 8 form a run over
                            // rows 0 and 1, which is resolved when row 2 arrives.
                            sharedEnd = j;
                            if (j + 1 < tableSorter.size()) {
                                continue;
                            }
                        }

                        // The finished run holds at least two rows only when sharedEnd >
                        // sharedStart; a run of one needs no reordering.
                        if (sharedEnd > sharedStart) {
                            // Stays true only if every pair in the run has a result; a single
                            // missing result skips reordering for the whole run.
                            boolean h2hComplete = true;

                            // Every ordered pair is visited, so each pair of teams is looked up
                            // twice, once with each team as abbr1. Going by how points are
                            // awarded, index 0 of the result is abbr1's goals and index 1 is
                            // abbr2's.
                            gamePair:
                            for (int k1 = sharedStart; k1 <= sharedEnd; ++k1) {
                                JSONObject row1 = tableSorter.get(k1);
                                String abbr1 = row1.getString("abbr");

                                for (int k2 = sharedStart; k2 <= sharedEnd; ++k2) {
                                    if (k2 == k1) {
                                        continue;
                                    }
                                    JSONObject row2 = tableSorter.get(k2);
                                    String abbr2 = row2.getString("abbr");

                                    // A -1 in the first slot marks a missing result.
                                    int[] twoTeamGoals = leagueDatabase.getMatchGoals(abbr1, abbr2, true, mLeagueId);
                                    if (twoTeamGoals[0] == -1) {
                                        h2hComplete = false;
                                        // Leaves both loops at once. Totals already added for
                                        // earlier pairs stay in the rows, but nothing reads them
                                        // because this run is not reordered.
                                        break gamePair;
                                    }
                                    else if (twoTeamGoals[0] > twoTeamGoals[1]) {
                                        // On a win for row1, row1 gets three points and each
                                        // side's goals go to its own for column and the opponent's
                                        // against column. Row2's goals in this pairing are also
                                        // counted as its away goals.
                                        row1.put("headToHead_points", row1.getInt("headToHead_points") + 3);
                                        row1.put("headToHead_goalsFor", row1.getInt("headToHead_goalsFor") + twoTeamGoals[0]);
                                        // The > 0 guards only skip adding zero, so the totals come
                                        // out the same either way.
                                        if (twoTeamGoals[1] > 0) {
                                            row1.put("headToHead_goalsAgainst", row1.getInt("headToHead_goalsAgainst") + twoTeamGoals[1]);
                                            row2.put("headToHead_goalsFor", row2.getInt("headToHead_goalsFor") + twoTeamGoals[1]);
                                            row2.put("headToHead_goalsAway", row2.getInt("headToHead_goalsAway") + twoTeamGoals[1]);
                                        }
                                        row2.put("headToHead_goalsAgainst", row2.getInt("headToHead_goalsAgainst") + twoTeamGoals[0]);
                                    }
                                    else if (twoTeamGoals[0] == twoTeamGoals[1]) {
                                        // On a draw, each side gets one point plus the same goal
                                        // bookkeeping as a win.
                                        row1.put("headToHead_points", row1.getInt("headToHead_points") + 1);
                                        if (twoTeamGoals[0] > 0) {
                                            row1.put("headToHead_goalsFor", row1.getInt("headToHead_goalsFor") + twoTeamGoals[0]);
                                            row1.put("headToHead_goalsAgainst", row1.getInt("headToHead_goalsAgainst") + twoTeamGoals[1]);
                                            row2.put("headToHead_goalsFor", row2.getInt("headToHead_goalsFor") + twoTeamGoals[1]);
                                            row2.put("headToHead_goalsAway", row2.getInt("headToHead_goalsAway") + twoTeamGoals[1]);
                                            row2.put("headToHead_goalsAgainst", row2.getInt("headToHead_goalsAgainst") + twoTeamGoals[0]);
                                        }
                                        row2.put("headToHead_points", row2.getInt("headToHead_points") + 1);
                                    }
                                    else { // loss
                                        // A loss for row1 mirrors the win case with the roles
                                        // swapped: row2 gets three points, and its goals count as
                                        // away goals.
                                        row1.put("headToHead_goalsAgainst", row1.getInt("headToHead_goalsAgainst") + twoTeamGoals[1]);
                                        if (twoTeamGoals[0] > 0) {
                                            row1.put("headToHead_goalsFor", row1.getInt("headToHead_goalsFor") + twoTeamGoals[0]);
                                            row2.put("headToHead_goalsAgainst", row2.getInt("headToHead_goalsAgainst") + twoTeamGoals[0]);
                                        }
                                        row2.put("headToHead_points", row2.getInt("headToHead_points") + 3);
                                        row2.put("headToHead_goalsFor", row2.getInt("headToHead_goalsFor") + twoTeamGoals[1]);
                                        row2.put("headToHead_goalsAway", row2.getInt("headToHead_goalsAway") + twoTeamGoals[1]);
                                    }
                                }
                            }

                            // Example for league 12 with runs A, B: if (A,B) returns {2,1} and
                            // (B,A) returns {3,0}, both teams reach 3 points. A then has 2 for and
                            // 4 against while B has 4 for and 2 against, so the difference puts B
                            // above A.
                            if (h2hComplete) {
                                boolean swap;
                                // Bubble-sort passes over the run are repeated until a pass makes
                                // no swap. Each adjacent pair is compared criterion by criterion,
                                // and the first criterion that separates them settles the pair
                                // through continue.
                                do {
                                    swap = false;
                                    for (int s1 = sharedStart; s1 < sharedEnd; ++s1) {
                                        JSONObject row1 = tableSorter.get(s1);
                                        JSONObject row2 = tableSorter.get(s1 + 1);
                                        // Leagues 31 and 32 skip head-to-head points for a
                                        // two-team tie but use them when three or more teams are
                                        // tied, that is when sharedEnd - sharedStart > 1.
                                        if (comparePoints || (mLeagueId == 31 && (sharedEnd - sharedStart > 1)) || (mLeagueId == 32 && (sharedEnd - sharedStart > 1)) || (mLeagueId == 34 && (sharedEnd - sharedStart > 1))) {
                                            int h2hPts1 = row1.getInt("headToHead_points");
                                            int h2hPts2 = row2.getInt("headToHead_points");
                                            if (h2hPts2 > h2hPts1) {
                                                Collections.swap(tableSorter, s1, s1 + 1);
                                                swap = true;
                                                continue;
                                            }
                                            else if (h2hPts1 > h2hPts2) {
                                                continue;
                                            }
                                        }

                                        // Head-to-head goal difference: for example, 4 for and 2
                                        // against gives +2.
                                        if (compareDiff) {
                                            int diffHeadToHead1 = (row1.getInt("headToHead_goalsFor") - row1.getInt("headToHead_goalsAgainst"));
                                            int diffHeadToHead2 = (row2.getInt("headToHead_goalsFor") - row2.getInt("headToHead_goalsAgainst"));
                                            if (diffHeadToHead2 > diffHeadToHead1) {
                                                Collections.swap(tableSorter, s1, s1 + 1);
                                                swap = true;
                                                continue;
                                            }
                                            else if (diffHeadToHead1 > diffHeadToHead2) {
                                                continue;
                                            }
                                        }

                                        // Head-to-head goals scored, enabled only for league 12.
                                        if (compareGoalsFor) {
                                            int goalsFor1 = row1.getInt("headToHead_goalsFor");
                                            int goalsFor2 = row2.getInt("headToHead_goalsFor");
                                            if (goalsFor2 > goalsFor1) {
                                                Collections.swap(tableSorter, s1, s1 + 1);
                                                swap = true;
                                                continue;
                                            }
                                            else if (goalsFor1 > goalsFor2) {
                                                continue;
                                            }
                                        }

                                        // Away goals come last and can only move the lower row up;
                                        // equal counts leave the pair in place.
                                        if (compareAwayGoals) {
                                            int g1 = row1.getInt("headToHead_goalsAway");
                                            int g2 = row2.getInt("headToHead_goalsAway");
                                            if (g2 > g1) {
                                                Collections.swap(tableSorter, s1, s1 + 1);
                                                swap = true;
                                            }
                                        }
                                    }
                                } while (swap);
                            }
                        }
                        // The next run can start at this row. For a row that extended a run, this
                        // line is reached only when it is the final row.
                        sharedStart = j;
                    }
                }
            }

            {
                // Rows are rendered in list order, which after the sort and the head-to-head
                // passes is the final standing.
                if (tableSorter.size() > 0) {
                    // count is the 1-based position shown in the numbering cell, and count - 1
                    // indexes the same entry as the loop variable.
                    int count = 0;
                    for (JSONObject tableSorter1 : tableSorter) {
                        count++;
                        JSONObject entry = tableSorter.get(count - 1);
                        View template;
                        // With a listener, each row's view id is set to the team id, so a click
                        // handler can read the team from the clicked view.
                        if (onClickListener != null) {
                            template = LayoutInflater.from(mContext).inflate(R.layout.template_standings, standingsTable, false);
                            template.setId(entry.getInt("teamID"));
                            template.setOnClickListener(onClickListener);
                        }
                        else {
                            template = LayoutInflater.from(mContext).inflate(R.layout.template_standings, standingsTable, false);
                        }

                        // Only rows that got a live match above carry this key; they get the
                        // highlight background and the live score line.
                        if (entry.has("matchInProgress")) {
                            template.setBackgroundResource(R.drawable.translucent_red_rect);

                            TextView templateMatchInProgress;
                            templateMatchInProgress = template.findViewById(R.id.template_match_inprogress);
                            templateMatchInProgress.setText(entry.getString("matchInProgress"));
                            templateMatchInProgress.setVisibility(View.VISIBLE);
                        }

                        standingsTable.addView(template);

                        TextView numbers = template.findViewById(R.id.template_standings_numbering);
                        numbers.setText(count + ".");
                        ImageView template_teams_logos = template.findViewById(R.id.template_teams_logos);
                        // Size argument 1 is used for table rows, while the dialog uses 2.
                        template_teams_logos.setImageResource(MatchUtils.getFlagResource(entry.getString("abbr"), 1, mLeagueId));
                        TextView template_team_name = template.findViewById(R.id.template_team_name);
                        template_team_name.setText(entry.getString("name"));

                        // Only leagues 41, 81 and 91 with a positive group set this key, so other
                        // rows leave the group cell untouched.
                        if (entry.has("teamGroup")) {
                            TextView teamGroup = template.findViewById(R.id.template_team_group);
                            teamGroup.setText(entry.getString("teamGroup"));

                            teamGroup.setVisibility(View.VISIBLE);
                        }

                        // The stat cells read the int values back as strings through getString.
                        TextView template_played = template.findViewById(R.id.template_played);
                        template_played.setText(entry.getString("jugados"));
                        TextView template_wins = template.findViewById(R.id.template_wins);
                        template_wins.setText(entry.getString("ganados"));
                        TextView template_draws = template.findViewById(R.id.template_draws);
                        template_draws.setText(entry.getString("empatados"));
                        TextView template_losses = template.findViewById(R.id.template_losses);
                        template_losses.setText(entry.getString("perdidos"));
                        TextView template_goals_for = template.findViewById(R.id.template_goals_for);
                        template_goals_for.setText(entry.getString("anotados"));
                        TextView template_goals_against = template.findViewById(R.id.template_goals_against);
                        template_goals_against.setText(entry.getString("recibidos"));
                        TextView template_goals_diff = template.findViewById(R.id.template_goals_diff);
                        template_goals_diff.setText(entry.getString("diferencia"));
                        TextView template_standings_pts = template.findViewById(R.id.template_standings_pts);
                        template_standings_pts.setText(entry.getString("puntos"));
                    }
                }
            }
        }
        catch (Exception e) {
            // Any exception stops the build and is only logged, so the table may be left partly
            // filled.
            Log.e("populateTableGrl", e.toString());
        }
        finally {
            // Runs on every path, so the database is closed even after an error.
            MatchUtils.closeCursor(cursor);
            MatchUtils.closeEventDbHelper(leagueDatabase);
        }
    }

    /**
     * Shows a cancelable dialog with one team's totals from the standings table. It then appends
     * one row per match of that team, with round, score and status, plus a rest-round row where
     * one applies.
     */
    public void showTeamDialog(int teamId) {
        LeagueDatabase leagueDatabase = null;
        Cursor cursor = null;
        try {
            leagueDatabase = new LeagueDatabase(mContext);
            leagueDatabase.openDatabase();
            // The team id goes, as a string, into the same argument populateStandings uses for its
            // group filter, with the grouping flag false; only the first row returned is read.
            cursor = leagueDatabase.queryStandings(String.valueOf(teamId), mLeagueId, false);

            if ((cursor == null) || !cursor.moveToFirst()) {
                // No row means no dialog at all.
                return;
            }

            int name = cursor.getColumnIndex("name");
            int abbr = cursor.getColumnIndex("abbr");
            int played = cursor.getColumnIndex("jugados");
            int won = cursor.getColumnIndex("ganados");
            int drawn = cursor.getColumnIndex("empatados");
            int lost = cursor.getColumnIndex("perdidos");
            int goalsFor = cursor.getColumnIndex("gAnotados");
            int goalsAgainst = cursor.getColumnIndex("gRecibidos");
            int points = cursor.getColumnIndex("puntos");

            // Kept for the flag images and the rest-round lookup, which run after this cursor is
            // closed and replaced.
            String teamAbbr = cursor.getString(abbr);
            String languageCode = MatchUtils.getLanguage(mContext);
            Dialog dialog = new Dialog(mContext);
            // Window features have to be requested before setContentView adds the content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_stats);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // League 91 translates the name here just as in the table.
            if (91 != mLeagueId) {
                ((TextView) dialog.findViewById(R.id.team_name)).setText(cursor.getString(name));
            }
            else {
                ((TextView) dialog.findViewById(R.id.team_name)).setText(TeamNameFormatter.translateText(cursor.getString(name), languageCode));
            }

            ((ImageView) dialog.findViewById(R.id.team_img)).setImageResource(MatchUtils.getFlagResource(teamAbbr, 2, mLeagueId));
            ((TextView) dialog.findViewById(R.id.puntos)).setText(mContext.getString(R.string.point) + "s: " + cursor.getString(points));
            ((TextView) dialog.findViewById(R.id.partidos)).setText(mContext.getString(R.string.matches)
                    + ": " + cursor.getInt(played) + " (" + cursor.getString(won)
                    + mContext.getString(R.string.won).charAt(0) + ", " + cursor.getString(drawn)
                    + mContext.getString(R.string.draw).charAt(0) + ", " + cursor.getString(lost)
                    + mContext.getString(R.string.lost).charAt(0) + ")");
            ((TextView) dialog.findViewById(R.id.goles)).setText(mContext.getString(R.string.goals)
                    + ": " + cursor.getString(goalsFor) + " "
                    + mContext.getString(R.string.gScored) + ", "
                    + cursor.getString(goalsAgainst) + " " + mContext.getString(R.string.gAgainst));

            // Shown before the match list is built, so match rows are added to a dialog that is
            // already showing. If the team has no matches, the dialog keeps only the totals.
            dialog.show();

            // The stats cursor is closed before the variable is reused, because finally only
            // closes whichever cursor the variable holds last.
            MatchUtils.closeCursor(cursor);
            cursor = leagueDatabase.getTeamMatches(teamId, mLeagueId, false);

            if ((cursor == null) || !cursor.moveToFirst()) {
                return;
            }

            // A single blink animation instance is shared by all status rows that animate.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.blink);
            int iEvid = cursor.getColumnIndex("match_id");
            int iAbrevA = cursor.getColumnIndex("team_a");
            int iAbrevB = cursor.getColumnIndex("team_b");
            int iJornada = cursor.getColumnIndex("jornada");
            int iGoalsA = cursor.getColumnIndex("goals_a");
            int iGoalsB = cursor.getColumnIndex("goals_b");
            int iPenalesA = cursor.getColumnIndex("penales_a");
            int iPenalesB = cursor.getColumnIndex("penales_b");
            int iInProgress = cursor.getColumnIndex("inProgress");

            int padding5dp = MatchUtils.dpToPx(mContext, 5); // 5 dp padding
            int padding3dp = MatchUtils.dpToPx(mContext, 3); // 3 dp margin
            // Shared layout params give every match row and rest row full width with a 3 dp top
            // gap.
            LinearLayout.LayoutParams llMatches = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llMatches.setMargins(0, padding3dp, 0, 0);
            LinearLayout llLiveGames = dialog.findViewById(R.id.matches);
            // expectedJornada tracks the round that should come next, resting is the team's rest
            // round (0 when none is looked up), and id is the next view id for the relative-layout
            // anchors.
            int expectedJornada = 0;
            int resting = 0;
            int id = 1;
            // No rest round is looked up when the league id ends in 3 or for leagues 41 and 44, so
            // resting stays 0.
            if (3 != mLastDigit) {
                switch (mLeagueId) {
                    case 41:
                    case 44:
                        break;

                    default:
                        resting = leagueDatabase.getRestingJornada(mLeagueId, teamAbbr);
                        break;
                }
            }
            do {
                expectedJornada += 1;
                int jornada = cursor.getInt(iJornada);

                // A gap in the rounds at the rest round inserts a rest row before this match.
                // Example: rest round 5 with rows for rounds 4 and 6. At round 6, expected is 4 +
                // 1 = 5, which equals resting while jornada is 6, so the rest row goes in before
                // round 6.
                if (expectedJornada == resting && jornada != resting) {
                    LinearLayout llResting = new LinearLayout(mContext);
                    llResting.setId(cursor.getInt(iEvid));
                    llResting.setOrientation(LinearLayout.HORIZONTAL);
                    llResting.setBackgroundResource(R.color.lightCream);
                    llResting.setLayoutParams(llMatches);
                    llResting.setPadding(padding5dp, padding5dp, padding5dp, padding5dp);
                    llResting.setGravity(Gravity.CENTER);
                    llLiveGames.addView(llResting);

                    ImageView logoResting = new ImageView(mContext);
                    logoResting.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    logoResting.setPadding(0, 0, 3, 0);
                    logoResting.setImageResource(MatchUtils.getFlagResource(teamAbbr, 2, mLeagueId));
                    llResting.addView(logoResting);

                    TextView restingText = new TextView(mContext);
                    restingText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    restingText.setTypeface(null, Typeface.BOLD);
                    restingText.setText(mContext.getString(R.string.rests) + " - " + mContext.getResources().getString(R.string.jornadaAbbr) + resting);
                    llResting.addView(restingText);
                }

                // Rounds of 50 and above end the list. This check comes after the rest-row check,
                // so a rest row can still be added before the break.
                if (jornada >= 50) {
                    break;
                }

                // Status code: any positive value shows the current score under the round, while 0
                // and 2 get no status text.
                int inProgress = cursor.getInt(iInProgress);
                // Penalty figures are shown only when either side has some.
                boolean showScores = (cursor.getInt(iPenalesA) > 0) || (cursor.getInt(iPenalesB) > 0);
                RelativeLayout.LayoutParams viewParams;

                LinearLayout llLiveGame = new LinearLayout(mContext);
                llLiveGame.setId(cursor.getInt(iEvid));
                llLiveGame.setOrientation(LinearLayout.VERTICAL);
                llLiveGame.setBackgroundResource(R.color.lightCream);
                llLiveGame.setLayoutParams(llMatches);
                llLiveGames.addView(llLiveGame);

                RelativeLayout rlEachGame = new RelativeLayout(mContext);
                rlEachGame.setPadding(padding5dp, padding5dp, padding5dp, padding5dp);
                rlEachGame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                llLiveGame.addView(rlEachGame);

                // Each match uses four consecutive ids: logo A, logo B, score and status. The
                // relative rules below refer back to them as id - 2 and id - 1, so the increments
                // must stay in this order.
                ImageView logoA = new ImageView(mContext);
                logoA.setId(id);
                viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                viewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                logoA.setLayoutParams(viewParams);
                logoA.setPadding(0, 0, 5, 0);
                logoA.setImageResource(MatchUtils.getFlagResource(cursor.getString(iAbrevA), 2, mLeagueId));
                rlEachGame.addView(logoA);

                id++;
                ImageView logoB = new ImageView(mContext);
                logoB.setId(id);
                viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                viewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                logoB.setLayoutParams(viewParams);
                logoB.setPadding(5, 0, 0, 0);
                logoB.setImageResource(MatchUtils.getFlagResource(cursor.getString(iAbrevB), 2, mLeagueId));
                rlEachGame.addView(logoB);

                id++;
                TextView scoreGame = new TextView(mContext);
                scoreGame.setId(id);
                viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // id - 2 is logo A and id - 1 is logo B, so the score sits between the two logos.
                viewParams.addRule(RelativeLayout.RIGHT_OF, id - 2);
                viewParams.addRule(RelativeLayout.LEFT_OF, id - 1);
                viewParams.addRule(RelativeLayout.CENTER_VERTICAL, id - 1);
                scoreGame.setLayoutParams(viewParams);
                scoreGame.setGravity(Gravity.CENTER_HORIZONTAL);
                scoreGame.setTypeface(null, Typeface.BOLD);
                String marcador;
                // A match with a status code above zero shows its round and, on a second line, the
                // score; any other match shows only the round.
                if (inProgress > 0) {
                    if (!showScores) {
                        marcador = mContext.getString(R.string.jornadaAbbr) + jornada + "\n" + cursor.getString(iGoalsA) + " - " + cursor.getString(iGoalsB);
                        scoreGame.setText(marcador);
                    }
                    else {
                        marcador = mContext.getString(R.string.jornadaAbbr) + jornada + "\n" + cursor.getString(iGoalsA) + " (" + cursor.getString(iPenalesA) + ") - (" + cursor.getString(iPenalesB) + ") " + cursor.getString(iGoalsB);
                        scoreGame.setText(marcador);
                    }
                }
                else {
                    marcador = mContext.getString(R.string.jornadaAbbr) + jornada;
                    scoreGame.setText(marcador);
                }
                rlEachGame.addView(scoreGame);

                id++;
                TextView statusRow = new TextView(mContext);
                statusRow.setId(id);
                viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // id - 1 here is the score view, so the status text spans the same width directly
                // under it.
                viewParams.addRule(RelativeLayout.ALIGN_LEFT, id - 1);
                viewParams.addRule(RelativeLayout.ALIGN_RIGHT, id - 1);
                viewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                statusRow.setLayoutParams(viewParams);
                statusRow.setPadding(0, padding5dp, 0, 0);
                statusRow.setGravity(Gravity.CENTER_HORIZONTAL);
                statusRow.setTypeface(null, Typeface.BOLD);
                // Codes 0 and 2 leave the status empty and still. Codes 1 and 3 to 10 blink with a
                // label, and any other code blinks with no text.
                if (inProgress != 0 && inProgress != 2) {
                    statusRow.setAnimation(animation);
                    switch (inProgress) {
                        case 1:
                            statusRow.setText(mContext.getString(R.string.inProgress));
                            break;

                        case 3:
                            statusRow.setText(mContext.getString(R.string.delayed));
                            break;

                        case 4:
                            statusRow.setText(mContext.getString(R.string.firstHalf));
                            break;

                        case 5:
                            statusRow.setText(mContext.getString(R.string.halfTime));
                            break;

                        case 6:
                            statusRow.setText(mContext.getString(R.string.secondHalf));
                            break;

                        case 7:
                            statusRow.setText(mContext.getString(R.string.overtime));
                            break;

                        case 8:
                            statusRow.setText(mContext.getString(R.string.onHold));
                            break;

                        case 9:
                            statusRow.setText(mContext.getString(R.string.postponed));
                            break;

                        case 10:
                            statusRow.setText(mContext.getString(R.string.penaltyKicks));
                            break;
                    }
                }
                // Kept to one line and cut with an ellipsis at the end if it is too long.
                statusRow.setMaxLines(1);
                statusRow.setSingleLine();
                statusRow.setEllipsize(TextUtils.TruncateAt.END);
                rlEachGame.addView(statusRow);

                // Moves past the status id so that the next match starts on a fresh block of four
                // ids.
                id++;

                // When the rest round comes after the team's last listed match, for example last
                // round 17 with resting 18, the rest row is appended at the end.
                if (cursor.isLast() && jornada < resting) {
                    LinearLayout llResting = new LinearLayout(mContext);
                    llResting.setId(cursor.getInt(iEvid));
                    llResting.setOrientation(LinearLayout.HORIZONTAL);
                    llResting.setBackgroundResource(R.color.lightCream);
                    llResting.setLayoutParams(llMatches);
                    llResting.setPadding(padding5dp, padding5dp, padding5dp, padding5dp);
                    llResting.setGravity(Gravity.CENTER);
                    llLiveGames.addView(llResting);

                    ImageView logoResting = new ImageView(mContext);
                    logoResting.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    logoResting.setPadding(0, 0, 3, 0);
                    logoResting.setImageResource(MatchUtils.getFlagResource(teamAbbr, 2, mLeagueId));
                    llResting.addView(logoResting);

                    TextView restingText = new TextView(mContext);
                    restingText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    restingText.setTypeface(null, Typeface.BOLD);
                    restingText.setText(mContext.getString(R.string.rests) + " - " + mContext.getResources().getString(R.string.jornadaAbbr) + resting);
                    llResting.addView(restingText);
                }

                // The next round expected is the one after the round just listed
                expectedJornada = jornada;
            } while (cursor.moveToNext());
        }
        catch (Exception e) {
            // Errors are only logged; a dialog already shown stays open with whatever rows were
            // added.
            Log.e("tablaGrl_onClick", e.toString());
        }
        finally {
            // Closes whichever cursor the variable holds at exit, and then the database, on every
            // path including the early returns.
            MatchUtils.closeCursor(cursor);
            MatchUtils.closeEventDbHelper(leagueDatabase);
        }
    }
}
