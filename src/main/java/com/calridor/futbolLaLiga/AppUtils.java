/*
 * Static helpers shared across the app. They read and write user settings in the default
 * SharedPreferences, many of them per league, and translate between league codes, menu offsets and
 * display names. They also time-stamp an updating flag and rewarded-ad windows, and pick a header
 * background for the chosen team. Most preference keys are a fixed prefix plus a league number, so
 * a setter and its reader only pair up when both build the suffix the same way: some use
 * getMenuLeagueId and others use the raw id. Preference and database calls are wrapped so failures
 * are logged or swallowed and a default is returned instead of throwing.
 */
package com.calridor.futbolLaLiga;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import com.google.android.material.navigation.NavigationView;

import app.league.AppStateHolder;
import java.util.Calendar;

public class AppUtils {

    /**
     * Process-wide holder returned by getAdManager. It stays null until other code assigns it, so
     * callers of getAdManager must handle null.
     */
    public static AppStateHolder adController;
    public static String emptyDefault = "";
    private static String cachedKey = null;
    /**
     * When true, hideAdViews grants a 10-minute window instead of 4 hours.
     */
    public static boolean debugToasts;
    /**
     * In-memory copy of the last URL passed to setUpdateURL. Nothing here reloads it from
     * preferences, so after a process restart it is null until setUpdateURL runs again.
     */
    public static String cachedUpdateUrl;

    // True if the local database reports the match as in progress
    public static boolean isMatchInProgress(Context context, int aMatchId) {
        boolean active = false;
        LeagueDatabase eventDbHelper = null;
        try {
            // A fresh helper is created on every call. If the constructor or openDatabase throws,
            // the error is logged and false is returned.
            eventDbHelper = new LeagueDatabase(context);
            eventDbHelper.openDatabase();
            active = eventDbHelper.isMatchInProgress(aMatchId);
        } catch (Exception e) {
            Log.e("isMatchInProgress", e.toString());
        } finally {
            // Runs on every path, so closeEventDbHelper receives null when the constructor failed.
            closeEventDbHelper(eventDbHelper);
        }
        return active;
    }

