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

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import app.league.c_2;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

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
    public static boolean lastUpdateFailed;
    public static boolean adsDisabled;
    public static boolean subscriptionChecked;
    public static boolean isPremium;
    public static boolean updatePending;

    public static int noLeagueSelected = -1;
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

    public static c_2 appState;

    private static float screenDensity;
    private static float fontScale;
    /**
     * -1 starts the cache off as having no width stored yet.
     */
    private static int cachedScreenWidth = -1;

    private static AdView adView;
    /**
     * Stays null until a rewarded ad is loaded; handleNavigation checks for null before showing
     * it.
     */
    private static s2.b_2 rewardedAd;
    private static t2.a_2 rewardedInterstitialAd;
    private static l2.a_2 interstitialAd;

    /**
     * Resolved once when the class is loaded and shared by all callers, because it is static
     * final.
     */
    private static final Method reflectedMethod = getOverridePendingTransitionMethod();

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
        MatchSyncer dbHelper = null;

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
            int iWhatever;
            int iWhatever2;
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
            TextView whateverText = headerLayout.findViewById(R.id.navigation_team_name);
            // The league title is only a placeholder; when a team row is found the same view is
            // overwritten with the team name.
            whateverText.setText(MatchUtils.getLeagueTitleRes(leagueId));
            whateverText.setTextColor(MatchUtils.getTeamColor(context,leagueId));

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
            dbHelper = new MatchSyncer(context);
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
                iWhatever = c.getColumnIndex("secondOrShield");
                iWhatever2 = c.getColumnIndex("jugados");

                iPoints = c.getColumnIndex("puntos");
                iWon = c.getColumnIndex("ganados");
                iDraw = c.getColumnIndex("empatados");
                iLost = c.getColumnIndex("perdidos");

                // Only the last digit of division is tested, so 1, 11 and 21 all give true and 12
                // gives false; the titles check below can still turn it off.
                showChampionships = ((c.getInt(iClassification) % 10) == 1);

                // Only if this team has gathered championships
                if ((c.getInt(iTitles) == 0) && (c.getInt(iWhatever) == 0)) {
                    // Both counts must be zero to hide the line; a team with 0 titles and 2 of the
                    // other count still shows "0 titles, 2 ...".
                    showChampionships = false;
                }

                // Stored in a static field so other code can read the current team name after the
                // header is built.
                MatchUtils.teamName = c.getString(iName);

                // ** Banner - Set team name
                whateverText = headerLayout.findViewById(R.id.navigation_team_name);
                whateverText.setTextColor(MatchUtils.getTeamAccentColor(context, leagueId));
                // A nickname equal to "" (case is ignored) shows only the name; otherwise the text
                // becomes "name - nickname". A null nickname would throw, and the outer catch
                // would log it.
                if (c.getString(iNickname).equalsIgnoreCase("")) {
                    whateverText.setText(c.getString(iName));
                } else {
                    whateverText.setText(c.getString(iName) + " - " + c.getString(iNickname));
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
                            + c.getString(iWhatever) + " " +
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
                String uto = context.getResources().getString(R.string.point);

                // The plural is made by adding "s" to the localized word unless the points text is
                // exactly "1", so "1 point" but "0 points" and "3 points".
                if (!num.equalsIgnoreCase("1")) {
                    uto = uto + "s";
                }

                // Played matches come from the jugados column, giving text like "10 points in 5
                // matches".
                seasonPoints.setText(num + " " + uto + " " + context.getResources().getString(R.string.in) + " "
                        + c.getString(iWhatever2) + " " + context.getResources().getString(R.string.matches));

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
            case 1: // Sunday
                result = (shortVersion ? context.getResources().getString(R.string.sunday)
                        : context.getResources().getString(R.string.sunday_long));
                break;
            case 2: // Monday
                result = (shortVersion ? context.getResources().getString(R.string.monday)
                        : context.getResources().getString(R.string.monday_long));
                break;
            case 3: // Tuesday
                result = (shortVersion ? context.getResources().getString(R.string.tuesday)
                        : context.getResources().getString(R.string.tuesday_long));
                break;
            case 4: // Wednesday
                result = (shortVersion ? context.getResources().getString(R.string.wednesday)
                        : context.getResources().getString(R.string.wednesday_long));
                break;
            case 5: // Thursday
                result = (shortVersion ? context.getResources().getString(R.string.thursday)
                        : context.getResources().getString(R.string.thursday_long));
                break;
            case 6: // Friday
                result = (shortVersion ? context.getResources().getString(R.string.friday)
                        : context.getResources().getString(R.string.friday_long));
                break;
            case 7: // Saturday
                result = (shortVersion ? context.getResources().getString(R.string.saturday)
                        : context.getResources().getString(R.string.saturday_long));
                break;
        }

        return result;
    }


    public static void setLeagueForDrawerMenu(Context context, int football)  {
        try {
            SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = myPrefs.edit();
            // 0 stands for the main list; the group codes 1001 to 1009 are written by
            // handleNavigation.
            e.putInt("leagueForMenu", football);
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

        int itemThisLeague = item.getItemId();
        Context context = c.getBaseContext();

        // A stored 0 gives defaultLeagueId, 31; any other stored group code is turned into a
        // league through getCompetitionCode with mode 1. The preference is read twice.
        int leagueForMenu = ((MatchUtils.getLeagueForDrawerMenu(context) == 0) ? MatchUtils.defaultLeagueId :
                MatchUtils.getCompetitionCode(MatchUtils.getLeagueForDrawerMenu(context), 1));

        // Cover top-level menus
        if (itemThisLeague == R.id.nav_main_menu ||
                itemThisLeague == R.id.menu_english_football ||
                itemThisLeague == R.id.menu_spanish_football ||
                itemThisLeague == R.id.menu_mexican_football ||
                itemThisLeague == R.id.menu_usa_football ||
                itemThisLeague == R.id.menu_worldcup_football ||
                itemThisLeague == R.id.menu_uefach_football) {

            NavigationView navigationView = c.findViewById(R.id.drawer_menu_nav_view);
            DrawerLayout drawer = c.findViewById(R.id.drawer_layout);

            // The group tapped is saved first, because setupDrawerMenu builds the menu from the
            // saved drawer league.
            drawer.h();

            // Remember which league menu to show; 0 returns to the main list
            MatchUtils.setLeagueForDrawerMenu(context, itemThisLeague == R.id.nav_main_menu ? 0 :
                    (itemThisLeague == R.id.menu_english_football ? 1001 :
                            (itemThisLeague == R.id.menu_spanish_football ? 1003 :
                                    (itemThisLeague == R.id.menu_mexican_football ? 1002 :
                                            (itemThisLeague == R.id.menu_usa_football ? 1004 :
                                                    (itemThisLeague == R.id.menu_uefach_football ? 1008 :
                                                            1009))))));

            // Group codes saved just above: main menu 0, English 1001, Mexican 1002, Spanish 1003,
            // USA 1004, UEFA 1008, and the world cup item falls to the final default, 1009.
            MatchUtils.setupDrawerMenu(c, navigationView);

            // Post the drawer action after a short delay
            new Handler().postDelayed(() -> drawer.K(), 250);

            // Top-level group taps return false; every other path, including unknown ids, reaches
            // the return true at the end.
            return false;
        }

        // Multi-league activities from the main menu
        if (itemThisLeague == R.id.nav_matches_1stDivisions) {
            // The last argument picks the multi-league mode: first divisions 1, second divisions
            // 2, cups 3, women's leagues 4.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 1);
        } else if (itemThisLeague == R.id.nav_matches_2ndDivisions) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 2);
        } else if (itemThisLeague == R.id.nav_matches_femaleLeagues) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 4);
        } else if (itemThisLeague == R.id.nav_matches_copaGames) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesMultiLeague.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 3);

            // Activities for the league chosen in the menu
        } else if (itemThisLeague == R.id.nav_home) {
            // These league pages all open the league worked out from the stored drawer group.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.HomeActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_liga_matches) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_liga_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_liga_relegation) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.RelegationTableActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_liga_statistics) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.StatisticsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_liga_forecasts) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.ForecastsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_liga_xfers) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TransfersActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);

        } else if (itemThisLeague == R.id.nav_ligafemenil_matches) {
            // The women's pages convert the drawer league with mode 4, the same number the
            // multi-league women's view uses.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 4));
        } else if (itemThisLeague == R.id.nav_ligafemenil_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 4));

        } else if (itemThisLeague == R.id.nav_seleccion_nacional) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesOfInterestActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, leagueForMenu);
        } else if (itemThisLeague == R.id.nav_partidos_de_interes) {
            // -1 is passed for screens that do not belong to a single league.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesOfInterestActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);

        } else if (itemThisLeague == R.id.nav_copa_matches) {
            // Cup pages convert the drawer league with mode 3, and the ascenso pages below use
            // mode 2.
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 3));
        } else if (itemThisLeague == R.id.nav_copa_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 3));

        } else if (itemThisLeague == R.id.nav_ascenso_matches) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 2));
        } else if (itemThisLeague == R.id.nav_ascenso_tablageneral) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 2));
        } else if (itemThisLeague == R.id.nav_ascenso_relegation) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.RelegationTableActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.getCompetitionCode(leagueForMenu, 2));

        } else if (itemThisLeague == R.id.nav_breves) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.BrevesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
        } else if (itemThisLeague == R.id.nav_help) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.HelpActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);

        } else if (itemThisLeague == R.id.nav_subscriptions) {
            MatchUtils.startActivityWithTransition(c, com.calridor.futbolLaLiga.SubscriptionsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);

        } else if (itemThisLeague == R.id.nav_new_version) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the store listing open as its own task, outside this app's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calridor.futbolLaLiga"));
            // setPackage sends the intent only to the store app, so no chooser of browsers
            // appears.
            intent.setPackage("com.android.vending");
            c.startActivity(intent);

        } else if (itemThisLeague == R.id.nav_rewarded_ad) {
            try {
                // With no loaded ad, a load is started with false and the user is told something
                // went wrong; the ad can only be shown on a later tap.
                if (MatchUtils.rewardedAd == null) {
                    MatchUtils.initializeRewardedAd(c, false);
                    Toast.makeText(c, c.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
                } else {
                    // Set the callback for the full-screen ad
                    MatchUtils.rewardedAd.c(new a2.k_2() {
                        // This override reloads the next rewarded ad with true, so a fresh ad is
                        // ready for the next tap.
                        @Override
                        public void b() {
                            // Load the next ad
                            MatchUtils.initializeRewardedAd(c, true);
                        }

                        @Override
                        public void c(a2.a_2 adError) {
                            // The ad failed to show: load another one and tell the user
                            String errorMessage = "Ad failed to show. " + adError.c();
                            // On this path the ad is reloaded and the user gets the same
                            // problemOccurred toast as in the other failure cases.
                            MatchUtils.initializeRewardedAd(c, true);
                            Toast.makeText(c, c.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void e() {
                            // Called when the ad is successfully shown.
                            Log.i("RewardedAd_call", "Ad was shown.");
                        }
                    });

                    // The callback is set before the show call so it is in place for the ad's
                    // events; the reward listener passes the reward to hideAdViews.
                    MatchUtils.rewardedAd.d(c, reward -> hideAdViews(c, reward));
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


    public static void setMatchNotificationSettings(Context context, JSONObject settings, int menuLeague)  {

        try {
            SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = appSettings.edit();
            // Each menu league has its own key, built from getMenuLeagueId, and the JSON object is
            // stored as its string form.
            String name = "matchNotificationSettings_" + MatchUtils.getMenuLeagueId(menuLeague);
            e.putString(name,settings.toString());
            e.apply();
        } catch (Exception e) {
            // A failure, including a null settings object, is only logged, so the stored settings
            // stay as they were.
            Log.e("setMatchNotificationStg",e.toString());
        }
    }
}
