/*
 * Checks the database rules that the sync depends on, against a local update server reached
 * through SyncTest's relay. The relay lets a test rewrite each server reply through its edit
 * function, and it records every request the app sends. setUp builds an empty database and syncs
 * it once, so each test starts from a filled league. The helpers build pipe-separated RESULTS
 * records, patch one league section of a reply, read a table's highest update id, and insert rows
 * straight into the SQLite file without going through LeagueDatabase.
 */
package com.calridor.futbolLaLiga;

import static com.calridor.futbolLaLiga.SyncTest.count;
import static com.calridor.futbolLaLiga.SyncTest.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the sync jobs rest on: failsafe levels, season rollover, update ids, malformed lists, start notices. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {
    /**
     * Application context shared by the preference-backed failsafe, new-season and notification
     * settings that are read through MatchUtils.
     */
    private final Context context = SyncTest.context();
    /**
     * A new relay is made in each setUp, so a reply edit or a recorded request never carries over
     * into the next test.
     */
    private SyncTest.Relay relay;
    private LeagueDatabase db;

    @Before
    public void setUp() throws Exception {
        // The relay wraps the server that AppHarness starts; tearDown closes the relay before it
        // stops the server.
        relay = new SyncTest.Relay(AppHarness.startServer());
        db = SyncTest.emptyDb();
        // One full sync first, so the tables hold rows with positive update ids before any rule is
        // tested.
        sync(db);
    }

    @After
    public void tearDown() {
        relay.close();
        AppHarness.stopServer();
    }

    @Test
    public void failsafeLevelsResetIdsThenRecreateTheLeague() {
        String matches = db.tableName(2, 31);
        // Flags the laliga results list as changed and fills it with a result for match 999, which
        // the matches table does not hold.
        relay.edit = reply -> edit(reply, "laliga", "B_RES", "RESULTS", result(999, 99, 2));
        sync(db); // the results of an unknown match fail: level 0 -> 1 and the update ids back to 0
        assertEquals(1, MatchUtils.getFailsafeLevel(context, 31));
        assertEquals(0, count(matches, "update_id > ?", 0) + count(db.tableName(3, 31), "update_id > ?", 0));
        // Goes back to unchanged replies, so the later syncs react only to the failsafe levels set
        // by hand.
        relay.edit = reply -> reply;

        // Levels are kept per league: league 33 is set here and checked after the level-2 sync to
        // show that rebuilding league 31 leaves it at 3.
        MatchUtils.setFailsafeLevel(context, 31, 2);
        MatchUtils.setFailsafeLevel(context, 33, 3);
        // mark adds a match the server never sends; its absence after the next sync shows the
        // table was recreated, not just updated.
        mark(matches);
        sync(db); // level 2: the league's tables are made anew before the sync refills them
        assertEquals(0, count(matches, "match_id = ?", 999));
        assertTrue(count(matches, "update_id > ?", 0) > 0);
        assertEquals(3, MatchUtils.getFailsafeLevel(context, 33));

        // Level 5 is set on league 32, yet it acts on the whole group: the 999 row of league 31
        // disappears and both 32 and 33 drop to 0.
        MatchUtils.setFailsafeLevel(context, 32, 5);
        mark(matches);
        sync(db); // level 5: every table of the league group is made anew and the group's levels go back to 0
        assertEquals(0, count(matches, "match_id = ?", 999));
        assertEquals(0, MatchUtils.getFailsafeLevel(context, 32) + MatchUtils.getFailsafeLevel(context, 33));
    }

    @Test
    public void newSeasonRolloverAsksForTeamsAndClearsTheFlag() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        // Stores a season start 730 days back (730 * 24 * 3600 * 1000 ms), old enough for
        // doNewSeasonIfNeeded to start a rollover.
        prefs.edit().putLong("newSeasonTimestamp_1003", now - 730L * 24 * 3600 * 1000).commit();
        // The reply flags the laliga teams list as changed and sends it empty.
        relay.edit = reply -> edit(reply, "laliga", "B_TEAMS", "TEAMS", "");

        // A real activity is built because the rollover shows a dialog; the league 31 flag is
        // already set when the call returns.
        MatchUtils.doNewSeasonIfNeeded(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(MatchUtils.getNewSeasonFlag(context, 31));
        // The rollover sync has ended once the flag is cleared and the dialog is gone.
        assertTrue(AppHarness.idleUntil(() -> !MatchUtils.getNewSeasonFlag(context, 31)
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        JSONObject sent = relay.requests.get(relay.requests.size() - 1);
        assertEquals(1, sent.getInt("nseas_laliga"));
        assertEquals(0, sent.getInt("nseas_premier"));
        // Players and transfers ids are sent as 0 during a new season, so those lists are fetched
        // whole.
        assertEquals(0, sent.getInt("plyrsID_laliga") + sent.getInt("xfers_laliga"));
        // The stored season start is renewed to at least the time the test began.
        assertTrue(prefs.getLong("newSeasonTimestamp_1003", 0) >= now);
    }

    @Test
    public void requestsCarryTheMaxUpdateIdsAndResetUpdateIdsZeroesThem() throws Exception {
        // A second sync, so the request carries the ids that the first sync stored.
        sync(db);
        JSONObject sent = relay.requests.get(relay.requests.size() - 1);
        // keys and kinds are paired by position; a change to one array needs the same change at
        // the same index of the other.
        String[] keys = {"mID_", "resID_", "eventID_", "lineupID_", "plyrsID_", "prono_", "devMsg_", "xfers_"};
        int[] kinds = {2, 3, 6, 5, 8, 10, 13, 11};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(keys[i], maxId(db.tableName(kinds[i], 31)) > 0);
            assertEquals(keys[i], maxId(db.tableName(kinds[i], 31)), sent.getInt(keys[i] + "laliga"));
            assertEquals(keys[i], maxId(db.tableName(kinds[i], 11)), sent.getInt(keys[i] + "premier"));
        }
        // The tables of interest are not per league: their ids go out under the pDeI suffix.
        assertEquals(maxId("partidosDeInteres"), sent.getInt("resID_pDeI"));
        assertEquals(maxId("matchEventsDeInteres"), sent.getInt("eventID_pDeI"));
        assertEquals(maxId("teamMembersDeInteres"), sent.getInt("plyrsID_pDeI"));

        long matchesId = maxId(db.tableName(2, 31));
        // resetUpdateIds needs an open database, and it is closed again before sync opens its own.
        db.openDatabase();
        db.resetUpdateIds(31);
        db.close();
        sync(db);
        sent = relay.requests.get(relay.requests.size() - 1);
        // After the reset, the request sends 0 for laliga's matches, results and events.
        assertEquals(0, sent.getInt("mID_laliga") + sent.getInt("resID_laliga") + sent.getInt("eventID_laliga"));
        // The resync with zero ids refetches the rows, so the matches table gets back its earlier
        // highest id.
        assertEquals(matchesId, maxId(db.tableName(2, 31)));
    }

    @Test
    public void malformedListIsIgnoredWholeAndTheRestOfTheReplyApplies() {
        relay.edit = reply -> {
            // The matches list holds a full record followed by an incomplete one; the whole list
            // is dropped, so not even the geta record is stored.
            edit(reply, "laliga", "B_MTCH", "MATCHES", "13|15|geta|osasu|2030-01-01 20:00:00|a|2|14|16|geta|");
            edit(reply, "laliga", "B_XFERS", "XFERS", "3|109|sevi|beti|1|4|107");
            edit(reply, "laliga", "B_LINEUP", "LINEUP", "9|5|11|101|9|6");
            // The one well-formed list, which is stored even though the other lists of the same
            // reply are dropped.
            return edit(reply, "laliga", "B_PRONO", "PRONO", "9|14|1|2|3");
        };
        sync(db);
        assertEquals(0, count(db.tableName(2, 31), "team_a = ?", "geta"));
        assertEquals(0, count(db.tableName(11, 31), "person_id = ?", 109));
        assertEquals(0, count(db.tableName(5, 31), "update_id = ?", 9));
        assertEquals(1, count(db.tableName(10, 31), "match_id = ? AND update_id = ? AND local = ?", 14, 9, 1));
    }

    @Test
    public void resumedPostponedMatchNotifiesOnlyWhenItsTeamsAreFollowed() throws Exception {
        // The two settings differ only in onStart.
        JSONObject on = new JSONObject().put("onStart", true).put("onEnd", false);
        JSONObject off = new JSONObject().put("onStart", false).put("onEnd", false);
        // rmadr's starts are followed and amadr's are not; one followed team is enough for its
        // match to notify.
        MatchUtils.setMatchNotificationSettings(context, new JSONObject().put("rmadr", on).put("amadr", off), 31);
        String results = db.tableName(3, 31);
        db.openDatabase();
        // Each match goes to state 9 and then to state 1, a postponed match that resumes.
        db.updateResults(result(14, 20, 9), 31, true);
        db.updateResults(result(14, 21, 1), 31, true); // bilb - celta, not followed
        // The row takes the newer state and update id, and the failsafe level stays 0, so the
        // change is not counted as a failure.
        assertEquals(1, count(results, "match_id = ? AND inProgress = ? AND update_id = ?", 14, 1, 21));
        assertEquals(0, MatchUtils.getFailsafeLevel(context, 31));

        db.updateResults(result(21, 22, 9), 31, true);
        db.updateResults(result(21, 23, 1), 31, true); // rmadr - amadr
        db.close();
        NotificationManager notices = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification ids are the league offset plus the match id; match 14 has no followed team.
        assertNull(shadowOf(notices).getNotification(MatchUtils.getLeagueOffset(31) + 14));
        assertNotNull(shadowOf(notices).getNotification(MatchUtils.getLeagueOffset(31) + 21));
    }

    @Test
    public void aFinalSyncedAgainCountsItsTitleOnce() {
        String teams = db.tableName(1, 31);
        // Total titles of the league's teams before the final is stored.
        long titles = SyncTest.value("SELECT SUM(titles) FROM " + teams);
        insertMatch(db.tableName(2, 31), 650, "rmadr", "amadr");
        db.openDatabase();
        db.updateResults(result(650, 30, 12), 31, true);
        // The same state with a newer update id, as a repeated sync would deliver it.
        db.updateResults(result(650, 31, 12), 31, true);
        db.close();
        assertEquals(titles + 1, SyncTest.value("SELECT SUM(titles) FROM " + teams));
    }

    /** A RESULTS record (27 fields) of a 0 - 0 match in the given state. */
    private static String result(int matchId, int updateId, int state) {
        // updateId is field 3, matchId field 4, state field 25, and the kick-off time field 26.
        return "0|0|" + updateId + "|" + matchId + "|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|50|50|" + state
                + "|2030-01-01 20:00:00|0";
    }

    /**
     * Sets a league section's flag and list in place and returns the same reply, so several calls
     * can chain inside one edit lambda; a missing section raises JSONException, which is rethrown
     * unchecked.
     */
    private static JSONObject edit(JSONObject reply, String league, String flag, String key, String list) {
        try {
            reply.getJSONObject(league).put(flag, true).put(key, list);
            return reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long maxId(String table) {
        return SyncTest.value("SELECT MAX(update_id) FROM " + table);
    }

    /** A row of the matches table the server never sent. */
    private void mark(String matches) {
        // The row gets update_id 0, so checks of update_id > 0 do not count it.
        insertMatch(matches, 999, "mark", "mark");
    }

    private void insertMatch(String matches, int matchId, String teamA, String teamB) {
        // A separate connection to the tta_liga_db file; try-with-resources closes it before the
        // next sync opens the file.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(context.getDatabasePath("tta_liga_db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            d.execSQL("INSERT INTO " + matches + " (update_id, match_id, team_a, team_b) VALUES (?, ?, ?, ?)",
                    new Object[]{0, matchId, teamA, teamB});
        }
    }
}