    public static void setMyTeam(Context c, String teamCode, int menuLeagueId) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            // The key suffix is getMenuLeagueId(menuLeagueId), not the raw id, so any read must
            // build the same suffix. apply updates the in-memory preferences at once and writes to
            // disk later.
            editor.putString("myTeam_"+getMenuLeagueId(menuLeagueId), teamCode);
            editor.apply();
        } catch (Exception e) {
            Log.e("setTheme", e.toString());
        }
    }


    // Real-time standings (on by default and per league)
    public static boolean isRealTimeStandingsOn(Context c, int menuLeagueId) {
        boolean onOff = true;
        try {
            final String key_standings_on = "realTimeStandings_";
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            // Unlike setMyTeam, the suffix here is the raw menuLeagueId, so 4000 gives the key
            // realTimeStandings_4000. A missing key and a failed read both yield true.
            onOff = settings.getBoolean(key_standings_on + menuLeagueId, true);
        } catch
        (Exception e) {
            Log.e("isRealTimeStandingsOn", e.toString());
        }
        return onOff;
    }

    public static void setTestNotificationsEnabled(Context c, boolean isEnabled) {
        try {
            // A single global key, shared by all leagues.
            final String testNotificationEnabled = "testNotificationsEnabled";
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            editor.putBoolean(testNotificationEnabled, isEnabled);
            editor.apply();
        } catch (Exception e) {
            Log.e("setTestNotifications", e.toString());
        }
    }



    public static AppStateHolder getAdManager() {
        return adController;
    }

    // False only in airplane mode; otherwise waits briefly when no connection is seen
    public static boolean isNetworkAvailable(Context c) {
        boolean networkAvailable = true;
        try {
            // ensure not in "airplane" mode
            if (Settings.System.getInt(c.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
                return false;
            }
            ConnectivityManager connectivityManager
                   = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Before API 23 the NetworkInfo path is used, because getActiveNetwork and its
            // capabilities query exist only from API 23.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo!=null && activeNetworkInfo.isConnectedOrConnecting()) {
                    networkAvailable = true;
                } else {
                    // Blocks the calling thread for half a second, so this method should be kept
                    // off the UI thread.
                    Thread.sleep(500);
                    networkAvailable = true;
                }

            } else {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // A null capabilities result, for example when no network is active, sends control
                // to the else branch.
                if (capabilities != null
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    networkAvailable = true;
                } else {
                    Thread.sleep(500);
                    networkAvailable = true;
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed settings read or an interrupted sleep, leaves the
            // result true.
            networkAvailable = true;
        }
        return networkAvailable;
    }

    public static void setUseSplashMascot(Context c, boolean useSplash, int leagueId) {
        // Only league code 21 stores this setting; every other id returns without writing.
        if (21 != leagueId) {
            return;
        }
        try {
            final String useSplashKey = "useSplashMascot_";
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            // The suffix comes from getMenuLeagueId(leagueId), the same form setMyTeam uses.
            editor.putBoolean(useSplashKey+getMenuLeagueId(leagueId), useSplash);
            editor.apply();
        } catch (Exception e) {
            Log.e("setUseSplashMascot", e.toString());
        }
    }

    public static void setUseResultsMascot(Context c, boolean useResults, int leagueId) {
        if (21 != leagueId) {
            return;
        }
        try {
            final String useResultsKey = "useResultsMascot_";
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            // Same rule as the splash setting: only code 21 reaches this write, and its key suffix
            // comes from getMenuLeagueId.
            editor.putBoolean(useResultsKey+getMenuLeagueId(leagueId), useResults);
            editor.apply();
        } catch (Exception e) {
            Log.e("setUseResultsMasctot", e.toString());
        }
    }

    public static int getFailsafeLevel(Context c, int menuLeagueId) {
        int errorLevel = 0;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            // Raw id suffix, so 4000 reads failsafe_4000. A missing key or a failed read gives
            // level 0.
            errorLevel = settings.getInt("failsafe_" + menuLeagueId, 0);
        } catch (Exception e) {
            Log.e("getFailsafeLevel", e.toString());
        }
        return errorLevel;
    }

    public static boolean isUpdating(Context c) {
        boolean isUpdating = false;
        final int OUT_OF_DATE_MILLI_VALUE = 180000;
        try {
            // A flag older than three minutes is treated as stale and cleared
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
            if (preferences.getBoolean("flagUpdating", false) ) {
                long currentDateTime = Calendar.getInstance().getTimeInMillis();
                // A missing date reads as 0, so a set flag with no date always counts as stale.
                long savedDateTime = preferences.getLong("flagUpdating_date", 0);
                // Example: saved at 1,000,000 and now 1,200,000 gives a gap of 200,000, which is
                // over 180,000, so the flag is cleared and false returned. A gap of exactly
                // 180,000 still counts as updating.
                if ((currentDateTime - savedDateTime) > OUT_OF_DATE_MILLI_VALUE) {
                    // Clearing goes through setUpdatingFlag, which also writes a fresh date.
                    setUpdatingFlag(c, false);
                    isUpdating = false;
                } else {
                    isUpdating = true;
                }
            } else {
                isUpdating = false;
            }
        } catch (Exception e) {
            Log.e("isUpdating", e.toString());
        }
        return isUpdating;
    }

    public static void setUpdatingFlag(Context c, boolean setValue) {
        // The date lets a stale flag be recognised and reset
        try {
            long timeInMilliseconds = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            editor.putBoolean("flagUpdating", setValue);
            // The date is written for both true and false, but isUpdating reads it only while the
            // flag is true.
            editor.putLong("flagUpdating_date", timeInMilliseconds);
            editor.apply();
        } catch (Exception e) {
            Log.e("setUpdatingFlag", e.toString());
        }
    }

    public static void setUpdateURL(Context c, String updateUrl) {
        try {
            // The static cache is set before the preference write, so it holds the new URL even if
            // the write throws.
            cachedUpdateUrl = updateUrl;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            editor.putString("updateURL", updateUrl);
            editor.apply();
        } catch (Exception e) {
            Log.e("setUpdateURL", e.toString());
        }
    }

    public static void setAppVersionAvailable(Context c, int recentVersion) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            // Stored as a plain global int with no league suffix; a failed write is only logged.
            editor.putInt("appVersionAvailable", recentVersion);
            editor.apply();
        } catch (Exception e) {
            Log.e("setVersionAvailable", e.toString());
        }
    }

    // Maps a league offset to its league code
    public static int getLeagueCode(int menuLeagueId) {
        // Inverse of getLeagueOffset for the sixteen listed pairs: offset 4000 gives 21, and
        // getLeagueOffset(21) gives 4000. Offsets 6000, 13000 and 14000 are not listed and yield
        // -1, like any other unlisted value.
        switch (menuLeagueId) {
            case 0:         return 11;
            case 1000:      return 12;
            case 2000:      return 13;
            case 3000:      return 14;
            case 4000:      return 21;
            case 5000:      return 22;
            case 7000:      return 24;
            case 8000:      return 31;
            case 9000:      return 32;
            case 10000:     return 33;
            case 11000:     return 34;
            case 12000:     return 41;
            case 15000:     return 44;
            case 90000:     return 81;
            case 95000:     return 91;
            case 100000:    return 99;
            default:        return -1;
        }
    }

    // Maps a league code to its league offset
    public static int getLeagueOffset(int leagueId) {
        // Unknown codes yield -100000, while getLeagueCode signals an unknown offset with -1, so
        // callers must check for each sentinel separately.
        switch (leagueId) {
            case 11:    return 0;
            case 12:    return 1000;
            case 13:    return 2000;
            case 14:    return 3000;
            case 21:    return 4000;
            case 22:    return 5000;
            case 24:    return 7000;
            case 31:    return 8000;
            case 32:    return 9000;
            case 33:    return 10000;
            case 34:    return 11000;
            case 41:    return 12000;
            case 44:    return 15000;
            case 81:    return 90000;
            case 91:    return 95000;
            case 99:    return 100000;
            default:    return -100000;
        }
    }

    /**
     * Uses the same code set as getLeagueOffset and returns an empty string for unknown codes.
     * Accents and the apostrophe-like mark are written as Unicode escapes.
     */
    public static String getLeagueName(int leagueId) {
        switch (leagueId) {
            case 11:    return "Premier League";
            case 12:    return "EFL Championship";
            case 13:    return "FA Cup";
            case 14:    return "FA Women\u00b4s Super League";
            case 21:    return "Liga BBVA MX";
            case 22:    return "Liga BBVA Expansi\u00f3n MX";
            case 24:    return "Liga BBVA MX Femenil";
            case 31:    return "LaLiga Santander";
            case 32:    return "LaLiga SmartBank";
            case 33:    return "Copa del Rey";
            case 34:    return "Primera Iberdrola";
            case 41:    return "Major League Soccer";
            case 44:    return "Nat. Women\u00b4s Soccer League";
            case 81:    return "UEFA Champions League";
            case 91:    return "Copa del Mundo/World Cup";
            case 99:    return "De Interes/Of Interest";
            default:    return "";
        }
    }

    /**
     * Combines a menu league (1001 to 1004, 1008 or 1009) with a tier leagueToUse from 1 to 4 to
     * give a league code. Any pair not listed below, or a tier outside 1 to 4, gives 0.
     */
    public static int getCompetitionCode(int menuLeagueId, int leagueToUse) {
        int competitionDesignation = 0;
        // Fold league codes to their parent menu league
        if (menuLeagueId < 1001) {
            // Values of 1001 and above are taken as menu ids already. 1000 and below, including
            // league codes such as 31, go through getMenuLeagueId first.
            menuLeagueId = getMenuLeagueId(menuLeagueId);
        }
        switch(leagueToUse) {
            // Tier 1 is the only tier with codes for 1008 (81) and 1009 (91).
            case 1:
                if (menuLeagueId == 1008) {
                    competitionDesignation = 81;
                } else if (menuLeagueId == 1009) {
                    competitionDesignation = 91;
                } else if (menuLeagueId == 1001) {
                    competitionDesignation = 11;
                } else if (menuLeagueId == 1002) {
                    competitionDesignation = 21;
                } else if (menuLeagueId == 1003) {
                    competitionDesignation = 31;
                } else if (menuLeagueId == 1004) {
                    competitionDesignation = 41;
                } else {
                    competitionDesignation = 0;
                }
                break;
            // Example: menu 1003 with tier 2 gives 32, which getLeagueName shows as LaLiga
            // SmartBank. Menu 1004 has no tier 2 and gives 0.
            case 2:
                if (menuLeagueId == 1001) {
                    competitionDesignation = 12;
                } else if (menuLeagueId == 1002) {
                    competitionDesignation = 22;
                } else if (menuLeagueId == 1003) {
                    competitionDesignation = 32;
                } else {
                    competitionDesignation = 0;
                }
                break;
            // Only menus 1001 and 1003 have a tier-3 code.
            case 3:
                if (menuLeagueId == 1001) {
                    competitionDesignation = 13;
                } else if (menuLeagueId == 1003) {
                    competitionDesignation = 33;
                } else {
                    competitionDesignation = 0;
                }
                break;
            // Tier 4 exists for menus 1001 to 1004, giving 14, 24, 34 and 44.
            case 4:
                if (menuLeagueId == 1001) {
                    competitionDesignation = 14;
                } else if (menuLeagueId == 1002) {
                    competitionDesignation = 24;
                } else if (menuLeagueId == 1003) {
                    competitionDesignation = 34;
                } else if (menuLeagueId == 1004) {
                    competitionDesignation = 44;
                } else {
                    competitionDesignation = 0;
                }
                break;

            default:
                competitionDesignation = 0;
                break;
        }
        return competitionDesignation;
    }

    // Background for the header, chosen by the user's team code and league
    public static Drawable getTeamBackground(Context context, int leagueId) {
        // The result is used without a null check, so getMyTeam must return a non-null string.
        String teamCode = getMyTeam(context, leagueId);
        Resources resources = context.getResources();
        // Checks run in order and the first match wins. Matching ignores case, so ARSE and arse
        // both pick the gray gradient.
        if (teamCode.equalsIgnoreCase("arse") || teamCode.equalsIgnoreCase("aston") || teamCode.equalsIgnoreCase("brigh")
                || teamCode.equalsIgnoreCase("burn") || teamCode.equalsIgnoreCase("chel") || teamCode.equalsIgnoreCase("crys")
                || teamCode.equalsIgnoreCase("ever") || teamCode.equalsIgnoreCase("fulh") || teamCode.equalsIgnoreCase("leice")
                || teamCode.equalsIgnoreCase("live") || teamCode.equalsIgnoreCase("newc") || teamCode.equalsIgnoreCase("totte")
                || teamCode.equalsIgnoreCase("wham") || teamCode.equalsIgnoreCase("birm") || teamCode.equalsIgnoreCase("bourn")
                || teamCode.equalsIgnoreCase("cardi") || teamCode.equalsIgnoreCase("derby") || teamCode.equalsIgnoreCase("luton")
                || teamCode.equalsIgnoreCase("midd") || teamCode.equalsIgnoreCase("mill") || teamCode.equalsIgnoreCase("nott")
                || teamCode.equalsIgnoreCase("pres") || teamCode.equalsIgnoreCase("queen") || teamCode.equalsIgnoreCase("read")
                || teamCode.equalsIgnoreCase("roth") || teamCode.equalsIgnoreCase("sheffw")) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_gray, null);
        }
        if (teamCode.equalsIgnoreCase("mcity")) {
            // Some branches pass a color resource to getDrawable, which yields a solid
            // ColorDrawable rather than a gradient.
            return ResourcesCompat.getDrawable(resources, R.color.darkBlue, null);
        }
        if (teamCode.equalsIgnoreCase("ca") || teamCode.equalsIgnoreCase("chv") || teamCode.equalsIgnoreCase("mont")
                || teamCode.equalsIgnoreCase("raya2") || teamCode.equalsIgnoreCase("pac") || teamCode.equalsIgnoreCase("pue")
                || teamCode.equalsIgnoreCase("pum") || teamCode.equalsIgnoreCase("pumt") || teamCode.equalsIgnoreCase("qro")
                || teamCode.equalsIgnoreCase("atl")) {
            return ResourcesCompat.getDrawable(resources, R.color.blue, null);
        }
        if (teamCode.equalsIgnoreCase("asl") || teamCode.equalsIgnoreCase("tig") || teamCode.equalsIgnoreCase("cela")
                || teamCode.equalsIgnoreCase("cima")) {
            return ResourcesCompat.getDrawable(resources, R.color.darkBlue, null);
        }
        if (teamCode.equalsIgnoreCase("caz") || teamCode.equalsIgnoreCase("amor") || teamCode.equalsIgnoreCase("mine")) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_red, null);
        }
        if (teamCode.equalsIgnoreCase("san") || teamCode.equalsIgnoreCase("leon")) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_green, null);
        }
        if (teamCode.equalsIgnoreCase("maza") || teamCode.equalsIgnoreCase("tlax")) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_gray, null);
        }
        if (teamCode.equalsIgnoreCase("dora")) {
            return ResourcesCompat.getDrawable(resources, R.color.yellow, null);
        }
        if (teamCode.equalsIgnoreCase("amadr")) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_gray, null);
        }
        // The code app matches only when the league maps to menu 1004; in other menus it falls
        // through to the checks below.
        if (teamCode.equalsIgnoreCase("aust") || teamCode.equalsIgnoreCase("chic")
                || teamCode.equalsIgnoreCase("dc") || teamCode.equalsIgnoreCase("miami")
                || teamCode.equalsIgnoreCase("montrl") || teamCode.equalsIgnoreCase("newe")
                || teamCode.equalsIgnoreCase("redb") || teamCode.equalsIgnoreCase("orla")
                || teamCode.equalsIgnoreCase("salt") || teamCode.equalsIgnoreCase("sjose")
                || teamCode.equalsIgnoreCase("vanc")
                || (teamCode.equalsIgnoreCase("app") && getMenuLeagueId(leagueId) == 1004)) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_gray, null);
        }
        if (teamCode.equalsIgnoreCase("gala")) {
            return ResourcesCompat.getDrawable(resources, R.color.strongYellow, null);
        }
        // With no team match, codes 81 and 91 get the gray gradient and every other league gets
        // black.
        if (81 == leagueId || 91 == leagueId) {
            return ResourcesCompat.getDrawable(resources, R.drawable.gradient_gray, null);
        }
        return ResourcesCompat.getDrawable(resources, R.color.black, null);
    }

    public static void updateRewardedInterstitialStamp(Context c) {
        try {
            Calendar now = Calendar.getInstance();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            // Stores the current time, which isRewardedInterstitialExpired later measures from.
            // Failures are dropped silently, and a stamp that was never stored reads as 0 and
            // counts as expired.
            editor.putLong("rewardedInterstitialStamp", now.getTimeInMillis());
            editor.apply();
        } catch (Exception e) {
            // Do Nothing!

        }
    }

    private static boolean isRewardedAdExpired(Context c) {
        try {
            // get now
            Calendar right_now = Calendar.getInstance();
            // Get rewarded ad expiration
            Calendar rewarded_now = Calendar.getInstance();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            // A missing stamp reads as 0, the epoch, so the check below reports it as expired.
            rewarded_now.setTimeInMillis(settings.getLong("rewardedAdStamp", 0));
            // a stamp in the future counts as expired
            if (rewarded_now.after(right_now)) {
                return true;
            }
            // Offset rewarded ad by how long to wait for rewarded ad
            rewarded_now.add(Calendar.MINUTE, 45);
            return rewarded_now.before(right_now);
        } catch (Exception e) {
        }
        // Reached only when an exception was thrown; any failure reports the ad as expired.
        return true;
    }

    /**
     * OFFSET_TYPE must be a Calendar field constant such as Calendar.MINUTE, and OFFSET_VALUE is
     * the amount to add. For example, (Calendar.HOUR_OF_DAY, 2) keeps the interstitial unexpired
     * for two hours after the stamp.
     */
    public static boolean isRewardedInterstitialExpired(Context c, int OFFSET_TYPE, int OFFSET_VALUE) {
        try {
            // get now
            Calendar right_now = Calendar.getInstance();
            // Get rewarded ad expiration
            Calendar rewarded_now = Calendar.getInstance();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            rewarded_now.setTimeInMillis(settings.getLong("rewardedInterstitialStamp", 0));
            // a stamp in the future counts as expired
            if (rewarded_now.after(right_now)) {
                return true;
            }
            // Offset rewarded interstitial by how long to wait for rewarded ad
            rewarded_now.add(OFFSET_TYPE, OFFSET_VALUE);
            return rewarded_now.before(right_now);

        } catch (Exception e) {
        }
        return true;
    }

    private static void hideAdViews(Activity a, s2.a_2 rewardItem) {
        try {
            // Grant ad-free time after a rewarded ad
            int OFFSET_TYPE = Calendar.HOUR_OF_DAY;
            int OFFSET_VALUE = 4;
            // if in debug mode use a smaller test value
            if (debugToasts) {
                OFFSET_TYPE = Calendar.MINUTE;
                OFFSET_VALUE = 10;
            }
            Calendar calendar = Calendar.getInstance();
            // The expiry is now plus 4 hours, or 10 minutes when debugToasts is set. Its
            // millisecond value is passed to Legacy_Sharing_Manager under the id "0".
            calendar.add(OFFSET_TYPE, OFFSET_VALUE);
            Legacy_Sharing_Manager bp = new Legacy_Sharing_Manager(a);
            bp.setLeagueSubscriptionExpiry("0", calendar.getTimeInMillis());

            NavigationView navigationView = (NavigationView) a.findViewById(R.id.drawer_menu_nav_view);
            // The navigation view may be absent from this activity's layout, so it is
            // null-checked.
            if (navigationView!=null) {
                navigationView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(false);
            }
            // AD Space Views
            a.findViewById(R.id.theads_layout).setVisibility(View.GONE);
            a.findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);
        } catch (Exception e) {
            // do nothing
        }
    }

    private static void resetNavigationState(Activity a, NavigationView aNavView, View aExtraOptionsView) {
        // Drawer league 0 is set before setupDrawerMenu is called with the given navigation view.
        setLeagueForDrawerMenu(a, 0);
        setupDrawerMenu(a, aNavView);
    }

}
