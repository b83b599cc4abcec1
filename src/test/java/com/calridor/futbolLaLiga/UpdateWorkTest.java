/*
 * Checks the two ways a background database update starts, against the test server started before
 * and stopped after each test. One test schedules the periodic auto-update twice and forces it to
 * run through WorkManager's test driver. The other sends UPDATE_DB to AlarmHandler and inspects
 * the next alarm. Both wait for a recorded update time with no update running, then count synced
 * rows.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The periodic worker and the daily alarm, each ending in a sync with the update server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class UpdateWorkTest {
    private final Context context = SyncTest.context();
    /**
     * Set in setUp for each test, after the server has started.
     */
    private LeagueDatabase db;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        db = SyncTest.emptyDb();
    }

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    @Test
    public void autoUpdateWorkRunsUpdateWorkerWhichSyncs() throws Exception {
        AppHarness.createProviders();
        assertNotNull(WorkManager.getInstance(context));
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A real single-thread executor replaces the test helper's synchronous default, so the
        // worker runs off the main looper while idleUntil keeps that looper turning.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().setExecutor(executor).build());
        MatchUtils.scheduleAutoUpdate(context);
        // Scheduling twice must still leave one work item under the unique name "autoUpdates", as
        // the size check below requires.
        MatchUtils.scheduleAutoUpdate(context);

        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("autoUpdates").get();
        assertEquals(1, work.size());
        // WorkManager tags each request with its worker's class name, which shows the unique work
        // runs UpdateWorker.
        assertTrue(work.get(0).getTags().contains(UpdateWorker.class.getName()));
        // Marking both delays as met makes the periodic work run now instead of after its
        // schedule.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(work.get(0).getId());
        WorkManagerTestInitHelper.getTestDriver(context).setPeriodDelayMet(work.get(0).getId());
        assertTrue(AppHarness.idleUntil(() -> MatchUtils.getLastUpdateTime(context, 1000) > 0 && !MatchUtils.isUpdating(context)));
        // Rows with update_id above zero in the tables for (2, 31) and (2, 11) show that the sync
        // wrote to both.
        assertTrue(SyncTest.count(db.tableName(2, 31), "update_id > ?", 0) > 0);
        assertTrue(SyncTest.count(db.tableName(2, 11), "update_id > ?", 0) > 0);
        executor.shutdown(); // no run of this test's worker may outlive it
        assertTrue(AppHarness.idleUntil(executor::isTerminated));
    }

    @Test
    public void dailyAlarmReschedulesItselfAndStartsAnUpdate() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user has allowed exact alarms
        // Taken before the broadcast, so the expected trigger time is this value plus one day.
        long now = System.currentTimeMillis();

        context.sendBroadcast(new Intent("UPDATE_DB", Uri.parse("tracker://1000000"), context, AlarmHandler.class));
        AppHarness.idle(100);
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(AlarmManager.RTC_WAKEUP, next.getType());
        // With INTERVAL_DAY at 86,400,000 ms and now = T, the trigger must fall between T +
        // 86,340,000 and T + 86,460,000.
        assertTrue(Math.abs(next.getTriggerAtMs() - now - AlarmManager.INTERVAL_DAY) < 60_000);
        // The new alarm sends UPDATE_DB again, so the handler is fired by the alarm it set.
        Intent fired = shadowOf(next.operation).getSavedIntent();
        assertEquals("UPDATE_DB", fired.getAction());
        assertTrue(AppHarness.idleUntil(() -> MatchUtils.getLastUpdateTime(context, 1000) > 0 && !MatchUtils.isUpdating(context)));
        assertTrue(SyncTest.count(db.tableName(2, 31), "update_id > ?", 0) > 0);
    }
}
