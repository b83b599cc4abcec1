/*
 * Checks match alarms using one match appended to the server's data, 45 minutes from now. Tapping
 * the bell on the match row sets or cancels an exact alarm 30 minutes before kick-off and records
 * it in the database. AlarmHandler posts the reminder when the alarm fires, and on boot re-arms
 * the saved alarms for future matches together with the daily update. kickOff reads the kick-off
 * time back from the database, and scheduled filters Robolectric's alarm list by intent action.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A match alarm from the bell of the main screen, its reminder, and the alarms re-armed after a boot. */
@RunWith(RobolectricTestRunner.class)
public class MatchAlarmTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    /**
     * Set by kickOff; tearDown closes whatever it holds.
     */
    private LeagueDatabase db;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        // LaLiga match 31 kicks off in 40 to 45 minutes
        Files.writeString(AppHarness.data.resolve("laliga/matches.txt"), "13|31|rmadr|barza|now+45|a|4\n",
                StandardOpenOption.APPEND);
    }

    @After
    public void tearDown() {
        // Closed before the server stops.
        MatchUtils.closeEventDbHelper(db);
        AppHarness.stopServer();
    }

    private MatchesMultiLeague launch() {
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        AppHarness.idleUntil(() -> !MatchUtils.isUpdating(ctx));
        AppHarness.idle(2500);
        return main;
    }

    private Calendar kickOff(int matchId) {
        db = new LeagueDatabase(ctx);
        db.openDatabase();
        // Column 0 holds the kick-off text, read in the league's time zone by the next line.
        Cursor c = db.getMatchDetails(matchId, 31);
        assertTrue(c.moveToFirst());
        Calendar kick = MatchUtils.convertTimeZone(c.getString(0), true, MatchUtils.getTimeZoneForLeague(31));
        c.close();
        return kick;
    }

    private List<ShadowAlarmManager.ScheduledAlarm> scheduled(String action) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        // Alarms with other actions, such as the daily update, are left out.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(intent(a).getAction())) found.add(a);
        }
        return found;
    }

    private static Intent intent(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The PendingIntent's saved intent carries the action and extras.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void bellSetsAndCancelsTheAlarmAndItsReminderNotifies() {
        MatchesMultiLeague main = launch();
        Calendar kick = kickOff(31);
        Calendar day = (Calendar) kick.clone();
        day.add(Calendar.MINUTE, -1); // a day's view runs from 00:01
        main.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Alarm and notification ids add the league offset to the match id, so the same match id
        // in two leagues gives two ids.
        int notificationId = MatchUtils.getLeagueOffset(31) + 31;

        // without the exact-alarm permission the bell asks for it and sets nothing
        main.findViewById(1031).performClick();
        assertEquals(main.getString(R.string.alarmPermissionNeeded),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is scheduled and nothing is stored.
        assertTrue(scheduled("SET_ALARM_ACTION").isEmpty());
        assertFalse(db.isAlarmSet(31, 31));

        // Grants the exact-alarm permission on the shadow.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        main.findViewById(1031).performClick();
        List<ShadowAlarmManager.ScheduledAlarm> set = scheduled("SET_ALARM_ACTION");
        assertEquals(1, set.size());
        // The trigger is 30 minutes before kick-off, within five seconds.
        assertEquals(kick.getTimeInMillis() - 30 * 60_000, set.get(0).getTriggerAtMs(), 5_000);
        assertEquals(notificationId, intent(set.get(0)).getIntExtra("matchID", 0));
        assertTrue(db.isAlarmSet(31, 31));

        // A second tap turns the alarm off and removes it from the schedule.
        main.findViewById(1031).performClick();
        assertTrue(scheduled("SET_ALARM_ACTION").isEmpty());
        assertFalse(db.isAlarmSet(31, 31));

        // set again; the alarm goes off within the hour before kick-off
        main.findViewById(1031).performClick();
        Intent fired = intent(scheduled("SET_ALARM_ACTION").get(0));
        assertTrue(fired.getStringExtra("matchInfo").endsWith(" - Real Madrid VS Barcelona (LaLiga Santander)"));
        // The receiver is called directly with the alarm's own intent.
        new AlarmHandler().onReceive(ctx, fired);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(nm).getNotification(notificationId);
        assertNotNull(reminder);
        // The custom notification's collapsed layout carries the match text.
        assertEquals(fired.getStringExtra("matchInfo"), ((TextView) reminder.contentView.apply(ctx, null)
                .findViewById(R.id.collapsed_notification)).getText().toString());
        // Firing clears the stored flag.
        assertFalse(db.isAlarmSet(31, 31));
    }

    @Test
    public void bootReArmsTheSetAlarmsAndTheDailyUpdate() {
        launch();
        Calendar kick = kickOff(31);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        db.saveIsSet(31, "true", 31);
        db.saveIsSet(1, "true", 31); // a match already played

        // Boot is simulated by calling the receiver with the boot action.
        new AlarmHandler().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));

        List<ShadowAlarmManager.ScheduledAlarm> set = scheduled("SET_ALARM_ACTION");
        // Only the future match is re-armed; the played one gets no alarm.
        assertEquals(1, set.size());
        assertEquals(MatchUtils.getLeagueOffset(31) + 31, intent(set.get(0)).getIntExtra("matchID", 0));
        assertEquals(kick.getTimeInMillis() - 30 * 60_000, set.get(0).getTriggerAtMs(), 5_000);
        assertTrue(intent(set.get(0)).getStringExtra("matchInfo").endsWith("(LaLiga Santander)"));
        List<ShadowAlarmManager.ScheduledAlarm> daily = scheduled("UPDATE_DB");
        assertEquals(1, daily.size());
        // The daily update is due one day from now, within a minute.
        assertEquals(Calendar.getInstance().getTimeInMillis() + 86_400_000L, daily.get(0).getTriggerAtMs(), 60_000);
        assertTrue(db.isAlarmSet(31, 31));
        // The played match's flag is cleared as well.
        assertFalse(db.isAlarmSet(1, 31));
    }
}
