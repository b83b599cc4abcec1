/*
 * Checks the first launch against the harness server. Once the main screen is up, the day it shows
 * must hold synced team names, not the placeholder string. The supported-league string and the
 * subscription expiry stored by the sync must also match the server's data, and the database file
 * must exist. collectHomeTeams walks the view tree to gather the visible home-team texts.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The launch path: splash screen, database creation, first sync and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Reuses the context that SyncTest hands out rather than taking a new one.
     */
    private final Context context = SyncTest.context();

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    @Test
    public void launchCreatesAndSyncsTheDatabaseAndShowsItsMatches() {
        MatchesMultiLeague main = AppHarness.launchToMainScreen();

        // the day shown holds the replacement's matches (real teams, not the placeholder rows of an unsynced db)
        List<String> homeTeams = new ArrayList<>();
        // The day's matches sit nested inside rows, so the whole tree is walked rather than one
        // list being read.
        collectHomeTeams(main.findViewById(R.id.content_section), homeTeams);
        assertFalse(homeTeams.isEmpty());
        // An unsynced database shows the placeholder string as a team name; the list is printed if
        // this fails.
        assertFalse(homeTeams.toString(), homeTeams.contains(main.getString(R.string.tbd)));

        assertEquals("389124", new TeamListFetcher(context).getSupportedLeagues());
        Calendar expiry = Calendar.getInstance();
        // A missing key reads as 0, whose year is not 2070, so an absent subscription fails this
        // check.
        expiry.setTimeInMillis(PreferenceManager.getDefaultSharedPreferences(context).getLong("leagueSubscription_3", 0));
        assertEquals(2070, expiry.get(Calendar.YEAR));
        assertTrue(new LeagueDatabase(context).doesDatabaseExist());
        // Waits for the launch's update to end so it does not run on past the test.
        assertTrue(AppHarness.idleUntil(() -> !MatchUtils.isUpdating(context)));
    }

    private static void collectHomeTeams(View view, List<String> names) {
        // Only visible name fields are collected; hidden ones are skipped even if they hold text.
        if (view.getId() == R.id.match_hometeam_name && view.getVisibility() == View.VISIBLE) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, so the names come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectHomeTeams(((ViewGroup) view).getChildAt(i), names);
        }
    }
}
