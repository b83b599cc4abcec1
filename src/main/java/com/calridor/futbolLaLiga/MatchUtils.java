/*
 * Builds the drawer header for the selected league from preferences and the team database row, and
 * turns drawer menu taps into activity launches or a rewarded ad. Settings live in the default
 * SharedPreferences, and several public static fields mirror them for quick reads elsewhere in the
 * process. handleNavigation reads the stored drawer league to pick which league an activity opens.
 * Tapping a top-level group writes a new drawer league and rebuilds the menu through
 * setupDrawerMenu. Ad objects and caches are static, so they are shared by every activity that
 * calls these helpers.
 */
package com.calridor.futbolLaLiga;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.league.AppStateHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// Utility class: builds the navigation drawer header, reads and writes league
// settings in the preferences and handles drawer menu navigation.
public class MatchUtils {

    /**
     * Filled by configureMenuHeader from the name column of the user's team row; it keeps the
     * previous value when the team is "app" or no row is found.
     */
    public static String teamName;
    public static String cachedUpdateUrl;
    /**
     * Kept equal to the language preference by setLanguage, so readers in this process see the new
     * value without going back to SharedPreferences.
     */
    public static String language;
    public static String defaultLeagueCode = "3";

    public static boolean debugToasts;
    public static boolean testMode;
    public static boolean adsDisabled;
    public static boolean subscriptionChecked;
    public static boolean isPremium;
    public static boolean updatePending;

    public static int selectedDivision = -1;
    /**
     * Fallback league used when the header is asked for league 0 and when the stored drawer league
     * is 0.
     */
    public static int defaultLeagueId = 31;
    /**
     * Same value that handleNavigation stores for the Spanish football group in the leagueForMenu
     * preference.
     */
    public static int spanishFootballMenuId = 1003;

    private static float screenDensity;
    private static float fontScale;
    /**
     * -1 starts the cache off as having no width stored yet.
     */
    private static int cachedScreenWidth = -1;

    /**
     * Resolved once when the class is loaded and shared by all callers, because it is static
     * final.
     */
    private static final Method overridePendingTransitionMethod = getOverridePendingTransitionMethod();

    /**
     * These three caches start out null and are shared across all callers.
     */
    private static String cachedValue = null;
    private static String cachedExtraValue = null;
    private static String cachedKey = null;

    public static String emptyDefault = "";


    // Configure the navigation drawer menu header
    private static void configureMenuHeader(Context context, View headerLayout, int leagueId) {
        // Both are declared outside the try so the finally block can close them on every path,
        // including the early return and any exception.
        Cursor c = null;
        LeagueDatabase dbHelper = null;

        try {
            String myTeam;
            TextView championships;
            TextView seasonKind;
            TextView seasonPoints;
            TextView seasonMatchesResults;
            TextView navigation_year_and_stadium;

            int iName;
            int iNickname;
            int iStadium;
            int iFounded;
            int iClassification;
            int iTitles;
            int iPoints;
            int iWon;
            int iDraw;
            int iLost;
            int iSecondOrShield;
            int iPlayed;
            boolean showChampionships;

            int minePic;

            // League 0 means no league was chosen, so the header falls back to defaultLeagueId,
            // which is 31.
            if (leagueId==0) leagueId=MatchUtils.defaultLeagueId;

            // The team key decides the rest of the header; the special value "app" means there is
            // no team to describe.
            myTeam=MatchUtils.getMyTeam(context,leagueId);

            // Logo for header = depends on league chosen

            minePic= MatchUtils.getFlagResource(myTeam,2,leagueId);

            ((ImageView) headerLayout.findViewById(R.id.navigation_menu_image)).setImageResource(minePic);

            navigation_year_and_stadium = headerLayout.findViewById(R.id.navigation_year_and_stadium);
            // Logo, stadium line and title are set before the database is opened, so the header
            // still shows a league image and title even if the lookup below fails.
            navigation_year_and_stadium.setTextColor(MatchUtils.getTeamColor(context,leagueId));

            // Only change color of menu header
            TextView teamNameText = headerLayout.findViewById(R.id.navigation_team_name);
            // The league title is only a placeholder; when a team row is found the same view is
            // overwritten with the team name.
            teamNameText.setText(MatchUtils.getLeagueTitleRes(leagueId));
            teamNameText.setTextColor(MatchUtils.getTeamColor(context,leagueId));

            // No rest of data to show
            if (myTeam.equalsIgnoreCase("app")) {
                // For "app" the four team statistic views are hidden and the method returns; the
                // finally block still runs, but c and dbHelper are still null at that point.
                championships = headerLayout.findViewById(R.id.navigation_championships);
                championships.setVisibility(View.GONE);

                seasonKind = headerLayout.findViewById(R.id.navigation_season_header);
                seasonKind.setVisibility(View.GONE);

                seasonPoints = headerLayout.findViewById(R.id.navigation_season_points);
                seasonPoints.setVisibility(View.GONE);

                seasonMatchesResults = headerLayout.findViewById(R.id.navigation_season_matchesresults);
                seasonMatchesResults.setVisibility(View.GONE);

                return;
            }

            // If not the app case, continue. Open database
            dbHelper = new LeagueDatabase(context);
            // The database is opened only for real teams, which keeps the "app" case free of any
            // database work.
            dbHelper.openDatabase();

            // Get team from team table
            c = dbHelper.getTeamDetails(myTeam,leagueId);

            // A null cursor or an empty result takes the else branch, which hides the team
            // statistics just as the "app" case does.
            if (c != null && c.moveToFirst()) {
                // Return everything from the team in the database
                iName = c.getColumnIndex("name");
                iNickname = c.getColumnIndex("nickname");
                iStadium = c.getColumnIndex("stadium");
                iFounded = c.getColumnIndex("founded");

                iClassification = c.getColumnIndex("division");
                iTitles = c.getColumnIndex("titles");
                iSecondOrShield = c.getColumnIndex("secondOrShield");
                iPlayed = c.getColumnIndex("jugados");

                iPoints = c.getColumnIndex("puntos");
                iWon = c.getColumnIndex("ganados");
                iDraw = c.getColumnIndex("empatados");
                iLost = c.getColumnIndex("perdidos");

                // Only the last digit of division is tested, so 1, 11 and 21 all give true and 12
                // gives false; the titles check below can still turn it off.
                showChampionships = ((c.getInt(iClassification) % 10) == 1);

                // Only if this team has gathered championships
                if ((c.getInt(iTitles) == 0) && (c.getInt(iSecondOrShield) == 0)) {
                    // Both counts must be zero to hide the line; a team with 0 titles and 2 of the
                    // other count still shows "0 titles, 2 ...".
                    showChampionships = false;
                }

                // Stored in a static field so other code can read the current team name after the
                // header is built.
                MatchUtils.teamName = c.getString(iName);

                // ** Banner - Set team name
                teamNameText = headerLayout.findViewById(R.id.navigation_team_name);
                teamNameText.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));
                // A nickname equal to "" (case is ignored) shows only the name; otherwise the text
                // becomes "name - nickname". A null nickname would throw, and the outer catch
                // would log it.
                if (c.getString(iNickname).equalsIgnoreCase("")) {
                    teamNameText.setText(c.getString(iName));
                } else {
                    teamNameText.setText(c.getString(iName) + " - " + c.getString(iNickname));
                }

                // ** Banner - Set other details
                navigation_year_and_stadium = headerLayout.findViewById(R.id.navigation_year_and_stadium);
                navigation_year_and_stadium.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));
                // Produces two lines, for example "<founded_on> 1902.\n<stadium>: <stadium name>",
                // using localized labels and raw column values.
                navigation_year_and_stadium.setText(context.getResources().getString(R.string.founded_on)
                        + " " + c.getString(iFounded) + ".\n" + context.getResources().getString(R.string.stadium)
                        + ": " + c.getString(iStadium));

                championships = headerLayout.findViewById(R.id.navigation_championships);
                championships.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));

                if (showChampionships) {
                    // League 41 is the only one that labels the second count with the
                    // supportersShield string; every other league uses subtitles.
                    championships.setText(c.getString(iTitles) + " "
                            + context.getResources().getString(R.string.titles) + ", "
                            + c.getString(iSecondOrShield) + " " +
                            (41 == leagueId ? context.getResources().getString(R.string.supportersShield) : context.getResources().getString(R.string.subtitles)));
                } else {
                    championships.setVisibility(View.GONE);
                }

                // ** Banner - Prepare to write this season's data
                seasonKind = headerLayout.findViewById(R.id.navigation_season_header);
                seasonKind.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));

                // The season label comes from getSeasonLabel for the same league, and the accent
                // color matches the other banner lines.
                seasonKind.setText(MatchUtils.getSeasonLabel(context,leagueId));

                // ** Banner - Points and matches summary
                seasonPoints = headerLayout.findViewById(R.id.navigation_season_points);
                seasonPoints.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));

                String num = c.getString(iPoints);
                String pointsLabel = context.getResources().getString(R.string.point);

                // The plural is made by adding "s" to the localized word unless the points text is
                // exactly "1", so "1 point" but "0 points" and "3 points".
                if (!num.equalsIgnoreCase("1")) {
                    pointsLabel = pointsLabel + "s";
                }

                // Played matches come from the jugados column, giving text like "10 points in 5
                // matches".
                seasonPoints.setText(num + " " + pointsLabel + " " + context.getResources().getString(R.string.in) + " "
                        + c.getString(iPlayed) + " " + context.getResources().getString(R.string.matches));

                // ** Banner - matches results
                seasonMatchesResults = headerLayout.findViewById(R.id.navigation_season_matchesresults);
                seasonMatchesResults.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));

                // Gives "won, draw, lost" counts, for example "3 <won>, 1 <draw>, 1 <lost>", taken
                // from the ganados, empatados and perdidos columns.
                seasonMatchesResults.setText(c.getString(iWon) + " " + context.getResources().getString(R.string.won) + ", "
                        + c.getString(iDraw) + " " + context.getResources().getString(R.string.draw) + ", "
                        + c.getString(iLost) + " " + context.getResources().getString(R.string.lost));

            } else { // Could not determine team for this user

                // Same hiding as the "app" case, so a missing team row never leaves text from an
                // earlier header in these views.
                championships = headerLayout.findViewById(R.id.navigation_championships);
                championships.setVisibility(View.GONE);

                seasonKind = headerLayout.findViewById(R.id.navigation_season_header);
                seasonKind.setVisibility(View.GONE);

                seasonPoints = headerLayout.findViewById(R.id.navigation_season_points);
                seasonPoints.setVisibility(View.GONE);

                seasonMatchesResults = headerLayout.findViewById(R.id.navigation_season_matchesresults);
                seasonMatchesResults.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            // Any failure leaves the header half-filled with whatever was set before the
            // exception, and is only logged.
            Log.e("configureMenuHeader", e.toString());
        } finally {
            // Cursor first, then helper, so the result set is released before its database is
            // closed.
            closeCursor(c);
            closeEventDbHelper(dbHelper);
        }
    }


    // Return the available version
    public static int getVersionAvailable(Context context)  {
        // When the key is missing, and also when reading fails, the result is 0, so callers cannot
        // tell "not set" apart from an error.
        try {
            SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(context);
            return appSettings.getInt("appVersionAvailable", 0);
        } catch (Exception e) {
            Log.e("getVersionAvailable", e.toString());
        }
        return 0;
    }


    // Set the target language for the app
    public static void setLanguage(Context context, String lang)  {
        try {
            SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = appSettings.edit();
            e.putString("language", lang);
            // apply() writes to disk in the background; the static field set on the next line
            // gives this process the new value right away.
            e.apply();
            MatchUtils.language = lang;
        } catch (Exception e) {
            Log.e("setLanguage", e.toString());
        }
    }

    // Format the Date as text and convert it with convertTimeZone
    public static Calendar formatToCalendar(Date myDate, boolean isUtc, TimeZone pref) {
        // No time zone is set on the formatter, so the Date is written in the device's default
        // zone, and milliseconds are dropped before convertTimeZone parses the text again.
        SimpleDateFormat df_full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sDate = df_full.format(myDate);
        return convertTimeZone(sDate,isUtc,pref);
    }


    // Return the weekday name depending on caller language
    public static String getWeekdayName(Context context, int dayOfWeek, boolean shortVersion) {
        // Values outside 1 to 7 fall through every case and give an empty string.
        String result = "";

        // The numbers follow java.util.Calendar, where SUNDAY is 1 and SATURDAY is 7, so a
        // Calendar.DAY_OF_WEEK value can be passed in directly.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                result = (shortVersion ? context.getResources().getString(R.string.sunday)
                        : context.getResources().getString(R.string.sunday_long));
                break;
            case Calendar.MONDAY:
                result = (shortVersion ? context.getResources().getString(R.string.monday)
                        : context.getResources().getString(R.string.monday_long));
                break;
            case Calendar.TUESDAY:
                result = (shortVersion ? context.getResources().getString(R.string.tuesday)
                        : context.getResources().getString(R.string.tuesday_long));
                break;
            case Calendar.WEDNESDAY:
                result = (shortVersion ? context.getResources().getString(R.string.wednesday)
                        : context.getResources().getString(R.string.wednesday_long));
                break;
            case Calendar.THURSDAY:
                result = (shortVersion ? context.getResources().getString(R.string.thursday)
                        : context.getResources().getString(R.string.thursday_long));
                break;
            case Calendar.FRIDAY:
                result = (shortVersion ? context.getResources().getString(R.string.friday)
                        : context.getResources().getString(R.string.friday_long));
                break;
            case Calendar.SATURDAY:
                result = (shortVersion ? context.getResources().getString(R.string.saturday)
                        : context.getResources().getString(R.string.saturday_long));
                break;
        }

        return result;
    }


    public static void setLeagueForDrawerMenu(Context context, int menuLeagueId)  {
        try {
            SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = myPrefs.edit();
            // 0 stands for the main list; the group codes 1001 to 1009 are written by
            // handleNavigation.
            e.putInt("leagueForMenu", menuLeagueId);
            e.apply();
        } catch (Exception e) {
            Log.e("setLeagueForDrawerMenu", e.toString());
        }
    }


    public static boolean isDisplayTeamNames(Context context, int league) {
        try {
            SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(context);
            // A positive league gets its own key, for example league 5 reads "displayTeamNames_5";
            // 0 or a negative value reads the shared "displayTeamNames" key.
            String key = (league > 0 ? "displayTeamNames_" + league : "displayTeamNames");
            // Team names are shown by default, both when the key is missing and when reading
            // fails.
            return appSettings.getBoolean(key, true);
        } catch (Exception e) {
            Log.e("displayTeamNames", e.toString());
        }
        return true;
    }

    // Activity is needed to start the new one, Item has to have been chosen already
    public static boolean handleNavigation(Activity c, MenuItem item) {

        // A null item is ignored and reported as not handled.
        if (item == null) return false;

        int itemId = item.getItemId();
        Context context = c.getBaseContext();

        // A stored 0 gives defaultLeagueId, 31; any other stored group code is turned into a
        // league through getCompetitionCode with mode 1. The preference is read twice.
        int leagueForMenu = ((MatchUtils.getLeagueForDrawerMenu(context) == 0) ? MatchUtils.defaultLeagueId :
                MatchUtils.getCompetitionCode(MatchUtils.getLeagueForDrawerMenu(context), 1));

        // Cover top-level menus
        if (itemId == R.id.nav_main_menu ||
                itemId == R.id.menu_english_football ||
                itemId == R.id.menu_spanish_football ||
                itemId == R.id.menu_mexican_football ||
                itemId == R.id.menu_usa_football ||
                itemId == R.id.menu_worldcup_football ||
                itemId == R.id.menu_uefach_football) {

            NavigationView navigationView = c.findViewById(R.id.drawer_menu_nav_view);
            DrawerLayout drawer = c.findViewById(R.id.drawer_layout);

            // The group tapped is saved first, because setupDrawerMenu builds the menu from the
            // saved drawer league.
            drawer.closeDrawers();

            // Remember which league menu to show; 0 returns to the main list
            MatchUtils.setLeagueForDrawerMenu(context, itemId == R.id.nav_main_menu ? 0 :
                    (itemId == R.id.menu_english_football ? 1001 :
                            (itemId == R.id.menu_spanish_football ? 1003 :
                                    (itemId == R.id.menu_mexican_football ? 1002 :
                                            (itemId == R.id.menu_usa_football ? 1004 :
                                                    (itemId == R.id.menu_uefach_football ? 1008 :
                                                            1009))))));

            // Group codes saved just above: main menu 0, English 1001, Mexican 1002, Spanish 1003,
            // USA 1004, UEFA 1008, and the world cup item falls to the final default, 1009.
            MatchUtils.setupDrawerMenu(c, navigationView);

            // Post the drawer action after a short delay
            new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.START), 250);

            // Top-level group taps return false; every other path, including unknown ids, reaches
            // the return true at the end.
            return false;
        }

        // Multi-league activities from the main menu
        if (itemId == R.id.nav_matches_1stDivisions) {
            // The last argument picks the multi-league mode: first divisions 1, second divisions
            // 2, cups 3, women's leagues 4.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 1);
        } else if (itemId == R.id.nav_matches_2ndDivisions) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 2);
        } else if (itemId == R.id.nav_matches_femaleLeagues) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 4);
        } else if (itemId == R.id.nav_matches_copaGames) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 3);

            // Activities for the league chosen in the menu
        } else if (itemId == R.id.nav_home) {
            // These league pages all open the league worked out from the stored drawer group.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.HomeActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_liga_matches) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_liga_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_liga_relegation) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.RelegationTableActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_liga_statistics) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.StatisticsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_liga_forecasts) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.ForecastsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_liga_xfers) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TransfersActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);

        } else if (itemId == R.id.nav_ligafemenil_matches) {
            // The women's pages convert the drawer league with mode 4, the same number the
            // multi-league women's view uses.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 4));
        } else if (itemId == R.id.nav_ligafemenil_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 4));

        } else if (itemId == R.id.nav_seleccion_nacional) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesOfInterestActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemId == R.id.nav_partidos_de_interes) {
            // -1 is passed for screens that do not belong to a single league.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesOfInterestActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);

        } else if (itemId == R.id.nav_copa_matches) {
            // Cup pages convert the drawer league with mode 3, and the ascenso pages below use
            // mode 2.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 3));
        } else if (itemId == R.id.nav_copa_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 3));

        } else if (itemId == R.id.nav_ascenso_matches) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 2));
        } else if (itemId == R.id.nav_ascenso_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 2));
        } else if (itemId == R.id.nav_ascenso_relegation) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.RelegationTableActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 2));

        } else if (itemId == R.id.nav_breves) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.BrevesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
        } else if (itemId == R.id.nav_help) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.HelpActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);

        } else if (itemId == R.id.nav_subscriptions) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.SubscriptionsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);

        } else if (itemId == R.id.nav_new_version) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the store listing open as its own task, outside this app's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calridor.futbolLaLiga"));
            // setPackage sends the intent only to the store app, so no chooser of browsers
            // appears.
            intent.setPackage("com.android.vending");
            c.startActivity(intent);

        } else if (itemId == R.id.nav_rewarded_ad) {
            try {
                // With no loaded ad, a load is started with false and the user is told something
                // went wrong; the ad can only be shown on a later tap.
                if (MatchUtils.rewardedAd == null) {
                    MatchUtils.initializeRewardedAd(c, false);
                    Toast.makeText(c, c.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
                } else {
                    // Set the callback for the full-screen ad
                    MatchUtils.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // This override reloads the next rewarded ad with true, so a fresh ad is
                        // ready for the next tap.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Load the next ad
                            MatchUtils.initializeRewardedAd(c, true);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad failed to show: load another one and tell the user
                            String errorMessage = "Ad failed to show. " + adError.getMessage();
                            // On this path the ad is reloaded and the user gets the same
                            // problemOccurred toast as in the other failure cases.
                            MatchUtils.initializeRewardedAd(c, true);
                            Toast.makeText(c, c.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when the ad is successfully shown.
                            Log.i("RewardedAd_call", "Ad was shown.");
                        }
                    });

                    // The callback is set before the show call so it is in place for the ad's
                    // events; the reward listener passes the reward to hideAdViews.
                    MatchUtils.rewardedAd.show(c, reward -> hideAdViews(c, reward));
                }
            } catch (Exception e) {
                // Any exception while setting up or showing the ad is logged and shown as the
                // generic problem toast; the method still returns true.
                Log.e("handleNavigation_rwrdAd", e.toString());
                Toast.makeText(c, c.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
            }
        }

        return true;
    }


    public static void setMatchNotificationSettings(Context context, JSONObject settings, int leagueId)  {

        try {
            SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = appSettings.edit();
            // Each menu league has its own key, built from getMenuLeagueId, and the JSON object is
            // stored as its string form.
            String name = "matchNotificationSettings_" + MatchUtils.getMenuLeagueId(leagueId);
            e.putString(name,settings.toString());
            e.apply();
        } catch (Exception e) {
            // A failure, including a null settings object, is only logged, so the stored settings
            // stay as they were.
            Log.e("setMatchNotificationStg",e.toString());
        }
    }

