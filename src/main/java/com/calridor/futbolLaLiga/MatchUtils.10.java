/*
 * Static helpers that keep per-user settings in the app's default SharedPreferences and map team
 * codes, league ids and competition titles to colors, time zones, push topics and logo drawables.
 * They also decide whether the schedule database should be refreshed and whether the app-review
 * prompt is due. Most helpers wrap their work in try/catch, log the exception under a fixed tag
 * and fall back to a default, so callers never see a preference failure. Color and mascot lookups
 * rely on getMyTeam and getMenuLeagueId from this class. getUpdateURL keeps its answer in a static
 * field for the rest of the process.
 */
package com.calridor.futbolLaLiga;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.util.Log;
import com.google.firebase.messaging.FirebaseMessaging;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MatchUtils {

    /**
     * Filled on the first getUpdateURL call and returned from then on without reading preferences.
     * A later change to the "updateURL" preference is not seen while this field is non-null.
     */
    public static String cachedUpdateUrl;
    /**
     * Public and not final, so any caller can reassign it. 31 is one of the ids that
     * getTimeZoneForLeague maps to Europe/Madrid and that updateTopicSubscription prefixes with
     * "laliga_".
     */
    public static int defaultLeagueId = 31;
    public static String emptyDefault = "";
    private static s2.b_2 appOpenAd;
    private static l2.a_2 rewardedAd;

    /**
     * Being static final, the lookup runs once, when the class is first initialized, and is never
     * retried.
     */
    private static final Method reflectedMethod = getOverridePendingTransitionMethod();
    private static String cachedValueW = null;
    private static String cachedValueX = null;
    private static String cachedKey = null;

    /**
     * Gets the team code from getMyTeam(c, id) and the league from getMenuLeagueId(id), then picks
     * a color resource by case-insensitive code. The listed codes get white, "app" gets white only
     * when the league is 1004, and ids 81 and 91 get white whatever the team. A few codes get
     * their own color and everything else stays black. Because the 81/91 test sits inside the
     * first condition, it wins over the later branches. For example, "mcity" with id 81 gives
     * white here but dark blue in getTeamAccentColor. A null team code would throw
     * NullPointerException on the first equalsIgnoreCase call.
     */
    public static int getTeamColor(Context c, int id) {

        // Fallback for any team code not matched below.
        int color = R.color.black;
        int leagueId = getMenuLeagueId(id);
        String teamId = getMyTeam(c,id);

        if (teamId.equalsIgnoreCase("arse") ||
                teamId.equalsIgnoreCase("aston") ||
                teamId.equalsIgnoreCase("brigh") ||
                teamId.equalsIgnoreCase("burn") ||
                teamId.equalsIgnoreCase("chel") ||
                teamId.equalsIgnoreCase("crys") ||
                teamId.equalsIgnoreCase("ever") ||
                teamId.equalsIgnoreCase("fulh") ||
                teamId.equalsIgnoreCase("leice") ||
                teamId.equalsIgnoreCase("live") ||
                teamId.equalsIgnoreCase("newc") ||
                teamId.equalsIgnoreCase("totte") ||
                teamId.equalsIgnoreCase("birm") ||
                teamId.equalsIgnoreCase("bourn") ||
                teamId.equalsIgnoreCase("cardi") ||
                teamId.equalsIgnoreCase("derby") ||
                teamId.equalsIgnoreCase("luton") ||
                teamId.equalsIgnoreCase("midd") ||
                teamId.equalsIgnoreCase("mill") ||
                teamId.equalsIgnoreCase("nott") ||
                teamId.equalsIgnoreCase("pres") ||
                teamId.equalsIgnoreCase("queen") ||
                teamId.equalsIgnoreCase("read") ||
                teamId.equalsIgnoreCase("roth") ||
                teamId.equalsIgnoreCase("sheffw") ||
                teamId.equalsIgnoreCase("atls") ||
                teamId.equalsIgnoreCase("leon") ||
                teamId.equalsIgnoreCase("maza") ||
                teamId.equalsIgnoreCase("qro") ||
                teamId.equalsIgnoreCase("atl") ||
                teamId.equalsIgnoreCase("tepa") ||
                teamId.equalsIgnoreCase("tlax") ||
                teamId.equalsIgnoreCase("alav") ||
                teamId.equalsIgnoreCase("amadr") ||
                teamId.equalsIgnoreCase("osasu") ||
                teamId.equalsIgnoreCase("barza") ||
                teamId.equalsIgnoreCase("espan") ||
                teamId.equalsIgnoreCase("geta") ||
                teamId.equalsIgnoreCase("grana") ||
                teamId.equalsIgnoreCase("hues") ||
                teamId.equalsIgnoreCase("levan") ||
                teamId.equalsIgnoreCase("lugo") ||
                teamId.equalsIgnoreCase("mallo") ||
                teamId.equalsIgnoreCase("mira") ||
                teamId.equalsIgnoreCase("ovied") ||
                teamId.equalsIgnoreCase("udlogro") ||
                (teamId.equalsIgnoreCase("app") && leagueId == 1004) ||
                teamId.equalsIgnoreCase("atla") ||
                teamId.equalsIgnoreCase("aust") ||
                teamId.equalsIgnoreCase("chic") ||
                teamId.equalsIgnoreCase("colo") ||
                teamId.equalsIgnoreCase("dc") ||
                teamId.equalsIgnoreCase("gala") ||
                teamId.equalsIgnoreCase("montrl") ||
                teamId.equalsIgnoreCase("newe") ||
                teamId.equalsIgnoreCase("redb") ||
                teamId.equalsIgnoreCase("salt") ||
                teamId.equalsIgnoreCase("sjose") ||
                teamId.equalsIgnoreCase("vanc") ||
                81 == id || 91 == id) {
            // WHITE: arse, aston, brigh, burn, chel, crys, ever, fulh, leice, live, newc, totte,
            //        birm, bourn, cardi, derby, luton, midd, mill, nott, pres, queen, read, roth, sheffw,
            //        atls, leon, maza, qro, atl, tepa, tlax, alav, amadr, osasu, barza, espan, geta,
            //        grana, hues, levan, lugo, mallo, mira, ovied, udlogro,
            //        app,
            //        atla, aust, chic, colo, dc, gala, montrl, newe, redb, salt, sjose, vanc,
            //        UCL, WCP
            color = R.color.white;
        } else if (teamId.equalsIgnoreCase("mcity") ||
                teamId.equalsIgnoreCase("ny") ||
                teamId.equalsIgnoreCase("kans")) {
            // darkblue
            color = R.color.darkBlue;
        } else if (teamId.equalsIgnoreCase("wham")) {
            // brightblue
            color = R.color.brightBlue;
        } else if (teamId.equalsIgnoreCase("miami")) {
            // pink
            color = R.color.pink;
        }
        else if (teamId.equalsIgnoreCase("orla")) {
            // crema
            color = R.color.crema;
        }
        else if (teamId.equalsIgnoreCase("port")) {
            // gold
            color = R.color.gold;
        }

        // Returns the resolved ARGB color int, not the resource id, so callers can pass it
        // straight to setters that take a color.
        return (androidx.core.content.ContextCompat.getColor(c, color));
    }

    /**
     * Uses the same code-to-color table as getTeamColor, but tests ids 81 and 91 only after the
     * team-specific branches. A team with its own color therefore keeps that color in those
     * leagues. Unmatched teams fall through to black, so the initial white is always replaced by
     * one of the branches.
     */
    public static int getTeamAccentColor(Context c, int id) {

        int color = R.color.white;
        int leagueId = getMenuLeagueId(id);
        String teamId = getMyTeam(c,id);

        if (teamId.equalsIgnoreCase("arse") ||
                teamId.equalsIgnoreCase("aston") ||
                teamId.equalsIgnoreCase("brigh") ||
                teamId.equalsIgnoreCase("burn") ||
                teamId.equalsIgnoreCase("chel") ||
                teamId.equalsIgnoreCase("crys") ||
                teamId.equalsIgnoreCase("ever") ||
                teamId.equalsIgnoreCase("fulh") ||
                teamId.equalsIgnoreCase("leice") ||
                teamId.equalsIgnoreCase("live") ||
                teamId.equalsIgnoreCase("newc") ||
                teamId.equalsIgnoreCase("totte") ||
                teamId.equalsIgnoreCase("birm") ||
                teamId.equalsIgnoreCase("bourn") ||
                teamId.equalsIgnoreCase("cardi") ||
                teamId.equalsIgnoreCase("derby") ||
                teamId.equalsIgnoreCase("luton") ||
                teamId.equalsIgnoreCase("midd") ||
                teamId.equalsIgnoreCase("mill") ||
                teamId.equalsIgnoreCase("nott") ||
                teamId.equalsIgnoreCase("pres") ||
                teamId.equalsIgnoreCase("queen") ||
                teamId.equalsIgnoreCase("read") ||
                teamId.equalsIgnoreCase("roth") ||
                teamId.equalsIgnoreCase("sheffw") ||
                teamId.equalsIgnoreCase("atls") ||
                teamId.equalsIgnoreCase("leon") ||
                teamId.equalsIgnoreCase("maza") ||
                teamId.equalsIgnoreCase("qro") ||
                teamId.equalsIgnoreCase("atl") ||
                teamId.equalsIgnoreCase("tepa") ||
                teamId.equalsIgnoreCase("tlax") ||
                teamId.equalsIgnoreCase("alav") ||
                teamId.equalsIgnoreCase("amadr") ||
                teamId.equalsIgnoreCase("osasu") ||
                teamId.equalsIgnoreCase("barza") ||
                teamId.equalsIgnoreCase("espan") ||
                teamId.equalsIgnoreCase("geta") ||
                teamId.equalsIgnoreCase("grana") ||
                teamId.equalsIgnoreCase("hues") ||
                teamId.equalsIgnoreCase("levan") ||
                teamId.equalsIgnoreCase("lugo") ||
                teamId.equalsIgnoreCase("mallo") ||
                teamId.equalsIgnoreCase("mira") ||
                teamId.equalsIgnoreCase("ovied") ||
                teamId.equalsIgnoreCase("udlogro") ||
                (teamId.equalsIgnoreCase("app") && leagueId == 1004) ||
                teamId.equalsIgnoreCase("atla") ||
                teamId.equalsIgnoreCase("aust") ||
                teamId.equalsIgnoreCase("chic") ||
                teamId.equalsIgnoreCase("colo") ||
                teamId.equalsIgnoreCase("dc") ||
                teamId.equalsIgnoreCase("gala") ||
                teamId.equalsIgnoreCase("montrl") ||
                teamId.equalsIgnoreCase("newe") ||
                teamId.equalsIgnoreCase("redb") ||
                teamId.equalsIgnoreCase("salt") ||
                teamId.equalsIgnoreCase("sjose") ||
                teamId.equalsIgnoreCase("vanc")) {
            // WHITE: arse, aston, brigh, burn, chel, crys, ever, fulh, leice, live, newc, totte,
            //        birm, bourn, cardi, derby, luton, midd, mill, nott, pres, queen, read, roth, sheffw,
            //        atls, leon, maza, qro, atl, tepa, tlax, alav, amadr, osasu, barza, espan, geta,
            //        grana, hues, levan, lugo, mallo, mira, ovied, udlogro,
            //        app,
            //        atla, aust, chic, colo, dc, gala, montrl, newe, redb, salt, sjose, vanc
            color = R.color.white;
        } else if (teamId.equalsIgnoreCase("mcity") ||
                teamId.equalsIgnoreCase("ny") ||
                teamId.equalsIgnoreCase("kans")) {
            // darkblue
            color = R.color.darkBlue;
        } else if (teamId.equalsIgnoreCase("wham")) {
            // brightblue
            color = R.color.brightBlue;
        } else if (teamId.equalsIgnoreCase("miami")) {
            // pink
            color = R.color.pink;
        }
        else if (teamId.equalsIgnoreCase("orla")) {
            // crema
            color = R.color.crema;
        }
        else if (teamId.equalsIgnoreCase("port")) {
            // gold
            color = R.color.gold;
        }
        else if (81 == id || 91 == id) {
            // Reached only when the team code matched none of the branches above.
            color = R.color.white;
        }
        else {
            color = R.color.black;
        }

        return androidx.core.content.ContextCompat.getColor(c, color);
    }

    /**
     * Writes the flag that shouldShowAppReview reads with a default of true. Passing false turns
     * the prompt off until true is written again.
     */
    public static void setDoAppReview(Context c, boolean b) {

        SharedPreferences prefs;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("doAppReview", b);
            // apply() commits the in-memory value at once and writes to disk in the background. A
            // read right after this call already sees the new value.
            ed.apply();
        } catch (Exception e) {
            Log.e("setBDisplayAppReview", e.toString());
        }

    }

    /**
     * Returns false both when the key is absent and when reading preferences throws.
     */
    public static boolean isTestNotificationsEnabled(Context c) {

        SharedPreferences prefs;

        boolean b = false;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            b = prefs.getBoolean("testNotificationsEnabled", false);
        } catch (Exception e) {
            Log.e("areTestNotifEnabled", e.toString());
        }

        return(b);
    }

    /**
     * Stores one value per league under a key built from the id; league 31 uses
     * "champOfChamps_31". A null string is passed straight to putString.
     */
    public static void setChampOfChamps(Context c, String s, int leagueId) {

        SharedPreferences prefs;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("champOfChamps_" + leagueId, s);
            ed.apply();
        } catch (Exception e) {
            Log.e("setChampOfChamps", e.toString());
        }

    }

    /**
     * True only when three things hold: the "doAppReview" flag is set (it defaults to true), an
     * installation date is known, and more than 30 days have passed since it. Any exception makes
     * the result false, so a failure never shows the prompt.
     */
    public static boolean shouldShowAppReview(Context c) {

        SharedPreferences prefs;
        boolean bDisplayAppReview = false;
        Calendar iCalendar;
        long now, installDate;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            bDisplayAppReview = prefs.getBoolean("doAppReview", true);

            if (bDisplayAppReview) {

                installDate = MatchUtils.getInstallationDate(c);
                // A zero installation date is treated as unknown, and the prompt is suppressed
                // rather than counting from the epoch.
                if (0 == installDate) {
                    bDisplayAppReview = false;
                } else {
                    iCalendar = Calendar.getInstance();
                    now = iCalendar.getTimeInMillis();

                    // Strictly greater, so at exactly 30 days the prompt is not shown yet.
                    if (now - installDate > 2592000000L) //30 days
                    {
                        bDisplayAppReview = true;
                    } else {
                        bDisplayAppReview = false;
                    }
                }
            }

        } catch (Exception e) {
            Log.e("bDisplayAppReview", e.toString());
            bDisplayAppReview = false;
        }

        return (bDisplayAppReview);
    }

    /**
     * Maps a league id to the time zone its fixtures are expressed in. Ids not listed return null,
     * so callers must handle null before formatting dates.
     */
    public static TimeZone getTimeZoneForLeague(int id) {

        TimeZone tzone;

        switch (id) {
            case 11:
            case 12:
            case 13:
            case 14:
                tzone = TimeZone.getTimeZone("America/Los_Angeles");
                break;

            case 21:
            case 22:
            case 24:
            case 25:
                tzone = TimeZone.getTimeZone("America/Mexico_City");
                break;

            case 31:
            case 32:
            case 33:
            case 34:
                tzone = TimeZone.getTimeZone("Europe/Madrid");
                break;

            case 41:
            case 44:
            case 81:
            case 91:
                tzone = TimeZone.getTimeZone("America/Los_Angeles");
                break;

            case 99:
                tzone = TimeZone.getTimeZone("America/Mexico_City");
                break;

            // Unknown ids yield null rather than the device zone, which keeps a missing mapping
            // visible to the caller.
            default:
                tzone = null;
                break;

        }

        return(tzone);
    }

    /**
     * Builds the messaging topic from a league prefix plus the team code, so "barza" in league 31
     * becomes "laliga_barza". Leagues without a prefix use the bare team code. To unsubscribe from
     * a topic, the same leagueId must be passed as when subscribing; otherwise a different topic
     * name is targeted.
     */
    public static void updateTopicSubscription(String teamId, boolean doSubscribe, int leagueId) {

        String mTeamId = teamId;

        if (11 == leagueId) {
            mTeamId = "premier_" + teamId;
        } else if (21 == leagueId) {
            mTeamId = "lmx_" + teamId;
        } else if (31 == leagueId) {
            mTeamId = "laliga_" + teamId;
        } else if (41 == leagueId) {
            mTeamId = "MLS_" + teamId;
        } else if (81 == leagueId) {
            mTeamId = "UCL_" + teamId;
        } else if (91 == leagueId) {
            mTeamId = "WCP_" + teamId;
        }

        // The subscribe and unsubscribe calls return a Task that is not observed here, so their
        // success or failure is not reported to the caller.
        if (doSubscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(mTeamId);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(mTeamId);
        }

    }

    /**
     * Returns true only when it actually started a database update. It does nothing if the last
     * update for this league was 5 minutes ago or less. Otherwise it starts an update when a match
     * is in progress, or, when none is, once the league's first stored match time has passed. It
     * never starts an update while another one is already running.
     */
    private static boolean shouldRefreshSchedule(Context c, int menuLeagueId, long timeNow) {

        boolean bStart = false;
        Calendar calFirstMatch;
        UseSQLiteHelper dbHelper = null;

        // If the last update was less than 5 minutes ago, forget it.
        if (timeNow - MatchUtils.getLastUpdateTime(c, menuLeagueId) - 300000 > 0) {

            // If nothing in progress, check if first match of the season has started
            if (MatchUtils.isMatchInProgress(c, menuLeagueId)) {
                // Guard against starting a second update while one is already running.
                if (!MatchUtils.isUpdating(c)) {

                    // Menu league 99 is refreshed under id 100, which is also the id that
                    // setFailsafeLevel ignores.
                    if (99 == menuLeagueId) {
                        bStart = MatchUtils.startDatabaseUpdate(c, 100, false);
                    } else {
                        bStart = MatchUtils.startDatabaseUpdate(c, menuLeagueId, false);
                    }
                }
            } else {
                // Only this branch touches the database, so only this branch needs the try/finally
                // that closes the helper.
                try {
                    // dbHelper is assigned before openDatabase, so if opening throws, the finally
                    // block still closes it. If the constructor itself throws, it stays null,
                    // which closeEventDbHelper accepts.
                    dbHelper = new UseSQLiteHelper(c);
                    dbHelper.openDatabase();

                    calFirstMatch = dbHelper.getFirstMatchDate(menuLeagueId);

                    // A null date means no matches are stored for the league, so no update is
                    // started.
                    if (calFirstMatch != null) {
                        // compareTo is greater than zero only when the current time is strictly
                        // after the first match's start.
                        if ((Calendar.getInstance().compareTo(calFirstMatch) > 0)) {
                            // first match has started
                            if (!MatchUtils.isUpdating(c)) {
                                if (99 == menuLeagueId) {
                                    bStart = MatchUtils.startDatabaseUpdate(c, 100, false);
                                } else {
                                    bStart = MatchUtils.startDatabaseUpdate(c, menuLeagueId, false);
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    // Any database error is reported as "no update started" rather than thrown.
                    bStart = false;
                } finally {
                    closeEventDbHelper(dbHelper);
                }

            }

        }
        return (bStart);
    }

    /**
     * Picks a drawable by testing substrings of the title in order, and the first hit wins. More
     * specific titles must therefore come before broader ones: "MLS - Liga MX" before "MLS", and
     * the named CONCACAF and UEFA competitions before the bare "CONCACAF" and "UEFA". The contains
     * tests are case-sensitive; only the four "Amistoso" entries are whole-title, case-insensitive
     * matches. A null title throws NullPointerException, and no match returns unknown_logo.
     */
    public static int getLogoResource(String title) {

        int resourceId = R.drawable.unknown_logo;

        if (title.contains("Sub-17")) resourceId = R.drawable.sub17;
        else if (title.contains("Sub-20")) resourceId = R.drawable.sub20;
        else if (title.contains("Mundial de Clubes")) resourceId = R.drawable.mundial_de_clubes;
        else if (title.contains("Mundial Femenil")) resourceId = R.drawable.mundial_femenil;
        else if (title.contains("Olímpicos")) resourceId = R.drawable.olympic_games;
        else if (title.contains("UEFA Champions League")) resourceId = R.drawable.uefach_for_pdei;
        else if (title.contains("UEFA Super Cup")) resourceId = R.drawable.uefa_super_cup;
        else if (title.contains("Bundesliga")) resourceId = R.drawable.bundesliga;
        else if (title.contains("Premier League")) resourceId = R.drawable.premier_league;
        else if (title.contains("La Liga")) resourceId = R.drawable.la_liga;
        else if (title.contains("Ligue 1")) resourceId = R.drawable.ligue1;
        else if (title.contains("Serie A")) resourceId = R.drawable.serie_a;
        else if (title.contains("Liga Eredivisie")) resourceId = R.drawable.liga_eredivisie;
        else if (title.contains("Primeira Liga")) resourceId = R.drawable.liga_portugal;
        else if (title.contains("Supercopa de España")) resourceId = R.drawable.supercopa_spain;
        else if (title.equalsIgnoreCase("Amistoso England")) resourceId = R.drawable.premier_seleccion_logo;
        else if (title.equalsIgnoreCase("Amistoso Mexico")) resourceId = R.drawable.lmx_seleccion_logo;
        else if (title.equalsIgnoreCase("Amistoso Spain")) resourceId = R.drawable.laliga_seleccion_logo;
        else if (title.equalsIgnoreCase("Amistoso USA")) resourceId = R.drawable.mls_seleccion_logo;
        else if (title.contains("MLS - Liga MX")) resourceId = R.drawable.mls_ligamx_allstars;
        else if (title.contains("MLS")) resourceId = R.drawable.mls;
        else if (title.contains("UEFA Nations League")) resourceId = R.drawable.uefa_nations_league;
        else if (title.contains("UEFA Europa League")) resourceId = R.drawable.uefa_europa_league;
        else if (title.contains("UEFA Euro")) resourceId = R.drawable.uefa_euro;
        else if (title.contains("UEFA")) resourceId = R.drawable.uefa_logo;
        else if (title.contains("International Cup")) resourceId = R.drawable.international_cup;
        else if (title.contains("Copa del Rey")) resourceId = R.drawable.copa_del_rey;
        else if (title.contains("CONMEBOL")) resourceId = R.drawable.conmebol_logo;
        else if (title.contains("CONCACAF Champions League") || title.contains("CONCACAF Liga de Campeones")) resourceId = R.drawable.conca_ch_league;
        else if (title.contains("CONCACAF Nations League")) resourceId = R.drawable.concacaf_nations_league;
        else if (title.contains("CONCACAF Gold Cup")) resourceId = R.drawable.copa_oro;
        else if (title.contains("CONCACAF")) resourceId = R.drawable.concacaf_logo;
        else if (title.contains("Copa Libertadores")) resourceId = R.drawable.copa_libertadores;
        else if (title.contains("Copa América")) resourceId = R.drawable.copa_america;
        else if (title.contains("FA Community Shield")) resourceId = R.drawable.fa_community_shield;
        else if (title.contains("Campeones Cup")) resourceId = R.drawable.campeones_cup;
        else if (title.contains("Leagues Cup")) resourceId = R.drawable.leagues_cup;
        else if (title.contains("US Open")) resourceId = R.drawable.us_open_cup;
        else if (title.contains("Coppa Italia")) resourceId = R.drawable.coppa_italia;
        else if (title.contains("Carabao Cup")) resourceId = R.drawable.efl_cup;
        else if (title.contains("DFB-Pokal")) resourceId = R.drawable.german_cup;
        else if (title.contains("Coupe de France")) resourceId = R.drawable.coupe_de_france;

        return(resourceId);
    }

    /**
     * Stores the date-order preference; it is read elsewhere under the same "dateFormatMMDD" key.
     */
    public static void setDateFormatMMDD(Context c, boolean dateFormatMMDD) {

        SharedPreferences prefs;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();

            ed.putBoolean("dateFormatMMDD", dateFormatMMDD);
            ed.apply();

        } catch (Exception e) {
            Log.e("setDateFormatMMDD", e.toString());
        }
    }

    /**
     * Accepts null, and logs rather than rethrows any error from close, so it can be called from
     * cleanup code without extra guards.
     */
    public static void closeCursor(Cursor c) {
        try {
            if (c != null) c.close();
        } catch (Exception e) {
            Log.e("closeCursor", e.toString());
        }
    }

    /**
     * Returns the cached URL when present. Otherwise it reads the preference, using the same
     * built-in default, and caches the result. If reading throws, the built-in default is returned
     * and nothing is cached, so the next call tries preferences again.
     */
    public static String getUpdateURL(Context c) {
        String updateURL = "https://www.sample-host.example/";
        SharedPreferences prefs;

        try {
            if (null != cachedUpdateUrl) {
                updateURL = cachedUpdateUrl;
            } else {
                prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
                updateURL = prefs.getString("updateURL", "https://www.sample-host.example/");
                // The default is cached too when the preference is absent, so a value saved later
                // is ignored for the rest of the process.
                cachedUpdateUrl = updateURL;
            }
        } catch (Exception e) {
            Log.e("getUpdateURL", e.toString());
        }

        return (updateURL);
    }

    /**
     * A positive leagueId writes a per-league key; 21 writes "displayTeamNames_21". Zero or a
     * negative id writes the shared "displayTeamNames" key instead.
     */
    public static void setDisplayTeamNames(Context c, boolean bDisplay, int leagueId) {

        SharedPreferences prefs;
        String key = "displayTeamNames";

        try {
            if (leagueId > 0)
            {
                key += "_" + leagueId;
            }
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean(key, bDisplay);
            ed.apply();

        } catch (Exception e) {
            Log.e("setDisplayTeamNames", e.toString());
        }
    }

    /**
     * Null-tolerant, and swallows close errors after logging them, which is why
     * shouldRefreshSchedule can call it from finally without a nested try.
     */
    public static void closeEventDbHelper(UseSQLiteHelper dbHelper) {

        if (dbHelper != null) {
            try {
                dbHelper.closeDatabase();
            } catch (Exception e) {
                Log.e("closeDBhelper", e.toString());
            }
        }
    }

    /**
     * Only two ids read a stored value. 21 reads a key suffixed with getMenuLeagueId(21), and -1
     * reads the unsuffixed key. Every other id returns false without touching preferences, as does
     * a read failure.
     */
    public static boolean getUseResultsMascot(Context c, int leagueId) {

        SharedPreferences prefs;
        String key;

        try {
            if (21 == leagueId) {
                key = "useResultsMascot_" + getMenuLeagueId(leagueId);
            } else if (-1 == leagueId) {
                key = "useResultsMascot";
            } else {
                return(false);
            }
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            return(prefs.getBoolean(key, false));
        } catch (Exception e) {
            Log.e("getUseResultsMascot", e.toString());
        }

        return(false);
    }

    /**
     * Id 100 is ignored, so no failsafe level is ever stored for the id that shouldRefreshSchedule
     * uses when it updates menu league 99. Other ids write "failsafe_" plus the id.
     */
    public static void setFailsafeLevel(Context c, int leagueId, int level) {

        SharedPreferences prefs;
        String key;

        if (100 == leagueId) {
            return;
        }

        try {
            key = "failsafe_" + leagueId;

            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();

            ed.putInt(key, level);

            ed.apply();

        } catch (Exception e) {
            Log.e("setFailsafeLevel", e.toString());
        }
    }

    /**
     * Builds a Locale from the stored language code and makes it the process default. It then
     * pushes it into the activity's base-context resources, so later string lookups through that
     * context resolve in that language. Text already on screen is not reloaded by this call.
     */
    public static void applyLanguage(Activity activity) {

        Locale locale = new Locale(getLanguage(activity.getBaseContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Same key scheme as getUseResultsMascot: 21 reads a key suffixed with getMenuLeagueId(21), -1
     * reads the plain key, and any other id or a failure gives false.
     */
    public static boolean getUseSplashMascot(Context c, int id) {

        SharedPreferences prefs;
        String key;

        try {
            if (21 == id) {
                key = "useSplashMascot_" + getMenuLeagueId(id);
            } else if (-1 == id) {
                key = "useSplashMascot";
            } else {
                return(false);
            }
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            return(prefs.getBoolean(key, false));
        } catch (Exception e) {
            Log.e("getUseSplashMascot", e.toString());
        }

        return(false);
    }

    /**
     * Records the current wall-clock time in milliseconds under "interstitialAdStamp", overwriting
     * the previous stamp. Any exception is dropped without logging, so a failed write leaves the
     * old stamp in place.
     */
    public static void setInterstitialAdStamp(Context c) {

        SharedPreferences prefs;
        long adStamp;

        try {
            Calendar cal = Calendar.getInstance();
            adStamp = cal.getTimeInMillis();

            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putLong("interstitialAdStamp", adStamp);
            ed.apply();
        } catch (Exception e) {
        }
    }

}
