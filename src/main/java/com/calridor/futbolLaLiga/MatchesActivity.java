/*
 * One league's matches round by round (jornadas). It opens on the current round
 * (LeagueDatabase.getJornadaNumber) and lists that round's matches with their scores or kick-off
 * times under the round's name; the header arrows step to the previous and next round of the
 * jornadas table. Started with the int extra "division" (a competition code) from the drawer,
 * MatchesMultiLeague's league header, the settings' up button, notifications and swipes; the long
 * extra "teamOrWeek" from MatchDetailsActivity's back key opens that round. A match row opens its details.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.league.TeamNameFormatter;

import java.util.ArrayList;

public class MatchesActivity extends LeagueScreenActivity {

    private LeagueDatabase leagueDB = null;
    private Cursor matchesCursor = null;
    /**
     * Round shown; 0 until the first draw asks getJornadaNumber for the current one.
     */
    private int jornada = 0;
    /**
     * Round numbers and names of the jornadas table, in order; reloaded on every draw.
     */
    private final ArrayList<Integer> rounds = new ArrayList<>();
    private final ArrayList<String> roundNames = new ArrayList<>();

    @Override
    protected Intent[] getSwipeIntents() {
        // Back to the screen that swipes on to this one: HomeActivity for a first division,
        // StatisticsActivity for 81 and 91, TransfersActivity for a women's league; a second
        // division or a cup follows the standings of the next tier (women's league, then cup).
        final int tier = division % 10;
        Intent intent_main;
        if (81 == division || 91 == division) {
            intent_main = new Intent(context, StatisticsActivity.class).putExtra("division", division);
        } else if (tier == 1) {
            intent_main = new Intent(context, HomeActivity.class).putExtra("division", division);
        } else if (tier == 4) {
            intent_main = new Intent(context, TransfersActivity.class).putExtra("division", MatchUtils.getCompetitionCode(division, 1));
        } else {
            int previous = 0;
            for (int t = tier + 1; t <= 4 && previous == 0; t++)
                previous = MatchUtils.getCompetitionCode(division, t);
            intent_main = new Intent(context, TablaGeneralActivity.class).putExtra("division", previous);
        }
        final Intent intent_secondary = new Intent(context, TablaGeneralActivity.class).putExtra("division", division);
        return new Intent[] {intent_main, intent_secondary};
    }

    @Override
    protected void readExtras() {
        super.readExtras();
        // The round a match's details return to; without it the current one
        jornada = (int) Math.max(0, getIntent().getLongExtra("teamOrWeek", 0));
    }

    @Override
    protected int getTitleRes() {
        return R.string.matches;
    }

    @Override
    protected int getHiddenMenuItem() {
        // The drawer entry of this tier's matches
        return getTierItem(R.id.nav_liga_matches, R.id.nav_ascenso_matches, R.id.nav_copa_matches, R.id.nav_ligafemenil_matches);
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        contentSection.setPadding(MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 8), MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 25));

        final LinearLayout headerSection = findViewById(R.id.content_header_section);
        LayoutInflater.from(this).inflate(R.layout.header_tab_and_arrows, headerSection, true);
        headerSection.setVisibility(View.VISIBLE);
        findViewById(R.id.header_tab_and_arrows).setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        findViewById(R.id.select_previous).setOnClickListener(view -> showRound(-1));
        findViewById(R.id.select_next).setOnClickListener(view -> showRound(1));
    }

    @Override
    protected int getSettingsDivision() {
        return division;
    }

    @Override
    protected void closeData() {
        MatchUtils.closeCursor(matchesCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
    }

    private void showRound(int step) {
        final int index = rounds.indexOf(jornada) + step;
        if (index < 0 || index >= rounds.size()) {
            Toast.makeText(context, getString(step < 0 ? R.string.noPreviousMatches : R.string.noMoreMatches), Toast.LENGTH_LONG).show();
            return;
        }
        jornada = rounds.get(index);
        ((ScrollView) findViewById(R.id.activity_main_scrollview)).scrollTo(0, 0);
        populateView();
    }

    @Override
    protected void populateView() {
        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.removeAllViews();
        final LinearLayout matchesList = new LinearLayout(this);
        matchesList.setOrientation(LinearLayout.VERTICAL);
        matchesList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentSection.addView(matchesList);

        try {
            leagueDB = new LeagueDatabase(this);
            // getJornadaNumber opens and closes the database itself
            if (jornada == 0)
                jornada = leagueDB.getJornadaNumber(division);
            leagueDB.openDatabase();

            rounds.clear();
            roundNames.clear();
            matchesCursor = leagueDB.getJornadaDetails(division);
            if (matchesCursor != null && matchesCursor.moveToFirst()) {
                do {
                    rounds.add(matchesCursor.getInt(0));
                    roundNames.add(matchesCursor.getString(1));
                } while (matchesCursor.moveToNext());
            }
            MatchUtils.closeCursor(matchesCursor);
            // A round the jornadas table does not know (-3: only the placeholder fixtures so far) shows the first one
            if (!rounds.contains(jornada) && !rounds.isEmpty())
                jornada = rounds.get(0);

            final int roundIndex = rounds.indexOf(jornada);
            ((TextView) findViewById(R.id.menuSelect_txt)).setText(roundIndex < 0 || roundNames.get(roundIndex) == null
                    ? getString(R.string.jornada) + " " + jornada
                    : TeamNameFormatter.formatStageName(roundNames.get(roundIndex), MatchUtils.isDateFormatMMDD(this), this));

            matchesCursor = leagueDB.getMatchesForJornada(jornada, division);
            if (matchesCursor != null && matchesCursor.moveToFirst()) {
                final int colMatchID = matchesCursor.getColumnIndex("match_id");
                do {
                    final View rowView = LayoutInflater.from(this).inflate(R.layout.template_matches, matchesList, false);
                    final int matchID = matchesCursor.getInt(colMatchID);
                    rowView.setId(matchID);
                    // As MatchesMultiLeague's rows; the details' back key returns to this round (teamOrWeek)
                    rowView.setOnClickListener(view -> {
                        startActivity(new Intent(context, MatchDetailsActivity.class).putExtra("parent", "matches")
                                .putExtra("division", division).putExtra("matchID", matchID).putExtra("teamOrWeek", (long) jornada));
                        MatchUtils.setActivityTransition(this, R.anim.move_in_from_right, R.anim.move_out_to_left);
                    });
                    fillMatchRow(this, rowView, matchesCursor, division);
                    matchesList.addView(rowView);
                } while (matchesCursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("matches_populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(matchesCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }
    }

    /**
     * Fills a template_matches row the way MatchesMultiLeague does: logos and names, the score
     * (with penalties) or the kick-off time, the match status and the TV channels. The match
     * details and forecasts screens use it for their cursors too; a column a cursor lacks
     * (dateandtime, TVchn) is left out.
     */
    static void fillMatchRow(Context ctx, View rowView, Cursor c, int division) {
        final String nameA = showTeam(ctx, rowView, R.id.match_hometeam_img, R.id.match_hometeam_name,
                c.getString(c.getColumnIndex("team_a")), c.getString(c.getColumnIndex("nameA")), division);
        final String nameB = showTeam(ctx, rowView, R.id.match_awayteam_img, R.id.match_awayteam_name,
                c.getString(c.getColumnIndex("team_b")), c.getString(c.getColumnIndex("nameB")), division);

        // The results columns come from a LEFT OUTER JOIN and read 0 for a match without a row
        final int status = c.getInt(c.getColumnIndex("inProgress"));
        final int goalsA = c.getInt(c.getColumnIndex("goals_a"));
        final int goalsB = c.getInt(c.getColumnIndex("goals_b"));
        final int penalsA = c.getInt(c.getColumnIndex("penales_a"));
        final int penalsB = c.getInt(c.getColumnIndex("penales_b"));
        final boolean penalsPlayed = penalsA > 0 || penalsB > 0;
        final String score = penalsPlayed ? goalsA + " (" + penalsA + ") - (" + penalsB + ") " + goalsB : goalsA + " - " + goalsB;

        final TextView result = rowView.findViewById(R.id.match_datetime_or_results);
        final int colDate = c.getColumnIndex("dateandtime");
        if (status == 0 || status == 9) {
            if (colDate >= 0)
                result.setText(MatchUtils.formatMatchDate(ctx, c.getString(colDate), division, false));
        } else if (status != 3) {
            result.setText(status == 12 ? ctx.getString(R.string.victoryAwardedTo) : score);
        }

        String statusText = "";
        switch (status) {
            case 1: statusText = ctx.getString(R.string.inProgress); break;
            case 3: statusText = ctx.getString(R.string.delayed); break;
            case 4: statusText = ctx.getString(R.string.firstHalf); break;
            case 5: statusText = ctx.getString(R.string.halfTime); break;
            case 6: statusText = ctx.getString(R.string.secondHalf); break;
            case 7: statusText = ctx.getString(R.string.overtime); break;
            case 8: statusText = ctx.getString(R.string.onHold); break;
            case 9: statusText = ctx.getString(R.string.postponed) + (score.contains("0 - 0") ? "" : "\n" + score); break;
            case 10: statusText = ctx.getString(R.string.penaltyKicks); break;
            case 12: statusText = (penalsPlayed ? penalsA > penalsB : goalsA > goalsB) ? nameA : nameB; break;
        }
        final TextView progress = rowView.findViewById(R.id.match_progress);
        if (statusText.isEmpty())
            progress.setVisibility(View.GONE);
        else
            progress.setText(statusText);

        final int colTVs = c.getColumnIndex("TVchn");
        final String tvChannels = colTVs < 0 || c.isNull(colTVs) || status == 2 || status == 12 ? ""
                : MatchUtils.getChannelNames(c.getString(colTVs), MatchUtils.getProgrammingCountry(ctx));
        final TextView televisoras = rowView.findViewById(R.id.match_televisoras);
        if (tvChannels.isEmpty())
            televisoras.setVisibility(View.GONE);
        else
            televisoras.setText(tvChannels);
        rowView.findViewById(R.id.match_alarm).setVisibility(View.GONE);
    }

    // Logo and name of one team; returns the name shown
    private static String showTeam(Context ctx, View rowView, int imgId, int nameId, String abbr, String name, int division) {
        int logo = MatchUtils.getFlagResource(abbr, 2, division);
        if (name == null) {
            name = abbr;
            // A lower-league team in a cup comes as "abbr(L3...)" and shows the badge of its level
            if (abbr.contains("(L")) {
                logo = MatchUtils.getFlagResource("level" + abbr.replaceFirst(".*\\(L(\\d[abc]?).*", "$1"), 2, division);
                name = abbr.replaceFirst("\\(L.+\\)", "");
            }
        } else if (91 == division) {
            name = TeamNameFormatter.translateText(name, MatchUtils.getLanguage(ctx));
        }
        ((ImageView) rowView.findViewById(imgId)).setImageResource(logo);
        name = name.equalsIgnoreCase("TBD") ? ctx.getString(R.string.tbd) : name;
        ((TextView) rowView.findViewById(nameId)).setText(name);
        return name;
    }
}