/*
 * Static helpers used across screens: they format match kickoff labels, detect when a league's
 * season has rolled over and reset that league's tables, load and cache three kinds of full-screen
 * ads plus the banner, and build the navigation drawer. State lives in static fields, so the ad
 * loaders and the drawer builder share the same cached ad objects. setupDrawerMenu shows the
 * rewarded-ad menu item only after initializeRewardedAd has filled rewardedAd. Most methods read
 * or write the default SharedPreferences and catch their own exceptions, logging or returning a
 * fallback instead of throwing to callers.
 */

    public static boolean creatingDatabase;
    public static boolean adsInitialized;
    /**
     * When true, each ad loader below picks the test ad unit string resource instead of the live
     * one. It is read at load time, so changing it affects only later loads.
     */
    public static boolean useTestAds;

    /**
     * Holds the InterstitialAd loaded by initInterstitial. Null means nothing is cached, and null
     * is also what triggers a new load.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Holds the RewardedInterstitialAd loaded by initRewardInterstitial, with the same rule that
     * null means reload.
     */
    private static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Cached rewarded ad. setupDrawerMenu checks it for null to decide whether the rewarded-ad
     * menu item may be shown.
     */
    private static RewardedAd rewardedAd;
    /**
     * Banner view looked up by initAndShowBannerAd. It is static so the failure listener can still
     * hide it after that method has returned.
     */
    private static AdView adView;
    public static boolean interstitialLoaded;

    /**
     * Builds the kickoff label for a match. convertTimeZone converts the raw string into the
     * league's time zone, and the resulting minute and second act as markers checked in a fixed
     * order: minute 39, minute 49, second 39, then second 49. A time carrying both a marked minute
     * and a marked second therefore takes the minute branch. Any exception, from parsing,
     * resources or formatting, yields the date-not-confirmed text.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMatchDate(Context context, String rawDateStr, int leagueId, boolean showTz){
        try{
            DateFormat timeFormat;
            DateFormat datePreTimeFormat;
            // isDateFormatMMDD decides day-month order. The full formats use English so the AM/PM
            // marker stays in English, while the date-only formats use the default locale. For
            // example, a 19:30 kickoff on March 9 prints as 3/09 7:30 PM or 09/3 7:30 PM.
            if(isDateFormatMMDD(context)){
                timeFormat = new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH);
                datePreTimeFormat = new SimpleDateFormat("M/dd");
            }else{
                timeFormat = new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);
                datePreTimeFormat = new SimpleDateFormat("dd/M");
            }

            Calendar cal = convertTimeZone(rawDateStr, true, MatchUtils.getTimeZoneForLeague(leagueId));
            String matchDate = "";

            // A null calendar means the raw string could not be converted, and it is reported the
            // same way as an unconfirmed date.
            if(cal == null || cal.get(Calendar.MINUTE) == 39){
                matchDate = context.getResources().getString(R.string.dateNotConfirmed);
            }else{

                // The date is known but not the time, so only the weekday and date are shown,
                // followed by the time-to-be-defined text.
                if(cal.get(Calendar.MINUTE) == 49){
                    matchDate = getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK), true)+ " "
                            + datePreTimeFormat.format(cal.getTime()) + " - "
                            + context.getResources().getString(R.string.timeToBeDefined);
                }else if(cal.get(Calendar.SECOND) == 39){
                    matchDate = context.getResources().getString(R.string.matchNotConfirmed);
                }else if(cal.get(Calendar.SECOND) == 49){
                    matchDate = context.getResources().getString(R.string.reprogrammedTo)
                            + " " + getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK), true)
                            + " " + timeFormat.format(cal.getTime());
                }else{
                    // Normal case: localized weekday name, then date and time.
                    matchDate = getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK), true)+ " "
                            + timeFormat.format(cal.getTime());

                    if(showTz){
                        // The suffix uses the device zone, not the league zone. The region prefix
                        // is stripped and underscores become spaces, so America/New_York becomes
                        // New York, while Mexico_City is swapped for its Spanish name before the
                        // underscore step.
                        matchDate = matchDate + " (" + TimeZone.getDefault().getID().replaceAll(".*/", "")
                                .replaceAll("Mexico_City", "Ciudad de México").replaceAll("_", " ") + ")";
                    }
                }

            }

            return matchDate;

        }catch (Exception e){
            return context.getResources().getString(R.string.dateNotConfirmed);
        }
    }

    /**
     * Checks each supported league for a season rollover since its last stored refresh. For each
     * league digit in getSupportedLeagues, it compares the stored newSeasonTimestamp with a
     * boundary date computed from today. If the stamp is older, it raises that league's new-season
     * flag, makes sure its tables exist and clears tables 8 and 11. If any league rolled over, one
     * database update is started at the end. The database is opened up front and handed to
     * closeEventDbHelper in finally, so it is released even when a step throws.
     */
    public static void doNewSeasonIfNeeded(Activity activity){

        LeagueDatabase cDB = null;

        try{
            TeamListFetcher pHelper = new TeamListFetcher(activity);
            String supportedLeagues = pHelper.getSupportedLeagues();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

            // Fixed argument handed later to startDatabaseUpdate. leagueFlags only records which
            // leagues rolled over, and its only use is the non-empty test at the end.
            int doLeagueUpdate = 100;
            String leagueFlags = "";

            cDB = new LeagueDatabase(activity);
            cDB.openDatabase();

            // contains matches the digit anywhere in the supported-league string, so each league
            // is tested on its own.
            if(supportedLeagues.contains("1")){

                boolean newSeasonPending = MatchUtils.getNewSeasonFlag(activity, 11);
                // The key suffix here is a fixed literal, while setNewSeasonTimestamp builds its
                // suffix through getMenuLeagueId. A missing key reads as -1 and the league is
                // skipped, so a league is never reset before a stamp exists under this key.
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1001, -1);

                if(!newSeasonPending && localTimestamp != -1){

                    Calendar newSeasonDate = Calendar.getInstance();

                    // Calendar months are zero-based, so 6 is July. The boundary is July 1 of the
                    // current season: in March of year Y the year drops to Y-1, giving July 1 of
                    // Y-1, and in September it stays July 1 of Y. July itself also falls back to
                    // the previous year. The time of day is carried over from now, not reset to
                    // midnight.
                    if(newSeasonDate.get(Calendar.MONTH) <= Calendar.JULY){
                        newSeasonDate.add(Calendar.YEAR, -1);
                    }

                    newSeasonDate.set(Calendar.MONTH, Calendar.JULY);
                    newSeasonDate.set(Calendar.DAY_OF_MONTH, 1);

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        // The flag is stored before the tables are touched. If a database call
                        // then throws, the flag stays set, the exception goes to the outer catch
                        // and no update is started.
                        MatchUtils.setNewSeasonFlag(activity, true, 11);

                        cDB.createAllTables(11);
                        cDB.dropOrClearTable(cDB.tableName(8,11), false);
                        cDB.dropOrClearTable(cDB.tableName(11, 11), false);

                        leagueFlags = leagueFlags + "1";
                    }
                }
            }

            if(supportedLeagues.contains("2")){

                boolean newSeasonPending = MatchUtils.getNewSeasonFlag(activity, 21);
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1002, -1);

                if(!newSeasonPending && localTimestamp != -1) {

                    Calendar newSeasonDate = Calendar.getInstance();

                    // This league uses a different rule. From July onward (month above 5) the
                    // boundary is June 10 of this year. From January to June it is December 15 of
                    // the previous year, so in April of Y the boundary is December 15 of Y-1.
                    if(newSeasonDate.get(Calendar.MONTH) > Calendar.JUNE){
                        newSeasonDate.set(Calendar.MONTH, Calendar.JUNE);
                        newSeasonDate.set(Calendar.DAY_OF_MONTH, 10);
                    }else{
                        newSeasonDate.add(Calendar.YEAR, -1);
                        newSeasonDate.set(Calendar.MONTH, Calendar.DECEMBER);
                        newSeasonDate.set(Calendar.DAY_OF_MONTH, 15);
                    }

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        MatchUtils.setNewSeasonFlag(activity, true, 21);

                        cDB.createAllTables(21);
                        cDB.dropOrClearTable(cDB.tableName(8,21), false);
                        cDB.dropOrClearTable(cDB.tableName(11,21), false);

                        leagueFlags = leagueFlags + "2";
                    }
                }
            }

            if(supportedLeagues.contains("3")){

                boolean newSeasonPending = MatchUtils.getNewSeasonFlag(activity, 31);
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1003, -1);

                if(!newSeasonPending && localTimestamp != -1) {

                    Calendar newSeasonDate = Calendar.getInstance();

                    // Same July 1 rule as the first league.
                    if(newSeasonDate.get(Calendar.MONTH) <= Calendar.JULY){
                        newSeasonDate.add(Calendar.YEAR, -1);
                    }

                    newSeasonDate.set(Calendar.MONTH, Calendar.JULY);
                    newSeasonDate.set(Calendar.DAY_OF_MONTH, 1);

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        MatchUtils.setNewSeasonFlag(activity, true, 31);

                        cDB.createAllTables(31);
                        cDB.dropOrClearTable(cDB.tableName(8,31), false);
                        cDB.dropOrClearTable(cDB.tableName(11,31), false);

                        leagueFlags = leagueFlags + "3";
                    }
                }
            }

            if(supportedLeagues.contains("4")){

                boolean newSeasonPending = MatchUtils.getNewSeasonFlag(activity, 41);
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1004, -1);


                if(!newSeasonPending && localTimestamp != -1) {

                    Calendar newSeasonDate = Calendar.getInstance();

                    // The boundary is February 1. In January, or in February before the 20th, it
                    // falls in the previous year: on February 10 of Y it is February 1 of Y-1, and
                    // on February 25 it is February 1 of Y.
                    if(newSeasonDate.get(Calendar.MONTH) == Calendar.JANUARY || (newSeasonDate.get(Calendar.MONTH) == Calendar.FEBRUARY && newSeasonDate.get(Calendar.DAY_OF_MONTH) < 20)){
                        newSeasonDate.add(Calendar.YEAR, -1);
                    }

                    newSeasonDate.set(Calendar.MONTH, Calendar.FEBRUARY);
                    newSeasonDate.set(Calendar.DAY_OF_MONTH, 1);

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        MatchUtils.setNewSeasonFlag(activity, true, 41);

                        cDB.createAllTables(41);
                        cDB.dropOrClearTable(cDB.tableName(8,41), false);
                        cDB.dropOrClearTable(cDB.tableName(11,41), false);

                        leagueFlags = leagueFlags + "4";
                    }
                }
            }


            // A single update covers every league that rolled over, rather than one update per
            // league.
            if(leagueFlags.length() > 0){
                startDatabaseUpdate(activity, doLeagueUpdate, true);
            }
        }catch(Exception e){
            // Errors are only logged. Leagues flagged before the failure stay flagged.
            Log.e("doNewSeasonIfNeeded", e.toString());
        }finally{
            closeEventDbHelper(cDB);
        }
    }

    /**
     * Loads and caches a rewarded ad unless product 99 is purchased. A cached ad is reused unless
     * forceReset is set or isRewardedAdExpired reports it stale. Loading is asynchronous: the
     * method returns before the callback fills rewardedAd, stamps the load time and shows the
     * drawer's rewarded-ad item. That item stays hidden when product 0 is purchased. A failed load
     * clears the cache and hides the item.
     */
    public static void initializeRewardedAd(final Activity activity, boolean forceReset){
        try{
            if(forceReset  || isRewardedAdExpired(activity)){
                // Dropping the reference is enough to force the load below.
                rewardedAd = null;
            }

            if(rewardedAd == null){
                final TeamListFetcher pHelper = new TeamListFetcher(activity);
                if(!pHelper.isSubscriptionActive("99", false, true,true)){

                    String rewardedAdUnit = useTestAds ? activity.getString(R.string.ad_unit_rewardedtest) : activity.getString(R.string.ad_unit_rewarded);

                    RewardedAd.load(activity, rewardedAdUnit, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rwAd){
                            rewardedAd = rwAd;
                            saveRewardedAdStamp(activity);

                            if(!pHelper.isSubscriptionActive("0", true, true,true)){
                                NavigationView navView = activity.findViewById(R.id.drawer_menu_nav_view);
                                if(navView != null){
                                    navView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(true);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError){
                            adError.getMessage();
                            rewardedAd = null;
                            NavigationView navView = activity.findViewById(R.id.drawer_menu_nav_view);
                            if(navView != null){
                                navView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(false);
                            }
                        }
                    });
                }
            }
        }catch(Exception e){
            Log.e("initializeRewardedAd", e.toString());
        }


    }

    /**
     * Same cache-or-load pattern for the rewarded interstitial, with isRewardedInterstitialExpired
     * and its two fixed arguments deciding when the cached ad is dropped. On success the ad is
     * stored and its stamp updated. On failure the field stays null, so the next call tries again.
     */
    public static void initRewardInterstitial(Context context, boolean forceReset){
        try{
            if(forceReset || isRewardedInterstitialExpired(context, Calendar.MINUTE, 45)){
                rewardedInterstitialAd = null;
            }

            if (rewardedInterstitialAd == null) {

                TeamListFetcher pHelper = new TeamListFetcher(context);
                if(!pHelper.isSubscriptionActive("99", false, true,true)){

                    String rewardedInterstitialAdUnit = useTestAds ? context.getString(R.string.ad_unit_rewardedInterstitialTest) : context.getString(R.string.ad_unit_rewardedInterstitial);

                    RewardedInterstitialAd.load(context, rewardedInterstitialAdUnit, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd rwInterstitialAd){
                            rewardedInterstitialAd = rwInterstitialAd;
                            updateRewardedInterstitialStamp(context);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError){
                            adError.getMessage();
                        }
                    });
                }
            }

        }catch (Exception e){
            Log.e("initRewardInterstitial", e.toString());
        }
    }

    /**
     * Same pattern for the plain interstitial held in interstitialAd. isInterstitialAdDue decides when
     * the cached ad is dropped, and a success records the time through setInterstitialAdStamp.
     */
    public static void initInterstitial(Context context, boolean forceReset){

        try{
            if(forceReset || isInterstitialAdDue(context, Calendar.MINUTE, 45)){
                interstitialAd = null;
            }

            if (interstitialAd == null) {

                TeamListFetcher pHelper = new TeamListFetcher(context);
                if(!pHelper.isSubscriptionActive("99", false, true,true)){

                    String adUnit = useTestAds ? context.getString(R.string.ad_unit_interstitialTest) : context.getString(R.string.ad_unit_interstitial);

                    InterstitialAd.load(context, adUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd adObject) {
                            interstitialAd = adObject;
                            setInterstitialAdStamp(context);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            adError.getMessage();
                        }
                    });
                }
            }
        }catch (Exception e){
            Log.e("initInterstitial", e.toString());
        }

    }

    /**
     * Walks down the wrapper chain until it finds an Activity. Activity is itself a
     * ContextWrapper, so the Activity test has to come first inside the loop. A null context, or
     * one that is not a wrapper, ends the loop and returns null.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Stores a per-league limit under fourPts_ plus the league id. Any id other than 22
     * returns at once, so the only key ever written is fourPts_22.
     */
    public static void setMaxUse4pts(Context context, int maxUse, int leagueId){
        if(22 != leagueId){
            return;
        }

        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fourPts_" + leagueId, maxUse);
            editor.apply();
        }catch(Exception e){
            Log.e("setMaxUse4pts", e.toString());
        }

    }

    /**
     * Writes the league's new-season flag under a key built by getMenuLeagueId. apply updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public static void setNewSeasonFlag(Context activityContext, boolean newSeason, int leagueId){
        try{
            SharedPreferences leagSelectPref = PreferenceManager.getDefaultSharedPreferences(activityContext);
            SharedPreferences.Editor prefEdit = leagSelectPref.edit();
            prefEdit.putBoolean("newSeason_" + getMenuLeagueId(leagueId), newSeason);
            prefEdit.apply();
        }catch(Exception e){
            Log.e("setNewSeasonFlag", e.toString());
        }
    }

    /**
     * Records the current time as the league's last season refresh. doNewSeasonIfNeeded reads
     * newSeasonTimestamp_ keys and skips any league whose key is absent.
     */
    public static void setNewSeasonTimestamp(Context activityContext, int leagueId){
        try{
            Calendar newSeasonDate = Calendar.getInstance();
            SharedPreferences leagSelectPref = PreferenceManager.getDefaultSharedPreferences(activityContext);
            SharedPreferences.Editor prefEdit = leagSelectPref.edit();
            prefEdit.putLong("newSeasonTimestamp_" + getMenuLeagueId(leagueId), newSeasonDate.getTimeInMillis());
            prefEdit.apply();
        }catch(Exception e){
            Log.e("setNewSeasonTimestamp", e.toString());
        }
    }

    /**
     * Saves the country code as a string under the tvCountry key.
     */
    public static void setProgrammingCountry(Context activity, String countryCode){
        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

            SharedPreferences.Editor prefEdit = prefs.edit();
            prefEdit.putString("tvCountry", countryCode);
            prefEdit.apply();
        }catch (Exception e){
            Log.e("setProgrammingCountry", e.toString());
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dp at density
     * 2.625 gives 42.0 + 0.5 = 42.5, which truncates to 42. The cast truncates toward zero, so
     * this rounding holds for non-negative results.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns the stored banner height, or 0 when none is stored or the read fails. The banner
     * code treats 0 as no minimum height.
     */
    public static int getAdViewHeight(Context context){
        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("adViewHeight", 0);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Shows and loads the banner unless product 0 is purchased, in which case the banner and its
     * border are hidden. A stored height is applied as the minimum first, so the slot keeps its
     * size while loading. backupBannerUsed becomes true only once loadAd has been called, and the
     * catch hides the views only when the failure happened before that point.
     */
    public static void initAndShowBannerAd(Activity activity){

        boolean backupBannerUsed = false;

        try{
            adView = (AdView) activity.findViewById(R.id.theads_layout);

            TeamListFetcher pHelper = new TeamListFetcher(activity);

            LinearLayout bottomBorder = activity.findViewById(R.id.ad_bottomBorder);
            if(!pHelper.isSubscriptionActive("0", true, true,false)){

                adView.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.VISIBLE);

                int adHeight = MatchUtils.getAdViewHeight(activity);

                if(adHeight > 0){
                    adView.setMinimumHeight(adHeight);
                }

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);
                backupBannerUsed = true;

                // The listener is attached after loadAd. On a failed load it hides both views,
                // ignores any error from hiding them, and still calls the parent handler in
                // finally. The onAdLoaded override is empty.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        try{
                            adError.getMessage();
                            adView.setVisibility(View.GONE);
                            bottomBorder.setVisibility(View.GONE);
                        }catch (Exception e){
                        }finally{
                            super.onAdFailedToLoad(adError);
                        }
                    }

                    @Override
                    public void onAdLoaded(){}

                });
            }else{
                adView.setVisibility(View.GONE);
                bottomBorder.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("initAndShowBannerAd", e.toString());

            if(!backupBannerUsed){
                try{
                    activity.findViewById(R.id.theads_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);
                }catch (Exception e2){
                    Log.e("initAndShowBannerAd", e2.toString());
                }
            }
        }
    }

    /**
     * Builds the drawer for the current league choice. With one supported league it always uses
     * the default league and lists its items directly. Otherwise it shows either the expanded menu
     * for the selected league, with a back button and the other leagues' groups, or the collapsed
     * league list when none is selected. The rewarded-ad item is shown only when ads apply and a
     * rewarded ad is already cached. Any exception is swallowed, leaving the drawer as far as it
     * got.
     */
    public static void setupDrawerMenu(Activity activity, NavigationView navView){
        try{
            TeamListFetcher pHelper = new TeamListFetcher(activity);
            String supportedLeagues = pHelper.getSupportedLeagues();
            boolean showAds = !pHelper.isSubscriptionActive("0", true, true, false);

            int selectedLeague = getLeagueForDrawerMenu(activity);
            navView.setItemIconTintList(null);

            // A length of 1 means exactly one league digit is supported.
            if(supportedLeagues.length() == 1){
                selectedLeague = getMenuLeagueId(MatchUtils.defaultLeagueId);
                if(showAds && rewardedAd != null){
                    NavigationView drawerNavView = activity.findViewById(R.id.drawer_menu_nav_view);
                    if(drawerNavView != null){
                        drawerNavView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(true);
                    }
                }
                configureNavMenu(activity, navView, selectedLeague, true);
            }else{
                // The menu is cleared first so nothing from an earlier build remains.
                navView.getMenu().clear();
                if(selectedLeague > 0){
                    navView.inflateMenu(R.menu.activity_drawer_multileague_selected);
                    Button backButton = (Button) activity.findViewById(R.id.nav_button_menuback);
                    backButton.setVisibility(View.VISIBLE);
                    backButton.setOnClickListener(clickedView -> resetNavigationState(activity, navView, clickedView));

                    // Hide the selected league's group and the leagues this build does not support
                    if(1001 == selectedLeague || !supportedLeagues.contains("1")){
                        navView.getMenu().setGroupVisible(R.id.group_english_football, false);
                    }
                    if(1002 == selectedLeague || !supportedLeagues.contains("2")){
                        navView.getMenu().setGroupVisible(R.id.group_mexican_football, false);
                    }
                    if(1003 == selectedLeague || !supportedLeagues.contains("3")){
                        navView.getMenu().setGroupVisible(R.id.group_spanish_football, false);
                    }
                    if(1004 == selectedLeague || !supportedLeagues.contains("4")){
                        navView.getMenu().setGroupVisible(R.id.group_usa_football, false);
                    }
                    if(1008 == selectedLeague || !supportedLeagues.contains("8")){
                        navView.getMenu().setGroupVisible(R.id.group_uefach_football, false);
                    }
                    // The World Cup group is also hidden once the current year passes a fixed
                    // cutoff, whatever the selection.
                    Calendar now = Calendar.getInstance();
                    if(1009 == selectedLeague || !supportedLeagues.contains("9") || now.get(Calendar.YEAR) > 2022){
                        navView.getMenu().setGroupVisible(R.id.group_worldcup_football, false);
                    }
                }else{
                    navView.inflateMenu(R.menu.activity_drawer_multileague_collapsed);
                    ((Button) activity.findViewById(R.id.nav_button_menuback)).setVisibility(View.GONE);
                    if(showAds && rewardedAd != null){
                        NavigationView drawerNavView = activity.findViewById(R.id.drawer_menu_nav_view);
                        if(drawerNavView != null){
                            drawerNavView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(true);
                        }
                    }
                }
                configureNavMenu(activity, navView, selectedLeague, false);
            }

            int headerLeague;
            // Selection 0 means no league is chosen, and the header falls back to defaultLeagueId.
            // Otherwise getCompetitionCode maps the menu id, with argument 1.
            if(selectedLeague == 0){
                headerLeague = MatchUtils.defaultLeagueId;
            }else{
                headerLeague = getCompetitionCode(selectedLeague, 1);
            }

            navView.removeHeaderView(navView.getHeaderView(0));
            // The header view obtained here receives the league background and is then filled in
            // by configureMenuHeader.
            View headerView = navView.inflateHeaderView(R.layout.nav_header_home);
            headerView.setBackgroundResource(getTeamBackground(activity, headerLeague));
            configureMenuHeader(activity, headerView, headerLeague);
        }catch (Exception e){}
    }

    // Looks up Activity.overridePendingTransition(int, int) by reflection
    private static Method getOverridePendingTransitionMethod(){
        try{
            Class<Activity> activityClass = Activity.class;
            // getMethod finds public methods, inherited ones included. Any lookup failure returns
            // null, so callers must check for null before invoking.
            return activityClass.getMethod("overridePendingTransition", int.class, int.class);
        }catch (Exception e){
            return null;
        }
    }

/*
 * Turns the user's stored selections into display choices and keeps a few per-user settings in the
 * app's default SharedPreferences. Team codes and menu league ids become background drawables, and
 * the current month and year become season labels. Other preference keys are read and written by
 * fixed names, some suffixed with a league id so each league keeps its own value. The ad-timing
 * methods rely on time stamps in milliseconds: one compares a stored stamp plus an interval with
 * the current time, and another writes the current time under a separate key.
 */
/**
 * Holds only static helpers and no instance state. Every persisted value lives in the default
 * SharedPreferences, looked up from the Context passed to each call, so values saved through one
 * Context are read back through another.
 */

    /**
     * Reads the team code for this league through getMyTeam and compares it with a fixed list of
     * codes, one branch per drawable. The code "app" instead selects by league through
     * getMenuLeagueId, called with the same league id.
     */
    public static int getTeamBackground(Context context, int leagueId) {
        // The starting 0 is never returned, because every branch, including both final else
        // blocks, assigns a drawable.
        int background = 0;
        // The returned code is used at once by equalsIgnoreCase, so this method expects getMyTeam
        // to return a non-null string for the given league.
        String myTeam = MatchUtils.getMyTeam(context, leagueId);
        // "app" stands for a league default, not a club, so the image depends on the menu league
        // id. For example, id 1003 gives bg_app_spanishdefault and id 1009 gives bg_worldcup.
        if (myTeam.equalsIgnoreCase("app")) {
            int mnuLeagueId = MatchUtils.getMenuLeagueId(leagueId);
            if (mnuLeagueId == 1001) {
                background = R.drawable.bg_app_englishdefault;
            } else if (mnuLeagueId == 1002) {
                background = R.drawable.bg_app_mexicandefault;
            } else if (mnuLeagueId == 1003) {
                background = R.drawable.bg_app_spanishdefault;
            } else if (mnuLeagueId == 1004) {
                background = R.drawable.bg_app_usadefault;
            } else if (mnuLeagueId == 1008) {
                background = R.drawable.bg_uefach;
            } else if (mnuLeagueId == 1009) {
                background = R.drawable.bg_worldcup;
            } else {
                // Any league id not listed above, such as 1005, gets bg_necaxa, the same image
                // used for an unknown team code at the end.
                background = R.drawable.bg_necaxa;
            }
        } else if (myTeam.equalsIgnoreCase("arse")) {
            // Each test compares the whole string and ignores case, so "ARSE" and "Arse" both land
            // here, while a partial code such as "ar" matches no branch.
            background = R.drawable.bg_arsenal;
        } else if (myTeam.equalsIgnoreCase("aston")) {
            background = R.drawable.bg_astonvilla;
        } else if (myTeam.equalsIgnoreCase("brigh")) {
            background = R.drawable.bg_brighton;
        } else if (myTeam.equalsIgnoreCase("chel")) {
            background = R.drawable.bg_chelsea;
        } else if (myTeam.equalsIgnoreCase("crys")) {
            background = R.drawable.bg_crystal;
        } else if (myTeam.equalsIgnoreCase("ever")) {
            background = R.drawable.bg_everton;
        } else if (myTeam.equalsIgnoreCase("fulh")) {
            background = R.drawable.bg_fulham;
        } else if (myTeam.equalsIgnoreCase("leed")) {
            background = R.drawable.bg_leedsunited;
        } else if (myTeam.equalsIgnoreCase("leice")) {
            background = R.drawable.bg_leicester;
        } else if (myTeam.equalsIgnoreCase("live")) {
            background = R.drawable.bg_liverpool;
        } else if (myTeam.equalsIgnoreCase("manu")) {
            background = R.drawable.bg_manchesterunited;
        } else if (myTeam.equalsIgnoreCase("mcity")) {
            background = R.drawable.bg_manchestercity;
        } else if (myTeam.equalsIgnoreCase("newc")) {
            background = R.drawable.bg_newcastle;
        } else if (myTeam.equalsIgnoreCase("sheffu")) {
            background = R.drawable.bg_sheffieldunited;
        } else if (myTeam.equalsIgnoreCase("south")) {
            background = R.drawable.bg_southampton;
        } else if (myTeam.equalsIgnoreCase("totte")) {
            background = R.drawable.bg_tottenham;
        } else if (myTeam.equalsIgnoreCase("wbrom")) {
            background = R.drawable.bg_westbromwich;
        } else if (myTeam.equalsIgnoreCase("wham")) {
            background = R.drawable.bg_westham;
        } else if (myTeam.equalsIgnoreCase("wolve")) {
            background = R.drawable.bg_wolverhampton;
        } else if (myTeam.equalsIgnoreCase("birm")) {
            // Matching is exact, so "black" and "blackp" are separate codes, and the order of
            // these two branches does not change the result.
            background = R.drawable.bg_birmingham;
        } else if (myTeam.equalsIgnoreCase("black")) {
            background = R.drawable.bg_blackburn;
        } else if (myTeam.equalsIgnoreCase("blackp")) {
            background = R.drawable.bg_blackpool;
        } else if (myTeam.equalsIgnoreCase("bourn")) {
            background = R.drawable.bg_bournemouth;
        } else if (myTeam.equalsIgnoreCase("brent")) {
            background = R.drawable.bg_brentford;
        } else if (myTeam.equalsIgnoreCase("brist")) {
            background = R.drawable.bg_bristol;
        } else if (myTeam.equalsIgnoreCase("burn")) {
            background = R.drawable.bg_burnley;
        } else if (myTeam.equalsIgnoreCase("cardi")) {
            background = R.drawable.bg_cardiff;
        } else if (myTeam.equalsIgnoreCase("coven")) {
            background = R.drawable.bg_coventry;
        } else if (myTeam.equalsIgnoreCase("derby")) {
            background = R.drawable.bg_derby;
        } else if (myTeam.equalsIgnoreCase("hudd")) {
            background = R.drawable.bg_huddersfield;
        } else if (myTeam.equalsIgnoreCase("hull")) {
            background = R.drawable.bg_hullcity;
        } else if (myTeam.equalsIgnoreCase("luton")) {
            background = R.drawable.bg_luton;
        } else if (myTeam.equalsIgnoreCase("midd")) {
            background = R.drawable.bg_middlesbrough;
        } else if (myTeam.equalsIgnoreCase("mill")) {
            background = R.drawable.bg_millwall;
        } else if (myTeam.equalsIgnoreCase("norw")) {
            background = R.drawable.bg_norwich;
        } else if (myTeam.equalsIgnoreCase("nott")) {
            background = R.drawable.bg_nottingham;
        } else if (myTeam.equalsIgnoreCase("pres")) {
            background = R.drawable.bg_preston;
        } else if (myTeam.equalsIgnoreCase("queen")) {
            background = R.drawable.bg_queenspark;
        } else if (myTeam.equalsIgnoreCase("read")) {
            background = R.drawable.bg_reading;
        } else if (myTeam.equalsIgnoreCase("roth")) {
            background = R.drawable.bg_rotherham;
        } else if (myTeam.equalsIgnoreCase("sheffw")) {
            background = R.drawable.bg_sheffield_wednesday;
        } else if (myTeam.equalsIgnoreCase("stoke")) {
            background = R.drawable.bg_stokecity;
        } else if (myTeam.equalsIgnoreCase("swan")) {
            background = R.drawable.bg_swansea;
        } else if (myTeam.equalsIgnoreCase("watf")) {
            background = R.drawable.bg_watford;
        } else if (myTeam.equalsIgnoreCase("wycom")) {
            background = R.drawable.bg_wycombe;
        } else if (myTeam.equalsIgnoreCase("ca")) {
            background = R.drawable.bg_america;
        } else if (myTeam.equalsIgnoreCase("asl")) {
            background = R.drawable.bg_atleticosanluis;
        } else if (myTeam.equalsIgnoreCase("atls")) {
            background = R.drawable.bg_atlas;
        } else if (myTeam.equalsIgnoreCase("caz")) {
            background = R.drawable.bg_cruzazul;
        } else if (myTeam.equalsIgnoreCase("chv")) {
            background = R.drawable.bg_chivas;
        } else if (myTeam.equalsIgnoreCase("juarez")) {
            background = R.drawable.bg_juarez;
        } else if (myTeam.equalsIgnoreCase("tig")) {
            background = R.drawable.bg_tigres;
        } else if (myTeam.equalsIgnoreCase("leon")) {
            background = R.drawable.bg_leon;
        } else if (myTeam.equalsIgnoreCase("mont") || myTeam.equalsIgnoreCase("raya2")) {
            background = R.drawable.bg_monterrey;
        } else if (myTeam.equalsIgnoreCase("maza")) {
            background = R.drawable.bg_mazatlan;
        } else if (myTeam.equalsIgnoreCase("nec")) {
            background = R.drawable.bg_necaxa;
        } else if (myTeam.equalsIgnoreCase("pac")) {
            background = R.drawable.bg_pachuca;
        } else if (myTeam.equalsIgnoreCase("pue")) {
            background = R.drawable.bg_puebla;
        } else if (myTeam.equalsIgnoreCase("pum") || myTeam.equalsIgnoreCase("pumt")) {
            background = R.drawable.bg_pumas;
        } else if (myTeam.equalsIgnoreCase("qro")) {
            background = R.drawable.bg_queretaro;
        } else if (myTeam.equalsIgnoreCase("san")) {
            background = R.drawable.bg_santos;
        } else if (myTeam.equalsIgnoreCase("tol")) {
            background = R.drawable.bg_toluca;
        } else if (myTeam.equalsIgnoreCase("tiju")) {
            background = R.drawable.bg_tijuana;
        } else if (myTeam.equalsIgnoreCase("mor") || myTeam.equalsIgnoreCase("amor")) {
            background = R.drawable.bg_morelia;
        } else if (myTeam.equalsIgnoreCase("alac")) {
            background = R.drawable.bg_alacranes;
        } else if (myTeam.equalsIgnoreCase("atl")) {
            background = R.drawable.bg_atlante;
        } else if (myTeam.equalsIgnoreCase("canc")) {
            background = R.drawable.bg_cancun;
        } else if (myTeam.equalsIgnoreCase("cela")) {
            background = R.drawable.bg_celaya;
        } else if (myTeam.equalsIgnoreCase("cima")) {
            background = R.drawable.bg_cimarrones;
        } else if (myTeam.equalsIgnoreCase("corr")) {
            background = R.drawable.bg_correcaminos;
        } else if (myTeam.equalsIgnoreCase("dora")) {
            background = R.drawable.bg_dorados;
        } else if (myTeam.equalsIgnoreCase("lneg")) {
            background = R.drawable.bg_leonesnegros;
        } else if (myTeam.equalsIgnoreCase("mine")) {
            background = R.drawable.bg_mineros;
        } else if (myTeam.equalsIgnoreCase("oax")) {
            background = R.drawable.bg_alebrijes;
        } else if (myTeam.equalsIgnoreCase("paz")) {
            background = R.drawable.bg_lapaz;
        } else if (myTeam.equalsIgnoreCase("tapa")) {
            background = R.drawable.bg_tapatio;
        } else if (myTeam.equalsIgnoreCase("tepa")) {
            background = R.drawable.bg_tepatitlan;
        } else if (myTeam.equalsIgnoreCase("tlax")) {
            background = R.drawable.bg_tlaxcala;
        } else if (myTeam.equalsIgnoreCase("vena")) {
            background = R.drawable.bg_venados;
        } else if (myTeam.equalsIgnoreCase("alme")) {
            background = R.drawable.bg_almeria;
        } else if (myTeam.equalsIgnoreCase("bilb")) {
            background = R.drawable.bg_bilbao;
        } else if (myTeam.equalsIgnoreCase("amadr")) {
            background = R.drawable.bg_amadrid;
        } else if (myTeam.equalsIgnoreCase("barza")) {
            background = R.drawable.bg_barza;
        } else if (myTeam.equalsIgnoreCase("cadi")) {
            background = R.drawable.bg_cadiz;
        } else if (myTeam.equalsIgnoreCase("beti")) {
            background = R.drawable.bg_betis;
        } else if (myTeam.equalsIgnoreCase("celta")) {
            background = R.drawable.bg_celta;
        } else if (myTeam.equalsIgnoreCase("espan")) {
            background = R.drawable.bg_espanyol;
        } else if (myTeam.equalsIgnoreCase("geta")) {
            background = R.drawable.bg_getafe;
        } else if (myTeam.equalsIgnoreCase("giro")) {
            background = R.drawable.bg_girona;
        } else if (myTeam.equalsIgnoreCase("grana")) {
            background = R.drawable.bg_granada;
        } else if (myTeam.equalsIgnoreCase("levan")) {
            background = R.drawable.bg_levante;
        } else if (myTeam.equalsIgnoreCase("mallo")) {
            background = R.drawable.bg_mallorca;
        } else if (myTeam.equalsIgnoreCase("osasu")) {
            background = R.drawable.bg_osasuna;
        } else if (myTeam.equalsIgnoreCase("rayo")) {
            background = R.drawable.bg_rayovallecano;
        } else if (myTeam.equalsIgnoreCase("rmadr")) {
            background = R.drawable.bg_madrid;
        } else if (myTeam.equalsIgnoreCase("rsoc") || myTeam.equalsIgnoreCase("rsocb")) {
            background = R.drawable.bg_realsociedad;
        } else if (myTeam.equalsIgnoreCase("sevi")) {
            background = R.drawable.bg_sevilla;
        } else if (myTeam.equalsIgnoreCase("valen")) {
            background = R.drawable.bg_valencia;
        } else if (myTeam.equalsIgnoreCase("valla")) {
            background = R.drawable.bg_valladolid;
        } else if (myTeam.equalsIgnoreCase("villa") || myTeam.equalsIgnoreCase("villab")) {
            background = R.drawable.bg_villarreal;
        } else if (myTeam.equalsIgnoreCase("alav")) {
            background = R.drawable.bg_alaves;
        } else if (myTeam.equalsIgnoreCase("alba")) {
            background = R.drawable.bg_albacete;
        } else if (myTeam.equalsIgnoreCase("burgo")) {
            background = R.drawable.bg_burgos;
        } else if (myTeam.equalsIgnoreCase("carta")) {
            background = R.drawable.bg_cartagena;
        } else if (myTeam.equalsIgnoreCase("caste")) {
            background = R.drawable.bg_castellon;
        } else if (myTeam.equalsIgnoreCase("eibar")) {
            background = R.drawable.bg_eibar;
        } else if (myTeam.equalsIgnoreCase("elch")) {
            background = R.drawable.bg_elche;
        } else if (myTeam.equalsIgnoreCase("hues")) {
            background = R.drawable.bg_huesca;
        } else if (myTeam.equalsIgnoreCase("ibiza")) {
            background = R.drawable.bg_udibiza;
        } else if (myTeam.equalsIgnoreCase("legan")) {
            background = R.drawable.bg_leganes;
        } else if (myTeam.equalsIgnoreCase("lugo")) {
            background = R.drawable.bg_lugo;
        } else if (myTeam.equalsIgnoreCase("mala")) {
            background = R.drawable.bg_malaga;
        } else if (myTeam.equalsIgnoreCase("mira")) {
            background = R.drawable.bg_mirandes;
        } else if (myTeam.equalsIgnoreCase("palm")) {
            background = R.drawable.bg_laspalmas;
        } else if (myTeam.equalsIgnoreCase("ponfe")) {
            background = R.drawable.bg_ponferradina;
        } else if (myTeam.equalsIgnoreCase("ovied")) {
            background = R.drawable.bg_realoviedo;
        } else if (myTeam.equalsIgnoreCase("gijon")) {
            background = R.drawable.bg_gijon;
        } else if (myTeam.equalsIgnoreCase("saba")) {
            background = R.drawable.bg_sabadell;
        } else if (myTeam.equalsIgnoreCase("tene")) {
            background = R.drawable.bg_tenerife;
        } else if (myTeam.equalsIgnoreCase("udlogro")) {
            background = R.drawable.bg_udlogrones;
        } else if (myTeam.equalsIgnoreCase("zara")) {
            background = R.drawable.bg_zaragoza;
        } else if (myTeam.equalsIgnoreCase("atla")) {
            background = R.drawable.bg_atlanta;
        } else if (myTeam.equalsIgnoreCase("aust")) {
            background = R.drawable.bg_austin;
        } else if (myTeam.equalsIgnoreCase("chic")) {
            background = R.drawable.bg_chicago;
        } else if (myTeam.equalsIgnoreCase("colo")) {
            background = R.drawable.bg_colorado;
        } else if (myTeam.equalsIgnoreCase("colu")) {
            background = R.drawable.bg_columbus;
        } else if (myTeam.equalsIgnoreCase("dc")) {
            background = R.drawable.bg_dc_united;
        } else if (myTeam.equalsIgnoreCase("cinci")) {
            background = R.drawable.bg_cinci;
        } else if (myTeam.equalsIgnoreCase("dall")) {
            background = R.drawable.bg_dallas;
        } else if (myTeam.equalsIgnoreCase("hous")) {
            background = R.drawable.bg_houston;
        } else if (myTeam.equalsIgnoreCase("miami")) {
            background = R.drawable.bg_miami;
        } else if (myTeam.equalsIgnoreCase("gala")) {
            background = R.drawable.bg_galaxy;
        } else if (myTeam.equalsIgnoreCase("lafc")) {
            background = R.drawable.bg_lafc;
        } else if (myTeam.equalsIgnoreCase("minne")) {
            background = R.drawable.bg_minnesota;
        } else if (myTeam.equalsIgnoreCase("montrl")) {
            background = R.drawable.bg_montreal;
        } else if (myTeam.equalsIgnoreCase("nash")) {
            background = R.drawable.bg_nashville;
        } else if (myTeam.equalsIgnoreCase("newe")) {
            background = R.drawable.bg_new_england;
        } else if (myTeam.equalsIgnoreCase("ny")) {
            background = R.drawable.bg_new_york;
        } else if (myTeam.equalsIgnoreCase("orla")) {
            background = R.drawable.bg_orlando;
        } else if (myTeam.equalsIgnoreCase("phil")) {
            background = R.drawable.bg_philadelphia;
        } else if (myTeam.equalsIgnoreCase("port")) {
            background = R.drawable.bg_portland;
        } else if (myTeam.equalsIgnoreCase("redb")) {
            background = R.drawable.bg_redbulls;
        } else if (myTeam.equalsIgnoreCase("salt")) {
            background = R.drawable.bg_realsalt;
        } else if (myTeam.equalsIgnoreCase("sjose")) {
            background = R.drawable.bg_sanjose;
        } else if (myTeam.equalsIgnoreCase("seat")) {
            background = R.drawable.bg_seattle;
        } else if (myTeam.equalsIgnoreCase("kans")) {
            background = R.drawable.bg_kansas;
        } else if (myTeam.equalsIgnoreCase("toro")) {
            background = R.drawable.bg_toronto;
        } else if (myTeam.equalsIgnoreCase("vanc")) {
            background = R.drawable.bg_vancouver;
        } else {
            // Any code not matched above reaches this branch, so the method always yields a usable
            // drawable and never fails for an unknown team.
            background = R.drawable.bg_necaxa;
        }

        // The result is always one of the drawables assigned in the chain above.
        return background;
    }

    // does the user want dates formated in MMDD format? (defaults to true)
    public static boolean isDateFormatMMDD(Context context) {
        // This initial true is what the method returns if reading the preference throws.
        boolean dateFormatMMDD = true;
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The default of true covers the case where "dateFormatMMDD" has never been saved.
            dateFormatMMDD = sharedPrefs.getBoolean("dateFormatMMDD", true);
        } catch (Exception e) {
            // The failure is only logged; the caller still receives the initial true.
            Log.e("isDateFormatMMDD", e.toString());
        }
        return dateFormatMMDD;
    }

    // save the user selected option for real time standings
    public static void setRealTimeStandings(Context context, boolean realTime, int leagueId) {
        try {
            // Each league gets its own key, so a choice saved for one league does not affect
            // another.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            // For example, leagueId 1003 writes the key "realTimeStandings_1003".
            editor.putBoolean("realTimeStandings_" + leagueId, realTime);
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting success. Any exception before this point is only logged.
            editor.apply();
        } catch(Exception e) {
            Log.e("setRealTimeStandings", e.toString());
        }
    }

    // get the stored champion of champions for the league (empty if none)
    public static String getChampOfChamps(Context context, int leagueId) {
        // An empty string comes back both when nothing is stored for the league and when the
        // lookup throws.
        String champOfChamps = "";
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The key is "champOfChamps_" plus the league id. getString throws a
            // ClassCastException if that key holds a non-string value, which the catch below turns
            // into the empty result.
            champOfChamps = sharedPrefs.getString("champOfChamps_" + leagueId, "");
        } catch(Exception e) {
            Log.e("getChampOfChamps", e.toString());
        }

        return champOfChamps;
    }

    // is an interstitial ad due (defaults to true, let the ad be displayed)
    public static boolean isInterstitialAdDue(Context context, int field, int interval) {
        // Note that interstitial ads will be displayed if there is an error retrieving
        // information about if it is OK to display them or not.
        boolean interstitialAdDue = true;
        try {
            Calendar todayTimeDate = Calendar.getInstance();
            Calendar interstitialAdStampTimeDate = Calendar.getInstance();
            // A missing stamp reads as 0, the epoch. Adding any ordinary interval still leaves it
            // in the past, so the first check with no stamp saved reports the ad as due.
            long interstitialAdStamp = PreferenceManager.getDefaultSharedPreferences(context).getLong("interstitialAdStamp", 0);

            // The stamp is stored in epoch milliseconds, so it becomes a Calendar here for
            // comparison with the current time.
            interstitialAdStampTimeDate.setTimeInMillis(interstitialAdStamp);
            // a time stamp ahead of today counts as the ad being due
            if (interstitialAdStampTimeDate.after(todayTimeDate)) {
                // This returns before the interval is added, so a stamp later than now is due
                // whatever field and interval are passed.
                return true;
            }
            else {
                // This moves the stamp forward by interval units of the Calendar field. For
                // example, with field Calendar.HOUR and interval 2, a stamp 90 minutes old moves
                // to 30 minutes ahead of now, so the ad is not due. An invalid field makes add
                // throw, and the catch leaves the result true.
                interstitialAdStampTimeDate.add(field, interval);
                // The comparison is strict, so a stamp plus interval exactly equal to now counts
                // as not due. A stamp 3 hours old plus 2 hours lands 1 hour in the past and counts
                // as due.
                if (interstitialAdStampTimeDate.before(todayTimeDate)) {
                    interstitialAdDue = true;
                }
                else {
                    interstitialAdDue = false;
                }
            }
        } catch(Exception e) {
        }
        // This returns true after any exception, and otherwise the result of the interval
        // comparison.
        return interstitialAdDue;
    }

    // save the rewarded ad time stamp
    private static void saveRewardedAdStamp(Context context) {
        try {
            // The stamp is the current time in epoch milliseconds, the same unit
            // isInterstitialAdDue reads back for its own key.
            Calendar todayTimeDate = Calendar.getInstance();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            // This writes under "rewardedAdStamp", not "interstitialAdStamp", so it does not
            // change what isInterstitialAdDue decides.
            editor.putLong("rewardedAdStamp", todayTimeDate.getTimeInMillis());
            editor.apply();
        } catch(Exception e) {}
    }

    // get info about which season is currently being played
    public static String getSeasonLabel(Context context, int leagueId) {
        // Every switch branch assigns this before the break, which satisfies definite assignment
        // for the return below.
        String seasonLabel;

        // Calendar.MONTH is zero-based, and Calendar.JULY is the matching constant, so the
        // comparisons below split the year into January through June and July through December.
        Calendar todayTimeDate = Calendar.getInstance();

        // This uses the same menu league id as the "app" branch of getTeamBackground, so both
        // methods treat ids 1001, 1002, 1003 and 1008 the same way.
        switch (MatchUtils.getMenuLeagueId(leagueId)) {
            case 1001:
                // seasons spanning two years roll over in July
                if (todayTimeDate.get(Calendar.MONTH) >= Calendar.JULY) {
                    // From July through December of year Y, the label reads the season string, a
                    // space, then "Y-(Y+1)".
                    seasonLabel = context.getResources().getString(R.string.season) + " " + todayTimeDate.get(Calendar.YEAR) + "-" + (todayTimeDate.get(Calendar.YEAR) + 1);
                }
                else {
                    // From January through June of year Y, the season started the previous year,
                    // so the label ends in "(Y-1)-Y".
                    seasonLabel = context.getResources().getString(R.string.season) + " " + (todayTimeDate.get(Calendar.YEAR) - 1) + "-" + todayTimeDate.get(Calendar.YEAR);
                }
                break;
            case 1002:
                // closing tournament in the first half of the year, opening tournament in the second
                if (todayTimeDate.get(Calendar.MONTH) < Calendar.JULY) {
                    // The label uses a single year, so June of year Y gives the closing string
                    // with Y, and July of the same year gives the opening string with Y.
                    seasonLabel = context.getResources().getString(R.string.closing_season) + " " + todayTimeDate.get(Calendar.YEAR);
                }
                else {
                    seasonLabel = context.getResources().getString(R.string.opening_season) + " " + todayTimeDate.get(Calendar.YEAR);
                }
                break;
            case 1003:
                // League 1003 uses the same July rollover and two-year label as league 1001.
                if (todayTimeDate.get(Calendar.MONTH) >= Calendar.JULY) {
                    seasonLabel = context.getResources().getString(R.string.season) + " " + todayTimeDate.get(Calendar.YEAR) + "-" + (todayTimeDate.get(Calendar.YEAR) + 1);
                }
                else {
                    seasonLabel = context.getResources().getString(R.string.season) + " " + (todayTimeDate.get(Calendar.YEAR) - 1) + "-" + todayTimeDate.get(Calendar.YEAR);
                }
                break;
            case 1008:
                // League 1008 also rolls over in July with a two-year label, built the same way as
                // case 1001.
                if (todayTimeDate.get(Calendar.MONTH) >= Calendar.JULY) {
                    seasonLabel = context.getResources().getString(R.string.season) + " " + todayTimeDate.get(Calendar.YEAR) + "-" + (todayTimeDate.get(Calendar.YEAR) + 1);
                }
                else {
                    seasonLabel = context.getResources().getString(R.string.season) + " " + (todayTimeDate.get(Calendar.YEAR) - 1) + "-" + todayTimeDate.get(Calendar.YEAR);
                }
                break;
            default:
                // Any other league id, including 1004 and 1009, gets the season string followed
                // only by the current year, whatever the month.
                seasonLabel = context.getResources().getString(R.string.season) + " " + todayTimeDate.get(Calendar.YEAR);
                break;
        }

        return seasonLabel;
    }

