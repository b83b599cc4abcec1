/*
 * Help: how the screens are reached (drawer, swipes, updates, alarms), from string resources.
 * Started from the drawer and by swiping right on the first divisions' matches.
 */
package com.calridor.futbolLaLiga;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HelpActivity extends LeagueScreenActivity {

    @Override
    protected Intent[] getSwipeIntents() {
        Intent intent_main = new Intent(context, BrevesActivity.class);
        // The first divisions' matches swipe back to this screen
        Intent intent_secondary = new Intent(context, MatchesMultiLeague.class);
        intent_secondary.putExtra("division", 1);
        return new Intent[] {intent_main, intent_secondary};
    }

    @Override
    protected boolean isLeagueScreen() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.help_title;
    }

    @Override
    protected int getHiddenMenuItem() {
        return R.id.nav_help;
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        contentSection.setPadding(MatchUtils.dpToPx(this, 6), MatchUtils.dpToPx(this, 6), MatchUtils.dpToPx(this, 6), MatchUtils.dpToPx(this, 25));
        LayoutInflater.from(this).inflate(R.layout.help_content, contentSection, true);
    }
}
