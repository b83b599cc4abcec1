/*
 * Shared static helpers for the league app's screens: shaping the navigation drawer for each
 * league, deciding whether a data refresh should start, reading timestamps and settings from the
 * default SharedPreferences, mapping competition codes to menu ids and title strings, and turning
 * horizontal swipes into activity launches. Most helpers catch their own exceptions and fall back
 * to a default such as 0, "en" or false, so UI code can call them without guarding. updateIfNeeded
 * reads the timestamps stored under "updateTimestamp_<code>" and checks the master data first,
 * then each subscribed competition in turn. Swipe handling keeps the touch-down point in static
 * fields, so ACTION_DOWN must reach handleSwipeNavigation before ACTION_UP of the same gesture.
 */
package com.calridor.futbolLaLiga;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import androidx.preference.PreferenceManager;
import com.google.android.material.navigation.NavigationView;

import data.MatchRepository;
import java.util.Calendar;
import java.util.TimeZone;
import app.league.AppStateHolder;

/*
 * This file shows part of the class MatchUtils: the navigation menu setup, update
 * scheduling and timestamp lookups, view and dialog helpers, and swipe handling.
 * Members used here but declared in other parts of the class:
 *   public static int getVersionAvailable(Context context)
 *   public static Activity getActivityFromContext(Context context)
 *   public static int dpToPx(Context context, float dp)
 *   public static boolean isMatchInProgress(Context context, int leagueId)
 *   public static int getCompetitionCode(int leagueId, int index)
 *   public static String getLeagueName(int leagueId)
 *   public static boolean isUpdating(Context context)
 *   public static void setActivityTransition(Activity activity, int enterAnim, int exitAnim)
 *   public static void scheduleAutoUpdate(Context context)
 *   public static boolean startDatabaseUpdate(Context context, int leagueId, boolean forceRefresh)
 *   public static boolean isNewSeason(Context context, int leagueId)
 *   public static void closeEventDbHelper(LeagueDatabase db)
 *   private static void setViewVisibility(View view, int visibility)
 *   private static void hideView(View view)
 *   private static void showLineupViews(View view, View lineupView)
 *   private static boolean shouldRefreshSchedule(Context context, int leagueId, long timestamp)
 */
public class MatchUtils {
    public static boolean featureFlag;
    /**
     * One-shot flag: when true, the next updateIfNeeded call resets it to false and starts an
     * update with code 100, whatever the timestamps say.
     */
    public static boolean adsEnabled2;
    /**
     * Competition used by updateIfNeeded to turn a leagueId below 11 into a competition code when
     * the user has a single subscription or is on the schedule view.
     */
    public static int defaultLeagueId = 31;
    /**
     * Listener that dismissAndNotify tells about index changes; when null, the dialog is still
     * dismissed but nobody is notified.
     */
    public static AppStateHolder adController = null;
    /**
     * Touch-down coordinates saved on ACTION_DOWN and read on ACTION_UP. Because they are static,
     * every view that routes events here shares them, and interleaved gestures overwrite each
     * other.
     */
    private static float swipeStartX = 0, swipeStartY = 0;
    private static MatchRepository rewardedAd = null;
    private static String cachedString = null;
    private static String pendingString = null;
    private static String storedString = null;

