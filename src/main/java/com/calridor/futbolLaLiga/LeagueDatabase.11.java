package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import localization.TeamNames;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeagueDatabase {
    public final int LEAGUE_LA_LIGA;
    public final int LEAGUE_COPA_DEL_REY;
    public final int LEAGUE_LEAGUE_CUP;
    public final int LEAGUE_EL_CLASICO;
    public final int LEAGUE_CHAMPIONS_FEMENINA;

    public static final int KIND_TEAMS = 1;
    public static final int KIND_MATCHES = 2;
    public static final int KIND_RESULTS = 3;
    public static final int KIND_JORNADAS = 7;

    private final Context context;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;
    private SQLiteDatabase database;
    private int retryCount;

    // ----- Queries -------------------------------------------
    // --- Queries --> Matches -----------------
    public Cursor getInProgressMatchesForTeam(String abrev, int leagueId, boolean considerarPrefinales) {
        String partidosTable = tableName(KIND_MATCHES, leagueId);
        String jornadaTable = tableName(KIND_JORNADAS, leagueId);
        String resultsTable = tableName(KIND_RESULTS, leagueId);
        String teamsTable = tableName(KIND_TEAMS, leagueId);

        Cursor cursor = null;
        String excluirFinList = considerarPrefinales ? "" : " AND mt.match_id < 621";
        String abrevSql = abrev == null ? null : abrev.replace("'", "''");

        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                String queryStr = "SELECT mt.match_id AS match_id, mt.team_a AS abbr_a, mt.team_b AS abbr_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, " +
                "t.name AS nameA, t.id AS teamIdA, t.stadium AS stadium, t.city AS city, t.grpDeCopa AS grpDeCopa, t2.name AS nameB, t2.id AS teamIdB, t.nickname AS nickA, " +
                "t2.nickname AS nickB, jt.details AS jornadaDetails, " +
                "r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL " +
                "FROM " + partidosTable + " mt LEFT OUTER JOIN " + jornadaTable + " jt ON mt.jornada = jt.jornada " +
                "LEFT OUTER JOIN " + teamsTable + " t ON mt.team_a = t.abbr " +
                "LEFT OUTER JOIN " + teamsTable + " t2 ON mt.team_b = t2.abbr " +
                "LEFT OUTER JOIN " + resultsTable + " r ON mt.match_id = r.match_id " +
                "WHERE  (mt.team_a = '" + abrevSql + "' OR mt.team_b = '" + abrevSql + "') " + excluirFinList + " AND r.inProgress <> 0 AND r.inProgress <> 2 " +
                "AND r.inProgress <> 3 AND r.inProgress <> 8 AND r.inProgress <> 9 AND r.inProgress <> 12";

                cursor = database.rawQuery(queryStr, null);
                return cursor;
            } catch (SQLiteException ignore) {
                syncKind2(leagueId);
                migrateLegacyTable(leagueId);
                syncKind1(leagueId);
                syncKind3(leagueId);
            }
        }
        return null;
    }

    public Cursor getMatchesForJornada(int jornada, int leagueId) {
        if (waitForDbCreation()) return null;
        String partidosTable = tableName(KIND_MATCHES, leagueId);
        String jornadaTable = tableName(KIND_JORNADAS, leagueId);
        String resultsTable = tableName(KIND_RESULTS, leagueId);
        String teamsTable = tableName(KIND_TEAMS, leagueId);

        Cursor cursor = null;
        Calendar gmtCal, latestDate;
        latestDate = getLastMatchDate(jornada, leagueId);
        if (latestDate == null) {
            latestDate = Calendar.getInstance();
            latestDate.set(Calendar.YEAR, 2080);
            gmtCal = (Calendar) latestDate.clone();
            gmtCal.add(Calendar.DATE, -7);
        } else {
            latestDate.set(Calendar.HOUR_OF_DAY, 23);
            latestDate.set(Calendar.MINUTE, 59);

            Calendar firstDate = (jornada > 1 ? getLastMatchDate(jornada - 1, leagueId) : null);
            if (jornada == 1 || firstDate == null) {
                gmtCal = (Calendar) latestDate.clone();
                gmtCal.add(Calendar.DATE, -7);
            } else {
                gmtCal = firstDate;
                gmtCal.set(Calendar.HOUR_OF_DAY, 23);
                gmtCal.set(Calendar.MINUTE, 59);
            }
        }

        Calendar finalCal = Calendar.getInstance();
        finalCal.add(Calendar.DATE, -10);

        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                String queryStr = "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, " +
                "t.name AS nameA, t.stadium AS stadium, t.city AS city, t2.name AS nameB, t.grpDeCopa AS grpDeCopa, t.nickname AS nickA, " +
                "t2.nickname AS nickB, jt.details AS jornadaDetails, " +
                "r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL, "
                + leagueId + " AS division FROM " + partidosTable + " mt LEFT OUTER JOIN " + jornadaTable + " jt ON mt.jornada = jt.jornada " +
                "LEFT OUTER JOIN " + teamsTable + " t ON mt.team_a = t.abbr " +
                "LEFT OUTER JOIN " + teamsTable + " t2 ON mt.team_b = t2.abbr " +
                "LEFT OUTER JOIN " + resultsTable + " r ON mt.match_id = r.match_id " +
                "WHERE mt.jornada = " + jornada + " OR (dateandtime > '" + dateFormat2.format(gmtCal.getTime()) +
                "' AND dateandtime < '" + dateFormat2.format(latestDate.getTime()) +
                "' AND dateandtime > '" + dateFormat2.format(finalCal.getTime()) + "' AND dateandtime LIKE '%49%') " +
                "ORDER BY dateandtime";

                cursor = database.rawQuery(queryStr, null);
                return cursor;
            } catch (SQLiteException ignore) {
                syncKind2(leagueId);
                migrateLegacyTable(leagueId);
                syncKind1(leagueId);
                syncKind3(leagueId);
            }
        }
        return null;
    }

    // Gets the item to show based on the date
    public int getJornadaNumber(int leagueId) {
        int jornada = 1;
        String partidosTable = tableName(KIND_MATCHES, leagueId);
        Calendar now = AppUtils.formatToCalendar(new Date(), false, AppUtils.getTimeZoneForLeague(leagueId));
        int currYear = now.get(Calendar.YEAR) + 2;
        now.add(Calendar.HOUR, -12);

        Cursor cursor = null;
        try {
            openDatabase();

            String queryStr = "SELECT * FROM " + partidosTable + " WHERE dateandtime > '" + currYear + "-12-30 12:00:00' AND jornada = 1 LIMIT 1 ";
            cursor = database.rawQuery(queryStr, null);
            if (cursor != null && cursor.moveToFirst())
                jornada = -3;
            else {
                AppUtils.closeCursor(cursor);
                queryStr = "SELECT jornada FROM " + partidosTable + " WHERE dateandtime > '" + dateFormat2.format(now.getTime())
                        + "' AND dateandtime NOT LIKE '%39%' " + "AND dateandtime NOT LIKE '%49'" +
                        " ORDER BY dateandtime LIMIT 1 ";
                cursor = database.rawQuery(queryStr, null);
                if (cursor != null && cursor.moveToFirst())
                    jornada = cursor.getInt(0);
                else {
                    AppUtils.closeCursor(cursor);
                    String jornadasTable = tableName(KIND_JORNADAS, leagueId);
                    queryStr = "SELECT MAX(jornada) AS lastJornada FROM " + jornadasTable;
                    cursor = database.rawQuery(queryStr, null);
                    if (cursor != null && cursor.moveToFirst())
                        jornada = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            Log.e("getJornadaNumber", e.toString());
        } finally {
            AppUtils.closeCursor(cursor);
            close();
        }
        return jornada;
    }

    // ----- Queries --> Teams & Jornadas ------------------------------
    public int getRestingJornada (int leagueId, String userClub) {
        int jornada = 0;
        String userClubSql = userClub == null ? null : userClub.replace("'", "''");

        Cursor cursor = null;
        try {
            String jornadaTable = tableName(KIND_JORNADAS, leagueId);
            String matchTable = tableName(KIND_MATCHES, leagueId);
            String queryStr = "SELECT jornada from " + jornadaTable + " j WHERE "
                    + "j.jornada < 50 AND NOT EXISTS "
                    + "(SELECT DISTINCT " + "jornada FROM " + matchTable + " m "
                    + "WHERE (m.team_a = '" + userClubSql + "' OR m.team_b = '" + userClubSql + "') AND j.jornada = m.jornada)";

            cursor = database.rawQuery(queryStr, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Get jornada number
                int restIndx = 0;
                jornada = cursor.getInt(restIndx);
            }
        } catch (Exception e) {
            Log.e("getJornadaResting", e.toString());
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return jornada;
    }

    public void importInterMatchesAndAlarms(String strArray) {
        int i = 0;
        String locale = AppUtils.getLanguage(context);

        try {
            database.beginTransaction();
            if (! strArray.equalsIgnoreCase("")) {
                String[] arreglo = strArray.split("\\|", -1);
                int partidosLength = arreglo.length - 1;
                // Each match takes 29 fields
                if (partidosLength % 29 != 0) return;

                for (i = 0; i < partidosLength; i =i + 29) {
                    if ((i + 28) >= partidosLength) break;
                    String matchID = arreglo[i+1];
                    String teamA = arreglo[i+2];
                    String teamB = arreglo[i+3];
                    String dateTime = arreglo[i+4];

                    // Add match
                    saveInterMatch(arreglo[i], matchID, teamA, teamB, dateTime, arreglo[i+5], arreglo[i+6],
                            arreglo[i+7], arreglo[i+8], arreglo[i+9], arreglo[i+10], arreglo[i+11], arreglo[i+12],
                            arreglo[i+13], arreglo[i+14], arreglo[i+15], arreglo[i+16], arreglo[i+17], arreglo[i+18],
                            arreglo[i+19], arreglo[i+20], arreglo[i+21], arreglo[i+22], arreglo[i+23], arreglo[i+24],
                            arreglo[i+25], arreglo[i+26], arreglo[i+27], arreglo[i+28]);

                    // Schedule the alarm if one is set for this match
                    if(isAlarmSet(Integer.parseInt(matchID), 99) ) {
                        // Change date and time to user's time zone
                        Calendar matchDateTimeLocal = AppUtils.convertTimeZone(dateTime, true, AppUtils.getTimeZoneForLeague(99));

                        if (matchDateTimeLocal == null) continue;
                        dateTime = dateFormat.format(matchDateTimeLocal.getTime());

                        String matchInfo = dateTime + " - " + TeamNames.getLocalizedName(teamA, locale) + " VS " + TeamNames.getLocalizedName(teamB, locale);

                        matchDateTimeLocal.add(Calendar.MINUTE, -30);
                        long diffTime = (matchDateTimeLocal.getTimeInMillis() - (new Date()).getTime());

                        if (diffTime <= 0) {
                            saveIsSet(Integer.parseInt(matchID), "false", 99);
                            continue;
                        }
                        int notificationID = Integer.parseInt(matchID) + AppUtils.getLeagueBaseId(99);
                        Intent iNotification = new Intent(context, AlarmHandler.class)
                                .setAction("SET_ALARM_ACTION")
                                .putExtra("matchInfo", matchInfo)
                                .putExtra("matchID", notificationID)
                                .setData(Uri.parse("tracker://" + notificationID));
                        boolean fAlarmSuccess = AppUtils.scheduleExactAlarm( context, iNotification, diffTime, notificationID, false);
                        if (! fAlarmSuccess)
                            saveIsSet(Integer.parseInt(matchID), "false", 99);
                    }
                }
                database.setTransactionSuccessful();
                int leagueId = 99;
                AppUtils.saveLastUpdate(context, leagueId);
                AppUtils.saveLastUpdateWithData(context, leagueId);
            }
        } catch (Exception e) {
            Log.e("updateDBPartidosDeInter", e.toString());
        } finally {
            endTransactionIfOpen();
        }
    }

    // --------------------------- Jornadas --------------------------------------------------
    public Cursor getJornadaDetails(int leagueId) {
        if (waitForDbCreation()) return null;
        retryCount = 2;
        String jornadaTable = tableName(KIND_JORNADAS, leagueId);
        while (retryCount > 0) {
            --retryCount;
            try {
                String selectStatement = "SELECT jornada, details FROM " + jornadaTable + " ORDER BY jornada";

                return database.rawQuery(selectStatement, null);
            } catch (SQLiteException ignore) {
                migrateLegacyTable(leagueId);
            }
        }
        return null;
    }
}
