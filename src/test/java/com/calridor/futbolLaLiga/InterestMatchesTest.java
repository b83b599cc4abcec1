/*
 * Drives the matches-of-interest screen end to end under Robolectric. The test starts the harness
 * server, launches the main screen and rebuilds the activity from the intent the drawer item
 * records. It then checks the upcoming and played tabs and the stats dialog a played row opens.
 * Last, it checks that sharing from that dialog hides the options and then restores them. The
 * server is stopped after the run, whatever the outcome.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Matches of interest as the drawer opens them: both tabs, a played match's stats dialog and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InterestMatchesTest {
    @After
    public void tearDown() {
        // Runs after the test whether it passed or failed, so the server started inside the test
        // does not outlive it.
        AppHarness.stopServer();
    }

    @Test
    public void tabsStatsDialogAndShare() throws Exception {
        AppHarness.startServer();
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        ((NavigationView) main.findViewById(R.id.drawer_menu_nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_partidos_de_interes, 0);
        // Robolectric records the drawer's startActivity instead of opening the screen, so the
        // intent is read from the shadow and built into the activity by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchesOfInterestActivity.class.getName(), intent.getComponent().getClassName());
        MatchesOfInterestActivity moi = Robolectric.buildActivity(MatchesOfInterestActivity.class, intent).setup().get();
        View content = moi.findViewById(R.id.content_section);

        // Upcoming first (ascending), then the played tab, then back
        List<String> upcoming = AppHarness.visibleTexts(content);
        // Keeping only the five known team names drops the times and headers from the list, and
        // Mexico must not be among the upcoming matches.
        assertEquals(List.of("Spain", "England", "Argentina", "Brazil"), upcoming.stream()
                .filter(List.of("Spain", "England", "Argentina", "Brazil", "Mexico")::contains).toList());
        moi.findViewById(R.id.btn_choice_b).performClick();
        // The played tab holds a single match: home team, score, status, away team and tournament
        // line.
        assertEquals(List.of("Mexico", "2 - 1", "Final score", "United States", "Tournament: Exhibition Game"),
                AppHarness.visibleTexts(content));
        moi.findViewById(R.id.btn_choice_a).performClick();
        // Switching back must redraw the first list exactly, not add to it.
        assertEquals(upcoming, AppHarness.visibleTexts(content));
        // A team given by its club's full name takes that club's logo
        assertEquals(R.drawable.mazatlan_logo, MatchUtils.getFlagResource("Mazatlán", 2, 100));
        moi.findViewById(R.id.btn_choice_b).performClick();

        // A played match opens its stats dialog: bars with the values and the event timeline
        content.findViewById(1).performClick();
        // The dialog is whichever one opened last, and the idle lets its posted drawing finish
        // before any text is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHarness.idle(500);
        assertEquals(List.of("Mexico", "2 - 1", "Final score", "United States"),
                AppHarness.visibleTexts(dialog.findViewById(R.id.match_details)).subList(0, 4));
        List<String> stats = AppHarness.visibleTexts(dialog.findViewById(R.id.match_stats_view));
        assertEquals(List.of("12", "Shots", "9"), stats.subList(0, 3));
        assertTrue(stats.containsAll(List.of("54%", "Possession", "46%")));
        // The shots bar is drawn as two child views.
        assertEquals(2, ((ViewGroup) dialog.findViewById(R.id.tiros_bar)).getChildCount());
        assertEquals(List.of("23'", "Hugo Ramírez", "51'", "Tyler Brooks", "60'", "Evan Carter", "78'", "Hugo Ramírez"),
                AppHarness.visibleTexts(dialog.findViewById(R.id.match_events)));

        // Sharing hides the options while capturing, then restores them with match_lineup and match_reserves
        View options = dialog.findViewById(R.id.details_options);
        dialog.findViewById(R.id.sharedetails_button).performClick();
        // The GONE check has to come first, since the options are hidden only while the capture
        // runs and come back after it.
        assertTrue(AppHarness.idleUntil(() -> options.getVisibility() == View.GONE));
        assertTrue(AppHarness.idleUntil(() -> options.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.match_lineup).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.match_reserves).getVisibility());
        // Waits for any update the launch started to end, so it does not keep running after the
        // test.
        assertTrue(AppHarness.idleUntil(() -> !MatchUtils.isUpdating(moi)));
    }
}
