/*
 * Writes a La Liga season into AppHarness's data files in which two teams tie on points, launches
 * the app against AppHarness's server and opens TablaGeneralActivity for division 31. Each
 * standings row's name, points and goal difference are read into lists to check the order: points
 * first, goal difference next, head-to-head for a tied pair. Match lines and result lines are
 * paired by id, and result() gives the first-listed team goalsA. tearDown stops the server even
 * when an assertion fails.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** La Liga's standings (TablaGeneralActivity through StandingsView): points, goal difference and head-to-head. */
@RunWith(RobolectricTestRunner.class)
public class StandingsTest {
    /**
     * Eighteen teams, each hosting Getafe and Elche once and winning both, so with Getafe and
     * Elche they make the 20 rows asserted below.
     */
    private static final String[] OTHERS = {"villa", "alme", "amadr", "barza", "bilb", "cadi", "celta", "espan", "giro",
            "mallo", "osasu", "beti", "rayo", "rmadr", "rsoc", "sevi", "valen", "valla"};

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    @Test
    public void orderByPointsGoalDifferenceAndHeadToHead() throws Exception {
        AppHarness.startServer();
        // Getafe and Elche beat each other (2-0, 1-0) and lose to every other team, Getafe by more,
        // so both end on 3 points with Elche's goal difference better; every other team has 6.
        StringBuilder matches = new StringBuilder("1|1|geta|elch|-3 12:00||1\n2|2|elch|geta|-3 12:00||2\n");
        // Getafe: 2-0 win, 1-0 loss, 4-0 at Villarreal and 17 losses of 2-0, so 2 scored, 39
        // conceded, -37. Elche: 1-0 win, 0-2 loss, 18 losses of 1-0, so 1 scored, 20 conceded,
        // -19.
        StringBuilder results = new StringBuilder(result(1, 2, 0) + result(2, 1, 0));
        int id = 3;
        for (String team : OTHERS) {
            matches.append(id).append('|').append(id).append('|').append(team).append("|geta|-3 12:00||3\n");
            // id++ inside the call moves each result onto the next match id, keeping it paired
            // with the match line just appended.
            results.append(result(id++, team.equals("villa") ? 4 : 2, 0));
            matches.append(id).append('|').append(id).append('|').append(team).append("|elch|-3 12:00||4\n");
            results.append(result(id++, 1, 0));
        }
        // The files are overwritten before launch, so the app's first sync loads this season.
        Files.writeString(AppHarness.data.resolve("laliga/matches.txt"), matches);
        Files.writeString(AppHarness.data.resolve("laliga/results.txt"), results);
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        TablaGeneralActivity table = Robolectric.buildActivity(TablaGeneralActivity.class,
                new Intent(main, TablaGeneralActivity.class).putExtra("division", 31)).setup().get();

        ViewGroup rows = (ViewGroup) ((ViewGroup) table.findViewById(R.id.content_section)).getChildAt(0);
        List<String> names = new ArrayList<>();
        List<String> points = new ArrayList<>();
        List<String> diffs = new ArrayList<>();
        // Starts at 1 to skip child 0, the header row.
        for (int i = 1; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.template_team_name));
            points.add(text(rows.getChildAt(i), R.id.template_standings_pts));
            diffs.add(text(rows.getChildAt(i), R.id.template_goals_diff));
        }
        assertEquals(20, names.size());
        // Points first, then goal difference: Villarreal's 4-0 puts it first of the 6-point teams
        assertEquals(Collections.nCopies(18, "6"), points.subList(0, 18));
        assertEquals(List.of("3", "3"), points.subList(18, 20));
        // Villarreal wins 4-0 and 1-0 for +5; every other 6-point team wins 2-0 and 1-0 for +3.
        assertEquals(List.of("Villarreal", "5"), List.of(names.get(0), diffs.get(0)));
        // The last tied group is ordered by head-to-head: Getafe above Elche despite its goal difference
        assertEquals(List.of("Getafe", "Elche"), names.subList(18, 20));
        assertEquals(List.of("-37", "-19"), diffs.subList(18, 20));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String result(int matchId, int goalsA, int goalsB) {
        // Only the match id and the two goal counts vary; every other field is the same fixed
        // value for all results.
        return "0|0|" + matchId + "|" + matchId + "|" + goalsA + "|" + goalsB + "|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|50|50|2|-3 14:00|0\n";
    }
}
