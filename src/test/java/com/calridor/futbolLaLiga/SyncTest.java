/*
 * Tests the database sync through a Relay, an HTTP server that MatchUtils' update URL is pointed
 * at and that forwards each call to AppHarness's server while recording requests and replies for
 * the JSON_ paths. Tests start from emptyDb, run LeagueDatabase.updateAll on a background thread
 * through sync, then check results with read-only queries on the app's database file through
 * count, value and dump. The refresh tests drive MatchUtils.startDatabaseUpdate and watch its
 * dialog, listener and toast. tearDown closes the relay, stops the server and resets MatchUtils'
 * static listener and no-internet flag so no state carries into the next test.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

/** Sync with the update server's replacement (issue 9), the manual refresh and its no-network path. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Relay relay;

    @Before
    public void setUp() throws Exception {
        // startServer returns the port the relay forwards to, so the relay must be created after
        // the server is up.
        relay = new Relay(AppHarness.startServer());
    }

    @After
    public void tearDown() {
        relay.close();
        AppHarness.stopServer();
        // Both are static, so without this reset a listener or a shown-notice flag would leak into
        // other tests.
        MatchUtils.setListener(null);
        MatchUtils.noInternetNoticeShown = false;
    }

    @Test
    public void syncFillsBothLeaguesThenBringsOnlyWhatChanged() throws Exception {
        LeagueDatabase db = emptyDb();
        sync(db);
        for (int league : new int[]{31, 11}) {
            // The table name is also the assertion message, so a failure names the empty table.
            for (int kind : new int[]{2, 3, 6, 8, 5, 11, 10, 13}) {
                assertTrue(db.tableName(kind, league), count(db.tableName(kind, league), "update_id > ?", 0) > 0);
            }
        }
        for (String table : new String[]{"partidosDeInteres", "matchEventsDeInteres", "teamMembersDeInteres"}) {
            assertTrue(table, count(table, "update_id > ?", 0) > 0);
        }

        // A second sync with nothing changed must get a reply with no records and leave every row
        // of every table identical.
        String before = dump();
        sync(db);
        assertTrue(holdsNoRecords(relay.replies.get(relay.replies.size() - 1)));
        assertEquals(before, dump());

        Files.writeString(AppHarness.data.resolve("laliga/matches.txt"), "900|15|geta|osasu|+2 20:00|a|2\n",
                StandardOpenOption.APPEND);
        String forecasts = db.tableName(10, 31);
        // The current vote count and the table's highest update id, captured before voting so the
        // next sync's row can be told apart.
        long votes = value("SELECT local FROM " + forecasts + " WHERE match_id = ?", 14);
        long lastId = value("SELECT MAX(update_id) FROM " + forecasts);
        // Votes 1 for match 14 in league 31; the vote travels to the server, not straight into the
        // local row.
        db.sendPronosticosVote(new int[]{14, -1}, new int[]{1, 0}, 31);
        Path prono = AppHarness.data.resolve("laliga/prono.txt");
        // Polls the server's forecast file until the count for match 14 has risen by one; read
        // returns "" until the file exists.
        assertTrue(AppHarness.idleUntil(() -> read(prono).contains("|14|" + (votes + 1) + "|")));
        sync(db);
        assertEquals(1, count(db.tableName(2, 31), "match_id = ? AND team_a = ? AND update_id = ?", 15, "geta", 900));
        // After the sync the row carries the new count, this device's vote and an update id above
        // the earlier maximum.
        assertEquals(1, count(forecasts, "match_id = ? AND local = ? AND myVote = ? AND update_id > ?",
                14, votes + 1, 1, lastId));
        // Each request's queue stops once its reply is in, so no dispatcher thread is left behind
        assertTrue(AppHarness.idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof NetworkDispatcher)));
    }

    @Test
    public void manualRefreshShowsProgressThenTellsTheListener() {
        LeagueDatabase db = emptyDb();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both start at -1, so the test can tell whether the listener ran; heard[1] is the row
        // count when it ran, showing data was written before the callback.
        long[] heard = {-1, -1};
        MatchUtils.setListener(index -> {
            heard[0] = index;
            heard[1] = count(db.tableName(2, 31), "update_id > ?", 0);
        });

        // true means the update started; with the third argument true a progress dialog is shown
        // until the listener is told.
        assertTrue(MatchUtils.startDatabaseUpdate(activity, 100, true));
        ProgressDialog dialog = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.updating_pleaseWait), shadowOf(dialog).getMessage());
        assertTrue(AppHarness.idleUntil(() -> heard[0] == 100));
        assertFalse(dialog.isShowing());
        assertNotEquals(0, heard[1]);
    }

    @Test
    public void refreshWithoutNetworkWarnsOnceThenToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // offline in airplane mode, the one state MatchUtils.isNetworkAvailable reports as no network
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowSettings.setAirplaneMode(true);
        MatchUtils.noInternetNoticeShown = false;
        String notice = activity.getString(R.string.noInternet_forUpdate);

        // The first failed call shows the notice as a dialog; the second, with the flag now set,
        // shows it only as a toast, so one dialog is shown in total.
        assertFalse(MatchUtils.startDatabaseUpdate(activity, 100, true));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(notice, shadowOf(dialog).getMessage());
        assertFalse(MatchUtils.startDatabaseUpdate(activity, 100, true));
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Both leagues supported and their tables created as on a first run, with nothing synced yet. */
    static LeagueDatabase emptyDb() {
        new TeamListFetcher(context()).manageSupportedLeague("1", true);
        LeagueDatabase db = new LeagueDatabase(context());
        // Creates the tables for 31, 11 and 99; the object is closed here and reused by later
        // calls on it.
        for (int league : new int[]{31, 11, 99}) db.createAllTables(league);
        db.close();
        return db;
    }

    /** One updateAll(100, supported leagues) on a background thread, as UpdateWorker runs it. */
    static void sync(LeagueDatabase db) {
        // Supported leagues are read when the thread runs, so the choice made in emptyDb applies.
        Thread worker = new Thread(() -> db.updateAll(100, new TeamListFetcher(context()).getSupportedLeagues()));
        worker.start();
        // idleUntil keeps the main looper running while the worker posts to it, and the assert
        // fails if the thread never ends.
        assertTrue(AppHarness.idleUntil(() -> !worker.isAlive()));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static long count(String table, String where, Object... values) {
        return value("SELECT COUNT(*) FROM " + table + " WHERE " + where, values);
    }

    /** The first column of the first row of a query on the app's database (0 for NULL). */
    static long value(String sql, Object... values) {
        String[] args = new String[values.length];
        // Each value is turned into a string with String.valueOf, since the query takes only
        // string arguments.
        for (int i = 0; i < values.length; i++) args[i] = String.valueOf(values[i]);
        // A separate read-only connection per call, closed by try-with-resources, so the test
        // never holds the app's database open.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(context().getDatabasePath("tta_liga_db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.longForQuery(d, sql, args);
        }
    }

    /** Every row of every table. */
    static String dump() {
        StringBuilder out = new StringBuilder();
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(context().getDatabasePath("tta_liga_db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor tables = d.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
            while (tables.moveToNext()) {
                try (Cursor rows = d.rawQuery("SELECT * FROM " + tables.getString(0), null)) {
                    out.append(tables.getString(0)).append('\n');
                    while (rows.moveToNext()) {
                        // A null column appends "null", so NULL and a missing row still differ
                        // between dumps.
                        for (int i = 0; i < rows.getColumnCount(); i++) out.append(rows.getString(i)).append('|');
                        out.append('\n');
                    }
                }
            }
        }
        return out.toString();
    }

    /**
     * Looks only at top-level values that are JSON objects; the reply holds no records when every
     * string field inside them is empty, while non-string fields are ignored.
     */
    static boolean holdsNoRecords(JSONObject reply) throws JSONException {
        for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
            Object league = reply.get(keys.next());
            if (!(league instanceof JSONObject)) continue;
            for (Iterator<String> fields = ((JSONObject) league).keys(); fields.hasNext(); ) {
                Object value = ((JSONObject) league).get(fields.next());
                if (value instanceof String && !((String) value).isEmpty()) return false;
            }
        }
        return true;
    }

    /**
     * A missing or unreadable file reads as "", so idleUntil keeps polling instead of throwing.
     */
    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            return "";
        }
    }

    /** Stands between the app and the replacement: keeps each request and reply, and may rewrite a reply. */
    static final class Relay implements AutoCloseable {
        /**
         * The handler runs on the HTTP server's threads while the test reads these lists, hence
         * copy-on-write lists.
         */
        final List<JSONObject> requests = new CopyOnWriteArrayList<>();
        final List<JSONObject> replies = new CopyOnWriteArrayList<>();
        /**
         * Identity by default; a test can swap it to rewrite the replies the app receives.
         */
        volatile UnaryOperator<JSONObject> edit = reply -> reply;
        private final HttpServer http;

        Relay(int serverPort) throws IOException {
            // Port 0 lets the system pick a free port, read back when the update URL is set.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                byte[] body = exchange.getRequestBody().readAllBytes();
                // Forwards the same path and body to the real server, always as POST, whatever
                // method the app used.
                HttpURLConnection server = (HttpURLConnection) new URL("http://127.0.0.1:" + serverPort
                        + exchange.getRequestURI()).openConnection();
                server.setRequestMethod("POST");
                server.setDoOutput(true);
                server.getOutputStream().write(body);
                String reply = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // Only JSON_ replies are parsed, edited and recorded; any other reply passes
                // through unchanged.
                if (exchange.getRequestURI().getPath().startsWith("/JSON_")) {
                    try {
                        JSONObject edited = edit.apply(new JSONObject(reply));
                        // The request is recorded only after the reply has parsed, so requests and
                        // replies stay paired by index.
                        requests.add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                        replies.add(edited);
                        reply = edited.toString();
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                // The length is the UTF-8 byte count, not the string's char count, so accented
                // names are not cut off.
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            });
            http.start();
            // Set after start() so the app's update URL points at the port actually bound.
            MatchUtils.setUpdateURL(context(), "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        }

        @Override
        public void close() {
            http.stop(0);
        }
    }
}