    /**
     * Adjusts drawer items for a menu league id. Id 0 is the league picker, which hides leagues
     * missing from the subscription string. Ids 1002, 1003, 1004, 1008 and 1009 retitle the header
     * and show or hide sections; any other id goes straight to the shared part. Only the header
     * lookup is null-checked, so a missing item throws, and the outer catch silently stops the
     * rest of the setup.
     */
    private static void configureNavMenu(Context context, NavigationView navigationView, int leagueId, boolean refreshMenu) {
        LeagueDatabase matchEventDbHelper = null;
        boolean bHasNewMsgs = false;
        try {
            SubscriptionManager subsManager = new SubscriptionManager(context);
            if (leagueId == 0) {
                String leagueSub = subsManager.getSupportedLeagues();
                // leagueSub holds single-digit league codes, which updateIfNeeded reads one
                // character at a time. For example, "238" hides the English, US and World Cup
                // items and keeps Mexican, Spanish and UEFA.
                if(!leagueSub.contains(Integer.toString(1))){
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_english_football);
                    menuItem.setVisible(false);
                }
                if(!leagueSub.contains(Integer.toString(2))){
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_mexican_football);
                    menuItem.setVisible(false);
                }
                if(!leagueSub.contains(Integer.toString(3))){
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_spanish_football);
                    menuItem.setVisible(false);
                }
                if(!leagueSub.contains(Integer.toString(4))){
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_usa_football);
                    menuItem.setVisible(false);
                }
                if(!leagueSub.contains(Integer.toString(8))){
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_uefach_football);
                    menuItem.setVisible(false);
                }
                Calendar calC = Calendar.getInstance();
                // The World Cup item is hidden when it is not subscribed, or once the device's
                // calendar year is past 2022, whichever holds.
                if (!leagueSub.contains(Integer.toString(9)) ||
                        (calC.get(Calendar.YEAR) > 2022)) {
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_worldcup_football);
                    menuItem.setVisible(false);
                }
            }else if (1002 == leagueId) {
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_league_header);
                if (null != menuItem) {
                    menuItem.setIcon(R.drawable.league_mexican_football_logo);
                    menuItem.setTitle(R.string.mexican_soccer);
                }
                // Section titles come from getLeagueName with this league's codes 21, 24 and 22;
                // the Copa header is not retitled because it is hidden a few lines down.
                navigationView.getMenu().findItem(R.id.navheader_liga).setTitle(getLeagueName(21));
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setTitle(getLeagueName(24));
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setTitle(getLeagueName(22));
                navigationView.getMenu().findItem(R.id.nav_seleccion_nacional).setIcon(R.drawable.lmx_seleccion);
                navigationView.getMenu().findItem(R.id.navheader_liga).setIcon(R.drawable.lmx_liga);
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setIcon(R.drawable.lmx_ligafemenil);
                navigationView.getMenu().findItem(R.id.navheader_copa).setIcon(R.drawable.lmx_copa);
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setIcon(R.drawable.lmx_ascenso);
                navigationView.getMenu().findItem(R.id.navheader_copa).setVisible(false); // Hide Copa.
                navigationView.getMenu().findItem(R.id.nav_copa_matches).setVisible(false); // Hide Copa Matches.
                // Relegation and transfer items are made visible only in this branch; no other
                // league turns them on.
                navigationView.getMenu().findItem(R.id.nav_liga_relegation).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_liga_xfers).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_ascenso_relegation).setVisible(true);
            } else if (1003 == leagueId) {
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_league_header);
                if (null != menuItem) {
                    menuItem.setIcon(R.drawable.league_spanish_football_logo);
                    menuItem.setTitle(R.string.spanish_soccer);
                }
                // This is the only branch that retitles all four sections, Copa included, and it
                // hides nothing.
                navigationView.getMenu().findItem(R.id.navheader_liga).setTitle(getLeagueName(31));
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setTitle(getLeagueName(34));
                navigationView.getMenu().findItem(R.id.navheader_copa).setTitle(getLeagueName(33));
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setTitle(getLeagueName(32));
                navigationView.getMenu().findItem(R.id.nav_seleccion_nacional).setIcon(R.drawable.laliga_seleccion);
                navigationView.getMenu().findItem(R.id.navheader_liga).setIcon(R.drawable.laliga_liga);
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setIcon(R.drawable.laliga_ligafemenil);
                navigationView.getMenu().findItem(R.id.navheader_copa).setIcon(R.drawable.laliga_copa);
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setIcon(R.drawable.laliga_ascenso);
            } else if (1004 == leagueId) {
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_league_header);
                if (null != menuItem) {
                    menuItem.setIcon(R.drawable.league_usa_football);
                    menuItem.setTitle(R.string.usa_soccer);
                }
                // The US menu keeps only the Liga and Liga Femenil sections; the Copa and Ascenso
                // headers are hidden along with their match and table items.
                navigationView.getMenu().findItem(R.id.navheader_liga).setTitle(getLeagueName(41));
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setTitle(getLeagueName(44));
                navigationView.getMenu().findItem(R.id.nav_seleccion_nacional).setIcon(R.drawable.mls_seleccion);
                navigationView.getMenu().findItem(R.id.navheader_liga).setIcon(R.drawable.mls_liga);
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setIcon(R.drawable.mls_ligafemenil);
                navigationView.getMenu().findItem(R.id.navheader_copa).setVisible(false); // Hide Copa.
                navigationView.getMenu().findItem(R.id.nav_copa_matches).setVisible(false); // Hide Copa Matches.
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setVisible(false); // Hide Ascenso.
                navigationView.getMenu().findItem(R.id.nav_ascenso_matches).setVisible(false); // Hide Ascenso Matches.
                MenuItem item =  navigationView.getMenu().findItem(R.id.nav_ascenso_tablageneral);
                item.setVisible(false); // Hide Ascenso Table.
            } else if (1008 == leagueId) {
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_league_header);
                if (null != menuItem) {
                    menuItem.setIcon(R.drawable.uefach_menu_icon);
                    menuItem.setTitle(R.string.uefaChLgTitles);
                }
                // Hides home, national team and every league section, leaving only the items not
                // named here.
                navigationView.getMenu().findItem(R.id.nav_home).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_seleccion_nacional).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_liga).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_liga_forecasts).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ligafemenil_matches).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ligafemenil_tablageneral).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_copa).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_copa_matches).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ascenso_matches).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ascenso_tablageneral).setVisible(false);
            } else if (1009 == leagueId) {
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_league_header);
                if (null != menuItem) {
                    menuItem.setIcon(R.drawable.worldcup_menu_icon);
                    menuItem.setTitle(R.string.worldcup_2022_soccer);
                }
                // Same hiding list as the 1008 branch; the two differ only in the header icon and
                // title.
                navigationView.getMenu().findItem(R.id.nav_home).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_seleccion_nacional).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_liga).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_liga_forecasts).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_ligafemenil).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ligafemenil_matches).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ligafemenil_tablageneral).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_copa).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_copa_matches).setVisible(false);
                navigationView.getMenu().findItem(R.id.navheader_ascenso).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ascenso_matches).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_ascenso_tablageneral).setVisible(false);
            }
            // The database is opened only for this shared part. closeEventDbHelper runs in
            // finally, so the helper is released even if openDatabase or the query throws, and a
            // failure just counts as no new messages.
            if (refreshMenu || 0 == leagueId) {
                try {
                    matchEventDbHelper = new LeagueDatabase(context);
                    matchEventDbHelper.openDatabase();
                    bHasNewMsgs = matchEventDbHelper.hasNewDevMessages();
                } catch (Exception e) {
                    Log.e("MsgsCount", e.toString());
                    bHasNewMsgs = false;
                } finally {
                    closeEventDbHelper(matchEventDbHelper);
                }
                // With no new messages the item gets its plain title; otherwise its current title
                // is left unchanged.
                if (!bHasNewMsgs) {
                    navigationView.getMenu().findItem(R.id.nav_breves).setTitle(R.string.nav_breves);
                }
                // The subscriptions item stays visible only when getSubscriptionsSupported returns
                // exactly 1 and at least one option exists.
                if (subsManager.getSubscriptionsSupported() != 1 ||
                        subsManager.getSubscriptionOptions().length() == 0) {
                    navigationView.getMenu().findItem(R.id.nav_subscriptions).setVisible(false);
                }
                // The new-version item is only ever made visible here, never hidden, when
                // getVersionAvailable reports more than 165.
                if (getVersionAvailable(context) > 165) {
                    navigationView.getMenu().findItem(R.id.nav_new_version).setVisible(true);
                }
            }
        } catch (Exception e) {
            // Menu setup is best effort; errors are ignored.
        }
    }

    /**
     * Reads the "language" preference; "en" is returned both when the key is absent and when
     * reading fails.
     */
    public static String getLanguage(Context context) {
        String appLanguage = "en";
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            appLanguage = sharedPreferences.getString("language", "en");
        } catch (Exception e) {
            Log.e("getLanguage", e.toString());
        }
        return appLanguage;
    }

    /**
     * Posts up to three view changes to each view's own handler, so they run on its UI thread.
     * View.getHandler returns null for a detached view; the resulting exception is caught and
     * logged, and later posts are skipped. viewShow is required and goes to hideView, while
     * viewGone and viewReserve may be null. The finally dismisses progressDlg even when posting
     * fails, so progressDlg must not be null.
     */
    private static void shareViews(View viewGone, int viewRemove, View viewShow, View viewReserve, View viewLast, ProgressDialog progressDlg) {
        try {
            if (null != viewGone)
                viewGone.getHandler().post(() -> setViewVisibility(viewGone, viewRemove));
            viewShow.getHandler().post(() -> hideView(viewShow));
            if (null != viewReserve)
                viewReserve.getHandler().post(() -> showLineupViews(viewReserve, viewLast));
        } catch (Exception e) {
            Log.e("Helper.shareView", e.toString());
        } finally {
            progressDlg.dismiss();
        }
    }

    /**
     * Returns startDatabaseUpdate's result once a rule calls for a refresh, and false otherwise.
     * Rules are tried in order and the first that fires wins: the pending adsEnabled2 flag, master
     * data older than a day, the single-league or schedule view, then, per subscribed competition,
     * a live match, an overdue first match or a new season. Any exception yields false.
     */
    public static boolean updateIfNeeded(Activity activity, int leagueId,
                                         boolean bForceRefresh) {
        try {
            Calendar calendar = Calendar.getInstance(); // Calendar Object is based on today's calendar
            long currentTime = calendar.getTimeInMillis();
            if (adsEnabled2) {
                adsEnabled2 = false;
                return startDatabaseUpdate(activity, 100, bForceRefresh);
            }
            // Code 1000 keys the master-data timestamp. A value never stored reads as 0, so on a
            // first run currentTime minus 0 always exceeds the one-day threshold.
            long lastUpdatedTime = MatchUtils.getLastUpdateTime(activity, 1000);
            // Refresh the master data once a day.
            if (currentTime - lastUpdatedTime > 86400000L) {
                // The auto update is scheduled even while an update is running. Only the immediate
                // start is skipped in that case, and the method then falls through to the
                // per-competition checks.
                MatchUtils.scheduleAutoUpdate(activity);
                boolean isUpdating = isUpdating(activity);
                if (!isUpdating) return startDatabaseUpdate(activity, 100, bForceRefresh);
            }
            SubscriptionManager subsManager = new SubscriptionManager(activity);
            String leagueSub = subsManager.getSupportedLeagues();
            // A one-character subscription string means one league. A leagueId below 11 is treated
            // as an index and turned into a code by getCompetitionCode with defaultLeagueId (index
            // 2 becomes getCompetitionCode(31, 2)); larger ids are passed unchanged.
            if (leagueSub.length() == 1 || leagueId == 99) { // For unsubscribed or schedule view only
                return shouldRefreshSchedule(activity,
                        leagueId < 11 ? MatchUtils.getCompetitionCode(defaultLeagueId, leagueId) : leagueId,
                        currentTime);
            }
            // Two-digit ids are cut to their last digit so the same index applies to every
            // subscribed league; for example, 33 becomes 3, and the '3' character then looks up
            // getCompetitionCode(1003, 3).
            if (leagueId > 10) leagueId = leagueId % 10;
            // Each character of the subscription string picks a competition code. Leagues 8 and 9
            // use the fixed codes 81 and 91 whatever the index, and any other character is
            // skipped.
            for (int i = 0; i < leagueSub.length(); i++) {
                String sCompCode = leagueSub.substring(i, i + 1);
                int leagueCode;
                switch (sCompCode) {
                    case "1":
                        leagueCode = MatchUtils.getCompetitionCode(1001, leagueId);
                        break;
                    case "2":
                        leagueCode = MatchUtils.getCompetitionCode(1002, leagueId);
                        break;
                    case "3":
                        leagueCode = MatchUtils.getCompetitionCode(1003, leagueId);
                        break;
                    case "4":
                        leagueCode = MatchUtils.getCompetitionCode(1004, leagueId);
                        break;
                    case "8":
                        leagueCode = 81;
                        break;
                    case "9":
                        leagueCode = 91;
                        break;
                    default:
                        continue;
                }
                long leagueTimestamp = MatchUtils.getLastUpdateTime(activity, leagueCode);
                // Check a competition at most every five minutes.
                if (currentTime - leagueTimestamp - 300000L > 0) {
                    // If a match is live for this code, an update starts unless one is already
                    // running. If one is running, the loop moves on to the new-season check and
                    // the next league.
                    boolean bIsMatchInProgress = MatchUtils.isMatchInProgress(activity, leagueCode);
                    if (bIsMatchInProgress) {
                        // Match(es) in progress
                        boolean isUpdating = MatchUtils.isUpdating(activity);
                        if (!isUpdating) return startDatabaseUpdate(activity, 100, bForceRefresh);
                    } else {
                        LeagueDatabase dbHelper = null;
                        try {
                            dbHelper = new LeagueDatabase(activity);
                            dbHelper.openDatabase();
                            // A null first-match date gives nothing to compare and triggers
                            // nothing here; a date already in the past starts an update unless one
                            // is running.
                            Calendar firstMatchDate = dbHelper.getFirstMatchDate(leagueCode);
                            if (firstMatchDate != null) {
                                if (Calendar.getInstance().compareTo(firstMatchDate) > 0) {
                                    // Match(es) should have started but no events, yet.
                                    if (!isUpdating(activity))
                                        return startDatabaseUpdate(activity, 100, bForceRefresh);
                                }
                            }
                        } catch (Exception e) {
                            // A database error ends the whole check with false instead of moving
                            // on to the next competition; the finally still closes the helper.
                            return false;
                        } finally {
                            closeEventDbHelper(dbHelper);
                        }
                    }
                }
                // The new-season check runs for every competition, even inside the five-minute
                // window, and starts an update without consulting isUpdating.
                if (isNewSeason(activity, leagueCode)) {
                    return startDatabaseUpdate(activity, 100, bForceRefresh);
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("updateIfInProgress", e.toString());
            return false;
        }
    }

    /**
     * Reads the refresh time stored under "updateTimestamp_" plus the code, e.g.
     * "updateTimestamp_31". It returns 0 when the value was never stored or reading fails, which
     * updateIfNeeded treats as long overdue.
     */
    public static long getLastUpdateTime(Context context, int competition) {
        long lastUpdatedTime = 0;
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            String sTimestampKey = "updateTimestamp_" + competition;
            lastUpdatedTime = sharedPrefs.getLong(sTimestampKey, 0);
        } catch (Exception e) {
            Log.e("getLastUpdateTime", e.toString());
        }
        return lastUpdatedTime;
    }

    /**
     * Runs shareViews two seconds later. new Handler() with no argument binds to the calling
     * thread's Looper, so the call must come from a thread that has one, normally the UI thread.
     */
    private static void shareViewsDelayed(View v1, int visibility, View v2, View v3, View v4, ProgressDialog progressDlg) {
        Handler handler = new Handler();
        handler.postDelayed(() -> shareViews(v1, visibility, v2, v3, v4, progressDlg), 2000);
    }

    /**
     * Follows the same pattern as getLastUpdateTime, but with the key "timestampWData_<code>", a
     * timestamp kept apart from the plain refresh time.
     */
    public static long getLastUpdateWithData(Context context, int competition) {
        long lastUpdatedTime = 0;
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            String sTimestampKey = "timestampWData_" + competition;
            lastUpdatedTime = sharedPrefs.getLong(sTimestampKey, 0);
        } catch (Exception e) {
            Log.e("getLastUpdateWithData", e.toString());
        }
        return lastUpdatedTime;
    }

    /**
     * Dismisses the dialog and notifies adController two seconds later on the calling thread's
     * Looper; either one may be null.
     */
    private static void notifyListenerDelayed(ProgressDialog fragDlg, int newIndex) {
        Handler handler = new Handler();
        handler.postDelayed(() -> dismissAndNotify(fragDlg, newIndex), 2000);
    }

    /**
     * Returns the stored "leagueForMenu" id, or 0 when it is unset or reading fails; 0 is the
     * value configureNavMenu treats as the league picker.
     */
    public static int getLeagueForDrawerMenu(Context context) {
        int leagueId = 0;
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            String sLeagueForMenuKey = "leagueForMenu";
            leagueId = sharedPrefs.getInt(sLeagueForMenuKey, 0);
        } catch (Exception e) {
            Log.e("getLeagueForDrawerMenu", e.toString());
        }
        return leagueId;
    }

    /**
     * Its (DialogInterface, int) shape fits a dialog click listener, so it can be passed as a
     * method reference; id is ignored.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Maps competition codes, or menu ids from 1002 up, to a title string. Anything not listed,
     * English codes included, keeps english_soccer; for example, 33 gives spanish_soccer and 23
     * falls to the default.
     */
    public static int getLeagueTitleRes(int competition) {
        int titleRes = R.string.english_soccer;
        switch (competition) {
            case 21:
            case 22:
            case 24:
            case 25:
            case 1002:
                titleRes = R.string.mexican_soccer;
                break;
            case 41:
            case 44:
            case 1004:
                titleRes = R.string.usa_soccer;
                break;
            case 91:
            case 1009:
                titleRes = R.string.worldcup_2022_soccer;
                break;
            case 81:
            case 1008:
                titleRes = R.string.uefaChLgTitles;
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 1003:
                titleRes = R.string.spanish_soccer;
                break;
        }
        return titleRes;
    }

    private static void dismissAndNotify(ProgressDialog fragDlg, int newIndex) {
        if (null != fragDlg) fragDlg.dismiss();
        if (null != MatchUtils.adController) MatchUtils.adController.onIndexChanged(newIndex);
    }

    /**
     * Groups competition codes into menu ids by league (for example, 24 gives 1002 and 81 gives
     * 1008). Unlisted codes such as 23 or 42 return 0, the league-picker id.
     */
    public static int getMenuLeagueId(int competition) {
        int menuLeagueId = 0;
        switch (competition) {
            case 11:
            case 12:
            case 13:
            case 14:
                menuLeagueId = 1001;
                break;
            case 21:
            case 22:
            case 24:
            case 25:
                menuLeagueId = 1002;
                break;
            case 31:
            case 32:
            case 33:
            case 34:
                menuLeagueId = 1003;
                break;
            case 41:
            case 44:
                menuLeagueId = 1004;
                break;
            case 81:
                menuLeagueId = 1008;
                break;
            case 91:
                menuLeagueId = 1009;
                break;
            default:
                menuLeagueId = 0;
        }
        return menuLeagueId;
    }

    /**
     * A division of -1 adds no extra; any other value is sent as the "division" int extra. The
     * transition is set right after the activity starts.
     */
    public static void startActivityWithTransition(Activity activity, Class nextClass, int animIn, int animOut, int division) {
        Intent intent = new Intent(activity, nextClass);
        if (-1 != division) {
            intent.putExtra("division", division);
        }
        activity.startActivity(intent);
        setActivityTransition(activity, animIn, animOut);
    }

    /**
     * Infers the country from the default time-zone id only. Listed US zones and prefixes give
     * "US"; four Mexican zones, or any id containing "Cancun", give "MX"; anything else gives
     * "OTHER". Prefix and contains checks are case-sensitive, while the exact names ignore case.
     */
    public static String getCountryCode() {
        String countryCode = "OTHER";
        String timeZone = TimeZone.getDefault().getID();
        if (timeZone.startsWith("US/") ||
                timeZone.equalsIgnoreCase("America/Los_Angeles") ||
                timeZone.equalsIgnoreCase("America/Phoenix") ||
                timeZone.equalsIgnoreCase("America/Chicago") ||
                timeZone.equalsIgnoreCase("America/New_York") ||
                timeZone.startsWith("America/Indiana/") ||
                timeZone.startsWith("America/Kentucky/") ||
                timeZone.startsWith("America/North_Dakota/") ||
                timeZone.equalsIgnoreCase("America/Denver") ||
                timeZone.equalsIgnoreCase("America/Louisville") ||
                timeZone.equalsIgnoreCase("America/Detroit") ||
                timeZone.equalsIgnoreCase("America/Indianapolis") ||
                timeZone.equalsIgnoreCase("Pacific/Honolulu") ||
                timeZone.equalsIgnoreCase("America/Fort_Wayne") ||
                timeZone.equalsIgnoreCase("America/Knox_IN") ||
                timeZone.equalsIgnoreCase("America/St_Thomas")) {
            countryCode = "US";
        } else {
            if (timeZone.equalsIgnoreCase("America/Mexico_City") ||
                    timeZone.equalsIgnoreCase("America/Tijuana") ||
                    timeZone.equalsIgnoreCase("America/Chihuahua") ||
                    timeZone.contains("Cancun")
            ) {
                countryCode = "MX";
            }
        }
        return countryCode;
    }

    /**
     * Must see every touch event: ACTION_DOWN only records the start, and ACTION_UP decides. A
     * swipe counts when it began more than 60dp from the left edge, moved over 50dp sideways and
     * under 50dp vertically. A leftward swipe launches one2The_Left, a rightward one
     * one2The_Right, and true is returned only when an activity was started.
     */
    public static boolean handleSwipeNavigation(MotionEvent motionEvent, Context context,
                                                Intent one2The_Right, Intent one2The_Left) {
        boolean gestureNav = false;
        try {
            float xUp, yUp, xDown = motionEvent.getX(), yDown = motionEvent.getY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    swipeStartX = xDown;
                    swipeStartY = yDown;
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    // On ACTION_UP, the event's own coordinates are the end point of the swipe.
                    xUp = xDown;
                    yUp = yDown;
                    float distance = dpToPx(context, 60.0f);
                    // Swipes that start within 60dp of the left edge are ignored. Worked example:
                    // if dpToPx gives 120px and 100px, a swipe from x 300 to x 180 with a 40px
                    // vertical shift passes 180 < 200 and 40 < 100, so it launches one2The_Left.
                    if (swipeStartX > distance) {
                        float deltaX = dpToPx(context, 50.0f);
                        Activity thisActivity = getActivityFromContext(context);
                        // Without an Activity the transition can't be applied, so no navigation
                        // happens and false is returned.
                        if (null == thisActivity) {
                            break;
                        }
                        if ((xUp < (swipeStartX - deltaX)) && (Math.abs(swipeStartY - yUp) < deltaX)) {
                            gestureNav = true;
                            context.startActivity(one2The_Left);
                            setActivityTransition(thisActivity, R.anim.move_in_from_right, R.anim.move_out_to_left);

                        } else if ((xUp > (swipeStartX + deltaX)) && (Math.abs(swipeStartY - yUp) < deltaX)) {
                            gestureNav = true;
                            context.startActivity(one2The_Right);
                            setActivityTransition(thisActivity, R.anim.move_in_from_left, R.anim.move_out_to_right);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e){
            Log.e("launchIntentOnSwip", e.toString());
        }
        return gestureNav;
    }
}
