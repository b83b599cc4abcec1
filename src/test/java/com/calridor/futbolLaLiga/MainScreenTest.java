/*
 * Tests the multi-tier main screen against the harness server, with extra match lines appended to
 * the server's data files before launch. launch waits for the start-up syncs and their redraw, and
 * tier builds the screen for another division. shown reads the visible texts under the content
 * section. The cases cover opening each tier on its next match day, paging past both ends, the
 * date picker, the team-name switch, the share flow and the review prompt's thirty-day threshold.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The main screen: one day's matches of a tier, the day arrows, the date picker, team names, sharing, review. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    private static void append(String file, String text) throws Exception {
        // Parent folders are made first, because CREATE with APPEND makes only the file itself.
        Files.createDirectories(AppHarness.data.resolve(file).getParent());
        // Appending keeps the lines already in the server's file.
        Files.writeString(AppHarness.data.resolve(file), text, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static List<String> shown(Activity screen) {
        return AppHarness.visibleTexts(screen.findViewById(R.id.content_section));
    }

    /** The main screen once the syncs of the start are over and their redraw is done. */
    private MatchesMultiLeague launch() {
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        // The wait's result is ignored, so a launch whose update never ends still returns the
        // screen.
        AppHarness.idleUntil(() -> !MatchUtils.isUpdating(ctx));
        // The extra idle lets the redraw posted after the sync run.
        AppHarness.idle(2500);
        return main;
    }

    private static MatchesMultiLeague tier(int division) {
        // The division extra picks the tier the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchesMultiLeague.class).putExtra("division", division);
        return Robolectric.buildActivity(MatchesMultiLeague.class, intent).setup().get();
    }

    @Test
    public void eachTierShowsItsMatchDayAndTheArrowsStepBetweenMatchDays() throws Exception {
        // The fifth field is a day offset from today plus a time: -3, +2 and +5 give a past, a
        // next and a later match day.
        append("laliga/asc_matches.txt", "1|1|ascA|ascB|-3 12:00||1\n2|2|ascC|ascD|+2 12:00||1\n3|3|ascE|ascF|+5 12:00||1\n");
        append("laliga/cpa_matches.txt", "1|1|cpaA|cpaB|+2 12:00||1\n");
        append("laliga/fem_matches.txt", "1|1|femA|femB|+2 12:00||1\n");
        List<String> first = shown(launch());
        // Tier 1 may show either league header, depending on the day.
        assertTrue(first.contains("LaLiga Santander") || first.contains("Premier League"));
        // no lower-tier match today: each screen opens on its next match day, all three on the same day
        List<String> cup = shown(tier(3));
        assertTrue(cup.containsAll(List.of("Copa del Rey", "cpaA", "cpaB")));
        assertFalse(cup.contains("ascC") || cup.contains("femA"));
        List<String> women = shown(tier(4));
        assertTrue(women.containsAll(List.of("Primera Iberdrola", "femA", "femB")));
        assertFalse(women.contains("ascC") || women.contains("cpaA"));

        MatchesMultiLeague second = tier(2);
        List<String> opened = shown(second);
        assertTrue(opened.containsAll(List.of("LaLiga SmartBank", "ascC", "ascD")));
        // ascA at -3 is past and ascE at +5 is later, so neither falls on the opening day.
        assertFalse(opened.contains("cpaA") || opened.contains("femA") || opened.contains("ascE"));
        second.findViewById(R.id.select_next).performClick();
        assertTrue(shown(second).contains("ascE"));
        second.findViewById(R.id.select_next).performClick();
        // Past the last match day a toast shows and the day stays the same.
        assertEquals(ctx.getString(R.string.noMoreMatches), ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.select_previous).performClick();
        assertTrue(shown(second).contains("ascC"));
        second.findViewById(R.id.select_previous).performClick();
        // Paging back reaches the past match day too.
        assertTrue(shown(second).contains("ascA"));
        second.findViewById(R.id.select_previous).performClick();
        assertEquals(ctx.getString(R.string.noPreviousMatches), ShadowToast.getTextOfLatestToast());
        // At the first match day the screen keeps what it showed.
        assertTrue(shown(second).contains("ascA"));
    }

    @Test
    public void datePickerShowsTheChosenDayWithItsChampionsLeagueHeader() throws Exception {
        append("ucl/matches.txt", "1|1|uclA|uclB|+2 12:00||1\n");
        MatchesMultiLeague main = launch();
        ZoneId la = ZoneId.of("America/Los_Angeles");
        // The +2 12:00 time is taken in Los Angeles time, so the day is converted to the device
        // zone before it is picked.
        LocalDate day = LocalDate.now(la).plusDays(2).atTime(12, 0).atZone(la)
                .withZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
        // The month is passed zero-based, as a date picker reports it.
        main.onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        List<String> texts = shown(main);
        int ucl = texts.indexOf("uclA");
        assertTrue(ucl > 0);
        // The header string must come directly before the match's first team.
        assertEquals(ctx.getString(R.string.uefaChLgTitles), texts.get(ucl - 1));

        // a day after the last match: the last match day, introduced by the notice
        Calendar late = Calendar.getInstance();
        late.add(Calendar.DAY_OF_MONTH, 60);
        main.onDateSet(null, late.get(Calendar.YEAR), late.get(Calendar.MONTH), late.get(Calendar.DAY_OF_MONTH));
        // The date in the notice follows the device's month/day order setting.
        String date = new SimpleDateFormat(MatchUtils.isDateFormatMMDD(ctx) ? "M/dd" : "dd/M", Locale.ENGLISH).format(late.getTime());
        assertEquals(ctx.getString(R.string.noMatchesOnOrAfter,
                MatchUtils.getWeekdayName(ctx, late.get(Calendar.DAY_OF_WEEK), false) + " " + date), shown(main).get(0));
    }

    @Test
    public void teamNamesSwitchHidesAndShowsTheNames() {
        MatchesMultiLeague main = launch();
        int withNames = shown(main).size();
        SwitchCompat names = main.findViewById(R.id.optionSwitch);
        assertTrue(names.isChecked());
        names.performClick();
        // The switch writes the tier 1 setting at once.
        assertFalse(MatchUtils.isDisplayTeamNames(ctx, 1));
        // Hiding the names removes their texts, so fewer texts are visible.
        assertTrue(shown(main).size() < withNames);
        names.performClick();
        assertTrue(MatchUtils.isDisplayTeamNames(ctx, 1));
        assertEquals(withNames, shown(main).size());
    }

    @Test
    public void shareSendsAScreenshotAndRestoresTheScreen() throws Exception {
        MatchesMultiLeague main = launch();
        View ads = main.findViewById(R.id.ad_layout);
        int adsVisibility = ads.getVisibility();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_share));
        Intent[] started = new Intent[1];
        // The share runs in the background; the one-element array lets the lambda hand the started
        // intent out.
        assertTrue(AppHarness.idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is served through the app's own provider authority.
        assertEquals(ctx.getPackageName() + ".provider", image.getAuthority());
        try (InputStream in = ctx.getContentResolver().openInputStream(image)) {
            // A non-empty readable stream shows that the screenshot was written.
            assertTrue(in.readAllBytes().length > 0);
        }
        // Waits for the restore that is posted after the capture.
        AppHarness.idle(2500);
        assertEquals(View.GONE, main.findViewById(R.id.tagviewlayout).getVisibility());
        assertEquals(adsVisibility, ads.getVisibility());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void reviewFlowRunsOnceTheAppIsOlderThanThirtyDays() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Milliseconds in one day.
        long day = 86_400_000L;
        long now = Calendar.getInstance().getTimeInMillis();
        // commit writes synchronously, so the value is stored before the activity reads it.
        prefs.edit().putLong("installationDate", now - 29 * day).commit();
        Robolectric.buildActivity(MatchesMultiLeague.class).create();
        AppHarness.idle(500);
        // At 29 days the flag keeps its default of true, so no review has run yet.
        assertTrue(prefs.getBoolean("doAppReview", true));

        prefs.edit().putLong("installationDate", now - 31 * day).commit();
        Robolectric.buildActivity(MatchesMultiLeague.class).create();
        AppHarness.idle(500);
        // At 31 days the flow runs and clears the flag, so it is not offered again.
        assertFalse(prefs.getBoolean("doAppReview", true));
        assertFalse(MatchUtils.shouldShowAppReview(ctx));
    }
}
