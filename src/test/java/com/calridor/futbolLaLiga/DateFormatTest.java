/*
 * Checks MatchUtils's kick-off labels and time-zone conversion with the default zone forced to
 * America/New_York and restored after each test. A match time is read in its league's zone (31 and
 * 11 here) and shown in the device zone, in month-first or day-first order. Minute or second
 * values of 39 and 49 replace the label with fixed texts.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** Kick-off labels: the league's zone shown in the device's zone, the day order and the 39/49 marks. */
@RunWith(RobolectricTestRunner.class)
public class DateFormatTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Captured at construction, before setUp replaces the default, so tearDown can restore the JVM
     * zone for other tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    private String format(String date, int league, boolean showZone) {
        return MatchUtils.formatMatchDate(ctx, date, league, showZone);
    }

    @Test
    public void kickOffLabelFollowsTheMarksTheDeviceZoneAndTheDayOrder() {
        String thu = ctx.getString(R.string.thursday);
        // Month-first order, as in "1/15".
        MatchUtils.setDateFormatMMDD(ctx, true);
        // Madrid 20:00 is 14:00 in New York; Los Angeles 22:30 is 01:30 of the next day
        assertEquals(thu + " 1/15 2:00 PM", format("2026-01-15 20:00:00", 31, false));
        assertEquals(ctx.getString(R.string.friday) + " 1/16 1:30 AM", format("2026-01-15 22:30:00", 11, false));
        // showZone adds the device zone's city in parentheses.
        assertEquals(thu + " 1/15 2:00 PM (New York)", format("2026-01-15 20:00:00", 31, true));
        // Minute 39 gives only the date-not-confirmed text; minute 49 keeps the day but swaps the
        // time for time-to-be-defined.
        assertEquals(ctx.getString(R.string.dateNotConfirmed), format("2026-01-15 20:39:00", 31, false));
        assertEquals(thu + " 1/15 - " + ctx.getString(R.string.timeToBeDefined), format("2026-01-15 20:49:00", 31, false));
        // Second 39 and second 49 act likewise: a match-not-confirmed text, or a reprogrammed-to
        // prefix before the normal label.
        assertEquals(ctx.getString(R.string.matchNotConfirmed), format("2026-01-15 20:00:39", 31, false));
        assertEquals(ctx.getString(R.string.reprogrammedTo) + " " + thu + " 1/15 2:00 PM", format("2026-01-15 20:00:49", 31, false));
        // Text that is not a date falls back to the date-not-confirmed text.
        assertEquals(ctx.getString(R.string.dateNotConfirmed), format("to be announced", 31, false));

        MatchUtils.setDateFormatMMDD(ctx, false);
        assertEquals(thu + " 15/1 2:00 PM", format("2026-01-15 20:00:00", 31, false));
        TimeZone.setDefault(TimeZone.getTimeZone("America/Mexico_City"));
        // Mexico City is seven hours behind Madrid in January, so 20:00 shows as 1:00 PM.
        assertEquals(thu + " 15/1 1:00 PM (Ciudad de México)", format("2026-01-15 20:00:00", 31, true));
    }

    @Test
    public void convertTimeZoneMovesBetweenTheLeagueAndTheDeviceZone() {
        TimeZone madrid = MatchUtils.getTimeZoneForLeague(31);
        // Formats in the default zone, New York, so the strings below read as device time.
        SimpleDateFormat text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar toDevice = MatchUtils.convertTimeZone("2026-01-15 20:00:00", true, madrid);
        assertEquals("2026-01-15 14:00:00", text.format(toDevice.getTime()));
        // false reads the text as device time and converts it to the league's zone: 20:00 in New
        // York is 02:00 of the next day in Madrid.
        Calendar toLeague = MatchUtils.convertTimeZone("2026-01-15 20:00:00", false, madrid);
        assertEquals("2026-01-16 02:00:00", text.format(toLeague.getTime()));
        // summer: both zones an hour ahead, the same six hours apart
        assertEquals("2026-07-15 14:00:00", text.format(MatchUtils.convertTimeZone("2026-07-15 20:00:00", true, madrid).getTime()));
        // Text not in yyyy-MM-dd HH:mm:ss form gives null.
        assertNull(MatchUtils.convertTimeZone("15/01/2026 20:00", true, madrid));
    }
}
