/*
 * Click handler that captures a match's activity, scroll view, division, id and team-or-week value
 * at construction. On each click it forwards them, with the clicked view, to openMatchDetails.
 */
package app.league;

import android.view.View;
import android.widget.ScrollView;

import com.calridor.futbolLaLiga.MatchesMultiLeague;

public final class MatchClickListener implements View.OnClickListener {
    public final MatchesMultiLeague activity;
    public final ScrollView scrollView;
    public final int division;
    public final int matchID;
    public final long teamOrWeek;

    public MatchClickListener(MatchesMultiLeague activity, ScrollView scrollView, int division, int matchID, long teamOrWeek) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.division = division;
        this.matchID = matchID;
        this.teamOrWeek = teamOrWeek;
    }

    @Override
    public final void onClick(View view) {
        // All five stored values are passed unchanged, and the listener keeps no other state.
        activity.openMatchDetails(scrollView, division, matchID, teamOrWeek, view);
    }
}
