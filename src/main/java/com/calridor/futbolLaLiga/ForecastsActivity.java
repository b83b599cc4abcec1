/*
 * The fans' forecasts ("pronósticos") of the current round: each match with the fans' vote totals
 * for a home win, a draw and an away win, the user's own vote marked, and the teams that rest this
 * round. Until the user has voted on a match and while it has not started, a tap on one of its
 * three totals sends the vote (LeagueDatabase.sendPronosticosVote) and redraws from the database.
 * Started with the int extra "division" from the drawer and from swipes.
 */
package com.calridor.futbolLaLiga;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.league.TeamNameFormatter;

public class ForecastsActivity extends LeagueScreenActivity {

    private LeagueDatabase leagueDB = null;
    private Cursor forecastsCursor = null;

    @Override
    protected Intent[] getSwipeIntents() {
        // StatisticsActivity swipes on to this screen and TransfersActivity back to it
        final Intent intent_main = new Intent(context, StatisticsActivity.class).putExtra("division", division);
        final Intent intent_secondary = new Intent(context, TransfersActivity.class).putExtra("division", division);
        return new Intent[] {intent_main, intent_secondary};
    }

    @Override
    protected int getTitleRes() {
        return R.string.forecasts_title;
    }

    @Override
    protected int getHiddenMenuItem() {
        return R.id.nav_liga_forecasts;
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        contentSection.setPadding(MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 8), MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 25));
        LayoutInflater.from(this).inflate(R.layout.forecasts_content, contentSection, true);
    }

    @Override
    protected void closeData() {
        MatchUtils.closeCursor(forecastsCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
    }

    // 1 home win, 2 draw, 3 away win; the lists sendPronosticosVote reads end at match id -1
    private void sendVote(int matchId, int vote) {
        new LeagueDatabase(this).sendPronosticosVote(new int[] {matchId, -1}, new int[] {vote, 0}, division);
        populateView();
    }

    @Override
    protected void populateView() {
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
