package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** The relegation (promedio) table of Liga MX as the drawer opens it: both tabs, and a redraw after an update. */
@RunWith(RobolectricTestRunner.class)
public class RelegationTest {
    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    @Test
    public void tabsAndRedrawAfterUpdate() throws Exception {
        AppHarness.startServer();
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        RelegationTableActivity rel = Robolectric.buildActivity(RelegationTableActivity.class,
                new Intent(main, RelegationTableActivity.class).putExtra("division", 21)).setup().get();
        View content = rel.findViewById(R.id.content_section);

        // Tabs: the current season's closing and the next one, both a year on from July
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) < 6 ? 0 : 1);
        assertEquals(rel.getString(R.string.closing_season) + " " + (year + 1),
                ((TextView) rel.findViewById(R.id.btn_choice_b)).getText().toString());

        // Rows: position, promedio (4 decimals), points, played, name; current season, then the next one
        List<String> current = AppHarness.visibleTexts(content);
        assertEquals(List.of("1.", "1.9767", "170", "86", "América"), current.subList(0, 5));
        assertEquals(List.of("17.", "1.0465", "90", "86", "Tijuana", "18.", "1.0349", "89", "86", "FC Juárez"),
                current.subList(80, 90));
        rel.findViewById(R.id.btn_choice_b).performClick();
        assertEquals(List.of("1.", "2.0588", "105", "51", "América"), AppHarness.visibleTexts(content).subList(0, 5));
        rel.findViewById(R.id.btn_choice_a).performClick();
        assertEquals(current, AppHarness.visibleTexts(content));

        // A result synced while the table is open (FC Juárez 3-0 Tijuana) is drawn when the update ends
        Files.createDirectories(AppHarness.data.resolve("lmx"));
        Files.writeString(AppHarness.data.resolve("lmx/matches.txt"), "1|1|juarez|tiju|-1 20:00||1\n");
        Files.writeString(AppHarness.data.resolve("lmx/results.txt"),
                "0|0|1|1|3|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|50|50|2|-1 22:00|0\n");
        assertTrue(AppHarness.idleUntil(() -> !MatchUtils.isUpdating(rel)));
        assertTrue(MatchUtils.startDatabaseUpdate(rel, 100, false));
        assertTrue(AppHarness.idleUntil(() -> AppHarness.visibleTexts(content).contains("1.0575")));
        assertEquals(List.of("17.", "1.0575", "92", "87", "FC Juárez", "18.", "1.0345", "90", "87", "Tijuana"),
                AppHarness.visibleTexts(content).subList(80, 90));
    }
}
