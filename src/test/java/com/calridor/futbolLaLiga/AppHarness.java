package com.calridor.futbolLaLiga;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The host's part of a run: the update server's replacement (stubs/server) on a free port of 127.0.0.1 with its own
 * copy of the data, the "updateURL" preference pointed at it, and the main looper stepped while the app's threads work.
 */
public final class AppHarness {
    private static Process server;
    public static Path data;

    private AppHarness() {
    }

    /** Starts the replacement on a copy of stubs/server/data and points the app at it; returns the port. */
    public static int startServer() throws Exception {
        data = Files.createTempDirectory("update-data");
        try (Stream<Path> files = Files.walk(Path.of("stubs/server/data"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Path.of("stubs/server/data").relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new ProcessBuilder("python3", "stubs/server/update_server.py", "0", data.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        int port = Integer.parseInt(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().trim());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("updateURL", "http://127.0.0.1:" + port + "/").commit();
        MatchUtils.cachedUpdateUrl = null;
        return port;
    }

    /** Lets a sync still running finish (a test's threads must not outlive it), then stops the replacement. */
    public static void stopServer() {
        idleUntil(() -> !MatchUtils.isUpdating(RuntimeEnvironment.getApplication()));
        if (server != null) server.destroy();
        server = null;
    }

    /** Steps the main looper (and lets background threads run) until the condition holds or 60 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** Steps the main looper for the given time of the app's clock. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Creates the manifest's content providers as Android does at process start (Robolectric creates them only on
     * request): androidx-startup's provider sets WorkManager up. What an earlier test in this JVM left in the
     * libraries' statics goes first, as in a new process: its WorkManager (initialized once per delegate) and
     * FileProvider's cached roots (its app folders).
     */
    public static void createProviders() {
        WorkManagerImpl.setDelegate(null);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Launches the app from its launcher activity as Android does and follows it to the main screen. */
    public static MatchesMultiLeague launchToMainScreen() {
        createProviders();
        ActivityController<SplashscreenActivity> splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        MatchesMultiLeague main = Robolectric.buildActivity(MatchesMultiLeague.class, next[0]).setup().get();
        idle(3000);
        return main;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
