/*
 * Checks that a sync posts goal, red-card and kick-off notifications only for matches of followed
 * teams. Each test writes records into the local server's data files and changes the notification
 * settings through MatchUtils, then starts a sync and waits for the listener. It then reads the
 * posted notifications by league offset plus match id. launch lets the syncs run when the app
 * starts end first, so only the sync started by the test carries the new records.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/** Goal and red-card notifications for a followed team, posted while a sync brings the match events. */
@RunWith(RobolectricTestRunner.class)
public class EventNotificationTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Clears the static listener so a later test never gets this test's callback.
        MatchUtils.setListener(null);
        AppHarness.stopServer();
    }

    /** Starts the app and lets the syncs of its start end, with their delayed callbacks. */
    private void launch() {
        AppHarness.launchToMainScreen();
        // Waits until no sync runs, then idles 2.5 s so the delayed callbacks of those syncs fire
        // before the test goes on.
        AppHarness.idleUntil(() -> !MatchUtils.isUpdating(ctx));
        AppHarness.idle(2500);
    }

    @Test
    public void goalAndRedCardOfAFollowedTeamAreNotifiedDuringASync() throws Exception {
        launch();
        // follow Barcelona's goals and red cards as the notification settings screen saves them
        JSONObject settings = MatchUtils.getMatchNotificationSettings(ctx, 31);
        // Follows barza's goals and red cards; the settings of other teams keep their stored
        // values.
        settings.getJSONObject("barza").put("onGoal", true).put("onRedCard", true);
        MatchUtils.setMatchNotificationSettings(ctx, settings, 31);
        // live match 11 Barcelona - Atlético: a goal and a red card; live match 12 Sevilla - Real Madrid: a goal
        Files.writeString(AppHarness.data.resolve("laliga/events.txt"),
                "13|13|11|103|G|75\n14|14|11|106|TR|78\n15|15|12|109|G|80\n", StandardOpenOption.APPEND);

        boolean[] synced = {false};
        // A one-element array because the lambda needs an effectively final holder; the listener
        // runs when the sync ends.
        MatchUtils.setListener(index -> synced[0] = true);
        // true means a sync was started.
        assertTrue(MatchUtils.startDatabaseUpdate(ctx, 100, false));
        assertTrue(AppHarness.idleUntil(() -> synced[0]));

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification followed = shadowOf(nm).getNotification(MatchUtils.getLeagueOffset(31) + 11);
        assertNotNull(followed);
        // Inflates the notification's collapsed layout to read its summary text; both events of
        // match 11 are in that one notification.
        String summary = ((TextView) followed.contentView.apply(ctx, null).findViewById(R.id.collapsed_notification))
                .getText().toString();
        assertTrue(summary, summary.contains(ctx.getString(R.string.scored_a_goal)));
        assertTrue(summary, summary.contains(ctx.getString(R.string.gotRedCard)));
        // Match 12 has no followed team, so nothing is posted for it.
        assertNull(shadowOf(nm).getNotification(MatchUtils.getLeagueOffset(31) + 12));
    }

    private static void append(String file, String text) throws Exception {
        // CREATE lets a file that does not exist yet, such as asc_results.txt, be started.
        Files.writeString(AppHarness.data.resolve(file), text, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String result(int updateId, int matchId, int status) {
        // Status is field 25; the kick-off field is written as now-5 for the server to read.
        return "0|0|" + updateId + "|" + matchId + "|" + "0|".repeat(20) + status + "|now-5|0\n";
    }

    @Test
    public void aFollowedMatchStartIsNotifiedWhetherScheduledOrPostponed() throws Exception {
        // Seeded before launch, so the first sync stores these matches in their first states and
        // sends no start notices.
        append("laliga/matches.txt", "19|31|barza|geta|now-5||4\n");
        append("laliga/results.txt", result(14, 22, 9)); // Celta - Barcelona postponed
        append("laliga/asc_matches.txt", "1|1|ascA|ascB|now-5||1\n");
        append("laliga/asc_results.txt", result(1, 1, 9)); // teams nobody follows, postponed
        launch();
        JSONObject settings = MatchUtils.getMatchNotificationSettings(ctx, 31);
        // Set after launch, so only the kick-offs appended below can notify.
        settings.getJSONObject("barza").put("onStart", true);
        MatchUtils.setMatchNotificationSettings(ctx, settings, 31);
        // all three kick off
        append("laliga/results.txt", result(15, 31, 4) + result(16, 22, 4));
        append("laliga/asc_results.txt", result(2, 1, 4));

        boolean[] synced = {false};
        MatchUtils.setListener(index -> synced[0] = true);
        assertTrue(MatchUtils.startDatabaseUpdate(ctx, 100, false));
        assertTrue(AppHarness.idleUntil(() -> synced[0]));

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both matches of the followed team notify: the scheduled match 31 and the postponed match
        // 22.
        assertNotNull(shadowOf(nm).getNotification(MatchUtils.getLeagueOffset(31) + 31));
        assertNotNull(shadowOf(nm).getNotification(MatchUtils.getLeagueOffset(31) + 22));
        // The league 32 match has no followed team, so it gets no notice.
        assertNull(shadowOf(nm).getNotification(MatchUtils.getLeagueOffset(32) + 1));
        // the postponed match of unfollowed teams does not roll its batch back
        LeagueDatabase db = new LeagueDatabase(ctx);
        db.openDatabase();
        Cursor c = db.getMatchById(1, 32);
        assertTrue(c.moveToFirst());
        // State 4 was stored, so the batch of league 32 was applied.
        assertEquals(4, c.getInt(c.getColumnIndex("inProgress")));
        c.close();
        db.close();
    }
}
