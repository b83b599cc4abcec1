package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** La Liga's statistics as the drawer opens them: player and team categories, the arrows and the category menu. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @After
    public void tearDown() {
        AppHarness.stopServer();
    }

    /** Player rows as name -> total (each row shows the total, then the name). */
    private static Map<String, String> totals(View content) {
        List<String> texts = AppHarness.visibleTexts(content);
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < texts.size(); i += 2) map.put(texts.get(i + 1), texts.get(i));
        return map;
    }

    @Test
    public void categoriesArrowsAndMenu() throws Exception {
        AppHarness.startServer();
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        StatisticsActivity sta = Robolectric.buildActivity(StatisticsActivity.class,
                new Intent(main, StatisticsActivity.class).putExtra("division", 31)).setup().get();
        View content = sta.findViewById(R.id.content_section);
        TextView title = sta.findViewById(R.id.menuSelect_txt);

        // Top scorers: goals and penalties per player, most first
        assertEquals("Top scorers", title.getText().toString());
        assertEquals(List.of("2", "2", "2", "2", "1", "1"),
                AppHarness.visibleTexts(content).stream().filter(t -> t.matches("\\d+")).toList());
        assertEquals(Map.of("Álvaro Medina", "2", "Marc Puig", "2", "Manuel Roldán", "2", "Carles Mora", "2",
                "Rubén Castaño", "1", "Iker Salas", "1"), totals(content));

        // The arrows step through the categories and wrap from the first to the last
        sta.findViewById(R.id.select_next).performClick();
        assertEquals("Yellow cards per player", title.getText().toString());
        assertEquals(Map.of("Jordi Vidal", "1", "Diego Lozano", "1"), totals(content));
        sta.findViewById(R.id.select_previous).performClick();
        sta.findViewById(R.id.select_previous).performClick();
        assertEquals("Spanish Super Cup", title.getText().toString());
        assertEquals(List.of("Barcelona", "13", "Real Madrid", "12"), AppHarness.visibleTexts(content).subList(0, 4));

        // The header opens the category menu (retitled for La Liga); picking "Wins" ranks the teams
        sta.findViewById(R.id.menuSelect_RL).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(20, menu.getListView().getAdapter().getCount());
        assertEquals("Spanish Super Cup", menu.getListView().getAdapter().getItem(19).toString());
        shadowOf(menu).clickOnItem(3);
        assertEquals("Wins", title.getText().toString());
        List<String> wins = AppHarness.visibleTexts(content);
        assertEquals(List.of("Almería", "1", "Getafe", "1", "Osasuna", "1", "Real Betis Balompié", "1", "Real Madrid", "1",
                "Real Sociedad de Fútbol", "1", "Real Valladolid", "1"), wins.subList(0, 14));
        assertEquals("0", wins.get(15));
    }
}
