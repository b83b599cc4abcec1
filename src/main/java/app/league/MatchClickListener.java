package app.league;

import android.view.View;
import android.widget.ScrollView;

import com.calridor.futbolLaLiga.MatchesMultiLeague;

public final class MatchClickListener implements View.OnClickListener {
    public final MatchesMultiLeague activity;
    public final ScrollView scrollView;
    public final int groupIndex;
    public final int itemIndex;
    public final long matchId;

    public MatchClickListener(MatchesMultiLeague activity, ScrollView scrollView, int groupIndex, int itemIndex, long matchId) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.matchId = matchId;
    }

    @Override
    public final void onClick(View view) {
        activity.openMatchDetails(scrollView, groupIndex, itemIndex, matchId, view);
    }
}
