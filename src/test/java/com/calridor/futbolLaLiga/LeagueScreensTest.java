/*
 * Exercises the league screens reached from the main screen's drawer and rows, on data synced from
 * the harness server at each launch. The cases cover round paging on the matches screen, a match's
 * details and the way back, the standings with a live match and its team dialog, and forecasts
 * whose vote is written back to the server's data. launch gives every test a fresh main screen and
 * stop ends the server after it. The helpers fromDrawer, started and column come from
 * InfoScreensTest.
 */
package com.calridor.futbolLaLiga;

import static com.calridor.futbolLaLiga.InfoScreensTest.column;
import static com.calridor.futbolLaLiga.InfoScreensTest.fromDrawer;
import static com.calridor.futbolLaLiga.InfoScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Issue 8: the league screens opened from places that start them, on LaLiga data synced from the update server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class LeagueScreensTest {
    /**
     * The main screen of the current launch, set again before every test.
     */
    private MatchesMultiLeague main;

    @Before
    public void launch() throws Exception {
        AppHarness.startServer();
        main = AppHarness.launchToMainScreen();
    }

    @After
    public void stop() {
        AppHarness.stopServer();
    }

    private static String text(View view, int id) {
        // Casts to TextView, so id must name a text view inside view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> matches(MatchesActivity screen, int id) {
        // Reads the given field from each row under the first child of the content section.
        return column(((ViewGroup) screen.findViewById(R.id.content_section)).getChildAt(0), id);
    }

    @Test
    public void matchesOpenOnTheCurrentRoundAndStepThroughRounds() {
        MatchesActivity screen = fromDrawer(main, MatchesActivity.class, R.id.menu_spanish_football, R.id.nav_liga_matches);
        View root = screen.getWindow().getDecorView();
        // The screen opens on the current round, here the second.
        assertEquals("Matchday 2", text(root, R.id.menuSelect_txt));
        assertEquals(List.of("Real Betis Balompié", "Barcelona", "Sevilla", "Athletic Club"), matches(screen, R.id.match_hometeam_name).subList(0, 4));
        assertEquals(List.of("2 - 2", "1 - 1", "0 - 1"), matches(screen, R.id.match_datetime_or_results).subList(0, 3));

        screen.findViewById(R.id.select_previous).performClick();
        assertEquals("Matchday 1", text(root, R.id.menuSelect_txt));
        // The first round holds ten matches, and its fourth already has a result.
        assertEquals(10, matches(screen, R.id.match_hometeam_name).size());
        assertEquals("2 - 1", matches(screen, R.id.match_datetime_or_results).get(3));

        screen.findViewById(R.id.select_next).performClick();
        // Two taps: one back to round 2, one on to round 3.
        screen.findViewById(R.id.select_next).performClick();
        assertEquals("Matchday 3", text(root, R.id.menuSelect_txt));
        assertEquals(List.of("Celta de Vigo", "Real Madrid", "Osasuna", "Valencia"), matches(screen, R.id.match_hometeam_name).subList(0, 4));
    }

    @Test
    public void aRoundsMatchOpensItsDetailsAndBackReturnsToThatRound() {
        MatchesActivity screen = fromDrawer(main, MatchesActivity.class, R.id.menu_spanish_football, R.id.nav_liga_matches);
        screen.findViewById(R.id.select_previous).performClick();
        // Rows use their match id as view id (as match 11 does below), so id 1 is the first
        // round's first match.
        screen.findViewById(1).performClick();
        MatchDetailsActivity details = started(screen, MatchDetailsActivity.class);
        assertEquals("Real Madrid - Barcelona", details.getSupportActionBar().getSubtitle().toString());

        details.onBackPressed();
        // Back starts a new matches screen, which must reopen on the round the details came from.
        MatchesActivity back = started(details, MatchesActivity.class);
        assertEquals("Matchday 1", text(back.getWindow().getDecorView(), R.id.menuSelect_txt));
    }

    @Test
    public void matchDetailsFromAMatchRowAndBackToTheSameDay() {
        // Match 11 began 70 minutes ago: just after midnight it is on the day before
        if (main.findViewById(11) == null) main.findViewById(R.id.select_previous).performClick();
        // The scroll offset set here is what the yPosition extra has to carry out and back.
        main.findViewById(R.id.activity_main_scrollview).scrollTo(0, 40);
        main.findViewById(11).performClick();
        // peek leaves the intent queued, so started can still take it on the next line.
        Intent open = shadowOf(main).peekNextStartedActivity();
        MatchDetailsActivity screen = started(main, MatchDetailsActivity.class);

        assertEquals("Barcelona - Atlético de Madrid", screen.getSupportActionBar().getSubtitle().toString());
        assertEquals(List.of("Matchday 2", "Barcelona", "1 - 1", "2nd half", "Atlético de Madrid"),
                AppHarness.visibleTexts(screen.findViewById(R.id.matchdetails_match)));
        assertEquals(List.of("Marc Puig", "Diego Lozano", "Rubén Castaño"), column(screen.findViewById(R.id.matchdetails_events), R.id.matchdetails_event_person));
        assertEquals(List.of("12'", "30'", "52'"), column(screen.findViewById(R.id.matchdetails_events), R.id.matchdetails_event_time));
        assertEquals(List.of("Marc Puig", "Jordi Vidal"), AppHarness.visibleTexts(screen.findViewById(R.id.matchdetails_lineup_home)));
        assertEquals(List.of("Rubén Castaño", "Diego Lozano"), AppHarness.visibleTexts(screen.findViewById(R.id.matchdetails_lineup_away)));

        screen.onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatchesMultiLeague.class.getName(), back.getComponent().getClassName());
        // Back must reopen tier 1 with the same teamOrWeek and yPosition the forward intent
        // carried, so the main screen returns to the same day and scroll.
        assertEquals(List.of(1, open.getLongExtra("teamOrWeek", 0), open.getIntExtra("yPosition", -1)),
                List.of(back.getIntExtra("division", 0), back.getLongExtra("teamOrWeek", -1), back.getIntExtra("yPosition", 0)));
    }

    @Test
    public void standingsWithTheLiveMatchAndTheTeamDialog() {
        TablaGeneralActivity screen = fromDrawer(main, TablaGeneralActivity.class, R.id.menu_spanish_football, R.id.nav_liga_tablageneral);
        // The row with id 15 must show the leader, with its live score beside the name.
        View realMadrid = screen.findViewById(15);
        assertEquals(List.of("1.", "Real Madrid", "In progress: Sevilla 0 - 1 Real Madrid", "2", "2", "0", "0", "3", "1", "2", "6"),
                AppHarness.visibleTexts(realMadrid));

        realMadrid.performClick();
        List<String> dialog = AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(List.of("Real Madrid", "points: 3"), dialog.subList(0, 2));
        // The dialog lists each round's result as the round and the score joined by a newline.
        assertTrue(dialog.toString(), dialog.contains("Rd. 1\n2 - 1"));
    }

    @Test
    public void forecastsShowTheRoundAndAVoteReachesTheServer() {
        ForecastsActivity screen = fromDrawer(main, ForecastsActivity.class, R.id.menu_spanish_football, R.id.nav_liga_forecasts);
        assertEquals("Matchday 2", text(screen.findViewById(R.id.content_section), R.id.forecasts_round));
        assertTrue(text(screen.findViewById(R.id.content_section), R.id.forecasts_rests).contains("Real Sociedad de Fútbol"));
        // Row 14's texts are the two teams, then the three vote buttons with their counts.
        assertEquals(List.of("Athletic Club", "Celta de Vigo", "Home win (120)", "Draw (80)", "Away win (95)"), AppHarness.visibleTexts(screen.findViewById(14)));

        screen.findViewById(14).findViewById(R.id.forecasts_vote_local).performClick();
        // Shown at once, and a second tap on the same match is no vote
        screen.findViewById(14).findViewById(R.id.forecasts_vote_draw).performClick();
        // Only the home count rose by one; the draw tap after it changed nothing.
        assertEquals(List.of("Athletic Club", "Celta de Vigo", "Home win (121)", "Draw (80)", "Away win (95)"), AppHarness.visibleTexts(screen.findViewById(14)));
        Path prono = AppHarness.data.resolve("laliga/prono.txt");
        // The write happens in the background, so the file is polled, and a read that fails while
        // the file is missing counts as not yet.
        assertTrue(AppHarness.idleUntil(() -> {
            try {
                // The line is matched with its newlines on both sides, so part of another line
                // cannot match it.
                return Files.readString(prono).contains("\n4|14|121|80|95\n");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
