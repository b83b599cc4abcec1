package com.calridor.futbolLaLiga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: runs the app from its launcher against the update server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppHarness.startServer();
        try {
            MatchesMultiLeague main = AppHarness.launchToMainScreen();
            System.out.println("== " + main.getClass().getSimpleName());
            for (String text : AppHarness.visibleTexts(main.findViewById(R.id.drawer_layout))) System.out.println(text);
        } finally {
            AppHarness.stopServer();
        }
    }
}
