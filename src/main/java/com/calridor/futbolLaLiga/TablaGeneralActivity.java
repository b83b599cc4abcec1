/*
 * A league's standings, drawn by StandingsView; a tap on a team opens StandingsView's team dialog.
 * Started with the int extra "division" from the drawer and from the swipes of
 * MatchesOfInterestActivity, RelegationTableActivity and StatisticsActivity.
 */
package com.calridor.futbolLaLiga;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TablaGeneralActivity extends LeagueScreenActivity {

    private StandingsView standingsView;

    @Override
    protected Intent[] getSwipeIntents() {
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
        return new Intent[] {intent_main, intent_secondary};
    }

    @Override
    protected void readExtras() {
        super.readExtras();
        standingsView = new StandingsView(this, division);
    }

    @Override
    protected int getTitleRes() {
        return R.string.tablageneral_title;
    }

    @Override
    protected int getHiddenMenuItem() {
        // The drawer entry of this tier's standings
        return getTierItem(R.id.nav_liga_tablageneral, R.id.nav_ascenso_tablageneral, R.id.nav_copa_tablageneral, R.id.nav_ligafemenil_tablageneral);
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        contentSection.setPadding(MatchUtils.dpToPx(this, 5), 0, MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 25));
    }

    @Override
    protected void populateView() {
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
