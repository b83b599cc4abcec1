/*
 * Provides static helpers for an Android app: turning a string of one-character channel codes into
 * a readable channel list for one country, scheduling background update work and a daily alarm,
 * reading the user's chosen team from the default shared preferences, and holding a static
 * AppStateHolder. The methods share no state except the static fields, and only setListener writes
 * those. The scheduling and preference methods catch every Exception and log it, so a caller never
 * sees a failure and cannot tell from the call whether the work was scheduled. No method needs
 * another to be called first.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.league.AppStateHolder;
import java.util.concurrent.TimeUnit;

import repository.MatchRepository;
import handler.HandlerHolder;

import y0.ExistingPeriodicWorkPolicy;
import y0.PeriodicWorkRequest;
import y0.WorkManager;

/**
 * Holds only static members, so nothing here depends on a created instance.
 */
public class MatchUtils {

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
        String event_channels = names.toString();
        return event_channels;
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
            PeriodicWorkRequest dailyUpdateWork = new PeriodicWorkRequest.Builder(UpdateWorker.class, 2, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                    .f(2, TimeUnit.HOURS)
                    .b();

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "autoUpdates",
                    ExistingPeriodicWorkPolicy.REPLACE, dailyUpdateWork);
        } catch (Exception e) { Log.e("setAutoUpdate", e.toString()); }
    }

    /**
     * Returns the stored team setting, either for the league of an event or for the app as a
     * whole. It returns "app" when nothing is stored under the key or when the lookup throws.
     */
    public static String getMyTeam(Context context, int eventId) {
        // "app" is both the preference default and the value returned from the catch block,
        // because myTeam is reassigned only by a getString call that succeeds.
        String myTeam = "app";
        String leagueTeam = null;
        try {
            // Only positive event ids are mapped to a league. Zero and negative ids read the plain
            // key "myTeam". Example: an eventId for which getMenuLeagueId returns 3 reads the key
            // "myTeam_3", so each league keeps its own team value.
            if (eventId > 0) {
                int league = getMenuLeagueId(eventId);
                leagueTeam = "myTeam" + "_" + league;
            } else {
                leagueTeam = "myTeam";
            }
            SharedPreferences prefs;
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // getString throws ClassCastException if the key holds a value that is not a String.
            // The catch below then logs it and returns "app".
            myTeam = prefs.getString(leagueTeam, "app");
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
     * This field is public and static, so any code can read or overwrite it, and setListener
     * replaces it. It stays null until a holder is set, so readers must allow for null.
     */
    public static AppStateHolder adController;
    private static HandlerHolder interstitialAd;
    private static MatchRepository rewardedAd;
    
    /**
     * Stores the given holder in the shared static field, replacing any earlier one, and passing
     * null clears it. Because the field is static, every caller sees the last holder set until the
     * next call.
     */
    public static void setListener(AppStateHolder handler) {
        adController = handler;
    }

}
