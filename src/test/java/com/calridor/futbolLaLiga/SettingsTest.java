/*
 * Robolectric tests for the settings screen, each reaching SettingsActivity's preference fragment
 * through openSettings and looking up preferences by key. One test stores a SupportedLeagues value
 * before launch, then checks which league categories show and that the date-format switch changes
 * both the stored format and its summary, across a recreate. Another goes from the real main
 * screen, served by AppHarness's server, into settings, picks Spanish and navigates back to read
 * the toolbar. The last follows the general category's intent entry into
 * NotificationSettingsActivity and toggles one team checkbox. restoreLocale undoes any language
 * change after each test.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

/** The settings screen and the live notification settings it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the test instance is built, before any test switches language, so
     * restoreLocale can put the JVM default back; a Spanish default left behind would change the
     * strings later tests read.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * The idle lets the queued fragment transaction commit before the lookup; the cast requires
     * the fragment in that container to be a PreferenceFragmentCompat.
     */
    private static PreferenceFragmentCompat openSettings(SettingsActivity a) {
        AppHarness.idle(200);
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(1000);
    }

    @Test
    public void settingsFollowSupportedLeaguesAndDateFormat() {
        // commit() writes synchronously, so the value is stored before setup() builds the activity
        // that reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SupportedLeagues", "23").commit();
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity a = screen.get();
        PreferenceFragmentCompat f = openSettings(a);
        // With "23" stored, the Mexican and Spanish categories must show and the English and USA
        // ones stay hidden.
        assertTrue(f.findPreference("mexican_soccer_options").isVisible());
        assertTrue(f.findPreference("spanish_soccer_options").isVisible());
        assertFalse(f.findPreference("english_soccer_options").isVisible());
        assertFalse(f.findPreference("usa_soccer_options").isVisible());

        SwitchPreferenceCompat dateFormat = f.findPreference("dateFormatMMDD");
        // The summary starts as MM/DD; one click flips the switch, MatchUtils then reads DD/MM
        // back from storage and the summary follows.
        assertEquals(a.getString(R.string.usingMMDD), dateFormat.getSummary());
        dateFormat.performClick();
        assertFalse(MatchUtils.isDateFormatMMDD(a));
        assertEquals(a.getString(R.string.usingDDMM), dateFormat.getSummary());

        // Turning the device rebuilds the screen and its settings
        screen.recreate();
        // recreate() replaces the activity, so the fragment is looked up again; the hidden
        // category and DD/MM summary must come back from stored preferences, not defaults.
        f = openSettings(screen.get());
        assertFalse(f.findPreference("english_soccer_options").isVisible());
        assertEquals(a.getString(R.string.usingDDMM), f.findPreference("dateFormatMMDD").getSummary());
    }

    @Test
    public void choosingEspanolShowsTheMainScreenInSpanish() throws Exception {
        AppHarness.startServer();
        // The server is started before the try, so the finally block stops it even when an
        // assertion fails.
        try {
            MatchesMultiLeague main = AppHarness.launchToMainScreen();
            main.findViewById(R.id.nav_button_settings).performClick();
            SettingsActivity s = InfoScreensTest.started(main, SettingsActivity.class);
            ((ListPreference) openSettings(s).findPreference("language")).setValue("es");
            SettingsActivity again = InfoScreensTest.started(s, SettingsActivity.class);
            Toolbar toolbar = again.findViewById(R.id.toolbar);
            // Clicking each ImageButton child of the toolbar (its navigation button) is what leads
            // back to the main screen.
            for (int i = 0; i < toolbar.getChildCount(); i++)
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            MatchesMultiLeague back = InfoScreensTest.started(again, MatchesMultiLeague.class);
            assertEquals(List.of("Partidos", "Primera división", "Compartir"), AppHarness.visibleTexts(back.findViewById(R.id.toolbar)));
        } finally {
            AppHarness.stopServer();
        }
    }

    @Test
    public void teamTogglesAreSavedAndTheirTopicSubscribed() throws Exception {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceCategory general = openSettings(s).findPreference("general_options");
        // Keeps the last preference in general_options that carries an Intent; if none has one,
        // entry stays null and performClick throws a NullPointerException.
        Preference entry = null;
        for (int i = 0; i < general.getPreferenceCount(); i++) {
            if (general.getPreference(i).getIntent() != null) entry = general.getPreference(i);
        }
        entry.performClick();
        // Robolectric only records the started Intent, so it is replayed into a freshly built
        // NotificationSettingsActivity.
        Intent in = shadowOf(s).getNextStartedActivity();
        NotificationSettingsActivity n = Robolectric.buildActivity(NotificationSettingsActivity.class, in).setup().get();

        // first row: Almería (alme) of LaLiga (31, the screen's league); its columns are logo, start, goal, red card, end
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) n.findViewById(R.id.content_section)).getChildAt(0)).getChildAt(0);
        assertEquals("Almería", ((TextView) row.getChildAt(1)).getText().toString());
        // Child 0 of the row holds the columns listed above; column 2 (goal) wraps the CheckBox as
        // its first child.
        CheckBox onGoal = (CheckBox) ((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(2)).getChildAt(0);
        onGoal.performClick();
        assertTrue(MatchUtils.getMatchNotificationSettings(n, 31).getJSONObject("alme").getBoolean("onGoal"));
        // The subscription is seen only through ShadowLog entries tagged FirebaseMessaging; the
        // topic joins the league name, team code and event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(l -> l.msg.startsWith("subscribeToTopic laliga_alme_onGoal ")));
        // A second click clears the flag, stored as false rather than removed, since getBoolean
        // would throw on a missing key.
        onGoal.performClick();
        assertFalse(MatchUtils.getMatchNotificationSettings(n, 31).getJSONObject("alme").getBoolean("onGoal"));
    }
}