/*
 * Turns a team, competition or national-team key into an Android drawable resource id, giving the
 * flag image when flagOrLogo is 1 and the logo image for any other value. The method tests the key
 * against chains of string comparisons grouped into league blocks. Each block is switched on
 * either by leagueId 100 or by the menu id that getMenuLeagueId returns for leagueId. Blocks run
 * in a fixed order and the first match returns. A key that no enabled block matches falls through
 * to a block of European clubs, confederations, trophies and national teams that every call
 * checks. Anything still unmatched, and any exception, ends in the unknown flag or logo pair.
 */
// Maps a team, league, or national-team name to its flag or logo drawable resource.

	/**
	 * Returns a drawable id and does not throw, because every Exception in the body is caught and
	 * turned into the unknown pair. The team key is matched in one of two ways. equalsIgnoreCase
	 * matches whole strings and ignores ASCII case, but accented letters must still match exactly.
	 * contains matches a case-sensitive substring anywhere in the key. A null team throws a
	 * NullPointerException at the first comparison, which is logged, so the caller gets unknown or
	 * unknown_logo.
	 */
	public static int getFlagResource(String team, int flagOrLogo, int leagueId)
	{
		//flagOrLogo: 1 flag, other logo
		//leagueId: 100 checks every league block, 81 is treated as 100 after the menu league lookup

		try
		{
			// The menu id is taken from leagueId as passed in, before the 81 rewrite below, so 81
			// still gets its own lookup. For 100 no lookup is made and menuLeagueId stays 0, which
			// matches none of the block tests or switch cases below. Any exception thrown by
			// getMenuLeagueId is caught by the handler at the end and yields the unknown pair.
			int menuLeagueId = (leagueId == 100) ? 0 : getMenuLeagueId(leagueId);
			// After this line every block test below is true, because each one starts with
			// leagueId == 100. menuLeagueId still holds the value looked up for 81, but only the
			// app switch still reads it. Example: leagueId 81 with team "chel" reaches the English
			// block and returns chelsea or chelsea_logo.
			if (leagueId == 81) leagueId = 100;
			// "app" asks for the drawable of the current menu league, not of a team. The match
			// ignores case, so "APP" also lands here. Every path through this branch returns, so
			// the league blocks never see this key.
			if (team.equalsIgnoreCase("app"))
			{
				// The switch reads menuLeagueId, not leagueId, so the 81-to-100 rewrite has no
				// effect here; 81 picks whichever case its looked-up menu id hits.
				switch (menuLeagueId)
				{
					// Each case returns its own flag and logo pair. Cases are listed out of
					// numeric order, but switch matching does not depend on that order.
					case 1003:
						return flagOrLogo == 1 ? R.drawable.league_spanish_football : R.drawable.league_spanish_football_logo;
					case 1002:
						return flagOrLogo == 1 ? R.drawable.league_mexican_football : R.drawable.league_mexican_football_logo;
					case 1004:
						return flagOrLogo == 1 ? R.drawable.league_usa_football : R.drawable.league_usa_football_logo;
					case 1009:
						return flagOrLogo == 1 ? R.drawable.header_icon_worldcup : R.drawable.world_cup_logo;
					case 1008:
						return flagOrLogo == 1 ? R.drawable.league_uefach_football : R.drawable.uefach_logo;
					// The default covers 1001, the 0 produced for leagueId 100, and any id not
					// listed above. So leagueId 100 with team "app" returns
					// league_english_football or league_english_football_logo.
					default:
						return flagOrLogo == 1 ? R.drawable.league_english_football : R.drawable.league_english_football_logo;
				}
			}
			else if (leagueId == 100 || menuLeagueId == 1001) //English clubs
			{
				// English block. The blocks that follow are separate if statements, not else-if
				// branches, so a key not matched here carries on to the next block tests. With
				// leagueId 100 this block runs first, so a key that appears in several blocks gets
				// the English entry. Example: "seleccion" with leagueId 100 returns
				// premier_seleccion, but with menuLeagueId 1002 this block is skipped and
				// "seleccion" reaches the lmx_seleccion entry in the Liga MX block.
				if (team.equalsIgnoreCase("arse") || team.equalsIgnoreCase("farse") || team.equalsIgnoreCase("Arsenal"))
				{
					return flagOrLogo == 1 ? R.drawable.arsenal : R.drawable.arsenal_logo;
				}
				else if (team.equalsIgnoreCase("aston") || team.equalsIgnoreCase("faston") || team.equalsIgnoreCase("Aston Villa"))
				{
					return flagOrLogo == 1 ? R.drawable.aston_villa : R.drawable.aston_villa_logo;
				}
				else if (team.equalsIgnoreCase("brigh") || team.equalsIgnoreCase("fbrigh") || team.equalsIgnoreCase("Brighton & Hove Albion"))
				{
					return flagOrLogo == 1 ? R.drawable.brighton : R.drawable.brighton_logo;
				}
				else if (team.equalsIgnoreCase("chel") || team.equalsIgnoreCase("fchel") || team.equalsIgnoreCase("Chelsea"))
				{
					return flagOrLogo == 1 ? R.drawable.chelsea : R.drawable.chelsea_logo;
				}
				else if (team.equalsIgnoreCase("crys") || team.equalsIgnoreCase("Crystal Palace"))
				{
					// Some clubs accept only the short key and the full name, with no extra
					// prefixed variant. A key outside the listed strings, such as "fcrys", drops
					// out of this block.
					return flagOrLogo == 1 ? R.drawable.crystal_palace : R.drawable.crystal_palace_logo;
				}
				else if (team.equalsIgnoreCase("ever") || team.equalsIgnoreCase("fever") || team.equalsIgnoreCase("Everton"))
				{
					return flagOrLogo == 1 ? R.drawable.everton : R.drawable.everton_logo;
				}
				else if (team.equalsIgnoreCase("fulh") || team.equalsIgnoreCase("Fulham"))
				{
					return flagOrLogo == 1 ? R.drawable.fulham : R.drawable.fulham_logo;
				}
				else if (team.equalsIgnoreCase("leed") || team.equalsIgnoreCase("Leeds United"))
				{
					return flagOrLogo == 1 ? R.drawable.leeds_united : R.drawable.leeds_united_logo;
				}
				else if (team.equalsIgnoreCase("leice") || team.equalsIgnoreCase("fleice") || team.equalsIgnoreCase("Leicester City"))
				{
					return flagOrLogo == 1 ? R.drawable.leicester_city : R.drawable.leicester_city_logo;
				}
				else if (team.equalsIgnoreCase("live") || team.equalsIgnoreCase("flive") || team.equalsIgnoreCase("Liverpool"))
				{
					return flagOrLogo == 1 ? R.drawable.liverpool : R.drawable.liverpool_logo;
				}
				else if (team.equalsIgnoreCase("manu") || team.equalsIgnoreCase("fmanu") || team.equalsIgnoreCase("Manchester United"))
				{
					return flagOrLogo == 1 ? R.drawable.manchester_united : R.drawable.manchester_united_logo;
				}
				else if (team.equalsIgnoreCase("mcity") || team.equalsIgnoreCase("fmcity") || team.equalsIgnoreCase("Manchester City"))
				{
					return flagOrLogo == 1 ? R.drawable.manchester_city : R.drawable.manchester_city_logo;
				}
				else if (team.equalsIgnoreCase("newc") || team.equalsIgnoreCase("Newcastle United"))
				{
					return flagOrLogo == 1 ? R.drawable.newcastle : R.drawable.newcastle_logo;
				}
				else if (team.equalsIgnoreCase("sheffu") || team.equalsIgnoreCase("Sheffield United"))
				{
					return flagOrLogo == 1 ? R.drawable.sheffield_united : R.drawable.sheffield_united_logo;
				}
				else if (team.equalsIgnoreCase("south") || team.equalsIgnoreCase("Southampton"))
				{
					return flagOrLogo == 1 ? R.drawable.southampton : R.drawable.southampton_logo;
				}
				else if (team.equalsIgnoreCase("totte") || team.equalsIgnoreCase("ftotte") || team.equalsIgnoreCase("Tottenham Hotspur"))
				{
					return flagOrLogo == 1 ? R.drawable.tottenham : R.drawable.tottenham_logo;
				}
				else if (team.equalsIgnoreCase("wbrom") || team.equalsIgnoreCase("West Bromwich"))
				{
					return flagOrLogo == 1 ? R.drawable.west_bromwich : R.drawable.west_bromwich_logo;
				}
				else if (team.equalsIgnoreCase("wham") || team.equalsIgnoreCase("fwham") || team.equalsIgnoreCase("West Ham United"))
				{
					return flagOrLogo == 1 ? R.drawable.west_ham : R.drawable.west_ham_logo;
				}
				else if (team.equalsIgnoreCase("wolve") || team.equalsIgnoreCase("Wolverhampton Wanderers"))
				{
					return flagOrLogo == 1 ? R.drawable.wolverhampton : R.drawable.wolverhampton_logo;
				}
				else if (team.equalsIgnoreCase("birm") || team.equalsIgnoreCase("fbirm") || team.equalsIgnoreCase("Birmingham City"))
				{
					// The order of clubs inside a block only matters when two keys could both
					// match. Every comparison in this run is equalsIgnoreCase, so each string hits
					// exactly one branch here.
					return flagOrLogo == 1 ? R.drawable.birmingham : R.drawable.birmingham_logo;
				}
				else if (team.equalsIgnoreCase("black") || team.equalsIgnoreCase("Blackburn Rovers"))
				{
					return flagOrLogo == 1 ? R.drawable.blackburn : R.drawable.blackburn_logo;
				}
				else if (team.equalsIgnoreCase("blackp") || team.equalsIgnoreCase("Blackpool"))
				{
					return flagOrLogo == 1 ? R.drawable.blackpool : R.drawable.blackpool_logo;
				}
				else if (team.equalsIgnoreCase("bourn") || team.equalsIgnoreCase("Bournemouth"))
				{
					return flagOrLogo == 1 ? R.drawable.bournemouth : R.drawable.bournemouth_logo;
				}
				else if (team.equalsIgnoreCase("brent") || team.equalsIgnoreCase("Brentford"))
				{
					return flagOrLogo == 1 ? R.drawable.brentford : R.drawable.brentford_logo;
				}
				else if (team.equalsIgnoreCase("brist") || team.equalsIgnoreCase("fbrist") || team.equalsIgnoreCase("Bristol City"))
				{
					return flagOrLogo == 1 ? R.drawable.bristol : R.drawable.bristol_logo;
				}
				else if (team.equalsIgnoreCase("burn") || team.equalsIgnoreCase("Burnley"))
				{
					return flagOrLogo == 1 ? R.drawable.burnley : R.drawable.burnley_logo;
				}
				else if (team.equalsIgnoreCase("cardi") || team.equalsIgnoreCase("Cardiff City"))
				{
					return flagOrLogo == 1 ? R.drawable.cardiff : R.drawable.cardiff_logo;
				}
				else if (team.equalsIgnoreCase("coven") || team.equalsIgnoreCase("Coventry City"))
				{
					return flagOrLogo == 1 ? R.drawable.coventry : R.drawable.coventry_logo;
				}
				else if (team.equalsIgnoreCase("derby") || team.equalsIgnoreCase("Derby County"))
				{
					return flagOrLogo == 1 ? R.drawable.derby : R.drawable.derby_logo;
				}
				else if (team.equalsIgnoreCase("hudd") || team.equalsIgnoreCase("Huddersfield Town"))
				{
					return flagOrLogo == 1 ? R.drawable.huddersfield : R.drawable.huddersfield_logo;
				}
				else if (team.equalsIgnoreCase("hull") || team.equalsIgnoreCase("Hull City"))
				{
					return flagOrLogo == 1 ? R.drawable.hullcity : R.drawable.hullcity_logo;
				}
				else if (team.equalsIgnoreCase("luton") || team.equalsIgnoreCase("Luton Town"))
				{
					return flagOrLogo == 1 ? R.drawable.luton : R.drawable.luton_logo;
				}
				else if (team.equalsIgnoreCase("midd") || team.equalsIgnoreCase("Middlesbrough"))
				{
					return flagOrLogo == 1 ? R.drawable.middlesbrough : R.drawable.middlesbrough_logo;
				}
				else if (team.equalsIgnoreCase("mill") || team.equalsIgnoreCase("Millwall"))
				{
					return flagOrLogo == 1 ? R.drawable.millwall : R.drawable.millwall_logo;
				}
				else if (team.equalsIgnoreCase("norw") || team.equalsIgnoreCase("Norwich City"))
				{
					return flagOrLogo == 1 ? R.drawable.norwich : R.drawable.norwich_logo;
				}
				else if (team.equalsIgnoreCase("nott") || team.equalsIgnoreCase("Nottingham Forest"))
				{
					return flagOrLogo == 1 ? R.drawable.nottingham : R.drawable.nottingham_logo;
				}
				else if (team.equalsIgnoreCase("pres") || team.equalsIgnoreCase("Preston North End"))
				{
					return flagOrLogo == 1 ? R.drawable.preston : R.drawable.preston_logo;
				}
				else if (team.equalsIgnoreCase("queen") || team.equalsIgnoreCase("Queens Park Rangers"))
				{
					return flagOrLogo == 1 ? R.drawable.queens : R.drawable.queens_logo;
				}
				else if (team.equalsIgnoreCase("read") || team.equalsIgnoreCase("fread") || team.equalsIgnoreCase("Reading"))
				{
					return flagOrLogo == 1 ? R.drawable.reading : R.drawable.reading_logo;
				}
				else if (team.equalsIgnoreCase("roth") || team.equalsIgnoreCase("Rotherham United"))
				{
					return flagOrLogo == 1 ? R.drawable.rotherham : R.drawable.rotherham_logo;
				}
				else if (team.equalsIgnoreCase("sheffw") || team.equalsIgnoreCase("Sheffield Wednesday"))
				{
					// Both images are picked by the same flagOrLogo test as the other clubs; only
					// the resource names differ.
					return flagOrLogo == 1 ? R.drawable.sheffield_wednesday : R.drawable.sheffied_wednesday_logo;
				}
				else if (team.equalsIgnoreCase("stoke") || team.equalsIgnoreCase("Stoke City"))
				{
					return flagOrLogo == 1 ? R.drawable.stoke_city : R.drawable.stoke_city_logo;
				}
				else if (team.equalsIgnoreCase("sunder") || team.equalsIgnoreCase("Sunderland"))
				{
					return flagOrLogo == 1 ? R.drawable.sunderland : R.drawable.sunderland_logo;
				}
				else if (team.equalsIgnoreCase("swan") || team.equalsIgnoreCase("Swansea City"))
				{
					return flagOrLogo == 1 ? R.drawable.swansea : R.drawable.swansea_logo;
				}
				else if (team.equalsIgnoreCase("watf") || team.equalsIgnoreCase("Watford"))
				{
					return flagOrLogo == 1 ? R.drawable.watford : R.drawable.watford_logo;
				}
				else if (team.equalsIgnoreCase("wiga") || team.equalsIgnoreCase("Wigan Athletic"))
				{
					return flagOrLogo == 1 ? R.drawable.wigan : R.drawable.wigan_logo;
				}
				else if (team.equalsIgnoreCase("wycom") || team.equalsIgnoreCase("Wycombe Wanderers"))
				{
					return flagOrLogo == 1 ? R.drawable.wycombe : R.drawable.wycombe_logo;
				}
				else if (team.equalsIgnoreCase("char"))
				{
					// These four keys have a flag image only. The logo request returns
					// unknown_logo, the same id as the final fallback, so a caller cannot tell a
					// logo for these keys from a logo for an unmatched name.
					return flagOrLogo == 1 ? R.drawable.charlton : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("ips"))
				{
					return flagOrLogo == 1 ? R.drawable.ipswich : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("oldh"))
				{
					return flagOrLogo == 1 ? R.drawable.oldham : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("ports"))
				{
					return flagOrLogo == 1 ? R.drawable.portsmouth : R.drawable.unknown_logo;
				}
				else if (team.contains("level3"))
				{
					// The division keys use contains, which is case-sensitive and matches
					// anywhere. So "xlevel3" matches but "Level3" does not. A key containing both
					// "level3" and "level4" returns the level3 pair, because it is tested first.
					return flagOrLogo == 1 ? R.drawable.level3_leagueone : R.drawable.level3_leagueone_logo;
				}
				else if (team.contains("level4"))
				{
					return flagOrLogo == 1 ? R.drawable.level4_leaguetwo : R.drawable.level4_leaguetwo_logo;
				}
				else if (team.contains("level5") || team.equalsIgnoreCase("level6"))
				{
					// Two tests give the same pair: any key containing "level5", or a key equal to
					// "level6" ignoring case. A key such as "level6b" does not match here, because
					// level6 is compared as a whole string.
					return flagOrLogo == 1 ? R.drawable.level5and6_vanarama : R.drawable.level5and6_vanarama_logo;
				}
				else if (team.contains("level7a"))
				{
					// The level7a, level7b and level7c tests are plain substrings of one another's
					// keys only by prefix "level7". Each test needs its trailing letter, so a bare
					// "level7" matches none of them.
					return flagOrLogo == 1 ? R.drawable.level7a_northern : R.drawable.level7a_northern_logo;
				}
				else if (team.contains("level7b"))
				{
					return flagOrLogo == 1 ? R.drawable.level7b_isthmian : R.drawable.level7b_isthmian_logo;
				}
				else if (team.contains("level7c"))
				{
					return flagOrLogo == 1 ? R.drawable.level7c_southern : R.drawable.level7c_southern_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// Trophy keys ignore flagOrLogo and return the same drawable for both
					// requests. The same trophy keys appear in later blocks with other drawables,
					// but under leagueId 100 this block answers first.
					return R.drawable.premier_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso"))
				{
					return R.drawable.premier_trofeo_ascenso;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.premier_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.premier_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// Competition keys return a real image only for the flag request. A logo
					// request gets transparent_logo, so the logo slot draws nothing rather than
					// the unknown logo.
					return flagOrLogo == 1 ? R.drawable.premier_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.premier_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("copa"))
				{
					return flagOrLogo == 1 ? R.drawable.premier_copa : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ascenso"))
				{
					return flagOrLogo == 1 ? R.drawable.premier_ascenso : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					// "seleccion" also appears in the Liga MX, Liga and MLS blocks. Which pair is
					// returned depends on which block runs first, so under leagueId 100 it is
					// always this one.
					return flagOrLogo == 1 ? R.drawable.premier_seleccion : R.drawable.premier_seleccion_logo;
				}
			}
			// Liga MX block. It runs for leagueId 100 or menu id 1002, and only when the English
			// block did not return. Under leagueId 100, keys shared with the English block, such
			// as "liga", "copa" and "trophy_liga", never reach this block. They reach it only when
			// menuLeagueId is 1002.
			if (leagueId == 100 || menuLeagueId == 1002) //Clubes LigaMx
			{
				// Full names are compared with accents intact. "América" matches, but "America"
				// without the accent does not, because equalsIgnoreCase folds case letter by
				// letter and é is not e in either case.
				if (team.equalsIgnoreCase("ca") || team.equalsIgnoreCase("fca") || team.equalsIgnoreCase("América"))
				{
					return (flagOrLogo == 1) ? R.drawable.ca : R.drawable.america_logo;
				}
				else if (team.equalsIgnoreCase("asl") || team.equalsIgnoreCase("fasl") || team.equalsIgnoreCase("Atlético San Luis"))
				{
					return (flagOrLogo == 1) ? R.drawable.asl : R.drawable.asl_logo;
				}
				else if (team.equalsIgnoreCase("atls") || team.equalsIgnoreCase("fatls") || team.equalsIgnoreCase("Atlas"))
				{
					return (flagOrLogo == 1) ? R.drawable.atlas : R.drawable.atlas_logo;
				}
				else if (team.equalsIgnoreCase("chv") || team.equalsIgnoreCase("fchv") || team.equalsIgnoreCase("Guadalajara") || team.equalsIgnoreCase("Chivas"))
				{
					// Four different strings lead to the same pair here, two short keys and two
					// full names. Any one of them is enough.
					return (flagOrLogo == 1) ? R.drawable.chv : R.drawable.chivas_logo;
				}
				else if (team.equalsIgnoreCase("caz") || team.equalsIgnoreCase("Cruz Azul") || team.equalsIgnoreCase("fcaz"))
				{
					return (flagOrLogo == 1) ? R.drawable.caz : R.drawable.cruzazul_logo;
				}
				else if (team.equalsIgnoreCase("juarez") || team.equalsIgnoreCase("fjuarez") || team.equalsIgnoreCase("Juárez"))
				{
					return (flagOrLogo == 1) ? R.drawable.juarez : R.drawable.juarez_logo;
				}
				else if (team.equalsIgnoreCase("leon") || team.equalsIgnoreCase("fleon") || team.equalsIgnoreCase("León"))
				{
					return (flagOrLogo == 1) ? R.drawable.leon : R.drawable.leon_logo;
				}
				else if (team.equalsIgnoreCase("maza") || team.equalsIgnoreCase("fmaza") || team.equalsIgnoreCase("Mazatlán"))
				{
					return (flagOrLogo == 1) ? R.drawable.mazatlan : R.drawable.mazatlan_logo;
				}
				else if (team.equalsIgnoreCase("mont") || team.equalsIgnoreCase("Monterrey"))
				{
					// "mont" and "Monterrey" share one pair, while "fmont" is tested separately
					// just below and returns its own fmont pair. The prefixed key is therefore not
					// an alias here, unlike most other clubs in this block.
					return (flagOrLogo == 1) ? R.drawable.mont : R.drawable.monterrey_logo;
				}
				else if (team.equalsIgnoreCase("fmont"))
				{
					return (flagOrLogo == 1) ? R.drawable.fmont : R.drawable.fmont_logo;
				}
				else if (team.equalsIgnoreCase("nec") || team.equalsIgnoreCase("fnec") || team.equalsIgnoreCase("Necaxa"))
				{
					return (flagOrLogo == 1) ? R.drawable.nec : R.drawable.nec_logo;
				}
				else if (team.equalsIgnoreCase("pac") || team.equalsIgnoreCase("fpac") || team.equalsIgnoreCase("Pachuca"))
				{
					return (flagOrLogo == 1) ? R.drawable.pac : R.drawable.pachuca_logo;
				}
				else if (team.equalsIgnoreCase("pue") || team.equalsIgnoreCase("fpue") || team.equalsIgnoreCase("Puebla"))
				{
					return (flagOrLogo == 1) ? R.drawable.pue : R.drawable.puebla_logo;
				}
				else if (team.equalsIgnoreCase("qro") || team.equalsIgnoreCase("fqro") || team.equalsIgnoreCase("Querétaro"))
				{
					return (flagOrLogo == 1) ? R.drawable.qro : R.drawable.queretaro_logo;
				}
				else if (team.equalsIgnoreCase("san") || team.equalsIgnoreCase("fsan") || team.equalsIgnoreCase("Santos"))
				{
					return (flagOrLogo == 1) ? R.drawable.san : R.drawable.santos_logo;
				}
				else if (team.equalsIgnoreCase("tol") || team.equalsIgnoreCase("ftol") || team.equalsIgnoreCase("Toluca"))
				{
					return (flagOrLogo == 1) ? R.drawable.tol : R.drawable.toluca_logo;
				}
				else if (team.equalsIgnoreCase("tig") || team.equalsIgnoreCase("ftig") || team.equalsIgnoreCase("Tigres UANL"))
				{
					return (flagOrLogo == 1) ? R.drawable.tig : R.drawable.tigres_logo;
				}
				else if (team.equalsIgnoreCase("pum") || team.equalsIgnoreCase("fpum") || team.equalsIgnoreCase("pumt") || team.equalsIgnoreCase("Pumas UNAM"))
				{
					// Four keys give this pair, including "pumt". Each is compared as a whole
					// string, so "pumt" does not match by prefix.
					return (flagOrLogo == 1) ? R.drawable.pum : R.drawable.pumas_logo;
				}
				else if (team.equalsIgnoreCase("tiju") || team.equalsIgnoreCase("ftiju") || team.equalsIgnoreCase("Tijuana"))
				{
					return (flagOrLogo == 1) ? R.drawable.tiju : R.drawable.tijuana_logo;
				}
				else if (team.equalsIgnoreCase("alac") || team.equalsIgnoreCase("Alacranes de Durango"))
				{
					// From here on, most entries accept a short key and one full name. Further
					// down, many accept only a short key.
					return (flagOrLogo == 1) ? R.drawable.alacranes : R.drawable.alacranes_logo;
				}
				else if (team.equalsIgnoreCase("amor") || team.equalsIgnoreCase("Atlético Morelia"))
				{
					return (flagOrLogo == 1) ? R.drawable.atlmorelia : R.drawable.atlmorelia_logo;
				}
				else if (team.equalsIgnoreCase("atl") || team.equalsIgnoreCase("Atlante"))
				{
					return (flagOrLogo == 1) ? R.drawable.atl : R.drawable.atlante_logo;
				}
				else if (team.equalsIgnoreCase("canc") || team.equalsIgnoreCase("Cancún"))
				{
					return (flagOrLogo == 1) ? R.drawable.cancun : R.drawable.cancun_logo;
				}
				else if (team.equalsIgnoreCase("cela") || team.equalsIgnoreCase("Celaya"))
				{
					return (flagOrLogo == 1) ? R.drawable.cela : R.drawable.cela_logo;
				}
				else if (team.equalsIgnoreCase("cima") || team.equalsIgnoreCase("Cimarrones"))
				{
					return (flagOrLogo == 1) ? R.drawable.cima : R.drawable.cima_logo;
				}
				else if (team.equalsIgnoreCase("corr") || team.equalsIgnoreCase("Correcaminos"))
				{
					return (flagOrLogo == 1) ? R.drawable.corr : R.drawable.corr_logo;
				}
				else if (team.equalsIgnoreCase("dora") || team.equalsIgnoreCase("Dorados"))
				{
					return (flagOrLogo == 1) ? R.drawable.dora : R.drawable.dora_logo;
				}
				else if (team.equalsIgnoreCase("lneg") || team.equalsIgnoreCase("Leones Negros"))
				{
					return (flagOrLogo == 1) ? R.drawable.lneg : R.drawable.lneg_logo;
				}
				else if (team.equalsIgnoreCase("mine") || team.equalsIgnoreCase("Mineros de Zacatecas"))
				{
					return (flagOrLogo == 1) ? R.drawable.mine : R.drawable.mine_logo;
				}
				else if (team.equalsIgnoreCase("oax") || team.equalsIgnoreCase("Alebrijes de Oaxaca"))
				{
					return (flagOrLogo == 1) ? R.drawable.oax : R.drawable.oax_logo;
				}
				else if (team.equalsIgnoreCase("paz") || team.equalsIgnoreCase("La Paz"))
				{
					return (flagOrLogo == 1) ? R.drawable.lapaz : R.drawable.lapaz_logo;
				}
				else if (team.equalsIgnoreCase("raya2") || team.equalsIgnoreCase("Raya2 Expansión"))
				{
					// The full name compared here includes the digit and an accented letter. It
					// must match those characters exactly; only ASCII letter case is ignored.
					return (flagOrLogo == 1) ? R.drawable.raya2 : R.drawable.raya2_logo;
				}
				else if (team.equalsIgnoreCase("tapa") || team.equalsIgnoreCase("Tapatío"))
				{
					return (flagOrLogo == 1) ? R.drawable.tapatio : R.drawable.tapatio_logo;
				}
				else if (team.equalsIgnoreCase("tepa") || team.equalsIgnoreCase("Tepatitlan"))
				{
					return (flagOrLogo == 1) ? R.drawable.tepatitlan : R.drawable.tepatitlan_logo;
				}
				else if (team.equalsIgnoreCase("tlax") || team.equalsIgnoreCase("Tlaxcala"))
				{
					return (flagOrLogo == 1) ? R.drawable.tlaxcala : R.drawable.tlaxcala_logo;
				}
				else if (team.equalsIgnoreCase("vena") || team.equalsIgnoreCase("Venados"))
				{
					return (flagOrLogo == 1) ? R.drawable.vena : R.drawable.vena_logo;
				}
				else if (team.equalsIgnoreCase("aca"))
				{
					// The entries from here to nezafc accept only a short key and have both a flag
					// and a logo image.
					return (flagOrLogo == 1) ? R.drawable.acapulco : R.drawable.acapulco_logo;
				}
				else if (team.equalsIgnoreCase("ajal"))
				{
					return (flagOrLogo == 1) ? R.drawable.jalisco : R.drawable.jalisco_logo;
				}
				else if (team.equalsIgnoreCase("avera"))
				{
					return (flagOrLogo == 1) ? R.drawable.veracruz : R.drawable.veracruz_logo;
				}
				else if (team.equalsIgnoreCase("cabo"))
				{
					return (flagOrLogo == 1) ? R.drawable.los_cabos : R.drawable.los_cabos_logo;
				}
				else if (team.equalsIgnoreCase("capi"))
				{
					return (flagOrLogo == 1) ? R.drawable.capitalino : R.drawable.capitalino_logo;
				}
				else if (team.equalsIgnoreCase("chap"))
				{
					return (flagOrLogo == 1) ? R.drawable.chapulineros : R.drawable.chapulineros_logo;
				}
				else if (team.equalsIgnoreCase("cvera"))
				{
					return (flagOrLogo == 1) ? R.drawable.veracruzano : R.drawable.veracruzano_logo;
				}
				else if (team.equalsIgnoreCase("dura"))
				{
					return (flagOrLogo == 1) ? R.drawable.durango : R.drawable.durango_logo;
				}
				else if (team.equalsIgnoreCase("furia"))
				{
					return (flagOrLogo == 1) ? R.drawable.furia_roja : R.drawable.furia_roja_logo;
				}
				else if (team.equalsIgnoreCase("hal"))
				{
					return (flagOrLogo == 1) ? R.drawable.halcones : R.drawable.halcones_logo;
				}
				else if (team.equalsIgnoreCase("indu"))
				{
					return (flagOrLogo == 1) ? R.drawable.industriales : R.drawable.industriales_logo;
				}
				else if (team.equalsIgnoreCase("jjal"))
				{
					return (flagOrLogo == 1) ? R.drawable.jaguares : R.drawable.jaguares_logo;
				}
				else if (team.equalsIgnoreCase("jose"))
				{
					return (flagOrLogo == 1) ? R.drawable.san_jose : R.drawable.san_jose_logo;
				}
				else if (team.equalsIgnoreCase("ldora"))
				{
					return (flagOrLogo == 1) ? R.drawable.leones_dorados : R.drawable.leones_dorados_logo;
				}
				else if (team.equalsIgnoreCase("lobo"))
				{
					return (flagOrLogo == 1) ? R.drawable.lobos : R.drawable.lobos_logo;
				}
				else if (team.equalsIgnoreCase("more"))
				{
					return (flagOrLogo == 1) ? R.drawable.morelos : R.drawable.morelos_logo;
				}
				else if (team.equalsIgnoreCase("nezafc"))
				{
					return (flagOrLogo == 1) ? R.drawable.nezafc : R.drawable.nezafc_logo;
				}
				else if (team.equalsIgnoreCase("ast"))
				{
					// These short-key entries have a flag image only. The logo request returns
					// unknown_logo, matching the final fallback.
					return (flagOrLogo == 1) ? R.drawable.ast : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("esp"))
				{
					return (flagOrLogo == 1) ? R.drawable.esp : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("marte"))
				{
					return (flagOrLogo == 1) ? R.drawable.marte : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("moc"))
				{
					return (flagOrLogo == 1) ? R.drawable.moc : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("mor"))
				{
					return (flagOrLogo == 1) ? R.drawable.mor : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("neza"))
				{
					return (flagOrLogo == 1) ? R.drawable.neza : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("oro"))
				{
					return (flagOrLogo == 1) ? R.drawable.oro : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("rce"))
				{
					return (flagOrLogo == 1) ? R.drawable.rce : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("sl"))
				{
					return (flagOrLogo == 1) ? R.drawable.sl : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("tamp"))
				{
					return (flagOrLogo == 1) ? R.drawable.tamp : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("tamp_old"))
				{
					// "tamp_old" is compared as a whole string, so it never collides with "tamp"
					// just above, and each returns its own flag.
					return (flagOrLogo == 1) ? R.drawable.tamp_old : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("uag"))
				{
					return (flagOrLogo == 1) ? R.drawable.uag : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("zaca"))
				{
					return (flagOrLogo == 1) ? R.drawable.zaca : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("vera"))
				{
					return (flagOrLogo == 1) ? R.drawable.vera : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// Liga MX trophy drawables. Under leagueId 100 the plain trophy keys are
					// answered by the English block first, so these four are reached only with
					// menuLeagueId 1002.
					return R.drawable.lmx_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso"))
				{
					return R.drawable.lmx_trofeo_ascenso;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.lmx_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.lmx_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("trophy_liga_chOfCh"))
				{
					// The chOfCh keys exist only in this block, so they are reached under leagueId
					// 100 as well as 1002. Case in the key does not matter.
					// "trophy_femenil_chOfCh" returns the same drawable as "trophy_femenil".
					return R.drawable.ligamx_campeones;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso_chOfCh"))
				{
					return R.drawable.lmx_trofeo_ascending;
				}
				else if (team.equalsIgnoreCase("trophy_copa_chOfCh"))
				{
					return R.drawable.super_copa_mx;
				}
				else if (team.equalsIgnoreCase("trophy_femenil_chOfCh"))
				{
					return R.drawable.lmx_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// Competition keys follow the same rule as in the English block: an image for
					// the flag request and transparent_logo for the logo request.
					return flagOrLogo == 1 ? R.drawable.lmx_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("copa"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_copa : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ascenso"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_ascenso : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_seleccion : R.drawable.lmx_seleccion_logo;
				}
				else if (team.equalsIgnoreCase("balompie"))
				{
					// "balompie" exists only in this block, so leagueId 100 also reaches it.
					return flagOrLogo == 1 ? R.drawable.lmx_balompie : R.drawable.lmx_balompie_logo;
				}
			}
			// Liga block, third in order. It is reached for leagueId 100 or menu id 1003 when
			// neither earlier block returned. Keys shared with earlier blocks reach here only
			// through 1003 with leagueId not 100.
			if (leagueId == 100 || menuLeagueId == 1003) //Clubes de la Liga
			{
				if (team.equalsIgnoreCase("alme") || team.equalsIgnoreCase("Almeria"))
				{
					return flagOrLogo == 1 ? R.drawable.almeria : R.drawable.almeria_logo;
				}
				else if (team.equalsIgnoreCase("bilb") || team.equalsIgnoreCase("fbilb") || team.equalsIgnoreCase("Athletic Bilbao"))
				{
					return flagOrLogo == 1 ? R.drawable.bilbao : R.drawable.bilbao_logo;
				}
				else if (team.equalsIgnoreCase("amadr") || team.equalsIgnoreCase("famadr") || team.equalsIgnoreCase("Atlético Madrid"))
				{
					return flagOrLogo == 1 ? R.drawable.amadrid : R.drawable.amadrid_logo;
				}
				else if (team.equalsIgnoreCase("barza") || team.equalsIgnoreCase("fbarza") || team.equalsIgnoreCase("Barcelona"))
				{
					return flagOrLogo == 1 ? R.drawable.barza : R.drawable.barza_logo;
				}
				else if (team.equalsIgnoreCase("cadi") || team.equalsIgnoreCase("Cádiz"))
				{
					// Accented full names such as "Cádiz" must carry the accent to match; "Cadiz"
					// falls through to later blocks and ends with the unknown pair.
					return flagOrLogo == 1 ? R.drawable.cadiz : R.drawable.cadiz_logo;
				}
				else if (team.equalsIgnoreCase("celta") || team.equalsIgnoreCase("Celta de Vigo"))
				{
					return flagOrLogo == 1 ? R.drawable.celta : R.drawable.celta_logo;
				}
				else if (team.equalsIgnoreCase("eibar") || team.equalsIgnoreCase("feibar") || team.equalsIgnoreCase("Eibar"))
				{
					return flagOrLogo == 1 ? R.drawable.eibar : R.drawable.eibar_logo;
				}
				else if (team.equalsIgnoreCase("espan") || team.equalsIgnoreCase("fespan") || team.equalsIgnoreCase("Espanyol"))
				{
					return flagOrLogo == 1 ? R.drawable.espanyol : R.drawable.espanyol_logo;
				}
				else if (team.equalsIgnoreCase("geta") || team.equalsIgnoreCase("Getafe"))
				{
					return flagOrLogo == 1 ? R.drawable.getafe : R.drawable.getafe_logo;
				}
				else if (team.equalsIgnoreCase("giro") || team.equalsIgnoreCase("Girona"))
				{
					return flagOrLogo == 1 ? R.drawable.girona : R.drawable.girona_logo;
				}
				else if (team.equalsIgnoreCase("grana") || team.equalsIgnoreCase("Granada"))
				{
					return flagOrLogo == 1 ? R.drawable.granada : R.drawable.granada_logo;
				}
				else if (team.equalsIgnoreCase("hues") || team.equalsIgnoreCase("Huesca"))
				{
					return flagOrLogo == 1 ? R.drawable.huesca : R.drawable.huesca_logo;
				}
				else if (team.equalsIgnoreCase("levan") || team.equalsIgnoreCase("flevan") || team.equalsIgnoreCase("Levante"))
				{
					return flagOrLogo == 1 ? R.drawable.levante : R.drawable.levante_logo;
				}
				else if (team.equalsIgnoreCase("mallo") || team.equalsIgnoreCase("Mallorca"))
				{
					return flagOrLogo == 1 ? R.drawable.mallorca : R.drawable.mallorca_logo;
				}
				else if (team.equalsIgnoreCase("osasu") || team.equalsIgnoreCase("Osasuna"))
				{
					return flagOrLogo == 1 ? R.drawable.osasuna : R.drawable.osasuna_logo;
				}
				else if (team.equalsIgnoreCase("beti") || team.equalsIgnoreCase("fbeti") || team.equalsIgnoreCase("Real Betis"))
				{
					return flagOrLogo == 1 ? R.drawable.rbetis : R.drawable.rbetis_logo;
				}
				else if (team.equalsIgnoreCase("rmadr") || team.equalsIgnoreCase("frmadr") || team.equalsIgnoreCase("Real Madrid"))
				{
					return flagOrLogo == 1 ? R.drawable.rmadrid : R.drawable.rmadrid_logo;
				}
				else if (team.equalsIgnoreCase("fmadr"))
				{
					return flagOrLogo == 1 ? R.drawable.madridcff : R.drawable.madridcff_logo;
				}
				else if (team.equalsIgnoreCase("rayo") || team.equalsIgnoreCase("frayo"))
				{
					// This club accepts the two short keys only; no full-name string reaches this
					// branch.
					return flagOrLogo == 1 ? R.drawable.rvallecano : R.drawable.rvallecano_logo;
				}
				else if (team.equalsIgnoreCase("rsoc") || team.equalsIgnoreCase("frsoc") || team.equalsIgnoreCase("rsocb") || team.equalsIgnoreCase("Real Sociedad"))
				{
					// Four keys return this pair, including the "rsocb" variant. The same shape is
					// used for "villab" below.
					return flagOrLogo == 1 ? R.drawable.rsociedad : R.drawable.rsociedad_logo;
				}
				else if (team.equalsIgnoreCase("sevi") || team.equalsIgnoreCase("fsevi") || team.equalsIgnoreCase("Sevilla"))
				{
					return flagOrLogo == 1 ? R.drawable.sevilla : R.drawable.sevilla_logo;
				}
				else if (team.equalsIgnoreCase("valen") || team.equalsIgnoreCase("fvalen") || team.equalsIgnoreCase("Valencia"))
				{
					return flagOrLogo == 1 ? R.drawable.valencia : R.drawable.valencia_logo;
				}
				else if (team.equalsIgnoreCase("valla") || team.equalsIgnoreCase("Real Valladolid"))
				{
					return flagOrLogo == 1 ? R.drawable.rvalladolid : R.drawable.rvalladolid_logo;
				}
				else if (team.equalsIgnoreCase("villa") || team.equalsIgnoreCase("fvilla") || team.equalsIgnoreCase("villab") || team.equalsIgnoreCase("Villarreal"))
				{
					return flagOrLogo == 1 ? R.drawable.villarreal : R.drawable.villarreal_logo;
				}
				else if (team.equalsIgnoreCase("alav") || team.equalsIgnoreCase("falav") || team.equalsIgnoreCase("Alavés"))
				{
					return flagOrLogo == 1 ? R.drawable.alaves : R.drawable.alaves_logo;
				}
				else if (team.equalsIgnoreCase("alba") || team.equalsIgnoreCase("Albacete Balompié"))
				{
					return flagOrLogo == 1 ? R.drawable.albacete : R.drawable.albacete_logo;
				}
				else if (team.equalsIgnoreCase("ando") || team.equalsIgnoreCase("Andorra"))
				{
					return flagOrLogo == 1 ? R.drawable.andorra : R.drawable.andorra_logo;
				}
				else if (team.equalsIgnoreCase("burgo") || team.equalsIgnoreCase("Burgos"))
				{
					return flagOrLogo == 1 ? R.drawable.burgos : R.drawable.burgos_logo;
				}
				else if (team.equalsIgnoreCase("carta") || team.equalsIgnoreCase("Cartagena"))
				{
					return flagOrLogo == 1 ? R.drawable.cartagena : R.drawable.cartagena_logo;
				}
				else if (team.equalsIgnoreCase("caste") || team.equalsIgnoreCase("Castellón"))
				{
					return flagOrLogo == 1 ? R.drawable.castellon : R.drawable.castellon_logo;
				}
				else if (team.equalsIgnoreCase("elch") || team.equalsIgnoreCase("Elche"))
				{
					return flagOrLogo == 1 ? R.drawable.elche : R.drawable.elche_logo;
				}
				else if (team.equalsIgnoreCase("ibiza") || team.equalsIgnoreCase("UD Ibiza"))
				{
					return flagOrLogo == 1 ? R.drawable.udibiza : R.drawable.udibiza_logo;
				}
				else if (team.equalsIgnoreCase("legan") || team.equalsIgnoreCase("Leganés"))
				{
					return flagOrLogo == 1 ? R.drawable.leganes : R.drawable.leganes_logo;
				}
				else if (team.equalsIgnoreCase("lugo") || team.equalsIgnoreCase("Lugo"))
				{
					return flagOrLogo == 1 ? R.drawable.lugo : R.drawable.lugo_logo;
				}
				else if (team.equalsIgnoreCase("mala") || team.equalsIgnoreCase("Málaga"))
				{
					return flagOrLogo == 1 ? R.drawable.malaga : R.drawable.malaga_logo;
				}
				else if (team.equalsIgnoreCase("mira") || team.equalsIgnoreCase("Mirandés"))
				{
					return flagOrLogo == 1 ? R.drawable.mirandes : R.drawable.mirandes_logo;
				}
				else if (team.equalsIgnoreCase("palm") || team.equalsIgnoreCase("Las Palmas"))
				{
					return flagOrLogo == 1 ? R.drawable.palmas : R.drawable.palmas_logo;
				}
				else if (team.equalsIgnoreCase("ponfe") || team.equalsIgnoreCase("Ponferradina"))
				{
					return flagOrLogo == 1 ? R.drawable.ponferradina : R.drawable.ponferradina_logo;
				}
				else if (team.equalsIgnoreCase("racin") || team.equalsIgnoreCase("Racing de Santander"))
				{
					return flagOrLogo == 1 ? R.drawable.racing_santander : R.drawable.racing_santander_logo;
				}
				else if (team.equalsIgnoreCase("ovied") || team.equalsIgnoreCase("Real Oviedo"))
				{
					return flagOrLogo == 1 ? R.drawable.roviedo : R.drawable.roviedo_logo;
				}
				else if (team.equalsIgnoreCase("gijon") || team.equalsIgnoreCase("Sporting de Gijón"))
				{
					return flagOrLogo == 1 ? R.drawable.rsgijon : R.drawable.rsgijon_logo;
				}
				else if (team.equalsIgnoreCase("saba") || team.equalsIgnoreCase("Sabadell"))
				{
					return flagOrLogo == 1 ? R.drawable.sabadell : R.drawable.sabadell_logo;
				}
				else if (team.equalsIgnoreCase("tene") || team.equalsIgnoreCase("Tenerife"))
				{
					return flagOrLogo == 1 ? R.drawable.tenerife : R.drawable.tenerife_logo;
				}
				else if (team.equalsIgnoreCase("udlogro") || team.equalsIgnoreCase("Logroñés"))
				{
					return flagOrLogo == 1 ? R.drawable.udlogrones : R.drawable.udlogrones_logo;
				}
				else if (team.equalsIgnoreCase("zara") || team.equalsIgnoreCase("Real Zaragoza"))
				{
					return flagOrLogo == 1 ? R.drawable.rzaragoza : R.drawable.rzaragoza_logo;
				}
				else if (team.equalsIgnoreCase("dcoru") || team.equalsIgnoreCase("fdcoru") || team.equalsIgnoreCase("Deportivo la Coruña"))
				{
					return flagOrLogo == 1 ? R.drawable.lacoruna : R.drawable.lacoruna_logo;
				}
				else if (team.equalsIgnoreCase("falha"))
				{
					// The remaining prefixed keys in this block have no full-name alternative and
					// each returns its own drawable pair.
					return flagOrLogo == 1 ? R.drawable.falhama : R.drawable.falhama_logo;
				}
				else if (team.equalsIgnoreCase("fhuelva"))
				{
					return flagOrLogo == 1 ? R.drawable.huelva : R.drawable.huelva_logo;
				}
				else if (team.equalsIgnoreCase("flogro"))
				{
					return flagOrLogo == 1 ? R.drawable.logrono : R.drawable.logrono_logo;
				}
				else if (team.equalsIgnoreCase("fplana"))
				{
					return flagOrLogo == 1 ? R.drawable.fplanas : R.drawable.fplanas_logo;
				}
				else if (team.equalsIgnoreCase("ftene"))
				{
					return flagOrLogo == 1 ? R.drawable.ftenerife : R.drawable.ftenerife_logo;
				}
				else if (team.equalsIgnoreCase("ftere"))
				{
					return flagOrLogo == 1 ? R.drawable.santateresa : R.drawable.santateresa_logo;
				}
				else if (team.contains("2ndDivB"))
				{
					// Substring tests are case-sensitive, so "2ndDivB" and "3raDiv" must appear
					// with exactly this capitalisation somewhere in the key.
					return flagOrLogo == 1 ? R.drawable.laliga_division_2b : R.drawable.laliga_division_2b_logo;
				}
				else if (team.contains("3raDiv"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_division_3era : R.drawable.laliga_division_3era_logo;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// These competition and seleccion keys repeat names from the English block.
					// With leagueId 100 the English entries win, so these are reached only through
					// menu id 1003.
					return flagOrLogo == 1 ? R.drawable.laliga_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("copa"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_copa : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ascenso"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_ascenso : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_seleccion : R.drawable.laliga_seleccion_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// Trophy keys return one drawable whatever flagOrLogo is. Under leagueId 100
					// the English block already answered them.
					return R.drawable.laliga_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso"))
				{
					return R.drawable.laliga_trofeo_ascenso;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.laliga_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.laliga_trofeo_ligafemenil;
				}
				else if (team.contains("level3"))
				{
					// The level keys here use different drawables from the English block's level
					// keys. Under leagueId 100 the English tests run first and return, so these
					// three are reached only with menuLeagueId 1003. A "level6" key has no branch
					// here.
					return flagOrLogo == 1 ? R.drawable.level3_primera_rfef : R.drawable.level3_primera_rfef_logo;
				}
				else if (team.contains("level4"))
				{
					return flagOrLogo == 1 ? R.drawable.level4_segunda_rfef : R.drawable.level4_segunda_rfef_logo;
				}
				else if (team.contains("level5"))
				{
					return flagOrLogo == 1 ? R.drawable.level5_tercera_rfef : R.drawable.level5_tercera_rfef_logo;
				}
			}
			// MLS block, last of the league blocks. It runs for leagueId 100 or menu id 1004 when
			// no earlier block returned.
			if (leagueId == 100 || menuLeagueId == 1004) //MLS
			{
				if (team.equalsIgnoreCase("aust") || team.equalsIgnoreCase("Austin"))
				{
					return flagOrLogo == 1 ? R.drawable.austin : R.drawable.austin_logo;
				}
				else if (team.equalsIgnoreCase("atla") || team.equalsIgnoreCase("Atlanta United"))
				{
					return flagOrLogo == 1 ? R.drawable.atlanta : R.drawable.atlanta_logo;
				}
				else if (team.equalsIgnoreCase("charlo") || team.equalsIgnoreCase("Charlotte"))
				{
					return flagOrLogo == 1 ? R.drawable.charlotte : R.drawable.charlotte_logo;
				}
				else if (team.equalsIgnoreCase("chic") || team.equalsIgnoreCase("Chicago Fire"))
				{
					return flagOrLogo == 1 ? R.drawable.chicago : R.drawable.chicago_logo;
				}
				else if (team.equalsIgnoreCase("cinci") || team.equalsIgnoreCase("Cincinnati"))
				{
					return flagOrLogo == 1 ? R.drawable.cincinnati : R.drawable.cincinnati_logo;
				}
				else if (team.equalsIgnoreCase("colo") || team.equalsIgnoreCase("Colorado Rapids"))
				{
					return flagOrLogo == 1 ? R.drawable.colorado : R.drawable.colorado_logo;
				}
				else if (team.equalsIgnoreCase("colu") || team.equalsIgnoreCase("Columbus Crew"))
				{
					return flagOrLogo == 1 ? R.drawable.columbus : R.drawable.columbus_logo;
				}
				else if (team.equalsIgnoreCase("dall") || team.equalsIgnoreCase("Dallas"))
				{
					return flagOrLogo == 1 ? R.drawable.dallas : R.drawable.dallas_logo;
				}
				else if (team.equalsIgnoreCase("dc") || team.equalsIgnoreCase("DC United"))
				{
					return flagOrLogo == 1 ? R.drawable.dc_united : R.drawable.dc_united_logo;
				}
				else if (team.equalsIgnoreCase("gala") || team.equalsIgnoreCase("LA Galaxy"))
				{
					return flagOrLogo == 1 ? R.drawable.galaxy : R.drawable.galaxy_logo;
				}
				else if (team.equalsIgnoreCase("hous") || team.equalsIgnoreCase("Houston Dynamo"))
				{
					return flagOrLogo == 1 ? R.drawable.houston : R.drawable.houston_logo;
				}
				else if (team.equalsIgnoreCase("sjose") || team.equalsIgnoreCase("San Jose Earthquakes"))
				{
					// "sjose" is a whole-string key, distinct from "jose" in the Liga MX block.
					// The two never collide, even under leagueId 100.
					return flagOrLogo == 1 ? R.drawable.sanjose : R.drawable.sanjose_logo;
				}
				else if (team.equalsIgnoreCase("kans") || team.equalsIgnoreCase("Sporting Kansas City"))
				{
					return flagOrLogo == 1 ? R.drawable.kansas : R.drawable.kansas_logo;
				}
				else if (team.equalsIgnoreCase("lafc") || team.equalsIgnoreCase("Los Angeles FC"))
				{
					return flagOrLogo == 1 ? R.drawable.lafc : R.drawable.lafc_logo;
				}
				else if (team.equalsIgnoreCase("miami") || team.equalsIgnoreCase("Inter Miami"))
				{
					return flagOrLogo == 1 ? R.drawable.miami : R.drawable.miami_logo;
				}
				else if (team.equalsIgnoreCase("minne") || team.equalsIgnoreCase("Minnesota United"))
				{
					return flagOrLogo == 1 ? R.drawable.minnesota : R.drawable.minnesota_logo;
				}
				else if (team.equalsIgnoreCase("montrl") || team.equalsIgnoreCase("Montréal"))
				{
					return flagOrLogo == 1 ? R.drawable.montreal : R.drawable.montreal_logo;
				}
				else if (team.equalsIgnoreCase("nash") || team.equalsIgnoreCase("Nashville"))
				{
					return flagOrLogo == 1 ? R.drawable.nashville : R.drawable.nashville_logo;
				}
				else if (team.equalsIgnoreCase("newe") || team.equalsIgnoreCase("New England Revolution"))
				{
					return flagOrLogo == 1 ? R.drawable.newengland : R.drawable.newengland_logo;
				}
				else if (team.equalsIgnoreCase("ny") || team.equalsIgnoreCase("New York City"))
				{
					return flagOrLogo == 1 ? R.drawable.newyork : R.drawable.newyork_logo;
				}
				else if (team.equalsIgnoreCase("orla") || team.equalsIgnoreCase("Orlando City"))
				{
					return flagOrLogo == 1 ? R.drawable.orlando : R.drawable.orlando_logo;
				}
				else if (team.equalsIgnoreCase("phil") || team.equalsIgnoreCase("Philadelphia Union"))
				{
					return flagOrLogo == 1 ? R.drawable.philadelphia : R.drawable.philadelphia_logo;
				}
				else if (team.equalsIgnoreCase("port") || team.equalsIgnoreCase("Portland Timbers"))
				{
					return flagOrLogo == 1 ? R.drawable.portland : R.drawable.portland_logo;
				}
				else if (team.equalsIgnoreCase("redb") || team.equalsIgnoreCase("NY Red Bulls"))
				{
					return flagOrLogo == 1 ? R.drawable.redbull : R.drawable.redbull_logo;
				}
				else if (team.equalsIgnoreCase("salt") || team.equalsIgnoreCase("Real Salt Lake"))
				{
					return flagOrLogo == 1 ? R.drawable.realsalt : R.drawable.realsalt_logo;
				}
				else if (team.equalsIgnoreCase("seat") || team.equalsIgnoreCase("Seattle Sounders"))
				{
					return flagOrLogo == 1 ? R.drawable.seattle : R.drawable.seattle_logo;
				}
				else if (team.equalsIgnoreCase("toro") || team.equalsIgnoreCase("Toronto"))
				{
					return flagOrLogo == 1 ? R.drawable.toronto : R.drawable.toronto_logo;
				}
				else if (team.equalsIgnoreCase("vanc") || team.equalsIgnoreCase("Vancouver Whitecaps"))
				{
					return flagOrLogo == 1 ? R.drawable.vancouver : R.drawable.vancouver_logo;
				}
				else if (team.equalsIgnoreCase("fangel"))
				{
					// The prefixed keys from here to "fwash" have no full-name form and each has
					// its own flag and logo pair.
					return flagOrLogo == 1 ? R.drawable.fangel : R.drawable.fangel_logo;
				}
				else if (team.equalsIgnoreCase("fcaro"))
				{
					return flagOrLogo == 1 ? R.drawable.fnorthcarolina : R.drawable.fnorthcarolina_logo;
				}
				else if (team.equalsIgnoreCase("fchic"))
				{
					return flagOrLogo == 1 ? R.drawable.fchicago : R.drawable.fchicago_logo;
				}
				else if (team.equalsIgnoreCase("fdiego"))
				{
					return flagOrLogo == 1 ? R.drawable.fdiego : R.drawable.fdiego_logo;
				}
				else if (team.equalsIgnoreCase("fhous"))
				{
					return flagOrLogo == 1 ? R.drawable.fhouston : R.drawable.fhouston_logo;
				}
				else if (team.equalsIgnoreCase("fkans"))
				{
					return flagOrLogo == 1 ? R.drawable.fkansas : R.drawable.fkansas_logo;
				}
				else if (team.equalsIgnoreCase("floui"))
				{
					return flagOrLogo == 1 ? R.drawable.flouisville : R.drawable.flouisville_logo;
				}
				else if (team.equalsIgnoreCase("fnj"))
				{
					return flagOrLogo == 1 ? R.drawable.fnj : R.drawable.fnj_logo;
				}
				else if (team.equalsIgnoreCase("forla"))
				{
					return flagOrLogo == 1 ? R.drawable.forlando : R.drawable.forlando_logo;
				}
				else if (team.equalsIgnoreCase("fport"))
				{
					return flagOrLogo == 1 ? R.drawable.fportland : R.drawable.fportland_logo;
				}
				else if (team.equalsIgnoreCase("frei"))
				{
					return flagOrLogo == 1 ? R.drawable.freign : R.drawable.freign_logo;
				}
				else if (team.equalsIgnoreCase("fwash"))
				{
					return flagOrLogo == 1 ? R.drawable.fwashington : R.drawable.fwashington_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// "trophy_liga", "trophy_copa" and "trophy_femenil" are answered by the
					// English block under leagueId 100. Here they are reached with menu id 1004.
					return R.drawable.mls_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_shield"))
				{
					// "trophy_shield" appears only in this block, so it is reached under leagueId
					// 100 as well.
					return R.drawable.mls_trofeo_shield;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.mls_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.mls_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// This block has "liga", "ligafemenil" and "seleccion" but no "copa" or
					// "ascenso". With menu id 1004, those two keys fall through to the shared
					// block below and end with the unknown pair.
					return flagOrLogo == 1 ? R.drawable.mls_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.mls_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					return flagOrLogo == 1 ? R.drawable.mls_seleccion : R.drawable.mls_seleccion_logo;
				}
			}

			// Shared block, checked on every call that gets this far, whatever leagueId and
			// menuLeagueId are. It is one else-if chain, so the first matching test returns and
			// the order below decides overlaps.
			if (team.equalsIgnoreCase("uefa")) return flagOrLogo == 1 ? R.drawable.uefa : R.drawable.uefa_logo;
			else if (team.equalsIgnoreCase("conmebol"))
			{
				return flagOrLogo == 1 ? R.drawable.conmebol : R.drawable.conmebol_logo;
			}
			else if (team.equalsIgnoreCase("concacaf"))
			{
				return flagOrLogo == 1 ? R.drawable.concacaf : R.drawable.concacaf_logo;
			}
			else if (team.equalsIgnoreCase("trophy_uefach"))
			{
				// Both trophy keys return one drawable regardless of flagOrLogo.
				return R.drawable.uefach_trophy;
			}
			else if (team.equalsIgnoreCase("trophy_worldcup"))
			{
				return R.drawable.world_cup_trophy;
			}

			else if (team.equalsIgnoreCase("ajax"))
			{
				// Some clubs here match only a short key with equalsIgnoreCase. Others also accept
				// a case-sensitive substring of the full name.
				return flagOrLogo == 1 ? R.drawable.ajax : R.drawable.ajax_logo;
			}
			else if (team.contains("Bayern München") || team.equalsIgnoreCase("munich"))
			{
				// contains matches the name anywhere, so "FC Bayern München" also matches. "bayern
				// münchen" in lower case does not, because substring tests keep case.
				return flagOrLogo == 1 ? R.drawable.munich : R.drawable.munich_logo;
			}
			else if (team.contains("Benfica") || team.equalsIgnoreCase("benf"))
			{
				return flagOrLogo == 1 ? R.drawable.benfica : R.drawable.benfica_logo;
			}
			else if (team.contains("Borussia Dortmund") || team.equalsIgnoreCase("dortm"))
			{
				return flagOrLogo == 1 ? R.drawable.borussia_dortmund : R.drawable.borussia_dortmund_logo;
			}
			else if (team.equalsIgnoreCase("bmonch"))
			{
				// Flag-only entries like this return unknown_logo for a logo request.
				return flagOrLogo == 1 ? R.drawable.borussia_monchengladbach : R.drawable.unknown_logo;
			}
			else if (team.contains("Brugge") || team.equalsIgnoreCase("brugg"))
			{
				return flagOrLogo == 1 ? R.drawable.brugge : R.drawable.brugge_logo;
			}
			else if (team.contains("Celtic") || team.equalsIgnoreCase("celti"))
			{
				return flagOrLogo == 1 ? R.drawable.celtic : R.drawable.celtic_logo;
			}
			else if (team.contains("København") || team.equalsIgnoreCase("copen"))
			{
				return flagOrLogo == 1 ? R.drawable.copenhague : R.drawable.copenhague_logo;
			}
			else if (team.equalsIgnoreCase("crvena"))
			{
				return flagOrLogo == 1 ? R.drawable.crvena_zvezda : R.drawable.unknown_logo;
			}
			else if (team.contains("Dinamo Zagreb") || team.equalsIgnoreCase("zagreb"))
			{
				return flagOrLogo == 1 ? R.drawable.dinamo_zagreb : R.drawable.dinamo_zagreb_logo;
			}
			else if (team.contains("Eintracht Frankfurt") || team.equalsIgnoreCase("eintra"))
			{
				return flagOrLogo == 1 ? R.drawable.eintracht_frankfurt : R.drawable.eintracht_frankfurt_logo;
			}
			else if (team.equalsIgnoreCase("etienn"))
			{
				return flagOrLogo == 1 ? R.drawable.saint_etienne : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("feyen"))
			{
				return flagOrLogo == 1 ? R.drawable.feyenoord_rotterdam : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("fioren"))
			{
				return flagOrLogo == 1 ? R.drawable.fiorentina : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("hamb"))
			{
				return flagOrLogo == 1 ? R.drawable.hamburger : R.drawable.unknown_logo;
			}
			else if (team.contains("Internazionale Milano") || team.equalsIgnoreCase("inter"))
			{
				return flagOrLogo == 1 ? R.drawable.inter : R.drawable.inter_logo;
			}
			else if (team.contains("Juventus") || team.equalsIgnoreCase("juve"))
			{
				return flagOrLogo == 1 ? R.drawable.juventus : R.drawable.juventus_logo;
			}
			else if (team.contains("Leipzig") || team.equalsIgnoreCase("leipz"))
			{
				return flagOrLogo == 1 ? R.drawable.leipzig : R.drawable.leipzig_logo;
			}
			else if (team.contains("Leverkusen") || team.equalsIgnoreCase("leverk"))
			{
				return flagOrLogo == 1 ? R.drawable.bayer_leverkusen : R.drawable.bayer_leverkusen_logo;
			}
			else if (team.contains("Maccabi Haifa") || team.equalsIgnoreCase("haifa"))
			{
				return flagOrLogo == 1 ? R.drawable.maccabi_haifa : R.drawable.maccabi_haifa_logo;
			}
			else if (team.contains("AC Milan") || team.equalsIgnoreCase("milan"))
			{
				// Only the exact substring "AC Milan" or the whole key "milan" matches, so "Milan"
				// alone, with a capital and no prefix, falls through.
				return flagOrLogo == 1 ? R.drawable.milan : R.drawable.milan_logo;
			}
			else if (team.equalsIgnoreCase("malmo"))
			{
				return flagOrLogo == 1 ? R.drawable.malmo : R.drawable.unknown_logo;
			}
			else if (team.contains("Marseille") || team.equalsIgnoreCase("marse"))
			{
				return flagOrLogo == 1 ? R.drawable.marseille : R.drawable.marseille_logo;
			}
			else if (team.equalsIgnoreCase("monaco"))
			{
				return flagOrLogo == 1 ? R.drawable.monaco : R.drawable.unknown_logo;
			}
			else if (team.contains("Napoli") || team.equalsIgnoreCase("napo"))
			{
				return flagOrLogo == 1 ? R.drawable.napoli : R.drawable.napoli_logo;
			}
			else if (team.equalsIgnoreCase("panath"))
			{
				return flagOrLogo == 1 ? R.drawable.panathinaikos : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("prtizn"))
			{
				return flagOrLogo == 1 ? R.drawable.partizan : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("porto"))
			{
				// "porto" is a whole-string key with both images. Unlike neighbouring clubs, no
				// full-name substring test is made.
				return flagOrLogo == 1 ? R.drawable.porto : R.drawable.porto_logo;
			}
			else if (team.contains("Paris Saint-Germain") || team.equalsIgnoreCase("psg"))
			{
				return flagOrLogo == 1 ? R.drawable.psg : R.drawable.psg_logo;
			}
			else if (team.equalsIgnoreCase("psv"))
			{
				return flagOrLogo == 1 ? R.drawable.psv : R.drawable.unknown_logo;
			}

			else if (team.contains("Rangers") || team.equalsIgnoreCase("range"))
			{
				// Any key containing "Rangers" lands here unless an enabled league block returned
				// first. "Queens Park Rangers" returns the queens pair when the English block
				// runs. With menu id 1003, for example, it reaches this branch and gets rangers.
				return flagOrLogo == 1 ? R.drawable.rangers : R.drawable.rangers_logo;
			}
			else if (team.equalsIgnoreCase("reims"))
			{
				return flagOrLogo == 1 ? R.drawable.reims : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("roma"))
			{
				return flagOrLogo == 1 ? R.drawable.roma : R.drawable.roma_logo;
			}
			else if (team.contains("Salzburg") || team.equalsIgnoreCase("salz"))
			{
				return flagOrLogo == 1 ? R.drawable.salzburg : R.drawable.salzburg_logo;
			}
			else if (team.equalsIgnoreCase("sampd"))
			{
				return flagOrLogo == 1 ? R.drawable.sampdoria : R.drawable.unknown_logo;
			}
			else if (team.contains("Shajtar Donetsk") || team.equalsIgnoreCase("shakh"))
			{
				return flagOrLogo == 1 ? R.drawable.shajtar_donetsk : R.drawable.shajtar_donetsk_logo;
			}
			else if (team.contains("Sporting") || team.equalsIgnoreCase("sprtn"))
			{
				// The "Sporting" substring also occurs in full names from the league blocks.
				// "Sporting Kansas City" returns the kansas pair when the MLS block runs. With
				// menu id 1001 it skips that block and reaches this branch. "sport" is the
				// Portugal key further down and does not match here, because the substring test
				// needs the full word with capital S.
				return flagOrLogo == 1 ? R.drawable.sporting : R.drawable.sporting_logo;
			}
			else if (team.equalsIgnoreCase("steaua"))
			{
				return flagOrLogo == 1 ? R.drawable.steaua_bucuresti : R.drawable.unknown_logo;
			}
			else if (team.contains("Viktoria Plzeň") || team.equalsIgnoreCase("vplzen"))
			{
				return flagOrLogo == 1 ? R.drawable.viktoria_plzen : R.drawable.viktoria_plzen_logo;
			}
			else if (team.contains("Alemania") || team.equalsIgnoreCase("salem"))
			{
				// National teams are matched by their Spanish name as a case-sensitive substring,
				// or by a short key compared as a whole string ignoring case. The first listed
				// name found in the key wins.
				return flagOrLogo == 1 ? R.drawable.alemania_seleccion_flag : R.drawable.alemania_seleccion_logo;
			}
			else if (team.contains("Arabia Saudita") || team.equalsIgnoreCase("sasau"))
			{
				return flagOrLogo == 1 ? R.drawable.arabiasaudita_seleccion_flag : R.drawable.arabiasaudita_seleccion_logo;
			}
			else if (team.contains("Argentina") || team.equalsIgnoreCase("sarge"))
			{
				return flagOrLogo == 1 ? R.drawable.argentina_seleccion_flag : R.drawable.argentina_seleccion_logo;
			}
			else if (team.contains("Australia") || team.equalsIgnoreCase("saust"))
			{
				return flagOrLogo == 1 ? R.drawable.australia_seleccion_flag : R.drawable.australia_seleccion_logo;
			}
			else if (team.contains("Bélgica") || team.equalsIgnoreCase("sbelg"))
			{
				return flagOrLogo == 1 ? R.drawable.belgica_seleccion_flag : R.drawable.belgica_seleccion_logo;
			}
			else if (team.contains("Brasil") || team.equalsIgnoreCase("sbras"))
			{
				return flagOrLogo == 1 ? R.drawable.brasil_seleccion_flag : R.drawable.brasil_seleccion_logo;
			}
			else if (team.contains("Camerún") || team.equalsIgnoreCase("scame"))
			{
				return flagOrLogo == 1 ? R.drawable.camerun_seleccion_flag : R.drawable.camerun_seleccion_logo;
			}
			else if (team.contains("Canadá") || team.equalsIgnoreCase("scana"))
			{
				return flagOrLogo == 1 ? R.drawable.canada_seleccion_flag : R.drawable.canada_seleccion_logo;
			}
			else if (team.contains("Chile"))
			{
				// "Chile", "Colombia" and "Perú" have no short key. Their flag request returns
				// unknown, the same id as the final fallback, while the logo request gets a real
				// logo.
				return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.chile_seleccion_logo;
			}
			else if (team.contains("Colombia"))
			{
				return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.colombia_seleccion_logo;
			}
			else if (team.contains("Corea del Sur") || team.equalsIgnoreCase("score"))
			{
				return flagOrLogo == 1 ? R.drawable.surkorea_seleccion_flag : R.drawable.surkorea_seleccion_logo;
			}
			else if (team.contains("Costa Rica") || team.equalsIgnoreCase("scric"))
			{
				return flagOrLogo == 1 ? R.drawable.costarica_seleccion_flag : R.drawable.costarica_seleccion_logo;
			}
			else if (team.contains("Croacia") || team.equalsIgnoreCase("scroa"))
			{
				return flagOrLogo == 1 ? R.drawable.croacia_seleccion_flag : R.drawable.croacia_seleccion_logo;
			}
			else if (team.contains("Dinamarca") || team.equalsIgnoreCase("sdina"))
			{
				return flagOrLogo == 1 ? R.drawable.dinamarca_seleccion_flag : R.drawable.dinamarca_seleccion_logo;
			}
			else if (team.contains("Ecuador") || team.equalsIgnoreCase("secua"))
			{
				return flagOrLogo == 1 ? R.drawable.ecuador_seleccion_flag : R.drawable.ecuador_seleccion_logo;
			}
			else if (team.contains("España") || team.equalsIgnoreCase("sespa"))
			{
				// Spain reuses laliga_seleccion_logo, the same logo the Liga block gives for
				// "seleccion". The flag is laliga_seleccion_flag rather than the laliga_seleccion
				// drawable used there.
				return flagOrLogo == 1 ? R.drawable.laliga_seleccion_flag : R.drawable.laliga_seleccion_logo;
			}
			else if (team.contains("Estados Unidos") || team.equalsIgnoreCase("seeuu"))
			{
				// The Estados Unidos, Inglaterra and México branches likewise reuse the mls,
				// premier and lmx seleccion drawable families from the league blocks.
				return flagOrLogo == 1 ? R.drawable.mls_seleccion_flag : R.drawable.mls_seleccion_logo;
			}
			else if (team.contains("Francia") || team.equalsIgnoreCase("sfran"))
			{
				return flagOrLogo == 1 ? R.drawable.francia_seleccion_flag : R.drawable.francia_seleccion_logo;
			}
			else if (team.contains("Gales") || team.equalsIgnoreCase("sgale"))
			{
				return flagOrLogo == 1 ? R.drawable.gales_seleccion_flag : R.drawable.gales_seleccion_logo;
			}
			else if (team.contains("Ghana") || team.equalsIgnoreCase("sghan"))
			{
				return flagOrLogo == 1 ? R.drawable.ghana_seleccion_flag : R.drawable.ghana_seleccion_logo;
			}
			else if (team.contains("Inglaterra") || team.equalsIgnoreCase("singl"))
			{
				return flagOrLogo == 1 ? R.drawable.premier_seleccion_flag : R.drawable.premier_seleccion_logo;
			}
			else if (team.contains("Irán") || team.equalsIgnoreCase("siran"))
			{
				return flagOrLogo == 1 ? R.drawable.iran_seleccion_flag : R.drawable.iran_seleccion_logo;
			}
			else if (team.contains("Italia") || team.equalsIgnoreCase("sital"))
			{
				return flagOrLogo == 1 ? R.drawable.italia_seleccion_flag : R.drawable.italia_seleccion_logo;
			}
			else if (team.contains("Japón") || team.equalsIgnoreCase("sjapo"))
			{
				return flagOrLogo == 1 ? R.drawable.japon_seleccion_flag : R.drawable.japon_seleccion_logo;
			}
			else if (team.contains("Catar") || team.equalsIgnoreCase("scata"))
			{
				// This branch is reached by "Catar" or "scata". A key spelled any other way finds
				// no match and ends with the unknown pair.
				return flagOrLogo == 1 ? R.drawable.qatar_seleccion_flag : R.drawable.qatar_seleccion_logo;
			}
			else if (team.contains("Marruecos") || team.equalsIgnoreCase("smarr"))
			{
				return flagOrLogo == 1 ? R.drawable.marruecos_seleccion_flag : R.drawable.marruecos_seleccion_logo;
			}
			else if (team.contains("México") || team.equalsIgnoreCase("smexi"))
			{
				return flagOrLogo == 1 ? R.drawable.lmx_seleccion_flag : R.drawable.lmx_seleccion_logo;
			}
			else if (team.contains("Países Bajos") || team.equalsIgnoreCase("spbaj"))
			{
				return flagOrLogo == 1 ? R.drawable.paises_bajos_seleccion_flag : R.drawable.paises_bajos_seleccion_logo;
			}
			else if (team.contains("Perú"))
			{
				return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.peru_seleccion_logo;
			}
			else if (team.contains("Polonia") || team.equalsIgnoreCase("spolo"))
			{
				return flagOrLogo == 1 ? R.drawable.polonia_seleccion_flag : R.drawable.polonia_seleccion_logo;
			}
			else if (team.contains("Portugal") || team.equalsIgnoreCase("sport"))
			{
				// "sport" is compared as a whole string and ignores case, so "SPORT" matches here,
				// but a key such as "sporting" does not.
				return flagOrLogo == 1 ? R.drawable.portugal_seleccion_flag : R.drawable.portugal_seleccion_logo;
			}
			else if (team.contains("Senegal") || team.equalsIgnoreCase("ssene"))
			{
				return flagOrLogo == 1 ? R.drawable.senegal_seleccion_flag : R.drawable.senegal_seleccion_logo;
			}
			else if (team.contains("Serbia") || team.equalsIgnoreCase("sserb"))
			{
				return flagOrLogo == 1 ? R.drawable.serbia_seleccion_flag : R.drawable.serbia_seleccion_logo;
			}
			else if (team.contains("Suiza") || team.equalsIgnoreCase("ssuiz"))
			{
				return flagOrLogo == 1 ? R.drawable.suiza_seleccion_flag : R.drawable.suiza_seleccion_logo;
			}
			else if (team.contains("Túnez") || team.equalsIgnoreCase("stune"))
			{
				return flagOrLogo == 1 ? R.drawable.tunez_seleccion_flag : R.drawable.tunez_seleccion_logo;
			}
			else if (team.contains("Uruguay") || team.equalsIgnoreCase("surug"))
			{
				return flagOrLogo == 1 ? R.drawable.uruguay_seleccion_flag : R.drawable.uruguay_seleccion_logo;
			}
			else if (team.contains("Hungría") || team.equalsIgnoreCase("shung"))
			{
				// The last three national teams have flag images only. The logo request returns
				// unknown_logo.
				return flagOrLogo == 1 ? R.drawable.hungria_seleccion_flag : R.drawable.unknown_logo;
			}
			else if (team.contains("Rep. Checa") || team.equalsIgnoreCase("srche"))
			{
				return flagOrLogo == 1 ? R.drawable.republica_checa_seleccion_flag : R.drawable.unknown_logo;
			}
			else if (team.contains("Suecia") || team.equalsIgnoreCase("ssuec"))
			{
				return flagOrLogo == 1 ? R.drawable.suecia_seleccion_flag : R.drawable.unknown_logo;
			}

		}
		catch (Exception e)
		{
			// Any exception is logged with its toString under the tag getFlagVal, for example the
			// NullPointerException from a null team or anything raised by getMenuLeagueId. Control
			// then falls to the default return below.
			Log.e("getFlagVal", e.toString());
		}
		// Reached when no branch matched, because no block or chain has a closing else, and after
		// any caught exception. flagOrLogo 1 gives unknown; every other value, including 0 or
		// negatives, gives unknown_logo.
		return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.unknown_logo;
	}

/*
 * Static helpers for a football app: sharing a screenshot of a match screen, mapping league and
 * event codes to drawables, posting match notifications, converting match times between time
 * zones, recording the first-run date, and starting a league database refresh. The screenshot and
 * update paths both start a background thread, change or read shared static state (creatingDatabase,
 * noInternetNoticeShown), then post a Runnable back through a Handler made on the calling thread.
 * That Handler is what brings their follow-up work back to the caller's thread. The other helpers
 * are stateless lookups or one-shot Android API calls.
 */

    /**
     * In startDatabaseUpdate it decides the no-internet notice: false shows a blocking dialog and
     * sets it true, true shows only a toast. A successful background update resets it to false.
     */
    public static boolean noInternetNoticeShown;
    public static boolean defaultFavoriteSelected;

    /** Callback sin acción. */
    private static void ignoreCallbackResult(InitializationStatus result) {}

    /**
     * Captures rootView to a JPEG in the cache and opens a share chooser for it, after showing
     * only the lineup. It needs a thread with a Looper, because of new Handler(), and attached
     * views, because of getHandler(). A failure before the thread starts only shows the
     * problemOccurred toast.
     */
    public static void shareScreenshot(
            final Context context, final View rootView, final View lineup,
            final View reserves, final View extraInfoView, final boolean onlyConfrontation) {


        try {
            final Toast err = Toast.makeText(context, context.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG);
            final ProgressDialog dialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.processing), true);
            final Handler handler = new Handler();
            // The visibility of extraInfoView is saved before it is hidden so r can pass it on;
            // with no extra view, GONE is used.
            final int extraInfoVisibility = (extraInfoView != null) ? extraInfoView.getVisibility() : View.GONE;
            // r is posted in the finally block, so it runs whether the capture succeeds or throws.
            final Runnable r = () -> MatchUtils.shareViewsDelayed(extraInfoView, extraInfoVisibility, lineup, reserves, rootView, dialog);
            new Thread(){
                @Override
                public void run() {
                    try {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String cacheDirPath = String.valueOf(context.getCacheDir());
                        String directoryPath = cacheDirPath +  File.separator +"images";
                        // Names are unique to the second, for example
                        // FLMcapture20240101093000.jpeg under cache/images; two shares in the same
                        // second reuse the same name.
                        String pathModel = directoryPath +File.separator+"FLMcapture"+ sdf.format(cal.getTime() ) +".jpeg";

                        // Se realiza el show del layout de los lineups
                        lineup.getHandler().post(() -> lineup.setVisibility(View.VISIBLE));

                        // Desaparecer los reservas y la info complementaria
                        if(reserves != null)
                            reserves.getHandler().post(() -> {
                                // With onlyConfrontation, the match_lineup and match_reserves
                                // containers are also hidden, so only the rest of rootView is
                                // drawn; restoreLineupViews shows them again.
                                if(onlyConfrontation) {
                                    rootView.findViewById(R.id.match_lineup).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.match_reserves).setVisibility(View.GONE);
                                }
                                reserves.setVisibility(View.GONE);
                            });

                        if(extraInfoView != null)
                            extraInfoView.getHandler().post(() -> extraInfoView.setVisibility(View.GONE));

                        // Esperar (como máximo 50 intentos) a que se apliquen los cambios de visibilidad
                        int count = 50;
                        // The loop polls every 100 ms until the posted changes are visible, for at
                        // most 50 rounds (about 5 seconds). It then waits another second before
                        // drawing, even if the changes never showed.
                        while ( (lineup.getVisibility() != View.VISIBLE
                                || (reserves != null && !(reserves.getVisibility() == View.GONE))
                                || (extraInfoView != null && !(extraInfoView.getVisibility() == View.GONE)))
                                && count != 0) {

                            Thread.sleep(100);
                            --count;
                        }
                        Thread.sleep(1000);

                        // Crear Bitmap y declarar variable para dibujar la vista raíz
                        int width = rootView.getWidth();
                        int height = rootView.getHeight();
                        // Both bitmaps take rootView's current size, so a view that has not been
                        // laid out has width or height 0, and createBitmap throws into the catch.
                        Bitmap blankBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(bitmap);
                        c.drawBitmap(blankBitmap, 0, 0, null);

                        // Capturar desde la vista raíz
                        rootView.draw(c);
                        FileOutputStream out; File file = new File(pathModel);
                        // mkdirs treats the whole path, file name included, as directories.
                        // Deleting the last one leaves the images folder in place, so the
                        // FileOutputStream below can create the file.
                        file.mkdirs();
                        if(file.exists())
                            file.delete();

                        out = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting, so the image is as large as it
                        // gets.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                        // Liberar de peso y cerrar el objeto
                        out.flush(); out.close();

                        // Accion de compartir imagen
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/jpg");
                        File media = new File(pathModel);
                        // The authority is the package name plus ".provider", which has to match a
                        // FileProvider declared with that authority. Otherwise getUriForFile
                        // throws and the error toast is shown.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", media);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.shareMessage));
                        Intent chooser = Intent.createChooser(sendIntent, null);
                        // NEW_TASK lets the chooser start even when context is not an Activity.
                        chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                        handler.post(r);
                    }
                    catch(Exception e) {err.show();}
                    finally { handler.post(r); }
                }
            }.start();
        }
        catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a numeric league id to its header drawable. For example, 31 gives header_icon_laliga,
     * and an id not listed, such as 10, falls through to transparent, so -1 is never returned.
     */
    public static int getHeaderIcon(int leagueID) {
        int iconId = -1;
        switch (leagueID){
            /**Premier League*/
            case 11: iconId=R.drawable.header_icon_premier;break;
            /**EFL Championship*/
            case 12: iconId=R.drawable.header_icon_eflchampionship;break;
            /**Fa Cup*/
            case 13: iconId=R.drawable.header_icon_facup;break;
            /**Women's Super League*/
            case 14: iconId=R.drawable.header_icon_womenssuperleague;break;
            /**Liga MX*/
            case 21: iconId=R.drawable.header_icon_ligamx;break;
            /**Liga Expansion MX*/
            case 22: iconId=R.drawable.header_icon_expansion;break;
            /**Liga MX Fem*/
            case 24: iconId=R.drawable.header_icon_ligamxfemenil;break;
            /**La Liga*/
            case 31: iconId=R.drawable.header_icon_laliga;break;
            /**La Liga SmartBank*/
            case 32: iconId=R.drawable.header_icon_smartbank;break;
            /**Copa del rey*/
            case 33:
                iconId = R.drawable.header_icon_copadelrey;
                break;
            /**Spain Femenil*/
            case 34:
                iconId = R.drawable.header_icon_spainfemenil;
                break;
            /**MLS*/
            case 41: iconId=R.drawable.header_icon_mls;break;
            /**NWSL*/
            case 44: iconId=R.drawable.header_icon_nwsl;break;
            /**UEFA CHAMP LEAGUE**/
            case 81: iconId=R.drawable.header_icon_uefach;break;
            /**Worldcup**/
            case 91: iconId=R.drawable.header_icon_worldcup;break;
            default:
                iconId = R.drawable.transparent;
                break;
        }
        return iconId;
    }

    private static void dismissDelayed(final ProgressDialog dialog) {
        // The dialog is dismissed 2000 ms later, on the Looper of the thread that calls this.
        new Handler().postDelayed(dialog::dismiss, 2000);
    }

    /**
     * Builds and posts an inbox-style notification on the league's channel. Posting again with the
     * same notificationId replaces the earlier notification.
     */
    public static void showNotification(
            Context context, Intent intent, int notificationId,
            String title, String body, int channelType) {

        //Get an instance of NotificationManager//
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notificationChannelId = getNotificationChannelId(context, channelType);

        int notifColor = Color.BLUE;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, notificationChannelId);

        mBuilder.setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setLights(notifColor, 500, 500)
                .setVibrate(new long[] {400, 200, 200, 200})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(title);


        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.setBigContentTitle(context.getResources().getString(R.string.app_name));

        // With no body, the title is the only expanded line. Otherwise each newline-separated part
        // of the body becomes its own line, so "1-0\n2-0" gives two lines.
        if(body == null)
            inboxStyle.addLine(title);
        else {
            for(String line : body.split("\n"))
                inboxStyle.addLine(line);
        }

        mBuilder.setStyle(inboxStyle);

        //Si no hay intent se usa uno vacío.
        if (intent == null) {
            // An empty Intent gets no data and no flags, so tapping the notification has no target
            // to open.
            intent = new Intent();
        }
        else {
            intent.setData(Uri.parse("tracker://" + notificationId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Cuando la API es superior al API 22 se añade FLAG_IMMUTABLE
        int flag = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT;
        // FLAG_IMMUTABLE is added from API 23 upward, because the condition is greater than
        // LOLLIPOP_MR1 (22).
        PendingIntent pIntent = PendingIntent.getActivity(context, -2, intent, flag);
        mBuilder.setContentIntent(pIntent);

            /* Ahora es seguro mostrar la notificación */
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Matches event codes without regard to case, so "ta" and "TA" both give the yellow card. "G"
     * and "P" share the goal icon, and unknown codes give transparent. eventoTipo must not be
     * null, since equalsIgnoreCase is called on it.
     */
    public static int getEventIcon(String eventoTipo)
    {
        if (eventoTipo.equalsIgnoreCase("TR"))
            return R.drawable.tarjeta_roja;
        else if (eventoTipo.equalsIgnoreCase("TA"))
            return R.drawable.tarjeta_amarilla;
        else if (eventoTipo.equalsIgnoreCase("DT"))
            return R.drawable.doble_tarjeta;
        else if (eventoTipo.equalsIgnoreCase("G") || eventoTipo.equalsIgnoreCase("P"))
            return R.drawable.gol;
        else if (eventoTipo.equalsIgnoreCase("AG"))
            return R.drawable.autogol;
        else if (eventoTipo.equalsIgnoreCase("PF"))
            return R.drawable.penal_fallado;
        else if (eventoTipo.equalsIgnoreCase("In"))
            return R.drawable.cambio_in;
        else if (eventoTipo.equalsIgnoreCase("Out"))
            return R.drawable.cambio_out;
        else if (eventoTipo.equalsIgnoreCase("INFO"))
            return R.drawable.info;
        else
            return R.drawable.transparent;
    }

    /**
     * Has the parameter shape of a dialog click listener plus a leading context. It opens the
     * exact-alarm permission screen before closing the dialog.
     */
    private static void openAlarmSettings(final Context context, DialogInterface dialog, int id) {
        Intent intent=new Intent();
        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        context.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Convierte la zona horaria a la deseada, recibe la fecha y hora que deseamos convertir y la zona horaria */
    public static Calendar convertTimeZone(String stringDate, boolean up, TimeZone sourceTimezone) {

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tzLocal = TimeZone.getDefault();

        try {

            Calendar calendar = Calendar.getInstance();
            Date date=sdf.parse(stringDate);
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 3);

            // Both offsets are taken at 03:00 of the given day, not at the given time, and are cut
            // to whole hours by integer division. A +5:30 zone counts as 5.
            int SourceTimezoneOffset = sourceTimezone.getOffset(calendar.getTime().getTime()) / 3600000;
            int DestinTimezoneOffset = tzLocal.getOffset(calendar.getTime().getTime()) / 3600000;
            // The string is parsed again because the calendar's hour was changed to 3 only for the
            // offset lookup.
            date=sdf.parse(stringDate);
            calendar.setTime(date);

            // Example: source UTC+1, local UTC-5. With up, 20:00 gets -6 hours and becomes 14:00;
            // without up, it gets +6 hours and becomes 02:00 of the next day. A string that does
            // not match yyyy-MM-dd HH:mm:ss makes the method return null.
            if (up)
                calendar.add(Calendar.HOUR_OF_DAY, DestinTimezoneOffset - SourceTimezoneOffset); // Hacia adelante.
            else
                calendar.add(Calendar.HOUR_OF_DAY, SourceTimezoneOffset - DestinTimezoneOffset); // Hacia atras.

            return calendar;
        }
        catch (Exception e) { return null; }
    }

    /** En la primera ejecución guarda la fecha de instalación y devuelve 0. */
    public static long getInstallationDate(Context context) {

        // Returns the stored value, so the first call returns 0 and only later calls return the
        // saved time. If reading preferences throws, the result is 0.
        long dateInstall = 0;
        try {
            /**Obteniendo fecha de instalacion*/
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            dateInstall=preferences.getLong("installationDate", 0);
            if(dateInstall==0) {

                Calendar calendar = Calendar.getInstance();
                long now=calendar.getTimeInMillis();
                /**Guardando la fecha de instalacion de la app*/
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("installationDate", now);
                edit.apply();
            }
        }
        catch (Exception e) { Log.e("getInstallDate", e.toString()); }

        return dateInstall;

    }

    private static void setViewVisibility(View view, int visibility){
        view.setVisibility(visibility);
    }

    /**
     * league_id and leagues get startDatabaseUpdate's dbReferenceId and request code.
     * creatingDatabase is read again after the one-second pause, so updateAll runs only if the flag is
     * false at that second check.
     */
    private static void updateDatabase(Context context, int league_id, String leagues){

        if (MatchUtils.creatingDatabase) {
            try {
                Thread.sleep(1000);
            } catch ( Exception e) {
                // Just keep continuing the normal code flow.
            }
        }

        if (!MatchUtils.creatingDatabase) {

            LeagueDatabase leagueDB = new LeagueDatabase(context);
            leagueDB.updateAll(league_id, leagues);
        }
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Inicia el proceso para realizar el Update de la Base de Datos */
    public static boolean startDatabaseUpdate(Context context, final int leagueId, boolean showDialog)  {

        // Returns true as soon as the background update is started, not when it finishes; without
        // a network it returns false after a notice.
        if(isNetworkAvailable(context)) {

            // Obtener el identificador de la consulta
            String request_code;

            // Ids 100, 99 and those below 10 ask for every supported league. Any other id is sent
            // as getMenuLeagueId(leagueId) minus 1000, turned into a string.
            if(leagueId == 100 || leagueId == 99 || leagueId < 10)
                request_code = new TeamListFetcher(context).getSupportedLeagues();
            else request_code = "" + (getMenuLeagueId(leagueId)-1000);

            // Identificador de la liga en la base de datos
            final int dbReferenceId = ((leagueId > 10 && leagueId < 99) ? (leagueId%10) : leagueId);
            // When showDialog is false the dialog is null, and that null is what notifyListenerDelayed
            // receives.
            final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, "", context.getResources().getString(R.string.updating_pleaseWait), true) : null;

            final Handler handler = new Handler();
            final Runnable runnable = () -> MatchUtils.notifyListenerDelayed(dialog, dbReferenceId);
            final String final_leagueReq = request_code;

            new Thread() {
                @Override
                public void run() {
                    // noInternetNoticeShown is reset only when updateDatabase returns without
                    // throwing. The runnable is posted in every case, so the caller's thread
                    // always gets control back.
                    try { MatchUtils.updateDatabase(context, dbReferenceId, final_leagueReq); noInternetNoticeShown = false; }
                    catch (Exception e) { Log.e("updateDBOnBkgd_inThread", e.toString()); }
                    finally { handler.post(runnable); }
                }
            }.start();
            return true;
        }
        else {
            // The first no-internet failure gets a modal dialog and sets the flag. Later failures
            // get only a centered toast until a successful update clears the flag.
            if(noInternetNoticeShown) {
                // Con un toast
                final Toast noInternet = Toast.makeText(context, context.getResources().getString(R.string.noInternet_forUpdate), Toast.LENGTH_LONG);
                noInternet.setGravity(Gravity.CENTER, 0, 0);
                noInternet.show();
            }
            else{
                // Con un dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.noInternet_forUpdate))
                        .setCancelable(false)
                        .setNeutralButton("OK", MatchUtils::cancelDialog);

                AlertDialog alert = builder.create();
                alert.show();
                noInternetNoticeShown = true;
            }
            return false;
        }
    }

    /** Número de jornada de la competición */
    public static int getJornadaNumber(int competitionId, Context context) {
        // Returns the value of LeagueDatabase.getJornadaNumber for the given id.
        return new LeagueDatabase(context).getJornadaNumber(competitionId);
    }

    /**
     * Shows view and the match_lineup and match_reserves containers again, the same views that
     * shareScreenshot hides when onlyConfrontation is set.
     */
    private static void restoreLineupViews(View view, View rootView) {
        view.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.match_lineup).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.match_reserves).setVisibility(View.VISIBLE);
    }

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

    public static boolean featureFlag;
    /**
     * One-shot flag: when true, the next updateIfNeeded call resets it to false and starts an
     * update with code 100, whatever the timestamps say.
     */
    public static boolean databaseJustCreated;
    /**
     * Listener that dismissAndNotify tells which division was updated; when null, the dialog is still
     * dismissed but nobody is notified.
     */
    public static AppStateHolder refreshListener = null;
    /**
     * Touch-down coordinates saved on ACTION_DOWN and read on ACTION_UP. Because they are static,
     * every view that routes events here shares them, and interleaved gestures overwrite each
     * other.
     */
    private static float swipeStartX = 0, swipeStartY = 0;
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
    private static void configureNavMenu(Context context, NavigationView navigationView, int menuLeagueId, boolean refreshMenu) {
        LeagueDatabase matchEventDbHelper = null;
        boolean bHasNewMsgs = false;
        try {
            TeamListFetcher subsManager = new TeamListFetcher(context);
            if (menuLeagueId == 0) {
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
            }else if (1002 == menuLeagueId) {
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
            } else if (1003 == menuLeagueId) {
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
            } else if (1004 == menuLeagueId) {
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
            } else if (1008 == menuLeagueId) {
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
            } else if (1009 == menuLeagueId) {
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
            if (refreshMenu || 0 == menuLeagueId) {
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
     * logged, and later posts are skipped. lineup is required and goes to hideView, while
     * extraInfoView and reserves may be null. The finally dismisses progressDlg even when posting
     * fails, so progressDlg must not be null.
     */
    private static void shareViews(View extraInfoView, int extraInfoVisibility, View lineup, View reserves, View rootView, ProgressDialog progressDlg) {
        try {
            if (null != extraInfoView)
                extraInfoView.getHandler().post(() -> setViewVisibility(extraInfoView, extraInfoVisibility));
            lineup.getHandler().post(() -> hideView(lineup));
            if (null != reserves)
                reserves.getHandler().post(() -> restoreLineupViews(reserves, rootView));
        } catch (Exception e) {
            Log.e("Helper.shareView", e.toString());
        } finally {
            progressDlg.dismiss();
        }
    }

    /**
     * Returns startDatabaseUpdate's result once a rule calls for a refresh, and false otherwise.
     * Rules are tried in order and the first that fires wins: the pending databaseJustCreated flag, master
     * data older than a day, the single-league or schedule view, then, per subscribed competition,
     * a live match, an overdue first match or a new season. Any exception yields false.
     */
    public static boolean updateIfNeeded(Activity activity, int leagueId,
                                         boolean bForceRefresh) {
        try {
            Calendar calendar = Calendar.getInstance(); // Calendar Object is based on today's calendar
            long currentTime = calendar.getTimeInMillis();
            if (databaseJustCreated) {
                databaseJustCreated = false;
                return startDatabaseUpdate(activity, 100, bForceRefresh);
            }
            // Code 1000 keys the master-data timestamp. A value never stored reads as 0, so on a
            // first run currentTime minus 0 always exceeds the one-day threshold.
            long lastUpdatedTime = MatchUtils.getLastUpdateTime(activity, 1000);
            // Refresh the master data once a day.
            if (currentTime - lastUpdatedTime > DateUtils.DAY_IN_MILLIS) {
                // The auto update is scheduled even while an update is running. Only the immediate
                // start is skipped in that case, and the method then falls through to the
                // per-competition checks.
                MatchUtils.scheduleAutoUpdate(activity);
                boolean isUpdating = isUpdating(activity);
                if (!isUpdating) return startDatabaseUpdate(activity, 100, bForceRefresh);
            }
            TeamListFetcher subsManager = new TeamListFetcher(activity);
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
                if (getNewSeasonFlag(activity, leagueCode)) {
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
    private static void shareViewsDelayed(View extraInfoView, int extraInfoVisibility, View lineup, View reserves, View rootView, ProgressDialog progressDlg) {
        Handler handler = new Handler();
        handler.postDelayed(() -> shareViews(extraInfoView, extraInfoVisibility, lineup, reserves, rootView, progressDlg), 2000);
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
     * Dismisses the dialog and notifies refreshListener two seconds later on the calling thread's
     * Looper; either one may be null.
     */
    private static void notifyListenerDelayed(ProgressDialog fragDlg, int division) {
        Handler handler = new Handler();
        handler.postDelayed(() -> dismissAndNotify(fragDlg, division), 2000);
    }

    /**
     * Returns the stored "leagueForMenu" id, or 0 when it is unset or reading fails; 0 is the
     * value configureNavMenu treats as the league picker.
     */
    public static int getLeagueForDrawerMenu(Context context) {
        int menuLeagueId = 0;
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            String sLeagueForMenuKey = "leagueForMenu";
            menuLeagueId = sharedPrefs.getInt(sLeagueForMenuKey, 0);
        } catch (Exception e) {
            Log.e("getLeagueForDrawerMenu", e.toString());
        }
        return menuLeagueId;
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

    private static void dismissAndNotify(ProgressDialog fragDlg, int division) {
        if (null != fragDlg) fragDlg.dismiss();
        if (null != MatchUtils.refreshListener) MatchUtils.refreshListener.onDataUpdated(division);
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

/*
 * Static helpers shared by the app's activities: ad lifecycle hooks, preference-backed getters and
 * setters, notification channel setup, month and result-icon lookups, and a background data
 * reload. Activities call onActivityCreate, onActivityResume and onActivityDestroy from their own
 * lifecycle so that the one static banner reference is set up, resumed or torn down in step with
 * them. Most readers use the default SharedPreferences and return a fixed fallback on any
 * exception, so callers never have to catch anything. The banner, the cached screen width and the
 * channel ids sit in static fields and last as long as the process.
 */

    /**
     * Public mutable statics that any class can read or write directly; this class takes no lock
     * around them, so callers on different threads see whatever was written last.
     */
    public static AppStateHolder appState;

    public static final String NOTIFICATION_CHANNEL = "NOTIFICATION_CHANNEL";

    // Notification channel ids, filled once the channel has been created
    private static String upcomingMatchesChannelId = null;
    /**
     * Each id stays null until its channel has been created; after that getNotificationChannelId
     * returns the cached id without touching NotificationManager again.
     */
    private static String matchEventsChannelId = null;
    private static String leagueInfoChannelId = null;

    /**
     * Always returns a JSONObject and never null: an empty one for a missing key, a stored "{}",
     * unparsable JSON or any other failure.
     */
    public static JSONObject getMatchNotificationSettings(Context context, int league) {
        try {
            // League values above zero get a per-league key, so league 5 reads
            // "matchNotificationSettings_" plus getMenuLeagueId(5); zero or negative values share
            // the plain key.
            String key = league > 0 ? "matchNotificationSettings_" + getMenuLeagueId(league) : "matchNotificationSettings";
            String settings = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "{}");
            // Skips the parser for the default value; the comparison ignores case, although "{}"
            // has no letters.
            if (settings.equalsIgnoreCase("{}")) {
                return new JSONObject();
            }
            return new JSONObject(settings);
        } catch (Exception e) {
            Log.e("getMatchNotificationStg", e.toString());
            return new JSONObject();
        }
    }

    public static void onActivityCreate(Activity context) {

        try {
            // Copied into a local so the null check and the call below act on the same reference,
            // even if the static field changes in between.
            AdView adView = MatchUtils.adView;
            if (adView != null) {
                try {
                    // Any exception from this call is swallowed so that ad initialization and the
                    // banner setup below still run.
                    adView.destroy();
                } catch (Exception e) {
                    // ignore
                }
            }
            // The lambda passes the initialization status on to ignoreCallbackResult once the SDK
            // reports it, which may happen after this method has returned.
            MobileAds.initialize(context, status -> ignoreCallbackResult(status));
            initAndShowBannerAd(context);
            // StrictMode is switched on only in test mode. The thread policy logs
            // network calls made on this thread, and the VM policy watches for leaked activities,
            // closables and SQLite objects.
            if (testMode) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks()
                        .detectLeakedClosableObjects().detectLeakedSqlLiteObjects().build());
            }
        } catch (Exception e) {
            Log.e("onCreate", e.toString());
        }
    }

    // Only league 22 keeps a four-points counter
    public static int getFourPointsUses(Context context, int league) {
        // Any other league returns 0 without reading preferences, so no "fourPts_" key is ever
        // read for it.
        if (22 != league) {
            return 0;
        }
        try {
            // For league 22 the key is "fourPts_22"; a missing value gives 0.
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("fourPts_" + league, 0);
        } catch (Exception e) {
            Log.e("getMaxUse4pts", e.toString());
            return 0;
        }
    }

    public static void onActivityDestroy(Activity activity) {
        // The lookup sits outside the try, but a null result still fails inside the try on
        // removeAllViews, and that failure is only logged.
        AdView view = (AdView) activity.findViewById(R.id.theads_layout);
        try {
            // Child views are removed before destroy() is called on the view.
            view.removeAllViews();
            view.destroy();
        } catch (Exception e) {
            Log.e("onDestroy", e.toString());
        }
    }

    // Result icons of league 21 teams (1 = won, 2 = draw, else lost); other teams use the generic lookup
    public static int getResultDrawable(String team, int result, int league) {
        // Leagues other than 21 have no result icons: they go straight to getFlagResource, whose
        // 2 asks for the team's logo.
        if (21 != league) {
            return getFlagResource(team, 2, league);
        }
        // Each level of the nest tests one team code together with its "f"-prefixed variant,
        // without regard to case, so "CA", "ca" and "fca" all reach the same icons. A code that
        // matches none of the levels falls through to the generic lookup.
        if (!team.equalsIgnoreCase("ca") && !team.equalsIgnoreCase("fca")) {
            if (!team.equalsIgnoreCase("atls") && !team.equalsIgnoreCase("fatls")) {
                if (!team.equalsIgnoreCase("chv") && !team.equalsIgnoreCase("fchv")) {
                    if (!team.equalsIgnoreCase("caz") && !team.equalsIgnoreCase("fcaz")) {
                        if (!team.equalsIgnoreCase("juarez") && !team.equalsIgnoreCase("fjuarez")) {
                            if (!team.equalsIgnoreCase("leon") && !team.equalsIgnoreCase("fleon")) {
                                if (!team.equalsIgnoreCase("lobo") && !team.equalsIgnoreCase("flobo")) {
                                    if (!team.equalsIgnoreCase("maza") && !team.equalsIgnoreCase("fmaza")) {
                                        if (!team.equalsIgnoreCase("mor") && !team.equalsIgnoreCase("fmor")) {
                                            if (!team.equalsIgnoreCase("mont") && !team.equalsIgnoreCase("fmont")) {
                                                if (!team.equalsIgnoreCase("nec") && !team.equalsIgnoreCase("fnec")) {
                                                    if (!team.equalsIgnoreCase("pac") && !team.equalsIgnoreCase("fpac")) {
                                                        if (!team.equalsIgnoreCase("pue") && !team.equalsIgnoreCase("fpue")) {
                                                            if (!team.equalsIgnoreCase("qro")
                                                                    && !team.equalsIgnoreCase("fqro")) {
                                                                if (!team.equalsIgnoreCase("asl")
                                                                        && !team.equalsIgnoreCase("fasl")) {
                                                                    if (!team.equalsIgnoreCase("san")
                                                                            && !team.equalsIgnoreCase("fsan")) {
                                                                        if (!team.equalsIgnoreCase("tol")
                                                                                && !team.equalsIgnoreCase("ftol")) {
                                                                            if (!team.equalsIgnoreCase("tig")
                                                                                    && !team.equalsIgnoreCase("ftig")) {
                                                                                if (!team.equalsIgnoreCase("pum")
                                                                                        && !team.equalsIgnoreCase("fpum")) {
                                                                                    if (!team.equalsIgnoreCase("tiju")
                                                                                            && !team.equalsIgnoreCase("ftiju")) {
                                                                                        if (!team.equalsIgnoreCase("vera")
                                                                                                && !team.equalsIgnoreCase("fvera")) {
                                                                                            return getFlagResource(team, 2, league);
                                                                                        }
                                                                                        // Within a matched team, 1 picks the won icon and 2
                                                                                        // the draw icon; every other value, including 0 or a
                                                                                        // negative number, picks the lost icon.
                                                                                        if (result == 1) {
                                                                                            return R.drawable.results_veracruz_won;
                                                                                        }
                                                                                        if (result == 2) {
                                                                                            return R.drawable.results_veracruz_draw;
                                                                                        }
                                                                                        return R.drawable.results_veracruz_lost;
                                                                                    }
                                                                                    if (result == 1) {
                                                                                        return R.drawable.results_tijuana_won;
                                                                                    }
                                                                                    if (result == 2) {
                                                                                        return R.drawable.results_tijuana_draw;
                                                                                    }
                                                                                    return R.drawable.results_tijuana_lost;
                                                                                }
                                                                                if (result == 1) {
                                                                                    return R.drawable.results_pumas_won;
                                                                                }
                                                                                if (result == 2) {
                                                                                    return R.drawable.results_pumas_draw;
                                                                                }
                                                                                return R.drawable.results_pumas_lost;
                                                                            }
                                                                            if (result == 1) {
                                                                                return R.drawable.results_tigres_won;
                                                                            }
                                                                            if (result == 2) {
                                                                                return R.drawable.results_tigres_draw;
                                                                            }
                                                                            return R.drawable.results_tigres_lost;
                                                                        }
                                                                        if (result == 1) {
                                                                            return R.drawable.results_toluca_won;
                                                                        }
                                                                        if (result == 2) {
                                                                            return R.drawable.results_toluca_draw;
                                                                        }
                                                                        return R.drawable.results_toluca_lost;
                                                                    }
                                                                    if (result == 1) {
                                                                        return R.drawable.results_santos_won;
                                                                    }
                                                                    if (result == 2) {
                                                                        return R.drawable.results_santos_draw;
                                                                    }
                                                                    return R.drawable.results_santos_lost;
                                                                }
                                                                if (result == 1) {
                                                                    return R.drawable.results_sanluis_won;
                                                                }
                                                                if (result == 2) {
                                                                    return R.drawable.results_sanluis_draw;
                                                                }
                                                                return R.drawable.results_sanluis_lost;
                                                            }
                                                            if (result == 1) {
                                                                return R.drawable.results_queretaro_won;
                                                            }
                                                            if (result == 2) {
                                                                return R.drawable.results_queretaro_draw;
                                                            }
                                                            return R.drawable.results_queretaro_lost;
                                                        }
                                                        if (result == 1) {
                                                            return R.drawable.results_puebla_won;
                                                        }
                                                        if (result == 2) {
                                                            return R.drawable.results_puebla_draw;
                                                        }
                                                        return R.drawable.results_puebla_lost;
                                                    }
                                                    if (result == 1) {
                                                        return R.drawable.results_pachuca_won;
                                                    }
                                                    if (result == 2) {
                                                        return R.drawable.results_pachuca_draw;
                                                    }
                                                    return R.drawable.results_pachuca_lost;
                                                }
                                                if (result == 1) {
                                                    return R.drawable.results_necaxa_won;
                                                }
                                                if (result == 2) {
                                                    return R.drawable.results_necaxa_draw;
                                                }
                                                return R.drawable.results_necaxa_lost;
                                            }
                                            if (result == 1) {
                                                return R.drawable.results_monterrey_won;
                                            }
                                            if (result == 2) {
                                                return R.drawable.results_monterrey_draw;
                                            }
                                            return R.drawable.results_monterrey_lost;
                                        }
                                        if (result == 1) {
                                            return R.drawable.results_morelia_won;
                                        }
                                        if (result == 2) {
                                            return R.drawable.results_morelia_draw;
                                        }
                                        return R.drawable.results_morelia_lost;
                                    }
                                    if (result == 1) {
                                        return R.drawable.results_mazatlan_won;
                                    }
                                    if (result == 2) {
                                        return R.drawable.results_mazatlan_draw;
                                    }
                                    return R.drawable.results_mazatlan_lost;
                                }
                                if (result == 1) {
                                    return R.drawable.results_lobos_won;
                                }
                                if (result == 2) {
                                    return R.drawable.results_lobos_draw;
                                }
                                return R.drawable.results_lobos_lost;
                            }
                            if (result == 1) {
                                return R.drawable.results_leon_won;
                            }
                            if (result == 2) {
                                return R.drawable.results_leon_draw;
                            }
                            return R.drawable.results_leon_lost;
                        }
                        if (result == 1) {
                            return R.drawable.results_juarez_won;
                        }
                        if (result == 2) {
                            return R.drawable.results_juarez_draw;
                        }
                        return R.drawable.results_juarez_lost;
                    }
                    if (result == 1) {
                        return R.drawable.results_cruzazul_won;
                    }
                    if (result == 2) {
                        return R.drawable.results_cruzazul_draw;
                    }
                    return R.drawable.results_cruzazul_lost;
                }
                if (result == 1) {
                    return R.drawable.results_chivas_won;
                }
                if (result == 2) {
                    return R.drawable.results_chivas_draw;
                }
                return R.drawable.results_chivas_lost;
            }
            if (result == 1) {
                return R.drawable.results_atlas_won;
            }
            if (result == 2) {
                return R.drawable.results_atlas_draw;
            }
            return R.drawable.results_atlas_lost;
        }
        if (result == 1) {
            // For example, team "fca" with result 2 in league 21 fails the outermost test and
            // returns results_america_draw.
            return R.drawable.results_america_won;
        }
        if (result == 2) {
            return R.drawable.results_america_draw;
        }
        return R.drawable.results_america_lost;
    }

    public static void releaseAds() {
        try {
            // Local copy so the null check and the call on pause() use the same instance.
            AdView adView = MatchUtils.adView;
            if (adView != null) {
                // Failures here are ignored, so callers can call this whenever they like, even
                // when no banner was ever created.
                adView.pause();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Month 0..11; shortName picks the short form
    public static String getMonthName(Context context, int month, boolean shortName) {
        // Each case chooses between two string resources; when shortName is true it picks the
        // resource without the "_long" suffix.
        Resources resources = context.getResources();
        switch (month) {
            case Calendar.JANUARY:
                return resources.getString(shortName ? R.string.january : R.string.january_long);
            case Calendar.FEBRUARY:
                return resources.getString(shortName ? R.string.february : R.string.february_long);
            case Calendar.MARCH:
                return resources.getString(shortName ? R.string.march : R.string.march_long);
            case Calendar.APRIL:
                return resources.getString(shortName ? R.string.april : R.string.april_long);
            case Calendar.MAY:
                return resources.getString(shortName ? R.string.may : R.string.may_long);
            case Calendar.JUNE:
                return resources.getString(shortName ? R.string.june : R.string.june_long);
            case Calendar.JULY:
                return resources.getString(shortName ? R.string.july : R.string.july_long);
            case Calendar.AUGUST:
                return resources.getString(shortName ? R.string.august : R.string.august_long);
            case Calendar.SEPTEMBER:
                return resources.getString(shortName ? R.string.september : R.string.september_long);
            case Calendar.OCTOBER:
                return resources.getString(shortName ? R.string.october : R.string.october_long);
            case Calendar.NOVEMBER:
                return resources.getString(shortName ? R.string.november : R.string.november_long);
            // Catches 11 and every value outside 0..11, negatives included, so getMonthName(ctx,
            // 12, false) returns the December long name instead of throwing.
            default:
                return resources.getString(shortName ? R.string.december : R.string.december_long);
        }
    }

    public static void onActivityResume(Activity context) {

        try {
            // The false flag is passed the same way to the interstitial, rewarded and visit-count
            // helpers, so every resume adds one to the stored visit count rather than resetting it.
            MatchUtils.initInterstitial(context, false);
            MatchUtils.initializeRewardedAd(context, false);
            MatchUtils.incrementVisitCount(context, false);
            // Resume the banner, or create it if there is none yet
            AdView adView = MatchUtils.adView;
            if (adView == null) {
                MatchUtils.initAndShowBannerAd(context);
            } else {
                // A banner that already exists is reused through resume(); only a missing one is
                // rebuilt, which avoids creating a second banner on each resume.
                adView.resume();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean getNewSeasonFlag(Context context, int league) {
        try {
            // The key uses the league suffix, so it matches the per-league keys read by
            // getMatchNotificationSettings; an absent key reads as false.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("newSeason_" + getMenuLeagueId(league), false);
        } catch (Exception e) {
            Log.e("getNewSeasonFlag", e.toString());
            return false;
        }
    }

    // Counts visits; reset sets the counter back to zero
    public static void incrementVisitCount(Context context, boolean reset) {
        try {
            // A null context falls back to the application context, which lets code without an
            // activity record a visit.
            if (context == null) {
                context = GlobalApplication.getAppContext();
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Starts at 0 so that a reset writes zero; otherwise the stored count plus one is
            // written, so a stored 4 becomes 5.
            int visits = 0;
            if (!reset) {
                visits = preferences.getInt("onResumeWasCalled", 0) + 1;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("onResumeWasCalled", visits);
            // apply() writes in the background, so a getVisitCount that runs right after this sees
            // the new value from the in-memory preferences.
            editor.apply();
            if (debugToasts) {
                // Only shown when debugToasts is on, and it shows the value just written.
                Toast.makeText(context, "Visited: " + visits, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Creates the notification channel on first use (API 26+) and returns its id
    public static String getNotificationChannelId(Context context, int channelType) {
        // NotificationChannel exists only from API 26, so older devices, and any channelType other
        // than 1, 2 or 3, get the constant NOTIFICATION_CHANNEL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelType == 1) {
                String channelId = upcomingMatchesChannelId;
                if (channelId != null) {
                    return channelId;
                }
                // The cached field is filled before the channel is created; if creation throws,
                // later calls return the cached id anyway.
                upcomingMatchesChannelId = context.getString(R.string.notif_ID_upcomingMatches);
                String name = context.getString(R.string.notif_name_upcomingMatches);
                // All three channels use the same importance argument and turn on vibration; only
                // the id and the name resources differ.
                NotificationChannel channel = new NotificationChannel(upcomingMatchesChannelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                return upcomingMatchesChannelId;
            }
            if (channelType == 2) {
                String channelId = matchEventsChannelId;
                if (channelId != null) {
                    return channelId;
                }
                // Same steps as the upcoming-matches branch, cached in its own field.
                matchEventsChannelId = context.getString(R.string.notif_ID_matchEvents);
                String name = context.getString(R.string.notif_name_matchEvents);
                NotificationChannel channel = new NotificationChannel(matchEventsChannelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                return matchEventsChannelId;
            }
            if (channelType == 3) {
                String channelId = leagueInfoChannelId;
                if (channelId != null) {
                    return channelId;
                }
                // Same steps again for the league-info channel.
                leagueInfoChannelId = context.getString(R.string.notif_ID_leagueInfo);
                String name = context.getString(R.string.notif_name_leagueInfo);
                NotificationChannel channel = new NotificationChannel(leagueInfoChannelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                return leagueInfoChannelId;
            }
        }
        return NOTIFICATION_CHANNEL;
    }

    public static void clearSharedState() {
        // Any later reader of refreshListener must handle null until setListener assigns it again.
        refreshListener = null;
    }

    public static int getVisitCount(Context context) {
        int visits = 0;
        try {
            // Reads the same "onResumeWasCalled" key that incrementVisitCount writes; a missing
            // key or any failure gives 0.
            visits = PreferenceManager.getDefaultSharedPreferences(context).getInt("onResumeWasCalled", 0);
        } catch (Exception e) {
            // ignore
        }
        return visits;
    }

    // Rebuilds the data of the selected leagues in the background behind a progress dialog
    public static void reloadAllData(Activity activity) {
        // The dialog is indeterminate and opened on the calling thread; it stays up until the
        // posted dismissTask runs.
        ProgressDialog dialog = ProgressDialog.show(activity, "", "Reactualizando, por favor espere un momento", true);
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the UI thread, for the dismissal to be posted back there.
        Handler handler = new Handler();
        Runnable dismissTask = () -> dismissDelayed(dialog);
        new Thread() {
            @Override
            public void run() {
                try {
                    // The database work runs on this new thread so the calling thread, which holds
                    // the dialog, is not blocked.
                    LeagueDatabase database = new LeagueDatabase(activity);
                    database.openDatabase();
                    // The selected leagues come as one string and each test is a substring match
                    // on a single digit, so a value of "13" clears leagues 11 and 31, and any "1"
                    // in the string, as in "10", also matches the first test.
                    String leagues = new TeamListFetcher(activity).getSupportedLeagues();
                    if (leagues.contains("1")) {
                        database.createAllTables(11);
                    }
                    if (leagues.contains("2")) {
                        database.createAllTables(21);
                    }
                    if (leagues.contains("3")) {
                        database.createAllTables(31);
                    }
                    if (leagues.contains("4")) {
                        database.createAllTables(41);
                    }
                    if (leagues.contains("8")) {
                        database.createAllTables(81);
                    }
                    if (leagues.contains("9")) {
                        database.createAllTables(91);
                    }
                    // closeEventDbHelper runs only after every selected league has been cleared, and
                    // updateAll(100, leagues) only after that; an exception at any
                    // step skips the steps that follow it.
                    MatchUtils.closeEventDbHelper(database);
                    database.updateAll(100, leagues);
                } catch (Exception e) {
                    // ignore
                } finally {
                    // Posting from finally means the dialog is dismissed even when an exception
                    // ends the reload early, and it is dismissed on the handler's thread, not this
                    // one.
                    handler.post(dismissTask);
                }
            }
        }.start();
    }

    public static String getProgrammingCountry(Context context) {
        try {
            // "MX" is returned both when the key is absent and when reading throws.
            return PreferenceManager.getDefaultSharedPreferences(context).getString("tvCountry", "MX");
        } catch (Exception e) {
            Log.e("getProgrammingCountry", e.toString());
            return "MX";
        }
    }

    public static void saveLastUpdate(Context context, int league) {
        // League 100 is ignored here, so no "updateTimestamp_100" key is ever written.
        if (100 == league) {
            return;
        }
        try {
            // Milliseconds since the epoch, stored as a long under "updateTimestamp_" plus the
            // league number, for example "updateTimestamp_21".
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong("updateTimestamp_" + league, timeInMillis);
            editor.apply();
        } catch (Exception e) {
            Log.e("saveLastUpdate", e.toString());
        }
    }

    public static RewardedAd getRewardedAd() {
        // Returns the static rewardedAd as it is; nothing here creates it, so the result is null
        // until initializeRewardedAd has loaded one.
        return rewardedAd;
    }

    public static void saveLastUpdateWithData(Context context, int league) {
        try {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // Kept apart from the plain update timestamp by its own "timestampWData_" prefix.
            editor.putLong("timestampWData_" + league, timeInMillis);
            editor.apply();
            // Runs only after the timestamp write succeeds; an exception in the steps above skips
            // it and is only logged.
            setFailsafeLevel(context, league, 0);
        } catch (Exception e) {
            Log.e("saveLastUpdateWithData", e.toString());
        }
    }

    public static RewardedInterstitialAd getRewardedInterstitialAd() {
        // Returns the static rewardedInterstitialAd as it is, with no lazy creation, like getRewardedAd.
        return rewardedInterstitialAd;
    }

    public static void setActivityTransition(Activity activity, int enterAnim, int exitAnim) {
        if (overridePendingTransitionMethod != null) {
            try {
                // The two ints are boxed and passed as the reflected method's arguments; a failed
                // call is logged and the activity is left without a custom transition.
                overridePendingTransitionMethod.invoke(activity, enterAnim, exitAnim);
            } catch (Exception e) {
                Log.e("setActivityAnimation", e.toString());
            }
        }
    }

    public static int getScreenWidth(Activity activity) {
        // Get display dimensions once and cache the width
        if (cachedScreenWidth == -1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            // Only the horizontal size is kept. Because the field is static, the width measured
            // through the first activity is returned on every later call, whatever activity is
            // passed.
            cachedScreenWidth = screenSize.x;
        }
        return cachedScreenWidth;
    }

    public static void setAdViewHeight(Context context, int height) {

        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edtr = sharedPref.edit();
            // The value is stored without checks, so zero or negative heights are saved as given.
            edtr.putInt("adViewHeight", height);
            edtr.apply();
        } catch (Exception e) {
            Log.e("setAdViewHeight", e.toString());
        }
    }

/*
 * Chooses a splash-screen image for the user's team and schedules exact, device-waking broadcast
 * alarms. getSplashLogo reads the team code stored under defaultLeagueId through getMyTeam,
 * matches it without regard to case against fixed codes, and returns a drawable resource id or -1.
 * scheduleExactAlarm checks the exact-alarm permission on newer Android, optionally prompts the
 * user, then registers a PendingIntent broadcast at a wall-clock time measured from the current
 * moment. The two methods share only the defaultLeagueId field, which the first one reads; they
 * need no calling order.
 */
/**
 * Only static members are shown, so nothing here needs an instance or holds per-instance state.
 */

    /**
     * Returns a drawable resource id for the stored team, with large choosing between the logo and
     * non-logo variant. Only the first group of codes has both variants. For any other code,
     * large=true gives that team's logo or the app's default logo, and large=false gives -1.
     * Examples: "CHV" with large=false gives chivas_splash; "arse" with large=false gives -1 and
     * with large=true gives arsenal_splash_logo; an unknown "xyz" with large=true gives
     * app_splash_logo.
     */
    public static int getSplashLogo( Context context, boolean large ) {
        // -1 is the result that survives when no branch assigns it, so a caller asking for the
        // small variant must check for -1 before using it as a drawable.
        int logo = -1;

        // The code is compared with equalsIgnoreCase and no null check, so team must be non-null;
        // a null value throws NullPointerException at the first comparison.
        String team = getMyTeam(context, defaultLeagueId);

        // Codes in this first group have both a large and a small image, and the ternary chooses
        // between them. Each match is a whole, case-insensitive equality, so "ca" matches "CA" but
        // not "caz". Because every code here is distinct, the order of the tests does not change
        // the result.
        if( team.equalsIgnoreCase("ca") ) {
            logo = large ? R.drawable.america_splash_logo : R.drawable.america_splash;
        } else if( team.equalsIgnoreCase("atls") ) {
            logo = large ? R.drawable.atlas_splash_logo : R.drawable.atlas_splash;
        } else if( team.equalsIgnoreCase("asl") ) {
            logo = large ? R.drawable.sanluis_splash_logo : R.drawable.sanluis_splash;
        } else if( team.equalsIgnoreCase("caz") ) {
            logo = large ? R.drawable.cruzazul_splash_logo : R.drawable.cruzazul_splash;
        } else if( team.equalsIgnoreCase("chv") ) {
            logo = large ? R.drawable.chivas_splash_logo : R.drawable.chivas_splash;
        } else if( team.equalsIgnoreCase("juarez") ) {
            logo = large ? R.drawable.juarez_splash_logo : R.drawable.juarez_splash;
        } else if( team.equalsIgnoreCase("leon") ) {
            logo = large ? R.drawable.leon_splash_logo : R.drawable.leon_splash;
        } else if( team.equalsIgnoreCase("maza") ) {
            logo = large ? R.drawable.mazatlan_splash_logo : R.drawable.mazatlan_splash;
        } else if( team.equalsIgnoreCase("mont") ) {
            logo = large ? R.drawable.monterrey_splash_logo : R.drawable.monterrey_splash;
        } else if( team.equalsIgnoreCase("nec") ) {
            logo = large ? R.drawable.necaxa_splash_logo : R.drawable.necaxa_splash;
        } else if( team.equalsIgnoreCase("pac") ) {
            logo = large ? R.drawable.pachuca_splash_logo : R.drawable.pachuca_splash;
        } else if( team.equalsIgnoreCase("pue") ) {
            logo = large ? R.drawable.puebla_splash_logo : R.drawable.puebla_splash;
        } else if( team.equalsIgnoreCase("pum") ) {
            logo = large ? R.drawable.pumas_splash_logo : R.drawable.pumas_splash;
        } else if( team.equalsIgnoreCase("pumt") ) {
            logo = large ? R.drawable.pumas_splash_logo : R.drawable.pumas_splash;
        } else if( team.equalsIgnoreCase("qro") ) {
            logo = large ? R.drawable.queretaro_splash_logo : R.drawable.queretaro_splash;
        } else if( team.equalsIgnoreCase("san") ) {
            logo = large ? R.drawable.santos_splash_logo : R.drawable.santos_splash;
        } else if( team.equalsIgnoreCase("tig") ) {
            logo = large ? R.drawable.tigres_splash_logo : R.drawable.tigres_splash;
        } else if( team.equalsIgnoreCase("tol") ) {
            logo = large ? R.drawable.toluca_splash_logo : R.drawable.toluca_splash;
        } else if( team.equalsIgnoreCase("tiju") ) {
            logo = large ? R.drawable.tijuana_splash_logo : R.drawable.tijuana_splash;
        } else {
            // With large false the nested chain is skipped entirely, so even known codes such as
            // "barza" give -1 rather than a fallback image.
            if( large ) {
                // This long chain spans several leagues. Codes like "black" and "blackp" do not
                // collide, because the comparison is a whole-string equality and not a prefix
                // test.
                if( team.equalsIgnoreCase("alac") ) {
                    logo = R.drawable.alacranes_splash_logo;
                } else if( team.equalsIgnoreCase("amor") ) {
                    logo = R.drawable.atlmorelia_splash_logo;
                } else if( team.equalsIgnoreCase("atl") ) {
                    logo = R.drawable.atlante_splash_logo;
                } else if( team.equalsIgnoreCase("canc") ) {
                    logo = R.drawable.cancun_splash_logo;
                } else if( team.equalsIgnoreCase("cela") ) {
                    logo = R.drawable.celaya_splash_logo;
                } else if( team.equalsIgnoreCase("cima") ) {
                    logo = R.drawable.cimarrones_splash_logo;
                } else if( team.equalsIgnoreCase("corr") ) {
                    logo = R.drawable.correcaminos_splash_logo;
                } else if( team.equalsIgnoreCase("dora") ) {
                    logo = R.drawable.dorados_splash_logo;
                } else if( team.equalsIgnoreCase("lneg") ) {
                    logo = R.drawable.leonesnegros_splash_logo;
                } else if( team.equalsIgnoreCase("mine") ) {
                    logo = R.drawable.mineros_splash_logo;
                } else if( team.equalsIgnoreCase("oax") ) {
                    logo = R.drawable.alebrijes_splash_logo;
                } else if( team.equalsIgnoreCase("paz") ) {
                    logo = R.drawable.lapaz_splash_logo;
                } else if( team.equalsIgnoreCase("raya2") ) {
                    logo = R.drawable.raya2_splash_logo;
                } else if( team.equalsIgnoreCase("tapa") ) {
                    logo = R.drawable.tapatio_splash_logo;
                } else if( team.equalsIgnoreCase("tepa") ) {
                    logo = R.drawable.tepatitlan_splash_logo;
                } else if( team.equalsIgnoreCase("tlax") ) {
                    logo = R.drawable.tlaxcala_splash_logo;
                } else if( team.equalsIgnoreCase("vena") ) {
                    logo = R.drawable.venados_splash_logo;
                } else if( team.equalsIgnoreCase("arse") ) {
                    logo = R.drawable.arsenal_splash_logo;
                } else if( team.equalsIgnoreCase("aston") ) {
                    logo = R.drawable.aston_villa_splash_logo;
                } else if( team.equalsIgnoreCase("brigh") ) {
                    logo = R.drawable.brighton_splash_logo;
                } else if( team.equalsIgnoreCase("chel") ) {
                    logo = R.drawable.chelsea_splash_logo;
                } else if( team.equalsIgnoreCase("crys") ) {
                    logo = R.drawable.crystal_palace_splash_logo;
                } else if( team.equalsIgnoreCase("ever") ) {
                    logo = R.drawable.everton_splash_logo;
                } else if( team.equalsIgnoreCase("fulh") ) {
                    logo = R.drawable.fulham_splash_logo;
                } else if( team.equalsIgnoreCase("leed") ) {
                    logo = R.drawable.leeds_united_splash_logo;
                } else if( team.equalsIgnoreCase("leice") ) {
                    logo = R.drawable.leicester_city_splash_logo;
                } else if( team.equalsIgnoreCase("live") ) {
                    logo = R.drawable.liverpool_splash_logo;
                } else if( team.equalsIgnoreCase("manu") ) {
                    logo = R.drawable.manchester_united_splash_logo;
                } else if( team.equalsIgnoreCase("mcity") ) {
                    logo = R.drawable.manchester_city_splash_logo;
                } else if( team.equalsIgnoreCase("newc") ) {
                    logo = R.drawable.newcastle_splash_logo;
                } else if( team.equalsIgnoreCase("sheffu") ) {
                    logo = R.drawable.sheffield_united_splash_logo;
                } else if( team.equalsIgnoreCase("south") ) {
                    logo = R.drawable.southampton_splash_logo;
                } else if( team.equalsIgnoreCase("totte") ) {
                    logo = R.drawable.tottenham_splash_logo;
                } else if( team.equalsIgnoreCase("wbrom") ) {
                    logo = R.drawable.west_bromwich_splash_logo;
                } else if( team.equalsIgnoreCase("wham") ) {
                    logo = R.drawable.west_ham_splash_logo;
                } else if( team.equalsIgnoreCase("wolve") ) {
                    logo = R.drawable.wolverhampton_splash_logo;
                } else if( team.equalsIgnoreCase("birm") ) {
                    logo = R.drawable.birmingham_splash_logo;
                } else if( team.equalsIgnoreCase("black") ) {
                    logo = R.drawable.blackburn_splash_logo;
                } else if( team.equalsIgnoreCase("blackp") ) {
                    logo = R.drawable.blackpool_splash_logo;
                } else if( team.equalsIgnoreCase("bourn") ) {
                    logo = R.drawable.bournemouth_splash_logo;
                } else if( team.equalsIgnoreCase("brent") ) {
                    logo = R.drawable.brentford_splash_logo;
                } else if( team.equalsIgnoreCase("brist") ) {
                    logo = R.drawable.bristol_splash_logo;
                } else if( team.equalsIgnoreCase("burn") ) {
                    logo = R.drawable.burnley_splash_logo;
                } else if( team.equalsIgnoreCase("cardi") ) {
                    logo = R.drawable.cardiff_splash_logo;
                } else if( team.equalsIgnoreCase("coven") ) {
                    logo = R.drawable.coventry_splash_logo;
                } else if( team.equalsIgnoreCase("hudd") ) {
                    logo = R.drawable.huddersfield_splash_logo;
                } else if( team.equalsIgnoreCase("hull") ) {
                    logo = R.drawable.hullcity_splash_logo;
                } else if( team.equalsIgnoreCase("luton") ) {
                    logo = R.drawable.luton_splash_logo;
                } else if( team.equalsIgnoreCase("midd") ) {
                    logo = R.drawable.middlesbrough_splash_logo;
                } else if( team.equalsIgnoreCase("mill") ) {
                    logo = R.drawable.millwall_splash_logo;
                } else if( team.equalsIgnoreCase("norw") ) {
                    logo = R.drawable.norwich_splash_logo;
                } else if( team.equalsIgnoreCase("nott") ) {
                    logo = R.drawable.nottingham_splash_logo;
                } else if( team.equalsIgnoreCase("pres") ) {
                    logo = R.drawable.preston_splash_logo;
                } else if( team.equalsIgnoreCase("queen") ) {
                    logo = R.drawable.queens_splash_logo;
                } else if( team.equalsIgnoreCase("read") ) {
                    logo = R.drawable.reading_splash_logo;
                } else if( team.equalsIgnoreCase("roth") ) {
                    logo = R.drawable.rotherham_splash_logo;
                } else if( team.equalsIgnoreCase("sheffw") ) {
                    logo = R.drawable.sheffield_wednesday_splash_logo;
                } else if( team.equalsIgnoreCase("stoke") ) {
                    logo = R.drawable.stoke_city_splash_logo;
                } else if( team.equalsIgnoreCase("sunder") ) {
                    logo = R.drawable.sunderland_splash_logo;
                } else if( team.equalsIgnoreCase("swan") ) {
                    logo = R.drawable.swansea_splash_logo;
                } else if( team.equalsIgnoreCase("watf") ) {
                    logo = R.drawable.watford_splash_logo;
                } else if( team.equalsIgnoreCase("wiga") ) {
                    logo = R.drawable.wigan_splash_logo;
                } else if( team.equalsIgnoreCase("wycom") ) {
                    logo = R.drawable.wycombe_splash_logo;
                } else if( team.equalsIgnoreCase("alme") ) {
                    logo = R.drawable.almeria_splash_logo;
                } else if( team.equalsIgnoreCase("bilb") ) {
                    logo = R.drawable.bilbao_splash_logo;
                } else if( team.equalsIgnoreCase("amadr") ) {
                    logo = R.drawable.amadrid_splash_logo;
                } else if( team.equalsIgnoreCase("barza") ) {
                    logo = R.drawable.barza_splash_logo;
                } else if( team.equalsIgnoreCase("cadi") ) {
                    logo = R.drawable.cadiz_splash_logo;
                } else if( team.equalsIgnoreCase("celta") ) {
                    logo = R.drawable.celta_splash_logo;
                } else if( team.equalsIgnoreCase("espan") ) {
                    logo = R.drawable.espanyol_splash_logo;
                } else if( team.equalsIgnoreCase("geta") ) {
                    logo = R.drawable.getafe_splash_logo;
                } else if( team.equalsIgnoreCase("giro") ) {
                    logo = R.drawable.girona_splash_logo;
                } else if( team.equalsIgnoreCase("grana") ) {
                    logo = R.drawable.granada_splash_logo;
                } else if( team.equalsIgnoreCase("levan") ) {
                    logo = R.drawable.levante_splash_logo;
                } else if( team.equalsIgnoreCase("mallo") ) {
                    logo = R.drawable.mallorca_splash_logo;
                } else if( team.equalsIgnoreCase("osasu") ) {
                    logo = R.drawable.osasuna_splash_logo;
                } else if( team.equalsIgnoreCase("beti") ) {
                    logo = R.drawable.rbetis_splash_logo;
                } else if( team.equalsIgnoreCase("rayo") ) {
                    logo = R.drawable.rvallecano_splash_logo;
                } else if( team.equalsIgnoreCase("rmadr") ) {
                    logo = R.drawable.rmadrid_splash_logo;
                } else if( team.equalsIgnoreCase("rsoc") ) {
                    logo = R.drawable.rsociedad_splash_logo;
                } else if( team.equalsIgnoreCase("rsocb") ) {
                    logo = R.drawable.rsociedad_splash_logo;
                } else if( team.equalsIgnoreCase("sevi") ) {
                    logo = R.drawable.sevilla_splash_logo;
                } else if( team.equalsIgnoreCase("valen") ) {
                    logo = R.drawable.valencia_splash_logo;
                } else if( team.equalsIgnoreCase("valla") ) {
                    logo = R.drawable.rvalladolid_splash_logo;
                } else if( team.equalsIgnoreCase("villa") ) {
                    logo = R.drawable.villarreal_splash_logo;
                } else if( team.equalsIgnoreCase("villab") ) {
                    logo = R.drawable.villarreal_splash_logo;
                } else if( team.equalsIgnoreCase("alav") ) {
                    logo = R.drawable.alaves_splash_logo;
                } else if( team.equalsIgnoreCase("alba") ) {
                    logo = R.drawable.albacete_splash_logo;
                } else if( team.equalsIgnoreCase("ando") ) {
                    logo = R.drawable.andorra_splash_logo;
                } else if( team.equalsIgnoreCase("burgo") ) {
                    logo = R.drawable.burgos_splash_logo;
                } else if( team.equalsIgnoreCase("carta") ) {
                    logo = R.drawable.cartagena_splash_logo;
                } else if( team.equalsIgnoreCase("caste") ) {
                    logo = R.drawable.castellon_splash_logo;
                } else if( team.equalsIgnoreCase("eibar") ) {
                    logo = R.drawable.eibar_splash_logo;
                } else if( team.equalsIgnoreCase("elch") ) {
                    logo = R.drawable.elche_splash_logo;
                } else if( team.equalsIgnoreCase("hues") ) {
                    logo = R.drawable.huesca_splash_logo;
                } else if( team.equalsIgnoreCase("ibiza") ) {
                    logo = R.drawable.udibiza_splash_logo;
                } else if( team.equalsIgnoreCase("legan") ) {
                    logo = R.drawable.leganes_splash_logo;
                } else if( team.equalsIgnoreCase("lugo") ) {
                    logo = R.drawable.lugo_splash_logo;
                } else if( team.equalsIgnoreCase("mala") ) {
                    logo = R.drawable.malaga_splash_logo;
                } else if( team.equalsIgnoreCase("mira") ) {
                    logo = R.drawable.mirandes_splash_logo;
                } else if( team.equalsIgnoreCase("palm") ) {
                    logo = R.drawable.palmas_splash_logo;
                } else if( team.equalsIgnoreCase("ponfe") ) {
                    logo = R.drawable.ponferradina_splash_logo;
                } else if( team.equalsIgnoreCase("racin") ) {
                    logo = R.drawable.racing_santander_splash_logo;
                } else if( team.equalsIgnoreCase("ovied") ) {
                    logo = R.drawable.roviedo_splash_logo;
                } else if( team.equalsIgnoreCase("gijon") ) {
                    logo = R.drawable.rsgijon_splash_logo;
                } else if( team.equalsIgnoreCase("saba") ) {
                    logo = R.drawable.sabadell_splash_logo;
                } else if( team.equalsIgnoreCase("tene") ) {
                    logo = R.drawable.tenerife_splash_logo;
                } else if( team.equalsIgnoreCase("udlogro") ) {
                    logo = R.drawable.udlogrones_splash_logo;
                } else if( team.equalsIgnoreCase("zara") ) {
                    logo = R.drawable.rzaragoza_splash_logo;
                } else if( team.equalsIgnoreCase("atla") ) {
                    logo = R.drawable.atlanta_splash_logo;
                } else if( team.equalsIgnoreCase("aust") ) {
                    logo = R.drawable.austin_splash_logo;
                } else if( team.equalsIgnoreCase("chic") ) {
                    logo = R.drawable.chicago_splash_logo;
                } else if( team.equalsIgnoreCase("cinci") ) {
                    logo = R.drawable.cincinnati_splash_logo;
                } else if( team.equalsIgnoreCase("colo") ) {
                    logo = R.drawable.colorado_splash_logo;
                } else if( team.equalsIgnoreCase("colu") ) {
                    logo = R.drawable.columbus_splash_logo;
                } else if( team.equalsIgnoreCase("dall") ) {
                    logo = R.drawable.dallas_splash_logo;
                } else if( team.equalsIgnoreCase("dc") ) {
                    logo = R.drawable.dc_united_splash_logo;
                } else if( team.equalsIgnoreCase("gala") ) {
                    logo = R.drawable.galaxy_splash_logo;
                } else if( team.equalsIgnoreCase("hous") ) {
                    logo = R.drawable.houston_splash_logo;
                } else if( team.equalsIgnoreCase("sjose") ) {
                    logo = R.drawable.sanjose_splash_logo;
                } else if( team.equalsIgnoreCase("kans") ) {
                    logo = R.drawable.kansas_splash_logo;
                } else if( team.equalsIgnoreCase("lafc") ) {
                    logo = R.drawable.lafc_splash_logo;
                } else if( team.equalsIgnoreCase("miami") ) {
                    logo = R.drawable.miami_splash_logo;
                } else if( team.equalsIgnoreCase("minne") ) {
                    logo = R.drawable.minnesota_splash_logo;
                } else if( team.equalsIgnoreCase("montrl") ) {
                    logo = R.drawable.montreal_splash_logo;
                } else if( team.equalsIgnoreCase("nash") ) {
                    logo = R.drawable.nashville_splash_logo;
                } else if( team.equalsIgnoreCase("newe") ) {
                    logo = R.drawable.newengland_splash_logo;
                } else if( team.equalsIgnoreCase("ny") ) {
                    logo = R.drawable.newyork_splash_logo;
                } else if( team.equalsIgnoreCase("orla") ) {
                    logo = R.drawable.orlando_splash_logo;
                } else if( team.equalsIgnoreCase("phil") ) {
                    logo = R.drawable.philadelphia_splash_logo;
                } else if( team.equalsIgnoreCase("port") ) {
                    logo = R.drawable.portland_splash_logo;
                } else if( team.equalsIgnoreCase("redb") ) {
                    logo = R.drawable.redbull_splash_logo;
                } else if( team.equalsIgnoreCase("salt") ) {
                    logo = R.drawable.realsalt_splash_logo;
                } else if( team.equalsIgnoreCase("seat") ) {
                    logo = R.drawable.seattle_splash_logo;
                } else if( team.equalsIgnoreCase("toro") ) {
                    logo = R.drawable.toronto_splash_logo;
                } else if( team.equalsIgnoreCase("vanc") ) {
                    logo = R.drawable.vancouver_splash_logo;
                } else {
                    logo = R.drawable.app_splash_logo;
                }
            }
        }

        // There is a single exit, so the value is either a matched resource id, the default large
        // logo, or -1 for an unmatched small request.
        return logo;
    }

    /**
     * Schedules an exact RTC_WAKEUP broadcast carrying intent, millisFromNow after the current
     * wall-clock time. It returns true only when the alarm was registered without an exception.
     * userAction controls user-facing feedback: when true, a permission dialog or an error toast
     * may appear; when false, failures are silent apart from the log. Example:
     * millisFromNow=900000 targets System.currentTimeMillis() plus 15 minutes. A zero or negative
     * value gives a time already past, which AlarmManager fires straight away.
     */
    public static boolean scheduleExactAlarm(Context context, Intent intent,
                                             long millisFromNow, int requestCode, boolean userAction) {
        // Stays false on every path that does not reach an alarm call, including a missing
        // permission and any exception.
        boolean ok = false;

        try {
            // Fetched inside the try, so a failure here or in any later step ends in the catch
            // block and returns false.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Android 12 (API 31, VERSION_CODES.S) and later require the exact-alarm permission,
            // which the user may withhold, so it is checked before any attempt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // canScheduleExactAlarms exists only from API 31, which is why it sits inside this
                // version branch.
                ok = alarmManager.canScheduleExactAlarms();

                // The dialog is shown only for user-started calls, so background scheduling never
                // pops up UI. The method still returns false, and no alarm is set until a later
                // call succeeds after the user grants access.
                if (userAction && !ok) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Showing an AlertDialog needs a context that can host a window, such as an
                    // Activity. If show() fails, the catch block turns the failure into a false
                    // result.
                    builder.setMessage(context.getResources().getString(R.string.alarmPermissionNeeded))
                            .setNeutralButton("OK", (dialog, id) -> openAlarmSettings(context, dialog, id));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                // Before API 31 exact alarms need no runtime grant, so scheduling goes ahead
                // unconditionally.
                ok = true;
            }

            // All alarm registration is gated on ok, so a denied permission on API 31+ skips it
            // and falls through to return false.
            if (ok) {
                // API 23 and above get FLAG_IMMUTABLE and setExactAndAllowWhileIdle, which lets
                // the alarm fire during Doze idle. Older releases lack both and use plain
                // setExact.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same
                    // requestCode and an equal intent before creating a new one. Calling again
                    // with the same pair therefore replaces the earlier alarm's PendingIntent,
                    // while different request codes keep alarms apart. FLAG_IMMUTABLE stops
                    // receivers from changing the intent and is mandatory for PendingIntents
                    // created on API 31+.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                    // RTC_WAKEUP uses wall-clock time and wakes the device, so a change of the
                    // device clock moves when the alarm fires.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + millisFromNow, pendingIntent);
                } else {
                    // This path runs only on API 22 and below, where FLAG_IMMUTABLE is not
                    // available, so only the cancel flag is passed.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    // setExact fires at the requested time on these older releases, which have no
                    // Doze mode to defer it.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + millisFromNow, pendingIntent);
                }
            }
        } catch (Exception e) {
            // Any failure reports false, even if the permission check passed. A SecurityException
            // from the alarm call, for example after the permission is revoked, ends here too.
            ok = false;
            // As with the dialog, the toast appears only for user-started calls, so background
            // failures show nothing on screen.
            if (userAction) {
                Toast.makeText(context, context.getResources().getString(R.string.problemOccurred),
                        Toast.LENGTH_LONG).show();
            }
            // Failures are always logged under this fixed tag, whatever the value of userAction,
            // so silent background failures can still be traced.
            Log.e("Helper.setAlarmExact", e.toString());
        }

        // True means the alarm call completed. False covers a missing permission, a skipped
        // schedule and any caught exception, and the caller cannot tell these apart from the
        // return value.
        return ok;
    }

/*
 * Provides static helpers for an Android app: turning a string of one-character channel codes into
 * a readable channel list for one country, scheduling background update work and a daily alarm,
 * reading the user's chosen team from the default shared preferences, and holding a static
 * AppStateHolder. The methods share no state except the static fields, and only setListener writes
 * those. The scheduling and preference methods catch every Exception and log it, so a caller never
 * sees a failure and cannot tell from the call whether the work was scheduled. No method needs
 * another to be called first.
 */
/**
 * Holds only static members, so nothing here depends on a created instance.
 */

    // Builds a comma-separated list of TV channel names from the channel codes for the given country.
    public static String getChannelNames(String ids, String userCountry) {
        // Each code is a single character tested with String.contains, so the order of codes in
        // ids and any repeats make no difference. A name is appended at most once per code, in the
        // fixed order of the checks below. For example, with country US, ids "qb" and ids "bq"
        // both give the name for b first, then ", ", then the name for q.
        StringBuilder names = new StringBuilder();
        // isFirst decides whether the next name needs a leading ", " separator. Every check that
        // appends a name then clears it, so only the first matched name is written without the
        // separator and the result never starts with a comma.
        boolean isFirst = true;
        // Country codes are compared ignoring case, so "us" and "US" both pick this table. A
        // country other than US, MX or ES matches no branch, and the method returns an empty
        // string. A null userCountry throws NullPointerException here. A null ids throws at the
        // first contains call of a matching branch, since neither argument is checked.
        if (userCountry.equalsIgnoreCase("US")) {
            // Every block has the same shape: test one code, append the name with or without the
            // separator, then clear isFirst. To add a channel, copy a block and put it where the
            // name should appear in the output, because position in this sequence sets the output
            // order.
            if (ids.contains("a")) {
                if (isFirst) {
                    names.append("Univisión");
                } else {
                    names.append(", Univisión");
                }
                isFirst = false;
            }
            if (ids.contains("b")) {
                if (isFirst) {
                    names.append("Telemundo");
                } else {
                    names.append(", Telemundo");
                }
                isFirst = false;
            }
            if (ids.contains("c")) {
                if (isFirst) {
                    names.append("UniMás");
                } else {
                    names.append(", UniMás");
                }
                isFirst = false;
            }
            if (ids.contains("d")) {
                if (isFirst) {
                    names.append("Azteca América");
                } else {
                    names.append(", Azteca América");
                }
                isFirst = false;
            }
            if (ids.contains("e")) {
                if (isFirst) {
                    names.append("Galavisión");
                } else {
                    names.append(", Galavisión");
                }
                isFirst = false;
            }
            if (ids.contains("f")) {
                if (isFirst) {
                    names.append("TUDN");
                } else {
                    names.append(", TUDN");
                }
                isFirst = false;
            }
            if (ids.contains("g")) {
                if (isFirst) {
                    names.append("MUN2");
                } else {
                    names.append(", MUN2");
                }
                isFirst = false;
            }
            if (ids.contains("h")) {
                if (isFirst) {
                    names.append("FOX Deportes");
                } else {
                    names.append(", FOX Deportes");
                }
                isFirst = false;
            }
            // This table has no "i" code, since the lower-case checks go from h to j, so an "i" in
            // ids adds nothing for US.
            if (ids.contains("j")) {
                if (isFirst) {
                    names.append("ESPN Deportes");
                } else {
                    names.append(", ESPN Deportes");
                }
                isFirst = false;
            }
            if (ids.contains("k")) {
                if (isFirst) {
                    names.append("FOX Sports");
                } else {
                    names.append(", FOX Sports");
                }
                isFirst = false;
            }
            if (ids.contains("l")) {
                if (isFirst) {
                    names.append("Univisión Deportes 2");
                } else {
                    names.append(", Univisión Deportes 2");
                }
                isFirst = false;
            }
            if (ids.contains("m")) {
                if (isFirst) {
                    names.append("GOL TV");
                } else {
                    names.append(", GOL TV");
                }
                isFirst = false;
            }
            if (ids.contains("n")) {
                if (isFirst) {
                    names.append("beIN Sports en Español");
                } else {
                    names.append(", beIN Sports en Español");
                }
                isFirst = false;
            }
            if (ids.contains("o")) {
                if (isFirst) {
                    names.append("beIN Sports");
                } else {
                    names.append(", beIN Sports");
                }
                isFirst = false;
            }
            // Codes are case-sensitive characters, including letters outside ASCII. "Ä" here is
            // distinct from "ä" in the MX table and from "a" above. The file must be compiled with
            // the encoding it was saved in, or these literals change and stop matching the codes
            // in ids.
            if (ids.contains("Ä")) {
                if (isFirst) {
                    names.append("beIN Sports Xtra");
                } else {
                    names.append(", beIN Sports Xtra");
                }
                isFirst = false;
            }
            if (ids.contains("p")) {
                if (isFirst) {
                    names.append("FOX Sports 2");
                } else {
                    names.append(", FOX Sports 2");
                }
                isFirst = false;
            }
            if (ids.contains("q")) {
                if (isFirst) {
                    names.append("ESPN");
                } else {
                    names.append(", ESPN");
                }
                isFirst = false;
            }
            if (ids.contains("r")) {
                if (isFirst) {
                    names.append("ESPN 2");
                } else {
                    names.append(", ESPN 2");
                }
                isFirst = false;
            }
            // The code sets of the three tables do not overlap. For example, "C" is tested only
            // here and "A" only in the MX table. So one ids string can carry codes for several
            // countries, and each branch picks out only its own.
            if (ids.contains("C")) {
                if (isFirst) {
                    names.append("Universo");
                } else {
                    names.append(", Universo");
                }
                isFirst = false;
            }
            if (ids.contains("D")) {
                if (isFirst) {
                    names.append("FOX Soccer Plus");
                } else {
                    names.append(", FOX Soccer Plus");
                }
                isFirst = false;
            }
            if (ids.contains("J")) {
                if (isFirst) {
                    names.append("TyC Sports");
                } else {
                    names.append(", TyC Sports");
                }
                isFirst = false;
            }
            if (ids.contains("K")) {
                if (isFirst) {
                    names.append("Online Streaming");
                } else {
                    names.append(", Online Streaming");
                }
                isFirst = false;
            }
            if (ids.contains("L")) {
                if (isFirst) {
                    names.append("NBC Sports");
                } else {
                    names.append(", NBC Sports");
                }
                isFirst = false;
            }

            if (ids.contains("N")) {
                if (isFirst) {
                    names.append("FOX");
                } else {
                    names.append(", FOX");
                }
                isFirst = false;
            }
            // This check appends the same text as the "L" check above, so an ids holding both "L"
            // and "Ñ" lists that name twice.
            if (ids.contains("Ñ")) {
                if (isFirst) {
                    names.append("NBC Sports");
                } else {
                    names.append(", NBC Sports");
                }
                isFirst = false;
            }
            if (ids.contains("Á")) {
                if (isFirst) {
                    names.append("MLS Direct Kick");
                } else {
                    names.append(", MLS Direct Kick");
                }
                isFirst = false;
            }
            if (ids.contains("É")) {
                if (isFirst) {
                    names.append("NBC");
                } else {
                    names.append(", NBC");
                }
                isFirst = false;
            }
            if (ids.contains("Í")) {
                if (isFirst) {
                    names.append("ESPN+");
                } else {
                    names.append(", ESPN+");
                }
                isFirst = false;
            }
            // Punctuation characters such as "_", ":" and ";" are codes too, so ids is not a
            // delimited list. A caller must not put ":" or ";" in ids as separators, because those
            // characters select channels in this table.
            if (ids.contains("_")) {
                if (isFirst) {
                    names.append("USA Network");
                } else {
                    names.append(", USA Network");
                }
                isFirst = false;
            }
            if (ids.contains("Ü")) {
                if (isFirst) {
                    names.append("peacock");
                } else {
                    names.append(", peacock");
                }
                isFirst = false;
            }
            if (ids.contains("Ï")) {
                if (isFirst) {
                    names.append("ABC");
                } else {
                    names.append(", ABC");
                }
                isFirst = false;
            }
            if (ids.contains("ß")) {
                if (isFirst) {
                    names.append("CBS Sports Network");
                } else {
                    names.append(", CBS Sports Network");
                }
                isFirst = false;
            }
            if (ids.contains(":")) {
                if (isFirst) {
                    names.append("Paramount+");
                } else {
                    names.append(", Paramount+");
                }
                isFirst = false;
            }
            if (ids.contains(";")) {
                if (isFirst) {
                    names.append("CNBC");
                } else {
                    names.append(", CNBC");
                }
                isFirst = false;
            }
            // This last channel check in the US table does not clear isFirst. Nothing after it
            // appends with a separator, so the flag is not read again in this branch.
            if (ids.contains("Z")) {
                if (isFirst) {
                    names.append("ViX");
                } else {
                    names.append(", ViX");
                }
            }
            // "s" adds a note after the list with a leading space and no comma, whatever isFirst
            // holds. Example: ids "as" gives the name for a followed directly by the note. If no
            // channel code matched, the result is the note alone, beginning with a space.
            if (ids.contains("s")) {
                names.append(" (Televisado mas tarde)");
            }
        } else
        if (userCountry.equalsIgnoreCase("MX")) {
            // This is the Mexico table, with the same flag logic as US. It reuses the isFirst set
            // at the top, which is still true here because only one country branch ever runs.
            // Digits are channel codes in this table only.
            if (ids.contains("t")) {
                if (isFirst) {
                    names.append("Canal de las Estrellas");
                } else {
                    names.append(", Canal de las Estrellas");
                }
                isFirst = false;
            }
            if (ids.contains("u")) {
                if (isFirst) {
                    names.append("Nu9ve");
                } else {
                    names.append(", Nu9ve");
                }
                isFirst = false;
            }
            if (ids.contains("v")) {
                if (isFirst) {
                    names.append("Canal 5");
                } else {
                    names.append(", Canal 5");
                }
                isFirst = false;
            }
            if (ids.contains("w")) {
                if (isFirst) {
                    names.append("Azteca 7");
                } else {
                    names.append(", Azteca 7");
                }
                isFirst = false;
            }
            if (ids.contains("x")) {
                if (isFirst) {
                    names.append("Azteca uno");
                } else {
                    names.append(", Azteca uno");
                }
                isFirst = false;
            }
            if (ids.contains("y")) {
                if (isFirst) {
                    names.append("FOX Sports");
                } else {
                    names.append(", FOX Sports");
                }
                isFirst = false;
            }
            if (ids.contains("z")) {
                if (isFirst) {
                    names.append("ESPN");
                } else {
                    names.append(", ESPN");
                }
                isFirst = false;
            }
            if (ids.contains("1")) {
                if (isFirst) {
                    names.append("TVC Deportes");
                } else {
                    names.append(", TVC Deportes");
                }
                isFirst = false;
            }
            if (ids.contains("2")) {
                if (isFirst) {
                    names.append("SKY");
                } else {
                    names.append(", SKY");
                }
                isFirst = false;
            }
            if (ids.contains("3")) {
                if (isFirst) {
                    names.append("TUDN");
                } else {
                    names.append(", TUDN");
                }
                isFirst = false;
            }
            if (ids.contains("4")) {
                if (isFirst) {
                    names.append("ESPN 2");
                } else {
                    names.append(", ESPN 2");
                }
                isFirst = false;
            }
            if (ids.contains("5")) {
                if (isFirst) {
                    names.append("Univisión TDN");
                } else {
                    names.append(", Univisión TDN");
                }
                isFirst = false;
            }
            if (ids.contains("6")) {
                if (isFirst) {
                    names.append("ESPN 3");
                } else {
                    names.append(", ESPN 3");
                }
                isFirst = false;
            }
            if (ids.contains("7")) {
                if (isFirst) {
                    names.append("GOL TV");
                } else {
                    names.append(", GOL TV");
                }
                isFirst = false;
            }
            if (ids.contains("8")) {
                if (isFirst) {
                    names.append("FOX Sports 2");
                } else {
                    names.append(", FOX Sports 2");
                }
                isFirst = false;
            }
            if (ids.contains("9")) {
                if (isFirst) {
                    names.append("FOROtv");
                } else {
                    names.append(", FOROtv");
                }
                isFirst = false;
            }
            if (ids.contains("A")) {
                if (isFirst) {
                    names.append("Claro Sports");
                } else {
                    names.append(", Claro Sports");
                }
                isFirst = false;
            }
            if (ids.contains("E")) {
                if (isFirst) {
                    names.append("FOX Sports 3");
                } else {
                    names.append(", FOX Sports 3");
                }
                isFirst = false;
            }
            if (ids.contains("F")) {
                if (isFirst) {
                    names.append("Chivas TV");
                } else {
                    names.append(", Chivas TV");
                }
                isFirst = false;
            }
            if (ids.contains("G")) {
                if (isFirst) {
                    names.append("Imagen Televisión");
                } else {
                    names.append(", Imagen Televisión");
                }
                isFirst = false;
            }
            if (ids.contains("H")) {
                if (isFirst) {
                    names.append("AYM Sports");
                } else {
                    names.append(", AYM Sports");
                }
                isFirst = false;
            }
            if (ids.contains("I")) {
                if (isFirst) {
                    names.append("afizzionados TV");
                } else {
                    names.append(", afizzionados TV");
                }
                isFirst = false;
            }
            if (ids.contains("M")) {
                if (isFirst) {
                    names.append("Transmisión en Línea");
                } else {
                    names.append(", Transmisión en Línea");
                }
                isFirst = false;
            }
            if (ids.contains("Ú")) {
                if (isFirst) {
                    names.append("WCN Televisión");
                } else {
                    names.append(", WCN Televisión");
                }
                isFirst = false;
            }
            if (ids.contains("ä")) {
                if (isFirst) {
                    names.append("HBO MAX");
                } else {
                    names.append(", HBO MAX");
                }
                isFirst = false;
            }
            if (ids.contains("ë")) {
                if (isFirst) {
                    names.append("TNT");
                } else {
                    names.append(", TNT");
                }
                isFirst = false;
            }
            if (ids.contains("à")) {
                if (isFirst) {
                    names.append("Cinemax");
                } else {
                    names.append(", Cinemax");
                }
                isFirst = false;
            }
            if (ids.contains("è")) {
                if (isFirst) {
                    names.append("Paramount+");
                } else {
                    names.append(", Paramount+");
                }
                isFirst = false;
            }
            if (ids.contains("Ó")) {
                if (isFirst) {
                    names.append("ViX");
                } else {
                    names.append(", ViX");
                }
                isFirst = false;
            }
            // "*" is a literal character here. String.contains does no pattern matching, so this
            // check matches only an asterisk in ids.
            if (ids.contains("*")) {
                if (isFirst) {
                    names.append("FOX Sports Premium");
                } else {
                    names.append(", FOX Sports Premium");
                }
                isFirst = false;
            }
            if (ids.contains("V")) {
                if (isFirst) {
                    names.append("Televisa");
                } else {
                    names.append(", Televisa");
                }
                isFirst = false;
            }
            if (ids.contains("W")) {
                if (isFirst) {
                    names.append("TV Azteca");
                } else {
                    names.append(", TV Azteca");
                }
                isFirst = false;
            }
            // This is the last channel check in the MX table. Like the last US check, it leaves
            // isFirst as it is, because the remaining step never reads it.
            if (ids.contains("X")) {
                if (isFirst) {
                    names.append("Fox");
                } else {
                    names.append(", Fox");
                }
            }
            // "B" is this table's marker for the later-broadcast note, the counterpart of "s" in
            // the US table. It appends the same note, with the same leading space and no comma.
            if (ids.contains("B")) {
                names.append(" (Televisado mas tarde)");
            }
        } else
        if (userCountry.equalsIgnoreCase("ES")) {
            // Spain's table has no marker for the later-broadcast note, so the result for ES only
            // ever holds channel names joined by ", ".
            if (ids.contains("O")) {
                if (isFirst) {
                    names.append("Movistar LaLiga");
                } else {
                    names.append(", Movistar LaLiga");
                }
                isFirst = false;
            }
            if (ids.contains("P")) {
                if (isFirst) {
                    names.append("Movistar LaLiga 1");
                } else {
                    names.append(", Movistar LaLiga 1");
                }
                isFirst = false;
            }
            if (ids.contains("Q")) {
                if (isFirst) {
                    names.append("Movistar LaLiga 2");
                } else {
                    names.append(", Movistar LaLiga 2");
                }
                isFirst = false;
            }
            if (ids.contains("R")) {
                if (isFirst) {
                    names.append("Movistar LaLiga 3");
                } else {
                    names.append(", Movistar LaLiga 3");
                }
                isFirst = false;
            }
            if (ids.contains("S")) {
                if (isFirst) {
                    names.append("GOL");
                } else {
                    names.append(", GOL");
                }
                isFirst = false;
            }
            if (ids.contains("T")) {
                if (isFirst) {
                    names.append("LaSexta");
                } else {
                    names.append(", LaSexta");
                }
                isFirst = false;
            }
            if (ids.contains("U")) {
                if (isFirst) {
                    names.append("Antena 3");
                } else {
                    names.append(", Antena 3");
                }
                isFirst = false;
            }
            if (ids.contains("Y")) {
                if (isFirst) {
                    names.append("Cuatro");
                } else {
                    names.append(", Cuatro");
                }
                isFirst = false;
            }
            if (ids.contains("ñ")) {
                if (isFirst) {
                    names.append("Movistar Deportes");
                } else {
                    names.append(", Movistar Deportes");
                }
                isFirst = false;
            }
            if (ids.contains("á")) {
                if (isFirst) {
                    names.append("Movistar Liga de Campeones");
                } else {
                    names.append(", Movistar Liga de Campeones");
                }
                isFirst = false;
            }
            if (ids.contains("é")) {
                if (isFirst) {
                    names.append("Movistar Liga de Campeones 1");
                } else {
                    names.append(", Movistar Liga de Campeones 1");
                }
                isFirst = false;
            }
            if (ids.contains("í")) {
                if (isFirst) {
                    names.append("Movistar Liga de Campeones 2");
                } else {
                    names.append(", Movistar Liga de Campeones 2");
                }
                isFirst = false;
            }
            if (ids.contains("ó")) {
                if (isFirst) {
                    names.append("Movistar Liga de Campeones 3");
                } else {
                    names.append(", Movistar Liga de Campeones 3");
                }
                isFirst = false;
            }
            if (ids.contains("ü")) {
                if (isFirst) {
                    names.append("Movistar Liga de Campeones 4");
                } else {
                    names.append(", Movistar Liga de Campeones 4");
                }
                isFirst = false;
            }
            if (ids.contains("ú")) {
                if (isFirst) {
                    names.append("Movistar");
                } else {
                    names.append(", Movistar");
                }
                isFirst = false;
            }
            if (ids.contains("ï")) {
                if (isFirst) {
                    names.append("La 1");
                } else {
                    names.append(", La 1");
                }
                isFirst = false;
            }
            if (ids.contains("ö")) {
                if (isFirst) {
                    names.append("Teledeporte");
                } else {
                    names.append(", Teledeporte");
                }
                isFirst = false;
            }
            // This is the final ES check, so no isFirst update is needed after it.
            if (ids.contains("Ö")) {
                if (isFirst) {
                    names.append("Telecinco");
                } else {
                    names.append(", Telecinco");
                }
            }
        }
        // The builder's text is returned as a new String. With no matched code, or a country
        // outside the three tables, it is the empty string, never null.
        return names.toString();
    }

    /**
     * Builds a periodic request for UpdateWorker and enqueues it under the constant name
     * "autoUpdates" with ExistingPeriodicWorkPolicy.REPLACE. Every call therefore passes the same
     * unique name and the same policy, rather than a fresh name per call.
     */
    public static void scheduleAutoUpdate(Context context) {
        // Any exception from building or enqueueing the request is caught and logged under the tag
        // "setAutoUpdate" and is not rethrown, so the caller gets no signal that scheduling
        // failed.
        try {
            // The builder receives the worker class, then 2 with TimeUnit.HOURS, then 15 with
            // TimeUnit.MINUTES, in that argument order.
            PeriodicWorkRequest autoUpdateWork = new PeriodicWorkRequest.Builder(UpdateWorker.class, 2, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                    .setInitialDelay(2, TimeUnit.HOURS)
                    .build();

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "autoUpdates",
                    ExistingPeriodicWorkPolicy.REPLACE, autoUpdateWork);
        } catch (Exception e) { Log.e("setAutoUpdate", e.toString()); }
    }

    /**
     * Returns the stored team setting, either for the league of an event or for the app as a
     * whole. It returns "app" when nothing is stored under the key or when the lookup throws.
     */
    public static String getMyTeam(Context context, int leagueId) {
        // "app" is both the preference default and the value returned from the catch block,
        // because myTeam is reassigned only by a getString call that succeeds.
        String myTeam = "app";
        String key = null;
        try {
            // Only positive event ids are mapped to a league. Zero and negative ids read the plain
            // key "myTeam". Example: a leagueId for which getMenuLeagueId returns 3 reads the key
            // "myTeam_3", so each league keeps its own team value.
            if (leagueId > 0) {
                int league = getMenuLeagueId(leagueId);
                key = "myTeam" + "_" + league;
            } else {
                key = "myTeam";
            }
            SharedPreferences prefs;
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // getString throws ClassCastException if the key holds a value that is not a String.
            // The catch below then logs it and returns "app".
            myTeam = prefs.getString(key, "app");
            return myTeam;
        } catch (Exception e) {
            // The log tag here is "getTheme", not a name tied to this method, so search for that
            // tag when tracing failures from this lookup.
            Log.e("getTheme", e.toString());
            return myTeam;
        }
    }

    /**
     * Asks scheduleExactAlarm for an alarm whose Intent targets AlarmHandler with the action
     * "UPDATE_DB". It passes one day in milliseconds (DateUtils.DAY_IN_MILLIS, 86,400,000), the
     * int 1000000 and false.
     */
    public static void scheduleDailyAlarm(Context context) {
        // Exceptions from building the Intent or from scheduling are logged under the tag
        // "setAutoUpdate_24hr" and are not rethrown.
        try {
            // The data URI makes this Intent differ, under Intent.filterEquals, from others with
            // the same action and component, because that comparison ignores extras and looks at
            // data. The number in the URI and the int argument are the same value here.
            scheduleExactAlarm(
                    context,
                    new Intent(context, AlarmHandler.class)
                            .setAction("UPDATE_DB")
                            .setData(Uri.parse("tracker://1000000")),
                    DateUtils.DAY_IN_MILLIS,
                    1000000,
                    false);
        } catch (Exception e) { Log.e("setAutoUpdate_24hr", e.toString()); }
    }

    /**
     * Stores the given holder in the shared static field, replacing any earlier one, and passing
     * null clears it. Because the field is static, every caller sees the last holder set until the
     * next call.
     */
    public static void setListener(AppStateHolder handler) {
        refreshListener = handler;
    }

/*
 * Static helpers that keep per-user settings in the app's default SharedPreferences and map team
 * codes, league ids and competition titles to colors, time zones, push topics and logo drawables.
 * They also decide whether the schedule database should be refreshed and whether the app-review
 * prompt is due. Most helpers wrap their work in try/catch, log the exception under a fixed tag
 * and fall back to a default, so callers never see a preference failure. Color and mascot lookups
 * rely on getMyTeam and getMenuLeagueId from this class. getUpdateURL keeps its answer in a static
 * field, which setUpdateURL also sets.
 */

    private static String cachedValueW = null;
    private static String cachedValueX = null;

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
    public static void setDoAppReview(Context c, boolean doAppReview) {

        SharedPreferences prefs;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("doAppReview", doAppReview);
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

        boolean enabled = false;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            enabled = prefs.getBoolean("testNotificationsEnabled", false);
        } catch (Exception e) {
            Log.e("areTestNotifEnabled", e.toString());
        }

        return(enabled);
    }

    /**
     * Stores one value per league under a key built from the id; league 31 uses
     * "champOfChamps_31". A null string is passed straight to putString.
     */
    public static void setChampOfChamps(Context c, String champOfChamps, int leagueId) {

        SharedPreferences prefs;

        try {
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("champOfChamps_" + leagueId, champOfChamps);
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

        String topic = teamId;

        if (11 == leagueId) {
            topic = "premier_" + teamId;
        } else if (21 == leagueId) {
            topic = "lmx_" + teamId;
        } else if (31 == leagueId) {
            topic = "laliga_" + teamId;
        } else if (41 == leagueId) {
            topic = "MLS_" + teamId;
        } else if (81 == leagueId) {
            topic = "UCL_" + teamId;
        } else if (91 == leagueId) {
            topic = "WCP_" + teamId;
        }

        // The subscribe and unsubscribe calls return a Task that is not observed here, so their
        // success or failure is not reported to the caller.
        if (doSubscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }

    }

    /**
     * Returns true only when it actually started a database update. It does nothing if the last
     * update for this league was 5 minutes ago or less. Otherwise it starts an update when a match
     * is in progress, or, when none is, once the league's first stored match time has passed. It
     * never starts an update while another one is already running.
     */
    private static boolean shouldRefreshSchedule(Context c, int leagueId, long timeNow) {

        boolean bStart = false;
        Calendar calFirstMatch;
        LeagueDatabase dbHelper = null;

        // If the last update was less than 5 minutes ago, forget it.
        if (timeNow - MatchUtils.getLastUpdateTime(c, leagueId) - 300000 > 0) {

            // If nothing in progress, check if first match of the season has started
            if (MatchUtils.isMatchInProgress(c, leagueId)) {
                // Guard against starting a second update while one is already running.
                if (!MatchUtils.isUpdating(c)) {

                    // League 99 is refreshed under id 100, which is also the id that
                    // setFailsafeLevel ignores.
                    if (99 == leagueId) {
                        bStart = MatchUtils.startDatabaseUpdate(c, 100, false);
                    } else {
                        bStart = MatchUtils.startDatabaseUpdate(c, leagueId, false);
                    }
                }
            } else {
                // Only this branch touches the database, so only this branch needs the try/finally
                // that closes the helper.
                try {
                    // dbHelper is assigned before openDatabase, so if opening throws, the finally
                    // block still closes it. If the constructor itself throws, it stays null,
                    // which closeEventDbHelper accepts.
                    dbHelper = new LeagueDatabase(c);
                    dbHelper.openDatabase();

                    calFirstMatch = dbHelper.getFirstMatchDate(leagueId);

                    // A null date means no matches are stored for the league, so no update is
                    // started.
                    if (calFirstMatch != null) {
                        // compareTo is greater than zero only when the current time is strictly
                        // after the first match's start.
                        if ((Calendar.getInstance().compareTo(calFirstMatch) > 0)) {
                            // first match has started
                            if (!MatchUtils.isUpdating(c)) {
                                if (99 == leagueId) {
                                    bStart = MatchUtils.startDatabaseUpdate(c, 100, false);
                                } else {
                                    bStart = MatchUtils.startDatabaseUpdate(c, leagueId, false);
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
                // The default is cached too when the preference is absent; a value saved later
                // through setUpdateURL replaces it.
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
    public static void closeEventDbHelper(LeagueDatabase dbHelper) {

        if (dbHelper != null) {
            try {
                dbHelper.close();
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
     * uses when it updates league 99. Other ids write "failsafe_" plus the id.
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

/*
 * Static helpers shared across the app. They read and write user settings in the default
 * SharedPreferences, many of them per league, and translate between league codes, menu offsets and
 * display names. They also time-stamp an updating flag and rewarded-ad windows, and pick a header
 * background for the chosen team. Most preference keys are a fixed prefix plus a league number, so
 * a setter and its reader only pair up when both build the suffix the same way: some use
 * getMenuLeagueId and others use the raw id. Preference and database calls are wrapped so failures
 * are logged or swallowed and a default is returned instead of throwing.
 */

    // True if the local database reports the match as in progress
    public static boolean isMatchInProgress(Context context, int leagueId) {
        boolean active = false;
        LeagueDatabase eventDbHelper = null;
        try {
            // A fresh helper is created on every call. If the constructor or openDatabase throws,
            // the error is logged and false is returned.
            eventDbHelper = new LeagueDatabase(context);
            eventDbHelper.openDatabase();
            active = eventDbHelper.isMatchInProgress(leagueId);
        } catch (Exception e) {
            Log.e("isMatchInProgress", e.toString());
        } finally {
            // Runs on every path, so closeEventDbHelper receives null when the constructor failed.
            closeEventDbHelper(eventDbHelper);
        }
        return active;
    }

    public static void setMyTeam(Context c, String teamCode, int leagueId) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            // The key suffix is getMenuLeagueId(leagueId), not the raw id, so any read must
            // build the same suffix. apply updates the in-memory preferences at once and writes to
            // disk later.
            editor.putString("myTeam_"+getMenuLeagueId(leagueId), teamCode);
            editor.apply();
        } catch (Exception e) {
            Log.e("setTheme", e.toString());
        }
    }


    // Real-time standings (on by default and per league)
    public static boolean isRealTimeStandingsOn(Context c, int leagueId) {
        boolean onOff = true;
        try {
            final String key_standings_on = "realTimeStandings_";
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            // Unlike setMyTeam, the suffix here is the raw leagueId, so 4000 gives the key
            // realTimeStandings_4000. A missing key and a failed read both yield true.
            onOff = settings.getBoolean(key_standings_on + leagueId, true);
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



    public static AppStateHolder getRefreshListener() {
        return refreshListener;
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

    public static int getFailsafeLevel(Context c, int leagueId) {
        int errorLevel = 0;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            // Raw id suffix, so 4000 reads failsafe_4000. A missing key or a failed read gives
            // level 0.
            errorLevel = settings.getInt("failsafe_" + leagueId, 0);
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
    public static int getLeagueCode(int leagueOffset) {
        // Inverse of getLeagueOffset for the sixteen listed pairs: offset 4000 gives 21, and
        // getLeagueOffset(21) gives 4000. Offsets 6000, 13000 and 14000 are not listed and yield
        // -1, like any other unlisted value.
        switch (leagueOffset) {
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
     * Combines a menu league (1001 to 1004, 1008 or 1009) with a tier from 1 to 4 to
     * give a league code. Any pair not listed below, or a tier outside 1 to 4, gives 0.
     */
    public static int getCompetitionCode(int menuLeagueId, int tier) {
        int competitionDesignation = 0;
        // Fold league codes to their parent menu league
        if (menuLeagueId < 1001) {
            // Values of 1001 and above are taken as menu ids already. 1000 and below, including
            // league codes such as 31, go through getMenuLeagueId first.
            menuLeagueId = getMenuLeagueId(menuLeagueId);
        }
        switch(tier) {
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
    public static Drawable getBarBackground(Context context, int leagueId) {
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
            Calendar adStamp = Calendar.getInstance();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            // A missing stamp reads as 0, the epoch, so the check below reports it as expired.
            adStamp.setTimeInMillis(settings.getLong("rewardedAdStamp", 0));
            // a stamp in the future counts as expired
            if (adStamp.after(right_now)) {
                return true;
            }
            // Offset rewarded ad by how long to wait for rewarded ad
            adStamp.add(Calendar.MINUTE, 45);
            return adStamp.before(right_now);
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
            Calendar adStamp = Calendar.getInstance();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            adStamp.setTimeInMillis(settings.getLong("rewardedInterstitialStamp", 0));
            // a stamp in the future counts as expired
            if (adStamp.after(right_now)) {
                return true;
            }
            // Offset rewarded interstitial by how long to wait for rewarded ad
            adStamp.add(OFFSET_TYPE, OFFSET_VALUE);
            return adStamp.before(right_now);

        } catch (Exception e) {
        }
        return true;
    }

    private static void hideAdViews(Activity a, RewardItem rewardItem) {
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
            // millisecond value is passed to TeamListFetcher under the id "0".
            calendar.add(OFFSET_TYPE, OFFSET_VALUE);
            TeamListFetcher bp = new TeamListFetcher(a);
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
