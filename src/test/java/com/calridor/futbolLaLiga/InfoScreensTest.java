/*
 * Opens the Home, Breves and Help screens the way a user reaches them: through drawer items or the
 * main screen's swipe, after the app has synced from the local update server. fromDrawer and
 * started take the intent that a tap or gesture starts and build the target screen from it, so the
 * screen receives that intent's extras. column and visibleTexts read what the screen shows. The
 * last test sets several settings before any database exists and checks that MatchUtils then
 * returns the defaults.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Issue 7: Home, Breves and Help opened from places that start them, on data synced from the update server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        AppHarness.stopServer();
    }

    private static MatchesMultiLeague launch() throws Exception {
        // The server has to be up before launch, because reaching the main screen runs a sync.
        AppHarness.startServer();
        return AppHarness.launchToMainScreen();
    }

    /** Picks the drawer items in turn and builds the screen the last one starts. */
    static <T extends Activity> T fromDrawer(Activity from, Class<T> screen, int... items) {
        NavigationView nav = from.findViewById(R.id.drawer_menu_nav_view);
        // The menu is fetched again for each item, because picking a league group rebuilds it.
        for (int item : items) nav.getMenu().performIdentifierAction(item, 0);
        return started(from, screen);
    }

    static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Takes the next queued started intent and checks its target before building the screen
        // from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the view with the given id in each child of a list that has one. */
    static List<String> column(View list, int id) {
        List<String> texts = new ArrayList<>();
        // Looks only at direct children; children without a view of that id are skipped.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView text = ((ViewGroup) list).getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static String breves(Activity activity) {
        // Reads the Breves item's title, which differs from the plain label while there are new
        // messages.
        return ((NavigationView) activity.findViewById(R.id.drawer_menu_nav_view)).getMenu().findItem(R.id.nav_breves).getTitle().toString();
    }

    @Test
    public void homeShowsMyTeamAndItsUpcomingMatches() throws Exception {
        MatchesMultiLeague main = launch();
        // Set before Home is opened, so Home shows this team.
        MatchUtils.setMyTeam(ctx, "rmadr", 31);
        HomeActivity home = fromDrawer(main, HomeActivity.class, R.id.menu_spanish_football, R.id.nav_home);
        // The first three visible texts of the header: name, founding and stadium, titles.
        assertEquals(List.of("Real Madrid - Merengues", "Founded in 1902.\nStadium: Santiago Bernabéu", "35 Titles, 24 Runner-up"),
                AppHarness.visibleTexts(home.findViewById(R.id.home_team_header)).subList(0, 3));
        assertEquals(List.of("Real Madrid"), column(home.findViewById(R.id.home_matches_list), R.id.match_hometeam_name));
        assertEquals(List.of("Atlético de Madrid"), column(home.findViewById(R.id.home_matches_list), R.id.match_awayteam_name));
    }

    @Test
    public void brevesShowsTheMessagesInMyLanguageAndMarksThemRead() throws Exception {
        MatchesMultiLeague main = launch();
        MatchUtils.setLanguage(ctx, "es");
        String plain = main.getString(R.string.nav_breves);
        // The drawer title differs from the plain label, announcing messages not yet read.
        assertNotEquals(plain, breves(main));

        BrevesActivity screen = fromDrawer(main, BrevesActivity.class, R.id.nav_breves);
        // The messages are listed in the chosen language, Spanish.
        assertEquals(List.of("Bienvenido a la temporada de prueba.", "Nuevos partidos de la jornada 3."),
                column(screen.findViewById(R.id.breves_list), R.id.breves_message_text));
        LeagueDatabase db = new LeagueDatabase(ctx);
        db.openDatabase();
        // Opening Breves marks the messages as read in the database.
        assertFalse(db.hasNewDevMessages());
        db.close();
        // The next screen's drawer no longer announces new messages
        HelpActivity help = fromDrawer(screen, HelpActivity.class, R.id.nav_help);
        assertEquals(help.getString(R.string.nav_breves), breves(help));
    }

    @Test
    public void helpFromTheFirstScreensSwipe() throws Exception {
        MatchesMultiLeague main = launch();
        long t = SystemClock.uptimeMillis();
        // A 400 px rightward gesture in 50 ms, from x=200 to x=600, starts HelpActivity.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 600, 300, 0));
        HelpActivity help = started(main, HelpActivity.class);
        List<String> texts = AppHarness.visibleTexts(help.findViewById(R.id.help_content));
        // Compares the visible texts at positions 1, 3, 5 and 7 with the four help strings.
        assertEquals(List.of(help.getString(R.string.help_drawer), help.getString(R.string.help_swipes),
                help.getString(R.string.help_refresh), help.getString(R.string.help_alarms)),
                List.of(texts.get(1), texts.get(3), texts.get(5), texts.get(7)));
    }

    @Test
    public void firstRunWritesTheDefaults() throws Exception {
        // These settings are written before any database exists.
        MatchUtils.setDisplayTeamNames(ctx, false, 31);
        MatchUtils.setRealTimeStandings(ctx, false, 11);
        MatchUtils.setMatchNotificationSettings(ctx, new JSONObject().put("rmadr", new JSONObject().put("onGoal", true)), 31);
        MatchUtils.setMyTeam(ctx, "rmadr", 31);
        // No database yet, as on a first run.
        assertFalse(new LeagueDatabase(ctx).doesDatabaseExist());
        // Every earlier value has been replaced: team names and real-time standings are on, no
        // team is followed, and "app" is the my-team value.
        assertEquals(List.of(true, true, "{}", "app"), List.of(MatchUtils.isDisplayTeamNames(ctx, 31), MatchUtils.isRealTimeStandingsOn(ctx, 11),
                MatchUtils.getMatchNotificationSettings(ctx, 31).toString(), MatchUtils.getMyTeam(ctx, 31)));
    }
}
