/*
 * Runs the transfers screen under Robolectric against the test server that AppHarness starts, and
 * stops it in tearDown. It opens TransfersActivity for division 31 and checks each team block,
 * flattened by blocks. It then presses share, appends a transfer to the server's data and starts a
 * database update, expecting the open screen to redraw with two more teams.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/** La Liga's transfers as the drawer opens them: arrivals and departures per team, sharing, and a redraw after an update. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {
    @After
    public void tearDown() {
        // @After runs even when the test fails, so the server is stopped before the next test
        // starts its own.
        AppHarness.stopServer();
    }

    /** One line per team block: name | arrivals | departures. */
    private static List<String> blocks(TransfersActivity xfers) {
        // The first child of content_section holds one child view per team. visibleTexts prints as
        // a bracketed list, so a block reads like "[Villarreal] | [In, Diego Lozano, ...] |
        // [Out]".
        ViewGroup list = (ViewGroup) ((ViewGroup) xfers.findViewById(R.id.content_section)).getChildAt(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View block = list.getChildAt(i);
            lines.add(AppHarness.visibleTexts(block.findViewById(R.id.team_name)) + " | "
                    + AppHarness.visibleTexts(block.findViewById(R.id.altas_column)) + " | "
                    + AppHarness.visibleTexts(block.findViewById(R.id.bajas_column)));
        }
        return lines;
    }

    @Test
    public void transfersShareAndRedrawAfterUpdate() throws Exception {
        AppHarness.startServer();
        MatchesMultiLeague main = AppHarness.launchToMainScreen();
        TransfersActivity xfers = Robolectric.buildActivity(TransfersActivity.class,
                new Intent(main, TransfersActivity.class).putExtra("division", 31)).setup().get();
        assertEquals(List.of(
                "[Athletic Club] | [In] | [Out, Unai Etxeberria, Going to Real Sociedad de Fútbol (Prestamo)]",
                "[Atlético de Madrid] | [In] | [Out, Diego Lozano, Going to Villarreal (Rumor)]",
                "[Real Sociedad de Fútbol] | [In, Unai Etxeberria, Latest team:  Athletic Club (Prestamo)] | [Out]",
                "[Villarreal] | [In, Diego Lozano, Latest team:  Atlético de Madrid (Rumor)] | [Out]"), blocks(xfers));

        // The share item is on the toolbar and starts the screenshot share
        AppHarness.idle(500);
        // performIdentifierAction returns true only if the share item was found and handled.
        assertTrue(((Toolbar) xfers.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0));
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(xfers.getString(R.string.processing), shadowOf(progress).getMessage().toString());
        // The dialog shows R.string.processing while the share runs and must close on its own,
        // without further input.
        assertTrue(AppHarness.idleUntil(() -> !progress.isShowing()));

        // A transfer synced while the screen is open is drawn when the update ends
        Files.writeString(AppHarness.data.resolve("laliga/xfers.txt"), "3|109|sevi|beti|4\n", StandardOpenOption.APPEND);
        // Waits out any update already running, so the update requested next does not overlap
        // another.
        assertTrue(AppHarness.idleUntil(() -> !MatchUtils.isUpdating(xfers)));
        assertTrue(MatchUtils.startDatabaseUpdate(xfers, 100, false));
        // The appended line adds Sevilla and Real Betis Balompié, so four blocks become six once
        // the screen redraws.
        assertTrue(AppHarness.idleUntil(() -> blocks(xfers).size() == 6));
        // Indices 2 and 4 assume the six blocks in name order: Athletic, Atlético, Real Betis,
        // Real Sociedad, Sevilla, Villarreal.
        assertEquals("[Real Betis Balompié] | [In, Javier Nieto, Returns from Sevilla after a loan] | [Out]", blocks(xfers).get(2));
        assertEquals("[Sevilla] | [In] | [Out, Javier Nieto, Returns to Real Betis Balompié after a loan]", blocks(xfers).get(4));
    }
}
