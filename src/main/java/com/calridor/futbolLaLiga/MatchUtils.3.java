/*
 * Turns the user's stored selections into display choices and keeps a few per-user settings in the
 * app's default SharedPreferences. Team codes and menu league ids become background drawables, and
 * the current month and year become season labels. Other preference keys are read and written by
 * fixed names, some suffixed with a league id so each league keeps its own value. The ad-timing
 * methods rely on time stamps in milliseconds: one compares a stored stamp plus an interval with
 * the current time, and another writes the current time under a separate key.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.preference.PreferenceManager;
import java.util.Calendar;

/**
 * Holds only static helpers and no instance state. Every persisted value lives in the default
 * SharedPreferences, looked up from the Context passed to each call, so values saved through one
 * Context are read back through another.
 */
public class MatchUtils {

    /**
     * Reads the team code for this engine through getMyTeam and compares it with a fixed list of
     * codes, one branch per drawable. The code "app" instead selects by league through
     * getMenuLeagueId, called with the same engine.
     */
    public static int getTeamBackground(Context context, int engine) {
        // The starting 0 is never returned, because every branch, including both final else
        // blocks, assigns a drawable.
        int background = 0;
        // The returned code is used at once by equalsIgnoreCase, so this method expects getMyTeam
        // to return a non-null string for the given engine.
        String myTeam = MatchUtils.getMyTeam(context, engine);
        // "app" stands for a league default, not a club, so the image depends on the menu league
        // id. For example, id 1003 gives bg_app_spanishdefault and id 1009 gives bg_worldcup.
        if (myTeam.equalsIgnoreCase("app")) {
            int mnuLeagueId = MatchUtils.getMenuLeagueId(engine);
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
    public static String getSeasonLabel(Context context, int engine) {
        // Every switch branch assigns this before the break, which satisfies definite assignment
        // for the return below.
        String seasonLabel;

        // Calendar.MONTH is zero-based, and Calendar.JULY is the matching constant, so the
        // comparisons below split the year into January through June and July through December.
        Calendar todayTimeDate = Calendar.getInstance();

        // This uses the same menu league id as the "app" branch of getTeamBackground, so both
        // methods treat ids 1001, 1002, 1003 and 1008 the same way.
        switch (MatchUtils.getMenuLeagueId(engine)) {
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
}
