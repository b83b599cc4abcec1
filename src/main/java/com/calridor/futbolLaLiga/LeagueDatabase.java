package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.content.Intent;
import java.util.Arrays;
import java.util.Date;
import android.net.Uri;
import java.text.DateFormat;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;
import org.json.JSONObject;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import app.league.TeamNameFormatter;
import java.util.HashMap;
import java.util.Map;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

// Database helper for the per-division league tables.
// Writes match, event, player, team-member, pronostico, standings and transfer updates,
// received as '|'-separated records, into the local database, and finds the last match
// date of a matchday.
/******************************************************************************
 * Database file-related modules for sqlite
 ******************************************************************************/
// Creates, fills and queries the league tables of the local database.
public class LeagueDatabase {

    // remaining attempts for getTeamNameByAbbr
    private int retriesLeft;
    // Attempt counter shared by the retrying queries
    private int retries;
    private int retryCount;

    // table kinds passed to tableName()
    public final int teamsKind = 1;
    public final int matchesKind = 2;
    public final int resultsKind = 3;
    public final int standingsKind = 4;
    public final int lineUpKind = 5;
    public final int eventsKind = 6;
    public final int jornadasKind = 7;
    public final int playersKind = 8;
    public final int alarmsKind = 9;
    public final int forecastsKind = 10;
    public final int champsKind = 12;
    public final int developmentLogsKind = 13;

    private SQLiteDatabase database = null;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Context context;
    private final String databaseName;

    public static final int KIND_TEAMS = 1;
    public static final int KIND_MATCHES = 2;
    public static final int KIND_RESULTS = 3;
    public static final int KIND_JORNADAS = 7;


    public LeagueDatabase(Context mContext)
    {
        context = mContext;

        if (21 == MatchUtils.defaultLeagueId)
        {
            databaseName = "tta_ligamexicana_db";
        }
        else
        {
            databaseName = "tta_liga_db";
        }
    }

    private void createDevMsgsTable(int leagueId)
    {
        try
        {
            String sTableDevMsgs = tableName(developmentLogsKind, leagueId);
            if (sTableDevMsgs.isEmpty()) return;

            database.execSQL("CREATE TABLE IF NOT EXISTS " + sTableDevMsgs
                    + " (update_id INT, myIndex INT PRIMARY KEY, dateandtime DATETIME, "
                    + "category VARCHAR, message VARCHAR, status INT, bNew BOOLEAN);");

        }catch(Exception e)
        { Log.e("createDevMsgs", e.toString() ); }
    }

    private void createMatchEventsDeInteresTable()
    {
        try
        {
            String table = "matchEventsDeInteres";
            database.execSQL("CREATE TABLE IF NOT EXISTS " + table +
                    " (eventEntry INT PRIMARY KEY, update_id INT, match_id INT, person_id INT, " +
                    "event VARCHAR, eventTime INT, local INT);");
            dropOrClearTable(table, false);

        }catch(Exception e)
        { Log.e("creatEventsDeInteres", e.toString() ); }
    }

    private void createForecastsTable(int leagueId)
    {
        String tableName = "";
        try
        {
            tableName = tableName(forecastsKind, leagueId);
            if ( tableName.isEmpty() ) return;

            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName +
                             " (update_id INT, match_id INT PRIMARY KEY, myVote INT, local INT, draw INT, visita INT);");
            dropOrClearTable( tableName, false);
        }
        catch(Exception e)
        { Log.e("createForecastsTable", e.toString() ); }
    }
    private void createJornadasTable(int leagueId)
    {
        try
        {
            String tableName = tableName(jornadasKind, leagueId);
            if ( tableName.isEmpty() ) return;

            database.beginTransaction();
            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id INT, jornada INT PRIMARY KEY, details VARCHAR);");
            dropOrClearTable(tableName, false);

            if ( leagueId == 13 )
            {
                database.execSQL("INSERT INTO " + tableName +
                        " (update_id, jornada, details)           SELECT 0, 1, 'Primera Ronda' UNION ALL SELECT 0, 2, 'Segunda Ronda' UNION " +
                        "ALL SELECT 0, 3, 'Tercer Ronda' UNION ALL SELECT 0, 4, 'Cuarta Ronda' UNION ALL SELECT 0, 50, 'Quinta Ronda' UNION ALL " +
                        "SELECT 0, 51, 'Cuartos de Final' UNION ALL SELECT 0, 52, 'Semifinales' UNION ALL SELECT 0, 53, 'Final';");
            }
            else if ( leagueId == 33 )
            {
                database.execSQL("INSERT INTO " + tableName +
                        " (update_id, jornada, details)           SELECT 0, 1, 'Segunda Ronda' UNION ALL SELECT 0, 2, 'Dieciseisavos de Final' UNION ALL SELECT 0, 50, 'Octavos de Final' UNION " +
                        "ALL SELECT 0, 51, 'Cuartos de Final' UNION ALL SELECT 0, 52, 'Semifinales' UNION ALL SELECT 0, 53, 'Final';");
            }
            else if ( leagueId == 81 )
            {
                database.execSQL("INSERT INTO " + tableName +
                        " (update_id, jornada, details)           SELECT 0, 1, 'Fase de Grupos - 1ra Ronda' UNION ALL " +
                        "SELECT 0, 2, 'Fase de Grupos - 2da Ronda' UNION ALL " +
                        "SELECT 0, 3, 'Fase de Grupos - 3ra Ronda' UNION ALL " +
                        "SELECT 0, 4, 'Fase de Grupos - 4ta Ronda' UNION ALL " +
                        "SELECT 0, 5, 'Fase de Grupos - 5ta Ronda' UNION ALL " +
                        "SELECT 0, 6, 'Fase de Grupos - 6ta Ronda' UNION ALL " +
                        "SELECT 0, 50, 'Octavos de Final' UNION ALL " +
                        "SELECT 0, 51, 'Cuartos de Final' UNION ALL " +
                        "SELECT 0, 52, 'Semifinales' UNION ALL " +
                        "SELECT 0, 53, 'Final';");
            }
            else if ( leagueId == 91 )
            {
                database.execSQL("INSERT INTO " + tableName +
                        " (update_id, jornada, details)           SELECT 0, 1, 'Fase de Grupos - 1ra Ronda' UNION ALL " +
                        "SELECT 0, 2, 'Fase de Grupos - 2da Ronda' UNION ALL " +
                        "SELECT 0, 3, 'Fase de Grupos - 3ra Ronda' UNION ALL " +
                        "SELECT 0, 50, 'Octavos de Final' UNION ALL " +
                        "SELECT 0, 51, 'Cuartos de Final' UNION ALL " +
                        "SELECT 0, 52, 'Semifinales' UNION ALL " +
                        "SELECT 0, 53, '3er Lugar y Final';");
            }
            else
            {
                int totalRounds = 34;
                if ( leagueId == 11 )
                    totalRounds = 38;
                else if ( leagueId == 14 )
                    totalRounds = 22;
                else if ( leagueId == 12 )
                {
                    totalRounds = 46;
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)           SELECT 0, 52, 'Eliminatoria: Semifinales' UNION ALL SELECT 0, 53, 'Eliminatoria: Final';");
                }
                else if ( leagueId == 21 )
                {
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)           SELECT 0, 50, 'Liguilla: Reclasificación' UNION ALL " +
                            "SELECT 0, 51, 'Liguilla: Cuartos de Final' UNION ALL " +
                            "SELECT 0, 52, 'Liguilla: Semifinales' UNION ALL " +
                            "SELECT 0, 53, 'Liguilla: Final';");
                    totalRounds = 17;
                }
                else if ( leagueId == 24 )
                {
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)           SELECT 0, 51, 'Liguilla: Cuartos de Final' UNION ALL " +
                            "SELECT 0, 52, 'Liguilla: Semifinales' UNION ALL " +
                            "SELECT 0, 53, 'Liguilla: Final';");
                    totalRounds = 17;
                }
                else if ( leagueId == 22 )
                {
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)           SELECT 0, 50, 'Liguilla: Reclasificación' UNION ALL " +
                            "SELECT 0, 51, 'Liguilla: Cuartos de Final' UNION ALL " +
                            "SELECT 0, 52, 'Liguilla: Semifinales' UNION ALL " +
                            "SELECT 0, 53, 'Liguilla: Final';");
                    totalRounds = 17;
                }
                else if ( leagueId == 31 )
                    totalRounds = 38;
                else if ( leagueId == 34 )
                    totalRounds = 30;
                else if ( leagueId == 32 )
                {
                    totalRounds = 42;
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)           SELECT 0, 52, 'Eliminatoria 1' UNION ALL SELECT 0, 53, 'Eliminatoria 2';");
                }
                else if ( leagueId == 41 )
                {
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)           SELECT 0, 50, 'Liguilla: Primera Fase' UNION ALL " +
                            "SELECT 0, 51, 'Liguilla: Semifinales de Conferencia' UNION ALL " +
                            "SELECT 0, 52, 'Liguilla: Finales de Conferencia' UNION ALL " +
                            "SELECT 0, 53, 'Liguilla: Copa MLS';");
                }
                else
                    totalRounds = leagueId == 44 ? 48 : 1;

                for (int ii = 1; ii <= totalRounds; ii++)
                {
                    database.execSQL("INSERT INTO " + tableName +
                            " (update_id, jornada, details)" +
                            " VALUES (0, " + ii + ", 'Jornada " + ii + "');");
                }
            }

            database.setTransactionSuccessful();
        }catch (Exception e)
        { Log.e("createJornadas", e.toString());}
        finally{
            endTransactionIfOpen();
        }
    }

    private void createLineupTable(int leagueId)
    {
        try
        {
            String tableName = tableName(lineUpKind, leagueId);
            if (tableName.isEmpty()) return;

            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                    + " (update_id INT, indexNo INT, match_id INT, person_id INT, PRIMARY KEY (indexNo, match_id));");
            dropOrClearTable(tableName, false);

        }catch (Exception e)
        { Log.e("createLineupTable", e.toString());}
    }


    private String getTeamNameByAbbr(final String teamAbbr, int leagueId)
    {
        if ( teamAbbr.contains("(L")) return teamAbbr.replaceFirst("\\(L.+\\)", "");

        retriesLeft = 2;
        String teamName = "TBD";
        String teamNameTable = tableName( teamsKind, leagueId );
        Cursor cur = null;
        String sQuery;
        while ( retriesLeft > 0 )
        {
            retriesLeft--;
            try
            {
                sQuery = "SELECT name FROM " + teamNameTable + " WHERE abbr = ?";
                cur = database.rawQuery(sQuery, new String[]{ teamAbbr });
                if ( null != cur && cur.moveToFirst() )
                    teamName = cur.getString(0);

            }catch(SQLiteException sqle)
            {
                // the teams table is missing: create it and try again
                ensureTeams(leagueId);
                continue;
            }
            finally {
                MatchUtils.closeCursor(cur);
            }
            return teamName;
        }
        return teamName;
    }

    private void createMatchEventsTable(int leagueId)
    {
        try
        {
            String tableName = tableName(eventsKind, leagueId);
            if ( tableName.isEmpty() ) return;

            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                    + " (eventEntry INT PRIMARY KEY, " +
                    "update_id INT, match_id INT, person_id INT, event VARCHAR, eventTime INT);" );

            dropOrClearTable(tableName, false);

        }catch(Exception e)
        { Log.e("createMatchEvents", e.toString()); }
    }

    private void createMatches(int league) {
        try {
            String matchTable = tableName(2, league);
            if (!matchTable.isEmpty()) {
                Cursor cursor = null;
                int teams = 0;
                try {
                    cursor = database.rawQuery("SELECT COUNT(division) as total FROM " +
                            tableName(1, league) + " WHERE division = " + league, null);
                    cursor.moveToFirst();
                    teams = cursor.getInt(0);
                } catch (SQLiteException e) {
                    Log.e("DBHelper.createMatches", e.toString());
                } finally {
                    MatchUtils.closeCursor(cursor);
                }

                database.beginTransaction();
                database.execSQL("CREATE TABLE IF NOT EXISTS " + matchTable +
                        " (update_id int, match_id int PRIMARY KEY, team_a varchar, team_b " +
                        "varchar,  dateandtime DATETIME, jornada INT, TVchn varchar);");
                dropOrClearTable(matchTable, false);

                int numOfJornadas;
                int numOfGames = 13;

                if (teams > 0) {

                    // Placeholder kick-off: 20 years and 39 minutes from now
                    Calendar kickoff = Calendar.getInstance();
                    kickoff.add(Calendar.YEAR, 20);
                    kickoff.add(Calendar.MINUTE, 39);

                    if (41 == league) {
                        numOfJornadas = 34;
                    } else if (44 == league) {
                        numOfJornadas = 25;
                        numOfGames = 5;
                    } else if (81 == league) {
                        numOfJornadas = 6;
                        numOfGames = 16;
                    } else if (91 == league) {
                        numOfJornadas = 3;
                        numOfGames = 16;
                    } else {
                        numOfGames = (int) Math.floor(teams / 2.0);
                        if (teams % 2 == 0) {
                            numOfJornadas = teams - 1;
                        } else {
                            numOfJornadas = teams;
                        }
                        // Double round-robin except for these divisions
                        if (21 != league && 22 != league && 24 != league) {
                            numOfJornadas *= 2;
                        }
                    }
                    int matchId = 1;
                    for (int i = 1; i<= numOfJornadas; i++) {
                        for (int j = 1; j <= numOfGames; j++) {
                            database.execSQL("INSERT INTO " + matchTable +
                                    "(update_id, match_id, team_a, team_b, dateandtime, jornada, TVchn)"
                                    + " VALUES (0, " + matchId++ + ", 'TBD', 'TBD', '" +
                                    dateTimeFormat.format(kickoff.getTime()) + "', " + i + ", '');");
                        }
                        kickoff.add(Calendar.DATE, 7);
                    }
                } else {

                    if (33 == league) {
                        database.execSQL("INSERT INTO " + matchTable +
                                " (update_id, match_id, dateandtime, team_a, team_b, jornada, TVchn)" +
                                "            SELECT 0, 1, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 2, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 3, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 4, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 5, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 6, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 7, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 8, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 9, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 10, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 11, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 12, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 13, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 14, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 15, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 16, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 17, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 18, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 19, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 20, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 21, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 22, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 23, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 24, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 25, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 26, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 27, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 28, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 29, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 30, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 31, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 32, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 33, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 34, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 35, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 36, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 37, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 38, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 39, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 40, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 41, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 42, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 43, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 44, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 521, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 522, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 523, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 524, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 525, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 526, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 527, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 528, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 529, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 530, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 531, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 532, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 533, '2080-11-12 19:39:00', 'TBD', 'TBD', 52, '' UNION ALL SELECT 0, 534, '2080-11-12 19:39:00', 'TBD', 'TBD', 52, '' UNION ALL SELECT 0, 535, '2080-11-04 19:39:00', 'TBD', 'TBD', 52, '' UNION ALL SELECT 0, 536, '2080-11-04 19:39:00', 'TBD', 'TBD', 52, '' UNION ALL SELECT 0, 550, '2080-11-18 19:39:00', 'TBD', 'TBD', 53, '';"
                        );
                    }
                    else if (13 == league) {
                        database.execSQL("INSERT INTO " + matchTable + " (update_id, match_id, dateandtime, team_a, team_b, jornada, TVchn)           SELECT 0, 1, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 2, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 3, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 4, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 5, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 6, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 7, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 8, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 9, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 10, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 11, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 12, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 13, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 14, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 15, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 16, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 17, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 18, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 19, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 20, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 21, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 22, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 23, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 24, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 25, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 26, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 27, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 28, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 29, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 30, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 31, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 32, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 33, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 34, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 35, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 36, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 37, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 38, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 39, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 40, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, '' UNION ALL SELECT 0, 41, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 42, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 43, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 44, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 45, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 46, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 47, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 48, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 49, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 50, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 51, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 52, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 53, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 54, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 55, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 56, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 57, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 58, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 59, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 60, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, '' UNION ALL SELECT 0, 61, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 62, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 63, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 64, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 65, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 66, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 67, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 68, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 69, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 70, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 71, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 72, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 73, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 74, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 75, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 76, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 77, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 78, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 79, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 80, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 81, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 82, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 83, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 84, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 85, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 86, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 87, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 88, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 89, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 90, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 91, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 92, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, '' UNION ALL SELECT 0, 93, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 94, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 95, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 96, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 97, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 98, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 99, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 100, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 101, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 102, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 103, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 104, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 105, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 106, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 107, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 108, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, '' UNION ALL SELECT 0, 621, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 622, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 623, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 624, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 625, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 626, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 627, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 628, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, '' UNION ALL SELECT 0, 629, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 630, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 631, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 632, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, '' UNION ALL SELECT 0, 635, '2081-04-17 19:39:00', 'TBD', 'TBD', 52, '' UNION ALL SELECT 0, 636, '2081-04-17 19:39:00', 'TBD', 'TBD', 52, '' UNION ALL SELECT 0, 650, '2081-05-15 19:39:00', 'TBD', 'TBD', 53, '';");
                    }
                }

                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Log.e("createMatches", e.toString());
        } finally {
            endTransactionIfOpen();
        }
    }

    private void createPartidosDeInteresTable() {
        try {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS partidosDeInteres " +
                            "(update_id int, match_id int PRIMARY KEY, "
                            + " team_a varchar, team_b varchar, dateandtime DATETIME, lugar VARCHAR, torneo VARCHAR, goles_a INT,  goles_b INT, penales_a INT, penales_b INT, amarillas_a INT, amarillas_b INT, rojas_a INT, rojas_b INT, esquina_a INT, esquina_b INT, tiros_a INT, tiros_b INT, al_arco_a INT, al_arco_b INT, offside_a INT, offside_b INT, faltas_a INT, faltas_b INT, posecion_a INT, posecion_b INT, inProgress INT, TVchn varchar);");
            
            dropOrClearTable("partidosDeInteres", false);
        } catch (Exception e) {
            Log.e("creatPartidsDeInters", e.toString());
        }
    }

    private void createResetTable( ) {
        try {
            database.beginTransaction();
            this.database.execSQL("CREATE TABLE IF NOT EXISTS  reset (resetNum INT);");

            this.database.execSQL("INSERT INTO reset (resetNum) VALUES (165);");

             database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("createReset", e.toString());
        } finally {
            endTransactionIfOpen();
        }
    }

    private void bumpResetCounter(int division) {
        try {
            int id = MatchUtils.getFailsafeLevel(this.context, division);

            if (id == 0) {
                resetUpdateIds(division);
            }
            MatchUtils.setFailsafeLevel(this.context, division, id + 1);
        } catch (Exception e) {
        }
    }

    private void createResultsTable(int division) {
        try {
            String tableName = tableName(3, division);
            if (tableName.isEmpty()) { return; }

            this.database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName +
                    " (update_id INT, match_id INT PRIMARY KEY,"
                    + " goals_a INT, goals_b INT, penales_a INT, penales_b INT, amarillas_a INT, amarillas_b INT, rojas_a INT, rojas_b INT, esquina_a INT, esquina_b INT, tiros_a INT, tiros_b INT, al_arco_a INT, al_arco_b INT, offside_a INT, offside_b INT, faltas_a INT, faltas_b INT, posecion_a INT, posecion_b INT, inProgress INT, statusDateTime DATETIME, vURL VARCHAR);");

             dropOrClearTable(tableName, false); 
        } catch (Exception e) {
            Log.e("createResults", e.toString());
        }
    }

    private void createStatsTable(int division) {
        Cursor cursor = null;
        try {
            String tableName = tableName(4, division);
            if (tableName.isEmpty()) { return; }

            try {
                cursor = this.database.rawQuery("SELECT abbr FROM " + tableName(1, division) + " where division = " + division, null);

                if (cursor == null) {
                    return;
                }

                if (!cursor.moveToFirst()) {
                    return;
                }
            } catch (Exception e) {
                Log.e("createStats.rawQuery", e.toString());
            }

            database.beginTransaction();
            this.database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id int, abbr VARCHAR PRIMARY KEY, jugados INT, ganados INT, empatados INT, perdidos INT, gAnotados INT, gRecibidos INT, puntos INT, tiros INT, tirosAlArco INT, esquina INT, amarillas INT, rojas INT, offside INT, faltas INT, posecion INT, jugados_po INT, ganados_po INT, empatados_po INT, perdidos_po INT, gAnotados_po INT, gRecibidos_po INT, puntos_po INT, tiros_po INT, tirosAlArco_po INT, esquina_po INT, amarillas_po INT, rojas_po INT, offside_po INT, faltas_po INT, posecion_po INT);");

            dropOrClearTable(tableName, false); 
            do {
                this.database.execSQL("INSERT INTO " + tableName + "(abbr, jugados, ganados, empatados, perdidos, gAnotados, gRecibidos, puntos, tiros, tirosAlArco, esquina, amarillas, rojas, offside, faltas, posecion, jugados_po, ganados_po, empatados_po, perdidos_po, gAnotados_po, gRecibidos_po, puntos_po, tiros_po, tirosAlArco_po, esquina_po, amarillas_po, rojas_po, offside_po, faltas_po, posecion_po) VALUES (?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);",
                        new Object[]{cursor.getString(0)});
            } while (cursor.moveToNext());
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("createStats", e.toString());
        } finally {
            endTransactionIfOpen();
            MatchUtils.closeCursor(cursor);
        }
    }

    private void insertDescenso(String descensoData) {
        String[] desc = descensoData.split("\\|");
        int descenso_L = desc.length - 7;
        int i = 0;
        try {
            database.beginTransaction();
            dropOrClearTable("descenso_lmx", false);
            dropOrClearTable("descenso_lmx_copy", false);

            // each record is 8 fields long
            while (i < descenso_L) {
                this.database.execSQL("INSERT INTO descenso_lmx (update_id, abbr, jugados, puntos, promedio, nxt_jugados, nxt_puntos, nxt_promedio) VALUES (?, ?, ?, ?, ?, ?, ?, ?);",
                        new Object[]{desc[i], desc[i + 1], desc[i + 2], desc[i + 3], desc[i + 4], desc[i + 5], desc[i + 6], desc[i + 7]});

                i += 8;
            }
            this.database.execSQL("INSERT INTO descenso_lmx_copy SELECT * FROM descenso_lmx;");
            database.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e("insertDescenso.exceptin", e.toString());

            throw e;

        } finally {
            endTransactionIfOpen();

            Log.i("insertDescenso", "... End DB transaction");
        }
    }

    private void createTeamMembersTable(int division)
    {
        try {
            String tableName = tableName(8, division);
            if (tableName.isEmpty()) { return; }
 
             this.database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (indexNo INT PRIMARY KEY, update_id INT, team VARCHAR, position VARCHAR, person VARCHAR);");

         } catch (Exception e) {
            Log.e("createTeamMembers", e.toString());
        }
    }

    private void insertJornadas(String rndNames, int division) {
        String tableName = tableName(7, division);

        String[] rnds = rndNames.split("\\|");
        int len = rnds.length - 1;
        int index = 0;
        try {
            database.beginTransaction();
            
            dropOrClearTable(tableName, false); 

            // pairs of jornada number and details
            while (index < len) {
                this.database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES (0, ?, ?);",
                        new Object[]{rnds[index], rnds[index + 1]});

                index += 2;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("insertJornadas", e.toString());
        } finally {
            endTransactionIfOpen();
        }
    }

    private void createTeamMembersOfInterestTable( ) {
        try {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS teamMembersDeInteres " +
                            "(indexNo INT PRIMARY KEY, update_id INT, person VARCHAR);");
            dropOrClearTable("teamMembersDeInteres", false); 
        } catch (Exception e) {
            Log.e("creatTeamMembsDeInte", e.toString());
        }
    }

    private void insertMatchRow(String update_id, String match_id, String team_a, String team_b, String dateandtime,
                                String lugar, String torneo, String goles_a, String goles_b, String penales_a, String penales_b, String amarillas_a,
                                String amarillas_b, String rojas_a, String rojas_b, String esquina_a, String esquina_b, String tiros_a, String tiros_b,
                                String al_arco_a, String al_arco_b, String offside_a, String offside_b, String faltas_a, String faltas_b,
                                String posecion_a, String posecion_b, String inProgress, String TVchn) {
        this.retryCount = 2;
        while (retryCount > 0) {
            retryCount -= 1;
            try {
                this.database.execSQL("INSERT INTO partidosDeInteres (update_id, match_id, team_a, team_b, dateandtime, lugar, torneo, goles_a,  goles_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a,  esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, TVchn) VALUES (?, "
                        + "?, ?, ?, ?, ?, ?, "
                        + "?, ?, ?, ?, ?, ?, "
                        + "?, ?, ?, ?, ?, ?, "
                        + "?, ?, ?, ?, ?, ?, "
                        + "?, ?, ?, ?);",
                        new Object[]{update_id, match_id, team_a, team_b, dateandtime, lugar, torneo,
                                goles_a, goles_b, penales_a, penales_b, amarillas_a, amarillas_b,
                                rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b,
                                al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b,
                                posecion_a, posecion_b, inProgress, TVchn});

                break;
            } catch (SQLiteException e) {  // insert failed, update the existing row instead
                try {
                    updateMatchesDeInteres(update_id, match_id, team_a, team_b, dateandtime, lugar, torneo,
                            goles_a, goles_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a,  rojas_b,
                            esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b,
                            faltas_a, faltas_b, posecion_a, posecion_b, inProgress, TVchn);

                    break;
                } catch (SQLiteException updateError) {

                    if (retryCount == 0) {
                        bumpResetCounter(99);
                        throw updateError;
                    }
                    handleMatchesDeInteres();
                }
            }
        }
    }

    // Creates the teams table for the given category and fills it with the bundled team data.
    private void createTeams(int category){
        try {
            if (isTableMissingFor(1, category)) {
                String teamsTable = tableName(1, category);

                if(teamsTable.isEmpty()) return;

                String stmnt = null;
                database.beginTransaction();
                if (11 == category) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + teamsTable
                            + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT"
                            + ", second INT, titlesCopa INT, grpDeCopa INT, division INT, titlesUEFAChLg INT, titlesUEFASprCup INT, communityShield INT, titlesAscenso INT);");
                    stmnt = "INSERT INTO " + teamsTable + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, communityShield, titlesUEFASprCup"
                            + ", titlesAscenso, division)           "
                            + "SELECT 0, 1, 'arse', 'Arsenal', 'London', 'Emirates', 1886, 'The Gunners',                                             13, 9, 14, 0, 0, 16, 0, 0, 11 UNION ALL "
                            + "SELECT 0, 2, 'aston', 'Aston Villa', 'Aston, Birmingham', 'Villa Park', 1874, 'The Villa',                             7, 10, 7, 0, 1, 1, 1, 2, 11 UNION ALL "
                            + "SELECT 0, 3, 'bourn', 'AFC Bournemouth', 'Kings Park, Boscombe', 'Dean Court', 1899, 'The Cherries',                   0, 0, 0, 0, 0, 0, 0, 1, 11 UNION ALL "
                            + "SELECT 0, 4, 'brent', 'Brentford', 'Brentford, Greater London', 'Brentford Community', 1889, 'The Bees',               0, 0, 0, 0, 0, 0, 0, 1, 11 UNION ALL "
                            + "SELECT 0, 5, 'brigh', 'Brighton & Hove Albion', 'Brighton and Hove', 'Falmer', 1901, 'The Seagulls',                   0, 0, 0, 0, 0, 1, 0, 0, 11 UNION ALL "
                            + "SELECT 0, 6, 'chel', 'Chelsea', 'Fulham, London', 'Stamford Bridge', 1905, 'The Blues',                                6, 4, 8, 0, 2, 4, 2, 2, 11 UNION ALL "
                            + "SELECT 0, 7, 'crys', 'Crystal Palace', 'Selhurst, South London', 'Selhurst Park', 1095, 'The Eagles',                  0, 0, 0, 0, 0, 0, 0, 2, 11 UNION ALL "
                            + "SELECT 0, 8, 'ever', 'Everton', 'Liverpool', 'Goodison Park', 1878, 'The Blues',                                       9, 7, 5, 0, 0, 9, 0, 1, 11 UNION ALL "
                            + "SELECT 0, 9, 'fulh', 'Fulham', 'Fulham, London', 'Craven Cottage', 1879, 'The Cottagers',                              0, 0, 0, 0, 0, 0, 0, 3, 11 UNION ALL "
                            + "SELECT 0, 10, 'leed', 'Leeds United', 'Leeds, West Yorkshire', 'Elland Road', 1919, 'The Peacocks',                    3, 5, 1, 0, 0, 0, 0, 4, 11 UNION ALL "
                            + "SELECT 0, 11, 'leice', 'Leicester City', 'Leicester', 'King Power', 1884, 'The Foxes',                                 1, 1, 1, 0, 0, 2, 0, 7, 11 UNION ALL "
                            + "SELECT 0, 12, 'live', 'Liverpool', 'Liverpool', 'Anfield', 1892, 'The Reds',                                           19, 15, 8, 0, 6, 15, 4, 4, 11 UNION ALL "
                            + "SELECT 0, 13, 'manu', 'Manchester United', 'Old Trafford, Greater Manchester', 'Old Trafford', 1878, 'The Red Devils', 20, 17, 12, 0, 3, 21, 1, 2, 11 UNION ALL "
                            + "SELECT 0, 14, 'mcity', 'Manchester City', 'Manchester', 'Etihad', 1880, 'Cityzens',                                    8, 6, 6, 0, 0, 6, 0, 7, 11 UNION ALL "
                            + "SELECT 0, 15, 'newc', 'Newcastle United', 'Newcastle upon Tyne, Tyne and Wear', 'St James´ Park', 1892, 'The Magpies', 4, 2, 6, 0, 0, 1, 0, 4, 11 UNION ALL "
                            + "SELECT 0, 16, 'nott', 'Nottingham Forest', 'West Bridgford, Nottinghamshire', 'City Ground', 1865, 'Forest',           1, 2, 2, 0, 2, 1, 1, 3, 11 UNION ALL "
                            + "SELECT 0, 17, 'south', 'Southampton', 'Southampton, Hampshire', 'St Mary´s', 1885, 'The Saints',                       0, 1, 1, 0, 0, 0, 0, 0, 11 UNION ALL "
                            + "SELECT 0, 18, 'totte', 'Tottenham Hotspur', 'Tottenham, London', 'Tottenham Hotspur', 1882, 'The Lilywhites',          2, 5, 8, 0, 0, 7, 0, 2, 11 UNION ALL "
                            + "SELECT 0, 19, 'wham', 'West Ham United', 'Stratford, East London', 'London', 1895, 'The Hammers',                      0, 0, 3, 0, 0, 1, 0, 2, 11 UNION ALL "
                            + "SELECT 0, 20, 'wolve', 'Wolverhampton Wanderers', 'Wolverhampton, West Midlands', 'Molineux', 1923, 'Wolves',          3, 5, 4, 0, 0, 4, 0, 4, 11 UNION ALL "
                            + "SELECT 0, 31, 'birm', 'Birmingham City', 'Birmingham', 'St Andrew´s', 1875, 'Blues',                                   0, 0, 0, 0, 0, 0, 0, 4, 12 UNION ALL "
                            + "SELECT 0, 32, 'black', 'Blackburn Rovers', 'Blackburn, Lancashire', 'Ewood Park', 1875, 'Rovers',                      3, 1, 6, 0, 0, 1, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 33, 'blackp', 'Blackpool', 'Blackpool, Lancashire', 'Bloomfield Road', 1887, 'The Seasiders',                0, 1, 1, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 34, 'brist', 'Bristol City', 'Bristol', 'Ashton Gate', 1894, 'The Robins',                                   0, 1, 0, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 35, 'burn', 'Burnley', 'Burnley, Lancashire', 'Turf Moor', 1882, 'The Clarets',                              2, 2, 1, 0, 0, 2, 0, 3, 12 UNION ALL "
                            + "SELECT 0, 36, 'cardi', 'Cardiff City', 'Cardiff, Wales', 'Cardiff City', 1899, 'The Bluebirds',                        0, 1, 1, 0, 0, 1, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 37, 'coven', 'Coventry City', 'Birmingham', 'St Andrew´s Trillion Trophy', 1883, 'The Sky Blues',            0, 0, 1, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 38, 'hudd', 'Huddersfield Town AFC', 'Huddersfield, West Yorkshire', 'Kirklees', 1908, 'The Terriers',       3, 3, 1, 0, 0, 1, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 39, 'hull', 'Hull City', 'Hull, East Riding of Yorkshire', 'MKM Stadium', 1904, 'The Tigers',                0, 0, 0, 0, 0, 0, 0, 0, 12 UNION ALL "
                            + "SELECT 0, 40, 'luton', 'Luton Town', 'Luton, Bedfordshire', 'Kenilworth Road', 1885, 'The Hatters',                    0, 0, 0, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 41, 'midd', 'Middlesbrough', 'Middlesbrough, North Yorkshire', 'Riverside', 1876, 'The Boro, Smoggies',      0, 0, 1, 0, 0, 0, 0, 4, 12 UNION ALL "
                            + "SELECT 0, 42, 'mill', 'Millwall', 'Bermondsey, South East London', 'The Den', 1885, 'The Lions',                       0, 0, 0, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 43, 'norw', 'Norwich City', 'Norwich, Norfolk', 'Carrow Road', 1902, 'The Canaries',                         0, 0, 0, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 44, 'pres', 'Preston North End', 'Preston, Lancashire', 'Deepdale', 1880, 'The Lilywhites',                  2, 6, 2, 0, 0, 0, 0, 3, 12 UNION ALL "
                            + "SELECT 0, 45, 'queen', 'Queens Park Rangers', 'White City, London', 'Kiyan Prince Foundation', 1882, 'Rangers',        0, 1, 0, 0, 0, 0, 0, 2, 12 UNION ALL "
                            + "SELECT 0, 46, 'read', 'Reading', 'Reading, Berkshire', 'Madejski', 1871, 'The Royals',                                 0, 0, 0, 0, 0, 0, 0, 2, 12 UNION ALL "
                            + "SELECT 0, 47, 'sheffu', 'Sheffield United', 'Sheffield, South Yorkshire', 'Bramall Lane', 1889, 'The Blades',          1, 2, 4, 0, 0, 0, 0, 1, 12 UNION ALL "
                            + "SELECT 0, 48, 'roth', 'Rotherham United', 'Rotherham, South Yorkshire', 'New York', 1925, 'The Millers',               0, 0, 0, 0, 0, 0, 0, 0, 12 UNION ALL "
                            + "SELECT 0, 49, 'stoke', 'Stoke City', 'Stoke-on-Trent, Staffordshire', 'bet365', 1863, 'The Potters',                   0, 0, 0, 0, 0, 0, 0, 2, 12 UNION ALL "
                            + "SELECT 0, 50, 'sunder', 'Sunderland AFC', 'Sunderland, Tyne and Wear', 'Stadium of Light', 1879, 'The Black Cats',     6, 5, 2, 0, 0, 0, 0, 5, 12 UNION ALL "
                            + "SELECT 0, 51, 'swan', 'Swansea City', 'Swansea, Wales', 'Liberty', 1912, 'The Swans',                                  0, 0, 0, 0, 0, 0, 0, 0, 12 UNION ALL "
                            + "SELECT 0, 52, 'watf', 'Watford', 'Watford, Hertfordshire', 'Vicarage Road', 1881, 'The Hornets',                       0, 1, 0, 0, 0, 0, 0, 0, 12 UNION ALL "
                            + "SELECT 0, 53, 'wbrom', 'West Bromwich Albion', 'West Bromwich, West Midlands', 'The Hawthorns', 1878, 'The Baggies',   1, 2, 5, 0, 0, 2, 0, 3, 12 UNION ALL "
                            + "SELECT 0, 54, 'wiga', 'Wigan Athletic', 'Robin Park, Wigan', 'DW', 1932, 'The Latics',                                 0, 0, 1, 0, 0, 0, 0, 0, 12 UNION ALL "
                            + "SELECT 0, 61, 'farse', 'Arsenal Women', 'Borehamwood, Hertfordshire', 'Meadow Park', 1987, 'The Gunners',                    0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 62, 'faston', 'Aston Villa Women', 'Walsall', 'Banks´s', 1973, 'The Villa',                                        0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 63, 'fbrigh', 'Brighton & Hove Albion Women', 'Crawley', 'Broadfield', 1991, 'The Seagulls',                       0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 64, 'fchel', 'Chelsea Women', 'Kingston upon Thames, London', 'Kingsmeadow', 1992, 'The Blues',                    0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 65, 'fever', 'Everton Women', 'Liverpool', 'Walton Hall Park', 1983, 'The Blues',                                  0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 66, 'fleice', 'Leicester City Women', 'Quorn, Leicestershire', 'Farley Way Stadium', 2004, 'The Foxes',   0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 67, 'flive', 'Liverpool Women', 'Birkenhead, Merseyside', 'Prenton Park', 1989, 'The Reds´ Ladies',   0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 68, 'fmcity', 'Manchester City Women', 'Manchester', 'Academy Stadium', 1988, 'The Citizens',                      0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 69, 'fmanu', 'Manchester United Women', 'Leigh, Greater Manchester', 'Leigh Sports Village', 2018, 'The Red Devils', 0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 70, 'fread', 'Reading Women', 'Reading, Berkshire', 'Madejski', 2006, 'The Royals',                                0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 71, 'ftotte', 'Tottenham Hotspur Women', 'Canons Park, London', 'The Hive', 1985, 'Spurs',                         0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 72, 'fwham', 'West Ham United Women', 'Dagenham, Greater London', 'Chigwell Construction', 1991, '',               0, 0, 0, 0, 0, 0, 0, 0, 14 UNION ALL "
                            + "SELECT 0, 91, 'derby', 'Derby County', 'Derby, Derbyshire', 'Pride Park', 1884, 'The Rams',                            2, 3, 1, 0, 0, 1, 0, 4, 0 UNION ALL "
                            + "SELECT 0, 92, 'char', 'Charlton Athletic', 'Charlton, London', 'The Valley', 1905, 'The Addicks',                      0, 1, 1, 0, 0, 0, 0, 1, 0 UNION ALL "
                            + "SELECT 0, 93, 'ips', 'Ipswich Town', 'Ipswich, Suffolk', 'Portman Road', 1878, 'The Tractor Boys',                     1, 2, 1, 0, 0, 0, 0, 3, 0 UNION ALL "
                            + "SELECT 0, 94, 'oldh', 'Oldham Athletic', 'Oldham, Greater Manchester', 'Boundary Park', 1895, 'Latics',                0, 1, 0, 0, 0, 0, 0, 1, 0 UNION ALL "
                            + "SELECT 0, 95, 'ports', 'Portsmouth', 'Portsmouth, Hampshire', 'Fratton Park', 1898, 'Pompey',                          2, 0, 2, 0, 0, 1, 0, 1, 0 UNION ALL "
                            + "SELECT 0, 96, 'sheffw', 'Sheffield Wednesday', 'Sheffield, Yorkshire', 'Hillsborough', 1867, 'The Owls',               4, 1, 3, 0, 0, 1, 0, 5, 0 UNION ALL "
                            + "SELECT 0, 220, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '', 0, 0, 0, 0, 0, 0, 0, 0, 0;";
                }else if(21 == category){
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + teamsTable + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, "
                            + "founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, "
                            + "titlesConcacaf INT, campDeCamp INT, supercopa INT, titlesAscenso INT);");
                    stmnt = "INSERT INTO " + teamsTable + " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp"
                    + ", supercopa, titlesAscenso, division)           "
                    + "SELECT 0,  1, 'asl', 'Atl. San Luis', 'Tuneros', 2013, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras Ramírez',         0, 0, 0, 8, 0, 0, 0, 0, 21 UNION ALL "
                    + "SELECT 0,  2, 'atls', 'Atlas', 'Zorros/Rojinegros', 1916, 'Guadalajara, Jalisco', 'Jalisco',                          3, 3, 4, 9, 0, 5, 0, 0, 21 UNION ALL "
                    + "SELECT 0,  3, 'ca', 'América', 'Las Aguilas', 1916, 'Ciudad de México, México', 'Azteca',                             13, 10, 6, 0, 7, 6, 0, 0, 21 UNION ALL "
                    + "SELECT 0,  4, 'caz', 'Cruz Azul', 'La Máquina Celeste', 1927, 'Ciudad de México, México', 'Azteca',                   9, 11, 4, 0, 6, 3, 1, 0, 21 UNION ALL "
                    + "SELECT 0,  5, 'chv', 'Guadalajara', 'Chivas Rayadas', 1906, 'Guadalajara, Jalisco', 'Akron',                          12, 9, 4, 7, 2, 7, 1, 0, 21 UNION ALL "
                    + "SELECT 0,  6, 'juarez', 'FC Juárez', 'Los Bravos', 2015, 'Ciudad Juárez, Chihuahua', 'Olímpico Benito Juárez',        0, 0, 0, 3, 0, 0, 0, 1, 21 UNION ALL "
                    + "SELECT 0,  7, 'leon', 'León', 'Panzas Verdes/La Fiera', 1944, 'León, Guanajuato', 'León',                             8, 7, 5, 0, 0, 5, 0, 4, 21 UNION ALL "
                    + "SELECT 0,  8, 'maza', 'Mazatlán FC', 'Los Cañoneros', 2020, 'Mazatlán, Sinaloa', 'Mazatlán `El Kraken´',                 0, 0, 0, 0, 0, 0, 0, 0, 21 UNION ALL "
                    + "SELECT 0,  9, 'mont', 'Monterrey', 'Rayados', 1945, 'Guadalupe, Nuevo León', 'BBVA',                                  5, 6, 3, 2, 5, 1, 0, 0, 21 UNION ALL "
                    + "SELECT 0, 10, 'nec', 'Necaxa', 'Los Rayos', 1923, 'Aguascalientes, Aguascalientes', 'Victoria',                       3, 3, 4, 6, 1, 2, 1, 4, 21 UNION ALL "
                    + "SELECT 0, 11, 'pac', 'Pachuca', 'Tuzos', 1901, 'Pachuca, Hidalgo', 'Hidalgo',                                         6, 4, 0, 9, 5, 0, 0, 2, 21 UNION ALL "
                    + "SELECT 0, 12, 'pue', 'Puebla', 'Los Camoteros/La Franja', 1944, 'Puebla, Puebla', 'Cuauhtémoc',                                 2, 2, 5, 1, 1, 1, 1, 2, 21 UNION ALL "
                    + "SELECT 0, 13, 'pum', 'UNAM', 'Pumas', 1954, 'Ciudad de México, México', 'Olímpico Universitario',                     7, 8, 1, 8, 3, 2, 0, 0, 21 UNION ALL "
                    + "SELECT 0, 14, 'qro', 'Querétaro', 'Gallos Blancos', 1950, 'Querétaro, Querétaro', 'Corregidora',                      0, 1, 1, 5, 0, 0, 1, 3, 21 UNION ALL "
                    + "SELECT 0, 15, 'san', 'Santos', 'Guerreros', 1983, 'Torreón, Coahuila', 'Corona TSM',                                  6, 6, 1, 7, 1, 1, 0, 0, 21 UNION ALL "
                    + "SELECT 0, 16, 'tig', 'Tigres', 'Auriazules/La U de Nuevo León', 1960, 'San Nicolás de los Garza, Nuevo León', 'Universitario', 7, 5, 3, 0, 1, 3, 0, 2, 21 UNION ALL "
                    + "SELECT 0, 17, 'tiju', 'Tijuana', 'Xoloitzcuintles', 2007, 'Tijuana, Baja California', 'Caliente',                     1, 0, 0, 5, 0, 0, 0, 1, 21 UNION ALL "
                    + "SELECT 0, 18, 'tol', 'Toluca', 'Los Diablos Rojos', 1917, 'Toluca, México', 'Nemesio Diez',                           10, 7, 2, 4, 2, 4, 0, 0, 21 UNION ALL "
                    + "SELECT 0, 30, 'tamp', 'Tampico Madero FC', 'Jaiba Brava', 1982, 'Ciudad Madero, Tamaulipas', 'Tamaulipas',            0, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 31, 'ast', 'Asturias FC', 'Asturianos', 1918, 'Ciudad de México, México', 'Parque Asturias',                1, 0, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 32, 'esp', 'Atlético Español', 'Toros', 1971, 'Ciudad de México, México', 'Azteca',                         0, 1, 0, 0, 1, 0, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 33, 'marte', 'CD Marte', 'El Marte', 1928, ' Cuernavaca, Morelos', 'Centenario',                            1, 0, 0, 0, 0, 2, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 34, 'moc', 'Moctezuma de Orizaba', 'Cerveceros', 1932, 'Orizaba, México', 'Moctezuma',                      0, 0, 1, 0, 0, 1, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 35, 'mor', 'Morelia', 'Monarcas', 1924, 'Morelia, Michoacán', 'Morelos',                                    1, 3, 1, 0, 0, 0, 1, 0, 0 UNION ALL "
                    + "SELECT 0, 36, 'neza', 'Toros Neza', 'Los Toros', 1991, 'Nezahualcóyotl, Mexico', 'Neza 86',                           0, 1, 0, 0, 0, 0, 0, 1, 0 UNION ALL "
                    + "SELECT 0, 37, 'oro', 'CD Oro', 'Mulos', 1923, 'Guadalajara, Jalisco', 'Jalisco',                                      1, 5, 0, 0, 0, 1, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 38, 'rce', 'Club España', 'Hispanistas', 1902, 'Ciudad de México, México', 'Parque España y Club Reforma',  1, 1, 1, 0, 0, 2, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 39, 'sl', 'San Luis', 'Gladiadores', 1957, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras',           0, 1, 0, 0, 0, 0, 0, 2, 0 UNION ALL "
                    + "SELECT 0, 40, 'tamp_old', 'Tampico', 'Los Jaibos', 1945, 'Ciudad Madero, Tamaulipas', 'Tamaulipas',                   1, 0, 1, 0, 0, 1, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 41, 'uag', 'Estudiantes', 'Tecos', 1975, 'Zapopan, Jalisco', 'Tres de Marzo',                               1, 1, 0, 0, 0, 0, 0, 1, 0 UNION ALL "
                    + "SELECT 0, 42, 'zaca', 'CA Zacatepec', 'Cañeros', 1948, 'Zacatepec, Morelos', 'Agustín `Coruco´ Diaz',                 2, 1, 2, 0, 0, 1, 0, 0, 0 UNION ALL "
                    + "SELECT 0, 43, 'vera', 'Veracruz', 'Tiburones Rojos', 1943, 'Veracruz, Veracruz', 'Luis `Pirata´ Fuente',              2, 0, 2, 0, 0, 0, 0, 1, 0 UNION ALL "
                    + "SELECT 0, 50, 'alac', 'Alacranes de Durango', 'Los Alacranes', 1997, 'Durango, Durango', 'Francisco Zarco',           0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 51, 'amor', 'CA Morelia', 'Canarios', 1950, 'Morelia, Michoacán', 'José María Morelos y Pavón',             0, 0, 0, 1, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 52, 'atl', 'Atlante', 'Potros de Hierro/Los Azulgranas', 1916, 'Ciudad de México, México', 'Ciudad de los Deportes', 3, 4, 2, 3, 2, 2, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 53, 'canc', 'Cancún', 'Las Iguanas/Marea Azul', 2020, 'Cancún, Quintana Roo', 'Olímpico Andrés Quintana Roo', 0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 54, 'cela', 'Celaya', 'Toros/Cajeteros', 1954, 'Celaya, Guanajuato', 'Miguel Alemán Valdes',                0, 1, 0, 6, 0, 0, 0, 1, 22 UNION ALL "
                    + "SELECT 0, 55, 'cima', 'Cimarrones de Sonora', 'Cimarrones', 2013, 'Hermosillo, Sonora', 'Héroe de Nacozari',          0, 0, 0, 1, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 56, 'corr', 'Correcaminos', 'El Corre', 1980, 'Ciudad Victoria, Tamaulipas', 'Marte R. Gómez',              0, 0, 0, 7, 0, 0, 0, 1, 22 UNION ALL "
                    + "SELECT 0, 57, 'dora', 'Dorados', 'El Gran Pez', 2003, 'Culiacán, Sinaloa', 'Dorados',                                 0, 0, 1, 6, 0, 0, 0, 4, 22 UNION ALL "
                    + "SELECT 0, 58, 'lneg', 'Leones Negros', 'Los Melenudos/UdeG', 1970, 'Guadalajara, Jalisco', 'Jalisco',                 0, 3, 1, 2, 1, 0, 0, 1, 22 UNION ALL "
                    + "SELECT 0, 59, 'mine', 'Mineros de Zacatecas', 'La Marea Roja', 2014, 'Zacatecas, Zacatecas', 'Carlos Vega Villalba',        0, 0, 0, 5, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 60, 'raya2', 'Raya2 Expansión', 'Rayaditos/La Pandilla', 2021, 'Guadalupe, Nuevo León', 'BBVA',             0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 61, 'oax', 'Alebrijes de Oaxaca', 'Alebrijes', 2012, 'Oaxaca, Oaxaca', 'Tecnológico de Oaxaca',             0, 0, 0, 4, 0, 0, 0, 1, 22 UNION ALL "
                    + "SELECT 0, 62, 'paz', 'C.A. La Paz', '', 2022, 'La Paz, Baja California Sur', 'Guaycura',                              0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 63, 'pumt', 'Pumas Tabasco', 'Pumitas/Tabasqueños', 2020, 'Villahermosa, Tabasco', 'Olímpico de Villahermosa', 0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 64, 'tapa', 'CD Tapatío', 'Cabritos', 1973, 'Guadalajara, Jalisco', 'Akron',                                0, 0, 0, 3, 0, 0, 0, 1, 22 UNION ALL "
                    + "SELECT 0, 65, 'tepa', 'Tepatitlán FC', 'Los Alteños', 1944, 'Tepatitlán de Morelos, Jalisco', 'Tepa Gómez',           0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 66, 'tlax', 'Tlaxcala FC', 'Los Coyotes', 2014, 'Tlaxcala, Tlaxcala', 'Tlahuicole',                         0, 0, 0, 0, 0, 0, 0, 0, 22 UNION ALL "
                    + "SELECT 0, 67, 'vena', 'Venados FC', 'Venados', 2003, 'Mérida, Yucatán', 'Carlos Iturralde Rivero',                    0, 0, 0, 3, 0, 0, 0, 1, 22 UNION ALL "
                    + "SELECT 0, 81, 'fasl', 'CA de San Luis Femenil', 'Las Atléticas', 2019, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras', 0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 82, 'fatls', 'Atlas Femenil', 'Las Rojinegras', 2016, 'Zapopan, Jalisco', 'Alfredo `Pistache` Flores',              0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 83, 'fca', 'América Femenil', 'Las Aguilas', 2016, 'Ciudad de México, México', 'Azteca',                            1, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 84, 'fcaz', 'Cruz Azul Femenil', 'La Maquina Celeste', 2016, 'Ciudad de México, México', '10 de diciembre',         0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 85, 'fchv', 'Guadalajara Femenil', 'Las Chivas', 2016, 'Guadalajara, Jalisco', 'Akron',                             1, 1, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 86, 'fjuarez', 'FC Juárez Femenil', 'Las Bravas', 2019, 'Ciudad Juárez, Chihuahua', 'Olímpico Benito Juárez',       0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 87, 'fleon', 'León Femenil', 'Las Panzas Verdes', 2016, 'León, Guanajuato', 'León',                                 0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 88, 'fmaza', 'Mazatlán Femenil', 'Mazatlecas', 2020, 'Mazatlán, Sinaloa', 'Mazatlán `El Kraken´',                   0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 89, 'fmont', 'Monterrey Femenil', 'Las Rayadas', 2016, 'Santiago, Nuevo León', 'El Barrial',                        1, 3, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 90, 'fnec', 'Necaxa Femenil', 'Las Centellas', 2016, 'Aguascalientes, Aguascalientes', 'Victoria',                  0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 91, 'fpac', 'Pachuca Femenil', 'Las Tuzas', 2016, 'San Agustín Tlaxiaca, Hidalgo', 'Hidalgo',                       0, 1, 1, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 92, 'fpue', 'Puebla Femenil', 'Las Camoteras', 2018, 'Puebla, Puebla', 'Los Olivos',                                0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 93, 'fpum', 'UNAM Femenil', 'Las Pumas', 2016, 'Ciudad de México, México', 'La Cantera 1',                          0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 94, 'fqro', 'Querétaro Femenil', 'Gallos Blancos', 2016, 'Querétaro, Querétaro', 'La Corregidora',                  0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 95, 'fsan', 'Santos Femenil', 'Las Guerreras', 2016, 'Torreón, Coahuila', 'TSM Corona',                             0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 96, 'ftig', 'Tigres Femenil', 'Las Tigrillas', 2016, 'General Zuazua, Nuevo León', 'Zuazua',                        4, 2, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 97, 'ftiju', 'Tijuana Femenil', 'Las Xoloitzcuintles', 2016, 'Tijuana, Baja California', 'Caliente',                0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 98, 'ftol', 'Toluca Femenil', 'Las Diablas Rojas', 2016, 'Metepec, México', 'Nemesio Diez',                         0, 0, 0, 0, 0, 0, 0, 0, 24 UNION ALL "
                    + "SELECT 0, 111, 'aca', 'Acapulco FC', '', 2020, 'Acapulco, Guerrero', 'Unidad Deportiva Acapulco',                     0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 112, 'ajal', 'Atl. Jalisco', '', 2020, 'Zapopan, Jalisco', 'Tres de Marzo',                                 0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 113, 'avera', 'Atl. Veracruz', 'Piratas', 2020, 'Veracruz, Veracruz,', 'Luis `Pirata´ Fuente',              0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 114, 'cabo', 'Los Cabos FC', '', 2020, 'Los Cabos, Baja California Sur', 'Yenekamu',                        0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 115, 'capi', 'Atl. Capitalino', '', 2020, 'Ciudad de México', 'Ciudad de los Deportes',                     0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 116, 'chap', 'Chapulineros de Oaxaca', '', 1983, 'San Jerónimo Tlacochahuaya, Oaxaca', 'Independiente MRCI', 0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 117, 'cvera', 'CVF Tiburón', 'El Tibu', 2020, 'Veracruz, Veracruz,', 'Lerdo de Tejada',                     0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 118, 'dura', 'Acaxees de Durango', '', 2020, 'Durango, Durango', 'Francisco Zarco',                         0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 119, 'furia', 'Furia Roja', '', 2020, 'Jesús María, Jalisco', 'Ramírez Nogales',                            0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 120, 'hal', 'Halcones de Zapopan', '', 2020, 'Zapopan, Jalisco', 'Tres de Marzo',                           0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 121, 'indu', 'Industriales de Naucalpan', '', 2020, 'Naucalpan de Juárez, México', 'José Ortega Martínez',  0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 122, 'jjal', 'Jaguares de Jalisco', '', 2020, 'Zapopan, Jalisco', 'Tres de Marzo',                          0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 123, 'jose', 'San José FC', '', 2020, 'San José de Gracia, Michoacán', 'Juanito Chávez',                    0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 124, 'ldora', 'Leones Dorados FC', '', 2020, 'Teziutlán, Puebla', 'Municipal de Teziutlan',                 0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 125, 'lobo', 'Lobos Zacatepec', 'Lobos', 2020, 'Zacatepec, Morelos', 'Agustín `Coruco´ Díaz',               0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 126, 'more', 'Morelos FC', 'Chinelos', 2020, 'Xochitepec, Morelos', 'Mariano Matamoros',                    0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 127, 'nezafc', 'Neza FC', 'Los Astados', 1991, 'Nezahualcóyotl, Mexico', 'Ciudad Deportiva Jardín',         0, 0, 0, 0, 0, 0, 0, 0, 25 UNION ALL "
                    + "SELECT 0, 220, 'TBD', 'TBD', '', 2000, 'Ciudad Por Definir', 'Estadio Por Definir', 0, 0, 0, 0, 0, 0, 0, 0, 0;";
                } else if(31 == category){
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + teamsTable + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, "
                            + "founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, "
                            + "titlesUEFAChLg INT, titlesUEFASprCup INT, titlesSpainSupercopa INT, titlesAscenso INT);");
                    stmnt = "INSERT INTO " + teamsTable + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg"
                            + ", titlesSpainSupercopa, titlesUEFASprCup, titlesAscenso, division)           "
                            + "SELECT 0, 1, 'bilb', 'Athletic Club', 'Bilbao', 'San Mamés', 1898, 'Los Leones',                                   8, 7, 23, 0, 0, 3, 0, 0, 31 UNION ALL "
                            + "SELECT 0, 2, 'alme', 'Almería', 'Almería', 'de los Juegos Mediterráneos', 1989, 'Indálicos',                       0, 0, 0, 0, 0, 0, 0, 0, 31 UNION ALL "
                            + "SELECT 0, 3, 'amadr', 'Atlético de Madrid', 'Madrid', 'Wanda Metropolitano', 1903, 'Colchoneros',                  11, 10, 10, 0, 0, 2, 3, 1, 31 UNION ALL "
                            + "SELECT 0, 4, 'barza', 'Barcelona', 'Barcelona', 'Camp Nou', 1899, 'Culés',                                         26, 27, 31, 0, 5, 13, 5, 0, 31 UNION ALL "
                            + "SELECT 0, 5, 'cadi', 'Cádiz', 'Cádiz', 'Ramón de Carranza', 1910, 'El Submarino Amarillo',                         0, 0, 0, 0, 0, 0, 0, 0, 31 UNION ALL "
                            + "SELECT 0, 6, 'celta', 'Celta de Vigo', 'Vigo', 'Abanca Balaídos', 1923, 'Celtistas',                               0, 0, 0, 0, 0, 0, 0, 3, 31 UNION ALL "
                            + "SELECT 0, 7, 'elch', 'Elche', 'Elche', 'Martínez Valero', 1923, 'Ilicitanos',                                      0, 0, 0, 0, 0, 0, 0, 2, 31 UNION ALL "
                            + "SELECT 0, 8, 'espan', 'Espanyol', 'Cornellà de Llobregat', 'RCDE Stadium', 1900, 'Periquitos',                     0, 0, 4, 0, 0, 0, 0, 2, 31 UNION ALL "
                            + "SELECT 0, 9, 'geta', 'Getafe', 'Getafe', 'Coliseum Alfonso Pérez', 1983, 'Azulones',                               0, 0, 0, 0, 0, 0, 0, 0, 31 UNION ALL "
                            + "SELECT 0, 10, 'giro', 'Girona', 'Girona', 'Montilivi', 1929, 'Blanc-i-vermells',                                   0, 0, 0, 0, 0, 0, 0, 0, 31 UNION ALL "
                            + "SELECT 0, 11, 'mallo', 'Mallorca', 'Palma de Mallorca', 'Son Moix', 1916, 'Bermellones',                           0, 0, 1, 0, 0, 1, 0, 2, 31 UNION ALL "
                            + "SELECT 0, 12, 'osasu', 'Osasuna', 'Pamplona', 'El Sadar', 1920, 'Rojillos',                                        0, 0, 0, 0, 0, 0, 0, 4, 31 UNION ALL "
                            + "SELECT 0, 13, 'beti', 'Real Betis Balompié', 'Sevilla', 'Benito Villamarín', 1907, 'Béticos',                      1, 0, 3, 0, 0, 0, 0, 7, 31 UNION ALL "
                            + "SELECT 0, 14, 'rayo', 'Rayo Vallecano', 'Vallecas', 'de Vallecas', 1924, 'Vallecas',                               0, 0, 0, 0, 0, 0, 0, 1, 31 UNION ALL "
                            + "SELECT 0, 15, 'rmadr', 'Real Madrid', 'Madrid', 'Santiago Bernabéu', 1902, 'Merengues',                            35, 24, 19, 0, 14, 12, 4, 0, 31 UNION ALL "
                            + "SELECT 0, 16, 'rsoc', 'Real Sociedad de Fútbol', 'San Sebastián', 'Reale Seguros Stadium', 1909, 'La Real',        2, 3, 2, 0, 0, 1, 0, 3, 31 UNION ALL "
                            + "SELECT 0, 17, 'sevi', 'Sevilla', 'Sevilla', 'Ramón Sánchez-Pizjuán', 1905, 'Sevillistas',                          1, 4, 5, 0, 0, 1, 1, 4, 31 UNION ALL "
                            + "SELECT 0, 18, 'valen', 'Valencia', 'Valencia', 'Camp de Mestalla', 1919, 'Chés',                                   6, 6, 8, 0, 0, 1, 2, 2, 31 UNION ALL "
                            + "SELECT 0, 19, 'valla', 'Real Valladolid', 'Valladolid', 'Municipal José Zorrilla', 1928, 'Pucelanos',              0, 0, 0, 0, 0, 0, 0, 3, 31 UNION ALL "
                            + "SELECT 0, 20, 'villa', 'Villarreal', 'Villarreal', 'de la Cerámica', 1923, 'Submarino amarillo',                   0, 1, 0, 0, 0, 0, 0, 0, 31 UNION ALL "
                            + "SELECT 0, 31, 'alav', 'Alavés', 'Vitoria-Gasteiz', 'Mendizorrotza', 1921, 'Babazorros',                             0, 0, 0, 0, 0, 0, 0, 4, 32 UNION ALL "
                            + "SELECT 0, 32, 'alba', 'Albacete Balompié', 'Albacete', 'Carlos Belmonte', 1940, 'Queso Mecánico',                   0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 33, 'ando', 'Andorra', 'Andorra la Vella', 'Nacional', 1942, 'Els Tricolors',                             0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 34, 'burgo', 'Burgos', 'Burgos', 'El Plantío', 1985, '',                                                  0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 35, 'carta', 'Cartagena', 'Cartagena', 'Cartagonova', 1995, 'Efesé',                                      0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 36, 'eibar', 'Eibar', 'Éibar', 'Municipal de Ipurua', 1939, 'Armaginak',                                  0, 0, 0, 0, 0, 0, 0, 1, 32 UNION ALL "
                            + "SELECT 0, 37, 'grana', 'Granada', 'Granada', 'Nuevo Los Cármenes', 1930, 'Nazaríes',                                0, 0, 0, 0, 0, 0, 0, 3, 32 UNION ALL "
                            + "SELECT 0, 38, 'hues', 'Huesca', 'Huesca', 'El Alcoraz', 1960, 'Oscenses',                                           0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 39, 'ibiza', 'Ibiza', 'Ibiza', 'Estadi Municipal de Can Misses', 2015, '',                                0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 40, 'legan', 'Leganés', 'Leganés', 'Municipal Butarque', 1928, 'Pepineros',                               0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 41, 'levan', 'Levante', 'Valencia', 'Ciutat de València', 1909, 'Granotes',                               0, 0, 0, 0, 0, 0, 0, 2, 32 UNION ALL "
                            + "SELECT 0, 42, 'lugo', 'Lugo', 'Lugo', 'Anxo Carro', 1952, 'Albivermellos',                                          0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 43, 'mala', 'Málaga', 'Málaga', 'La Rosaleda', 1994, 'Malaguistas',                                       0, 0, 0, 0, 0, 0, 0, 4, 32 UNION ALL "
                            + "SELECT 0, 44, 'mira', 'Mirandés', 'Miranda de Ebro', 'Municipal de Anduva', 1927, 'Rojillos',                       0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 45, 'palm', 'Las Palmas', 'Las Palmas de Gran Canaria', 'de Gran Canaria', 1949, 'Pío-Pío',               0, 1, 0, 0, 0, 0, 0, 4, 32 UNION ALL "
                            + "SELECT 0, 46, 'ponfe', 'Ponferradina', 'Ponferrada', 'El Toralín', 1922, 'Deportiva',                               0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 47, 'racin', 'Racing de Santander', 'Santander', 'El Sardinero', 1913, 'Verdiblancos',                    0, 1, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 48, 'ovied', 'Real Oviedo', 'Oviedo', 'Municipal Carlos Tartiere', 1926, 'Carbayones',                    0, 0, 0, 0, 0, 0, 0, 5, 32 UNION ALL "
                            + "SELECT 0, 49, 'gijon', 'Real Sporting de Gijón', 'Gijón', 'El Molinón-Enrique Castro `Quini`', 1905, 'Rojiblancos', 0, 1, 0, 0, 0, 0, 0, 5, 32 UNION ALL "
                            + "SELECT 0, 50, 'tene', 'Tenerife', 'Santa Cruz de Tenerife', 'Heliodoro Rodríguez López', 1922, 'Chicharreros',      0, 0, 0, 0, 0, 0, 0, 1, 32 UNION ALL "
                            + "SELECT 0, 51, 'villab', 'Villarreal B', 'Villarreal', 'Ciudad Deportiva', 1999, 'Submarino amarillo',               0, 0, 0, 0, 0, 0, 0, 0, 32 UNION ALL "
                            + "SELECT 0, 52, 'zara', 'Real Zaragoza', 'Zaragoza', 'La Romareda', 1932, 'Blanquillos',                              0, 1, 6, 0, 0, 1, 0, 1, 32 UNION ALL "
                            + "SELECT 0, 61, 'falha', 'Alhama', 'Alhama de Murcia', 'Deportivo del Guadalentín', 2004, 'Azulonas',                               0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 62, 'fbilb', 'Athletic Club', 'Lezama', 'Instalaciones de Lezama', 2002, 'Las Leonas',                                  5, 3, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 63, 'falav', 'Deportivo Alave\u0301s SAD', 'Vitoria-Gasteiz', 'Ciudad Deportiva José Luis Compañón', 2017, 'Albiazules',      0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 64, 'famadr', 'Atl. Madrid Femenino', 'Alcalá de Henares', 'Centro Deportivo Wanda', 2001, 'Colchoneras',               4, 3, 1, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 65, 'fbarza', 'FC Barcelona Femení', 'Barcelona', 'Johan Cruyff', 1988, 'Culés',                                        7, 5, 6, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 66, 'fhuelva', 'SC de Huelva', 'Huelva', 'Nuevo Colombino', 2004, 'Huelva',                                             0, 0, 1, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 67, 'flevan', 'Levante UD', 'Buñol', 'Ciudad Deportiva de Buñol', 1993, 'Granotas',                                     4, 4, 6, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 68, 'fmadr', 'Madrid C.F.F.', 'San Sebastián de los Reyes', 'José Luis de la Hoz-Matapiñonera', 2010, '',               0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 69, 'fplana', 'Levante Las Planas', 'Sant Joan Despí', 'Municipal de Les planes', 1998, '',                            0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 70, 'fbeti', 'Real Betis Féminas', 'Sevilla', 'Ciudad Deportiva Luis del Sol', 2011, 'Béticas',                         0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 71, 'frmadr', 'Real Madrid CF', 'Madrid', 'Ciudad Real Madrid', 2014, 'Las Blancas',                                    0, 1, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 72, 'frsoc', 'Real Sociedad de Fútbol', 'San Sebastián', 'Instalaciones de Zubieta', 2004, 'Txuri-urdin',               0, 1, 1, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 73, 'fsevi', 'Sevilla FC', 'Sevilla', 'Ciudad Deportiva Ramón Cisneros Palacios', 2007, 'Sevillistas',                  0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 74, 'ftene', 'UDG Tenerife Egatesa', 'Granadilla de Abona', 'La Hoya del Pozo (El Médano)', 2013, '',                   0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 75, 'fvalen', 'Valencia CF Femenino', 'Valencia', 'Municipal Antonio Puchades', 2009, 'Las Chés',                       0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 76, 'fvilla', 'Villarreal CF', 'Villarreal', 'Ciudad Deportiva Villarreal CF', 2000, '',                                0, 0, 0, 0, 0, 0, 0, 0, 34 UNION ALL "
                            + "SELECT 0, 66, 'fespan', 'RCD Espanyol', 'Barcelona', 'Ciutat Esportiva Dani Jarque', 1970, 'Blanquiazules',                       1, 3, 6, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 70, 'frayo', 'Rayo Vallecano de Madrid', 'Madrid', 'Ciudad Deportiva Rayo Vallecano', 2000, 'Guerreras',                3, 1, 1, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 220, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '', 0, 0, 0, 0, 0, 0, 0, 0, 0;";
                }else if(41 == category){
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + teamsTable + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, "
                            + "founded INT, city VARCHAR, stadium VARCHAR, titles INT, shield INT, usOpenCup INT, grpDeCopa INT, conferenceSeason INT, "
                            + "conferencePlayoffs INT, titlesConcacaf INT, conference INT, division INT);");
                    stmnt = "INSERT INTO " + teamsTable + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, shield, usOpenCup, grpDeCopa, conferenceSeason"
                            + ", conferencePlayoffs, titlesConcacaf, conference, division)           "
                            + "SELECT 0, 1, 'atla', 'Atlanta United FC', 'Atlanta, Georgia', 'Mercedes-Benz Stadium', 2014, 'The Five Stripes',              1, 0, 1, 0, 0, 1, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 2, 'charlo', 'Charlotte FC', 'Charlotte, North Carolina', 'Bank of America Stadium', 2019, '',                      0, 0, 0, 0, 0, 0, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 3, 'chic', 'Chicago Fire FC', 'Chicago, Illinois', 'Soldier Field', 1997, 'The Fire',                               1, 1, 4, 0, 1, 2, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 4, 'cinci', 'FC Cincinnati', 'Cincinnati, Ohio', 'West End Stadium', 2018, 'Orange and Blue',                       0, 0, 0, 0, 0, 0, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 5, 'colu', 'Columbus Crew SC', 'Columbus, Ohio', 'New Columbus Crew Stadium', 1994, 'The Crew',                     2, 3, 1, 0, 3, 3, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 6, 'dc', 'D.C. United', 'Washington, D.C.', 'Audi Field', 1996, 'Black-and-Red',                                    4, 4, 3, 0, 6, 5, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 7, 'miami', 'Inter Miami CF', 'Fort Lauderdale, Florida', 'DRV PNK Stadium', 2018, 'The Herons',                    0, 0, 0, 0, 0, 0, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 8, 'montrl', 'CF Montréal', 'Montréal, Quebec', 'Saputo Stadium', 2010, 'Impact',                                   0, 0, 0, 0, 0, 0, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 9, 'newe', 'New England Revolution', 'Foxborough, Massachusetts', 'Gillette Stadium', 1994, 'Revs',                 0, 1, 1, 0, 3, 5, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 10, 'ny', 'New York City FC', 'New York City, New York', 'Yankee Stadium', 2013, 'The Pigeons',                     1, 0, 0, 0, 1, 2, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 11, 'redb', 'New York Red Bulls', 'Harrison, New Jersey', 'Red Bull Arena', 1994, 'The Metros',                     0, 3, 0, 0, 6, 1, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 12, 'orla', 'Orlando City SC', 'Orlando, Florida', 'Exploria Stadium', 2013, 'The Lions',                           0, 0, 0, 0, 0, 0, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 13, 'phil', 'Philadelphia Union', 'Chester, Pennsylvania', 'Subaru Park', 2008, 'The U',                            0, 1, 0, 0, 1, 0, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 14, 'toro', 'Toronto FC', 'Toronto, Ontario', 'BMO Field', 2005, 'The Reds',                                        1, 1, 0, 0, 1, 3, 0, 1, 41 UNION ALL "
                            + "SELECT 0, 15, 'aust', 'Austin FC', 'Austin, Texas', 'Q2 Stadium', 2018, '',                                                   0, 0, 0, 0, 0, 0, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 16, 'colo', 'Colorado Rapids', 'Commerce City, Colorado', 'DSG Park', 1995, 'Rapids',                               1, 0, 0, 0, 1, 2, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 17, 'dall', 'FC Dallas', 'Frisco, Texas', 'Toyota Stadium', 1995, 'The Toros',                                      0, 1, 2, 0, 3, 1, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 18, 'hous', 'Houston Dynamo', 'Houston, Texas', 'BBVA Stadium', 2005, 'Orange Crush',                               2, 0, 1, 0, 1, 4, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 19, 'gala', 'LA Galaxy', 'Carson, California', 'Dignity Health Sports Park', 1994, 'Los Galácticos',                5, 4, 2, 0, 8, 8, 1, 2, 41 UNION ALL "
                            + "SELECT 0, 20, 'lafc', 'Los Angeles FC', 'Los Angeles, California', 'Banc of California Stadium', 2014, 'The Black and Gold',  0, 1, 0, 0, 1, 0, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 21, 'minne', 'Minnesota United FC', 'Saint Paul, Minnesota', 'Allianz Field', 2015, 'The Loons',                    0, 0, 0, 0, 0, 0, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 22, 'nash', 'Nashville SC', 'Nashville, Tennessee', 'Nissan Stadium', 2017, '',                                     0, 0, 0, 0, 0, 0, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 23, 'port', 'Portland Timbers', 'Portland, Oregon', 'Providence Park', 2009, 'The Timbers',                         1, 0, 0, 0, 2, 3, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 24, 'salt', 'Real Salt Lake', 'Sandy, Utah', 'Rio Tinto Stadium', 2004, 'Claret and Cobalt',                        1, 0, 0, 0, 0, 2, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 25, 'sjose', 'San Jose Earthquakes', 'San Jose, California', 'PayPal Park', 1994, 'Quakes/The Goonies',             2, 2, 0, 0, 3, 1, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 26, 'seat', 'Seattle Sounders FC', 'Seattle, Washington', 'Lumen Field', 2007, 'The Sounders',                      2, 1, 4, 0, 1, 5, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 27, 'kans', 'Sporting Kansas City', 'Kansas City, Kansas', 'Children´s Mercy Park', 1995, 'Wizards',                2, 1, 4, 0, 7, 2, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 28, 'vanc', 'Vancouver Whitecaps FC', 'Vancouver, British Columbia', 'BC Place', 2009, 'Blue-and-White',            0, 0, 0, 0, 0, 0, 0, 2, 41 UNION ALL "
                            + "SELECT 0, 51, 'fangel', 'Angel City FC', 'Los Angeles, California', 'Banc of California Stadium', 2020, '',                   0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 52, 'fcaro', 'North Carolina Courage', 'Cary, North Carolina', 'WakeMed Soccer Park', 2009, '',                     2, 3, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 53, 'fchic', 'Chicago Red Stars', 'Bridgeview, Illinois', 'SeatGeek Stadium', 2006, '',                             0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 54, 'fdiego', 'San Diego Wave FC', 'San Diego, California', 'Snapdragon Stadium', 2021, '',                         0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 55, 'fhous', 'Houston Dash', 'Houston, Texas', 'BBVA Stadium', 2013, '',                                            0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 56, 'fkans', 'Kansas City NWSL', 'Kansas City, Kansas', 'Field of Legends', 2020, '',                               0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 57, 'floui', 'Racing Louisville FC', 'Louisville, Kentucky', 'Lynn Family Stadium', 2019, '',                       0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 58, 'fnj', 'NJ/NY Gotham FC', 'Harrison, New Jersey', 'Red Bull Arena', 2006, '',                                   0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 59, 'forla', 'Orlando Pride', 'Orlando, Florida', 'Exploria Stadium', 2015, '',                                     0, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 60, 'fport', 'Portland Thorns FC', 'Portland, Oregon', 'Providence Park', 2012, '',                                 2, 2, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 61, 'frei', 'OL Reign', 'Tacoma, Washington', 'Cheney Stadium', 2012, '',                                           0, 2, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 62, 'fwash', 'Washington Spirit', 'Washington, D.C.', 'Audi Field', 2011, '',                                       1, 0, 0, 0, 0, 0, 0, 0, 44 UNION ALL "
                            + "SELECT 0, 75, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',                                                                    0, 0, 0, 0, 0, 0, 0, 0, 0;";
                } else if(91 == category){
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + teamsTable + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, "
                            + "founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, "
                            + "titlesConcacaf INT, campDeCamp INT, supercopa INT, titlesAscenso INT);");
                    stmnt = "INSERT INTO " + teamsTable + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesConcacaf"
                            + ", campDeCamp, supercopa, titlesAscenso, division)           "
                            + "SELECT 0, 1, 'scata', 'Catar', 'N/A', 'N/A', 1900, '',              0, 0, 0, 1, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 2, 'secua', 'Ecuador', 'N/A', 'N/A', 1900, '',            0, 0, 0, 1, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 3, 'ssene', 'Senegal', 'N/A', 'N/A', 1900, '',            0, 0, 0, 1, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 4, 'spbaj', 'Países Bajos', 'N/A', 'N/A', 1900, '',       0, 3, 0, 1, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 5, 'singl', 'Inglaterra', 'N/A', 'N/A', 1900, '',         1, 0, 0, 2, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 6, 'siran', 'Irán', 'N/A', 'N/A', 1900, '',               0, 0, 0, 2, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 7, 'seeuu', 'Estados Unidos', 'N/A', 'N/A', 1900, '',     0, 0, 0, 2, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 8, 'sgale', 'Gales', 'N/A', 'N/A', 1900, '',              0, 0, 0, 2, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 9, 'sarge', 'Argentina', 'N/A', 'N/A', 1900, '',          2, 3, 0, 3, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 10, 'sasau', 'Arabia Saudita', 'N/A', 'N/A', 1900, '',    0, 0, 0, 3, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 11, 'smexi', 'México', 'N/A', 'N/A', 1900, '',            0, 0, 0, 3, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 12, 'spolo', 'Polonia', 'N/A', 'N/A', 1900, '',           0, 0, 0, 3, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 13, 'sfran', 'Francia', 'N/A', 'N/A', 1900, '',           2, 1, 0, 4, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 14, 'saust', 'Australia', 'N/A', 'N/A', 1900, '',         0, 0, 0, 4, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 15, 'sdina', 'Dinamarca', 'N/A', 'N/A', 1900, '',         0, 0, 0, 4, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 16, 'stune', 'Túnez', 'N/A', 'N/A', 1900, '',             0, 0, 0, 4, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 17, 'sespa', 'España', 'N/A', 'N/A', 1900, '',            1, 0, 0, 5, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 18, 'scric', 'Costa Rica', 'N/A', 'N/A', 1900, '',        0, 0, 0, 5, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 19, 'salem', 'Alemania', 'N/A', 'N/A', 1900, '',          4, 4, 0, 5, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 20, 'sjapo', 'Japón', 'N/A', 'N/A', 1900, '',             0, 0, 0, 5, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 21, 'sbelg', 'Bélgica', 'N/A', 'N/A', 1900, '',            0, 0, 0, 6, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 22, 'scana', 'Canadá', 'N/A', 'N/A', 1900, '',            0, 0, 0, 6, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 23, 'smarr', 'Marruecos', 'N/A', 'N/A', 1900, '',         0, 0, 0, 6, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 24, 'scroa', 'Croacia', 'N/A', 'N/A', 1900, '',           0, 1, 0, 6, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 25, 'sbras', 'Brasil', 'N/A', 'N/A', 1900, '',            5, 2, 0, 7, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 26, 'sserb', 'Serbia', 'N/A', 'N/A', 1900, '',            0, 0, 0, 7, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 27, 'ssuiz', 'Suiza', 'N/A', 'N/A', 1900, '',             0, 0, 0, 7, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 28, 'scame', 'Camerún', 'N/A', 'N/A', 1900, '',           0, 0, 0, 7, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 29, 'sport', 'Portugal', 'N/A', 'N/A', 1900, '',          0, 0, 0, 8, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 30, 'sghan', 'Ghana', 'N/A', 'N/A', 1900, '',             0, 0, 0, 8, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 31, 'surug', 'Uruguay', 'N/A', 'N/A', 1900, '',           2, 0, 0, 8, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 32, 'score', 'Corea del Sur', 'N/A', 'N/A', 1900, '',      0, 0, 0, 8, 0, 0, 0, 0, 91 UNION ALL "
                            + "SELECT 0, 70, 'sital', 'Italia', 'N/A', 'N/A', 1900, '',            4, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 71, 'shung', 'Hungría', 'N/A', 'N/A', 1900, '',           0, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 72, 'srche', 'Rep. Checa', 'N/A', 'N/A', 1900, '',   0, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 73, 'ssuec', 'Suecia', 'N/A', 'N/A', 1900, '',            0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 75, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',          0, 0, 0, 0, 0, 0, 0, 0, 0;";
                } else if(81 == category){
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + teamsTable + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, "
                            + "founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, "
                            + "titlesConcacaf INT, campDeCamp INT, supercopa INT, titlesAscenso INT);");
                    stmnt = "INSERT INTO " + teamsTable + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesConcacaf"
                            + ", campDeCamp, supercopa, titlesAscenso, division)           "
                            + "SELECT 0,  1, 'ajax', 'Ajax', 'N/A', 'N/A', 1900, '',                     4, 2, 0, 1, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  2, 'live', 'Liverpool', 'N/A', 'N/A', 1900, '',                6, 4, 0, 1, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  3, 'napo', 'Napoli', 'N/A', 'N/A', 1900, '',                   0, 0, 0, 1, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  4, 'range', 'Rangers', 'N/A', 'N/A', 1900, '',                 0, 0, 0, 1, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  5, 'porto', 'Porto', 'N/A', 'N/A', 1900, '',                   2, 0, 0, 2, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  6, 'amadr', 'Atlético de Madrid', 'N/A', 'N/A', 1900, '',      0, 3, 0, 2, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  7, 'leverk', 'Bayer 04 Leverkusen', 'N/A', 'N/A', 1900, '',    0, 1, 0, 2, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  8, 'brugg', 'Club Brugge', 'N/A', 'N/A', 1900, '',             0, 1, 0, 2, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0,  9, 'munich', 'Bayern München', 'N/A', 'N/A', 1900, '',         6, 5, 0, 3, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 10, 'barza', 'Barcelona', 'N/A', 'N/A', 1900, '',               5, 3, 0, 3, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 11, 'inter', 'Internazionale Milano', 'N/A', 'N/A', 1900, '',   3, 2, 0, 3, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 12, 'vplzen', 'Viktoria Plze\u0148', 'N/A', 'N/A', 1900, '',         0, 0, 0, 3, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 13, 'eintra', 'Eintracht Frankfurt', 'N/A', 'N/A', 1900, '',    0, 1, 0, 4, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 14, 'totte', 'Tottenham Hotspur', 'N/A', 'N/A', 1900, '',       0, 1, 0, 4, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 15, 'sprtn', 'Sporting CP', 'N/A', 'N/A', 1900, '',             0, 0, 0, 4, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 16, 'marse', 'Marseille', 'N/A', 'N/A', 1900, '',               1, 1, 0, 4, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 17, 'milan', 'AC Milan', 'N/A', 'N/A', 1900, '',                7, 4, 0, 5, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 18, 'chel', 'Chelsea', 'N/A', 'N/A', 1900, '',                  2, 1, 0, 5, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 19, 'salz', 'Salzburg', 'N/A', 'N/A', 1900, '',                 0, 0, 0, 5, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 20, 'zagreb', 'Dinamo Zagreb', 'N/A', 'N/A', 1900, '',          0, 0, 0, 5, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 21, 'rmadr', 'Real Madrid', 'N/A', 'N/A', 1900, '',             14, 3, 0, 6, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 22, 'leipz', 'RB Leipzig', 'N/A', 'N/A', 1900, '',              0, 0, 0, 6, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 23, 'shakh', 'Shakhtar Donetsk', 'N/A', 'N/A', 1900, '',        0, 0, 0, 6, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 24, 'celti', 'Celtic', 'N/A', 'N/A', 1900, '',                  1, 1, 0, 6, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 25, 'mcity', 'Manchester City', 'N/A', 'N/A', 1900, '',         0, 1, 0, 7, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 26, 'sevi', 'Sevilla', 'N/A', 'N/A', 1900, '',                  0, 0, 0, 7, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 27, 'dortm', 'Borussia Dortmund', 'N/A', 'N/A', 1900, '',       1, 1, 0, 7, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 28, 'copen', 'København', 'N/A', 'N/A', 1900, '',               0, 0, 0, 7, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 29, 'psg', 'Paris Saint-Germain', 'N/A', 'N/A', 1900, '',       0, 1, 0, 8, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 30, 'juve', 'Juventus', 'N/A', 'N/A', 1900, '',                 2, 7, 0, 8, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 31, 'benf', 'Benfica', 'N/A', 'N/A', 1900, '',                  2, 5, 0, 8, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 32, 'haifa', 'Maccabi Haifa', 'N/A', 'N/A', 1900, '',           0, 0, 0, 8, 0, 0, 0, 0, 81 UNION ALL "
                            + "SELECT 0, 70, 'manu', 'Manchester United', 'N/A', 'N/A', 1900, '',        3, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 71, 'nott', 'Nottingham Forest', 'N/A', 'N/A', 1900, '',        2, 0, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 72, 'hamb', 'Hamburger SV', 'N/A', 'N/A', 1900, '',             1, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 73, 'steaua', 'Steaua Bucure\u0219ti', 'N/A', 'N/A', 1900, '',       1, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 74, 'feyen', 'Feyenoord Rotterdam', 'N/A', 'N/A', 1900, '',     1, 0, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 75, 'aston', 'Aston Villa', 'N/A', 'N/A', 1900, '',             1, 0, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 76, 'psv', 'PSV Eindhoven', 'N/A', 'N/A', 1900, '',             1, 0, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 77, 'crvena', 'Crvena zvezda', 'N/A', 'N/A', 1900, '',          1, 0, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 78, 'reims', 'Stade de Reims', 'N/A', 'N/A', 1900, '',          0, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 79, 'valen', 'Valencia', 'N/A', 'N/A', 1900, '',                0, 2, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 80, 'fioren', 'Fiorentina', 'N/A', 'N/A', 1900, '',             0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 81, 'prtizn', 'Partizan', 'N/A', 'N/A', 1900, '',               0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 82, 'panath', 'Panathinaïkós Athlitikós Ómilos', 'N/A', 'N/A', 1900, '', 0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 83, 'leed', 'Leeds United', 'N/A', 'N/A', 1900, '',             0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 84, 'etienn', 'Saint-Étienne Loire', 'N/A', 'N/A', 1900, '',    0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 85, 'bmonch', 'Borussia Mönchengladbach', 'N/A', 'N/A', 1900, '', 0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 86, 'malmo', 'Malmö FF', 'N/A', 'N/A', 1900, '',                0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 87, 'roma', 'Roma', 'N/A', 'N/A', 1900, '',                     0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 88, 'sampd', 'Sampdoria', 'N/A', 'N/A', 1900, '',               0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 89, 'monaco', 'Monaco', 'N/A', 'N/A', 1900, '',                 0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 90, 'arse', 'Arsenal', 'N/A', 'N/A', 1900, '',                  0, 1, 0, 0, 0, 0, 0, 0, 0 UNION ALL "
                            + "SELECT 0, 91, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',          0, 0, 0, 0, 0, 0, 0, 0, 0;";
                }
                else {
                    return;
                }
                database.execSQL(stmnt);
                database.setTransactionSuccessful();
                initNotificationSettings(category);
            }
        }catch (Exception e){
            Log.e("createTeams", e.toString());
        }finally {
            endTransactionIfOpen();
        }
    }

    private void insertMatchStats(int update_id, int match_id, int goals_a, int goals_b, int penales_a, int penales_b, int amarillas_a, int amarillas_b, int rojas_a, int rojas_b, int esquina_a, int esquina_b, int tiros_a, int tiros_b, int al_arco_a, int al_arco_b, int offside_a, int offside_b, int faltas_a, int faltas_b, int posecion_a, int posecion_b, int inProgress, String statusDateTime, String vURL, int leagueId) {
        String tblName = tableName(KIND_RESULTS,leagueId);

        for(retryCount = 2; retryCount > 0; ) {
            --retryCount;

            try {
                database.execSQL("INSERT INTO " + tblName + " (update_id, match_id, goals_a, goals_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, statusDateTime, vURL) VALUES (" + update_id + ", " + match_id + ", " + goals_a + ", " + goals_b + ", " + penales_a + ", " + penales_b + ", " + amarillas_a + ", " + amarillas_b + ", " + rojas_a + ", " + rojas_b + ", " + esquina_a + ", " + esquina_b + ", " + tiros_a + ", " + tiros_b + ", " + al_arco_a + ", " + al_arco_b + ", " + offside_a + ", " + offside_b + ", " + faltas_a + ", " + faltas_b + ", " + posecion_a + ", " + posecion_b + ", " + inProgress + ", ?, ?);", new Object[]{statusDateTime, vURL});
                return;
            } catch (SQLiteException insertError) {
                // the row already exists: update it instead
                try {
                    updateMatchStats(update_id, match_id, goals_a, goals_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, statusDateTime, vURL, leagueId);
                    return;
                } catch (SQLiteException updateError) {
                    if (retryCount == 0) {
                        bumpResetCounter(leagueId);
                        throw updateError;
                    }
                    ensureResultsTable(leagueId);
                }
            }
        }
    }

    private void createTransferTable(int league) {
        try {
            String transferTblName = tableName(11, league);

            if (transferTblName.isEmpty()) {
                return;
            }

            database.execSQL("CREATE TABLE IF NOT EXISTS " + transferTblName + " (update_id INT, person_id INT, currentTeam VARCHAR, newTeam VARCHAR, status INT, PRIMARY KEY (person_id, currentTeam, newTeam));");
        } catch (Exception e) {
            Log.e("createTransferencias", e.toString());
        }
    }

    private void insertTeams(String allData, int league) {
        String teamTblName = tableName(1, league);
        String columns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division) ";
        switch (league) {
            case 11:
                columns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, communityShield, titlesAscenso, division) ";
                break;
            case 21:
            case 81:
            case 91:
                break;
            case 31:
                columns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, titlesSpainSupercopa, titlesAscenso, division) ";
                break;
            case 41:
                columns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, shield, usOpenCup, grpDeCopa, conferenceSeason, conferencePlayoffs, titlesConcacaf, conference, division) ";
                break;
            default:
                return;
        }

        // each team is sixteen fields
        String[] splitData = allData.split("\\|");
        int splitLen = splitData.length;

        try {
            database.beginTransaction();
            int index = 0;
            dropOrClearTable(teamTblName, false);

            while(index + 15 < splitLen) {
                database.execSQL("INSERT INTO " + teamTblName + columns + " VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", Arrays.copyOfRange(splitData, index, index + 16));
                index += 16;
            }

            database.setTransactionSuccessful();
            initNotificationSettings(league);
        } catch (Exception e) {
            Log.e("insertTeams", "... error " + e.toString());
            throw e;
        } finally {
            endTransactionIfOpen();
        }

    }

    private void createFourPtsTable() {
        try {
            String use4ptsTblName = "fourPts_lmx_ascenso";
            dropOrClearTable("fourPts_lmx_ascenso", false);
            database.execSQL("CREATE TABLE IF NOT EXISTS " + use4ptsTblName + " (abbr VARCHAR, count4pts INT);");
        } catch (Exception e) {
            Log.e("createUse4pts", e.toString());
        }
    }

    // Waits up to ten times 100 ms while the database is being created.
    private boolean waitForDbCreation() {
        boolean isCreatingDB;
        for(retryCount = 10; isCreatingDB = MatchUtils.creatingDatabase; ) {
            if (retryCount <= 0) {
                return isCreatingDB;
            }

            --retryCount;

            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                Log.e("isCreatingDB", e.toString());
            }
        }

        return isCreatingDB;
    }

    private void endTransactionIfOpen() {
        try {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        } catch (Exception e) {
        }

    }

    private void resetDescenso(int league) {
        if (league == 21 || league == 22) {
            try {
                database.execSQL("DELETE FROM descenso_lmx WHERE abbr IN (SELECT abbr FROM " + tableName(1, league) + " WHERE division = " + league + ");");
                database.execSQL("INSERT INTO descenso_lmx SELECT descenso_lmx_copy.* FROM descenso_lmx_copy LEFT OUTER JOIN descenso_lmx ON descenso_lmx_copy.abbr = descenso_lmx.abbr WHERE descenso_lmx.abbr IS NULL;");
            } catch (Exception e) {
                Log.e("resetDescenso", e.toString());
            }
        }

    }

    private String getEvent(String tblName, String eventEntry) {
        String retVal = "";
        Cursor c = null;

        try {
            c = database.rawQuery("SELECT event FROM " + tblName + " WHERE eventEntry=" + eventEntry, null);
            c.moveToFirst();
            retVal = c.getString(0);
        } catch (Exception e) {
            Log.e("getEvent", e.toString());
        } finally {
            MatchUtils.closeCursor(c);
        }

        return retVal;
    }

    private boolean isTableMissingFor(int tableKind, int leagueId) {
        return this.isTableMissing(tableName(tableKind,leagueId));
    }

    private void ensureAlarmsTable(int leagueId) {
        if (this.isTableMissingFor(9, leagueId)) {
            createAlarmsTable(leagueId);
        }

    }

    // Returns true when the table is missing; an empty name or a failed check count as present.
    private boolean isTableMissing(String name) {
        Cursor c = null;
        boolean tblNonExistent = true;

        try {
            if (name == null) {
                return true;
            }

            if (name.isEmpty()) {
                return false;
            }

            c = this.database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='" + name + "'", null);
            if (c != null && c.moveToFirst()) {
                tblNonExistent = false;
            }
        } catch (Exception e) {
            Log.e("tableDoesNotExist", "Checking for table '" + name + "' got error: " + e.toString());
            return false;
        } finally {
            MatchUtils.closeCursor(c);
        }

        return tblNonExistent;
    }

    private void ensureChampsTable(int leagueId) {
        if (this.isTableMissingFor(12, leagueId)) {
            this.createChampsTable(leagueId);
        }

    }

    private void ensureDescensoTable() {
        if (this.isTableMissing("descenso_lmx")) {
            this.createDescensoTable();
        }

    }

    private void ensureMatchEventsDeInteresTable() {
        if (this.isTableMissing("matchEventsDeInteres")) {
            this.createMatchEventsDeInteresTable();
        }

    }

    private void updateTeamColumn(String abbr, int leagueId, String column) {
        String tblName = tableName(12, leagueId);
        // without an explicit column, the league decides which champion column is set
        if (column.isEmpty()) {
            switch(leagueId) {
                case 11:
                case 21:
                case 31:
                case 41:
                    column = "ligaChamp";
                    break;
                case 12:
                case 22:
                case 32:
                    column = "ascensoChamp";
                    break;
                case 13:
                case 33:
                    column = "copaChamp";
                    break;
                case 14:
                case 24:
                case 34:
                case 44:
                    column = "ligaFemChamp";
                    break;
                default:
                    return;
            }
        }

        try {
            database.execSQL("UPDATE " + tblName + " SET " + column + "=?;", new Object[]{abbr});
        } catch (Exception e) {
            ensureChampsTable(leagueId);
        }

    }

    private void checkStaleGames(int leagueId) {
        Cursor c = null;

        try {
            if (leagueId == 99) {
                c = database.rawQuery(
                        "SELECT dateandtime, inProgress FROM partidosDeInteres WHERE inProgress <> 2 " +
                                " AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1",
                        null);
            } else {
                String matchesTableName = tableName(KIND_MATCHES, leagueId);
                String resultsTableName = tableName(KIND_RESULTS, leagueId);

                if (matchesTableName.isEmpty()
                        || resultsTableName.isEmpty()) {
                    return;
                }

                c = database.rawQuery(
                        "SELECT M.dateandtime AS dateandtime, R.inProgress AS inProgress FROM " +
                                matchesTableName + " M LEFT OUTER JOIN " +
                                resultsTableName + " R ON M.match_id = R.match_id WHERE dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' " +
                                "AND (R.inProgress IS null OR R.inProgress <> 2) " +
                                "ORDER BY M.dateandtime ASC LIMIT 1 ",
                        null);
            }

            if (c != null
                    && c.moveToFirst()) {
                int dateTimeCol = c.getColumnIndex("dateandtime");
                int inProgressCol = c.getColumnIndex("inProgress");
                int inProgress = c.getInt(inProgressCol);

                // 3 hours for a game not in progress, 4 hours otherwise
                long staleThreshold = inProgress == 0 ? 10800000L : 14400000L;

                long gameDate = MatchUtils.convertTimeZone(c.getString(dateTimeCol), true, MatchUtils.getTimeZoneForLeague(leagueId)).getTimeInMillis();

                // 24 hours for a game not in progress, 6 hours otherwise
                long noUpdateThreshold = inProgress == 0 ? 86400000L : 21600000L;

                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - gameDate <= staleThreshold) {
                    return;
                }

                long lastUpdate = MatchUtils.getLastUpdateWithData(context, leagueId);
                if ((gameDate - lastUpdate) > noUpdateThreshold) {
                    bumpResetCounter(leagueId);
                }
            }
        } catch (Exception exp) {
            Log.e("checkGamesNotUpdated", exp.toString());
        } finally {
            MatchUtils.closeCursor(c);
        }
    }

    private void updateDevMessages(String allData, int leagueId) {
        String tblName = tableName(13, leagueId);
        Intent intent = new Intent(this.context, BrevesActivity.class);
        String myFormat2 = "ddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat2);

        try {
            database.beginTransaction();
            if (allData.equalsIgnoreCase("")) {
                return;
            }

            // each message is six fields: update_id, myIndex, dateandtime, category, message, status
            String[] splitData = allData.split("\\|");

            int splitLen = splitData.length;
            if (splitLen % 6 != 0) {
                return;
            }

            for (int index = 0; index + 5 < splitLen; index += 6) {
                try {
                    if (splitData[index + 3].equalsIgnoreCase("app")
                            && leagueId != MatchUtils.defaultLeagueId) {
                        splitData[index + 5] = "-1";
                    }

                    database.execSQL("INSERT INTO " + tblName + " (update_id, myIndex, dateandtime, category, message, status, bNew) VALUES (?, ?, ?, ?, ?, ?, 'true');", new Object[]{splitData[index], splitData[index + 1], splitData[index + 2], splitData[index + 3], splitData[index + 4], splitData[index + 5]});

                    if (splitData[index + 5].equalsIgnoreCase("1")) {
                        String message;
                        if (MatchUtils.getLanguage(this.context).equalsIgnoreCase("es")) {
                            message = splitData[index + 4].replaceFirst("\\s\\[english][\\s\\S]*", "");
                        } else {
                            message = splitData[index + 4].replaceFirst("[\\s\\S]*\\[english]", "");
                        }

                        MatchUtils.showNotification(this.context, intent, Integer.parseInt(dateFormat.format(new Date())), message, message, 3);
                    } else if (splitData[index + 3].equalsIgnoreCase("newSale") || splitData[index + 3].equalsIgnoreCase("newDiscount")) {
                        try {
                            TeamListFetcher subscriptionManager = new TeamListFetcher(this.context);
                            if (subscriptionManager.getSubscriptionSale().isEmpty()
                                    && subscriptionManager.getSubscriptionsSupported() == 1
                                    && subscriptionManager.countActiveLeagues() < 2) {
                                // sale format: spanish text*english text*month*day*year
                                String[] splitDiscount = splitData[index+4].split("\\*");
                                if (splitDiscount.length == 5) {
                                    Calendar saleCal = Calendar.getInstance();
                                    Calendar today = Calendar.getInstance();

                                    saleCal.set(Calendar.MONTH, Integer.parseInt(splitDiscount[2]));
                                    saleCal.set(Calendar.DATE, Integer.parseInt(splitDiscount[3]));
                                    saleCal.set(Calendar.YEAR, Integer.parseInt(splitDiscount[4]));
                                    saleCal.set(Calendar.HOUR_OF_DAY, 23);
                                    saleCal.set(Calendar.MINUTE, 59);

                                    if (today.before(saleCal)) {
                                        subscriptionManager.setSubscriptionSale(splitDiscount[0] + "|" + splitDiscount[1] + "|" + saleCal.getTimeInMillis() + "|false");
                                        Intent newSubsIntent = new Intent(this.context, SubscriptionsActivity.class);
                                        SimpleDateFormat dateFormatSubs = new SimpleDateFormat(myFormat2);
                                        String message;

                                        if (splitDiscount[0].equalsIgnoreCase("discount50")) {
                                            message = this.context.getString(R.string.sale50PercentOff);

                                            MatchUtils.showNotification(this.context, newSubsIntent, Integer.parseInt(dateFormatSubs.format(new Date())), message, message, 3);
                                        } else if (MatchUtils.getLanguage(this.context).equalsIgnoreCase("ES")) {
                                            message = splitDiscount[0];

                                            MatchUtils.showNotification(this.context, newSubsIntent, Integer.parseInt(dateFormatSubs.format(new Date())), message, message, 3);
                                        } else {
                                            message = splitDiscount[1];

                                            MatchUtils.showNotification(this.context, newSubsIntent, Integer.parseInt(dateFormatSubs.format(new Date())), message, message, 3);
                                        }
                                    }
                                }
                            }
                        } catch (Exception exp) {
                            // a sale message that cannot be applied is skipped
                        }
                    } else if (splitData[index+4].contains("updateTitles")
                            && leagueId > 0) {
                        String abbr = "";
                        String column = "";
                        boolean cont = true;

                        if (splitData[index+4].contains("updateTitlesLiga")) {
                            abbr = splitData[index+4].replace("updateTitlesLiga ", "");
                            column = "titles";
                        } else if (splitData[index+4].contains("updateTitlesSecond")) {
                            abbr = splitData[index+4].replace("updateTitlesSecond ", "");
                            column = "second";
                        } else if (splitData[index+4].contains("updateTitlesCopa")) {
                            abbr = splitData[index+4].replace("updateTitlesCopa ", "");
                            column = "titlesCopa";
                        } else if (splitData[index+4].contains("updateTitlesUEFACH")) {
                            abbr = splitData[index+4].replace("updateTitlesUEFACH ", "");
                            column = "titlesUEFAChLg";
                        } else if (splitData[index+4].contains("updateTitlesUEFASprCup")) {
                            abbr = splitData[index+4].replace("updateTitlesUEFASprCup ", "");
                            column = "titlesUEFASprCup";
                        } else if (splitData[index+4].contains("updateTitlesShield")) {
                            if (11 == leagueId) {
                                abbr = splitData[index+4].replace("updateTitlesShield ", "");
                                column = "communityShield";
                            } else if (41 == leagueId) {
                                abbr = splitData[index+4].replace("updateTitlesShield ", "");
                                column = "shield";
                            } else {
                                cont = false;
                            }
                        } else if (splitData[index+4].contains("updateTitlesConcacaf")) {
                            abbr = splitData[index+4].replace("updateTitlesConcacaf ", "");
                            column = "titlesConcacaf";
                        } else if (splitData[index+4].contains("updateTitlesSpainSprCup")) {
                            abbr = splitData[index+4].replace("updateTitlesSpainSprCup ", "");
                            column = "titlesSpainSupercopa";
                        } else if (splitData[index+4].contains("updateTitlesUSOpen")) {
                            abbr = splitData[index+4].replace("updateTitlesUSOpen ", "");
                            column = "usOpenCup";
                        } else if (splitData[index+4].contains("updateTitlesConfSeason")) {
                            abbr = splitData[index+4].replace("updateTitlesConfSeason ", "");
                            column = "conferenceSeason";
                        } else if (splitData[index+4].contains("updateTitlesConfPlayoff")) {
                            abbr = splitData[index+4].replace("updateTitlesConfPlayoff ", "");
                            column = "conferencePlayoffs";
                        } else if (splitData[index+4].contains("updateTitlesCampDeCamp")) {
                            abbr = splitData[index+4].replace("updateTitlesCampDeCamp ", "");
                            column = "campDeCamp";
                        } else if (splitData[index+4].contains("updateTitlesSupercopa")) {
                            abbr = splitData[index+4].replace("updateTitlesSupercopa ", "");
                            column = "supercopa";
                        } else
                            cont = false;

                        if (cont) {
                            updateTitles(abbr, column, leagueId);
                        }
                    }
                } catch (SQLiteException sqlExp) {
                    // the message is already stored: update it instead
                    database.execSQL("UPDATE " + tblName + " SET update_id=?, dateandtime=?, category=?, message=?, status=? WHERE myIndex=?;", new Object[]{splitData[index], splitData[index + 2], splitData[index + 3], splitData[index + 4], splitData[index + 5], splitData[index + 1]});
                }
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("updateDevMsgs", e.toString());
        } finally {
            this.endTransactionIfOpen();
        }

    }

    private void ensureJornadasTable(int leagueId) {
        if (this.isTableMissingFor(7, leagueId)) {
            this.createJornadasTable(leagueId);
        }

    }

	private Calendar
	getLastMatchDate(int matchday, int leagueId) {
		Cursor cursor = null;
		Calendar lastMatchDate = null;
		
		
		try {
			String tableName = tableName(2, leagueId);
			
			String query = "SELECT dateandtime FROM " + tableName + " WHERE jornada = " + matchday
											+ " AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49%'"
											+ " ORDER BY dateandtime DESC LIMIT 1";
			cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()) {
				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				lastMatchDate = Calendar.getInstance();
				lastMatchDate.setTime(sdf.parse(cursor.getString(0)));
			}
		}
		catch (Exception ex) {
			Log.e("getLastMatchDate", ex.toString());
		}
		finally {
			MatchUtils.closeCursor(cursor);
		}
		
		return lastMatchDate;
	}

	private void updateMatches(String updates, int leagueId) {
		try {
			database.beginTransaction();

			if (!updates.equalsIgnoreCase("")) {
				String[] arr = updates.split("\\|", -1);
				int len = arr.length-1;
				
				if (len % 7 == 0) {
					for (int i=0; i<len-6;) {
						saveMatch(arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i+5], arr[i+6], leagueId);
						if (isAlarmSet(Integer.parseInt(arr[i+1]), leagueId)) {
							Calendar fecha = MatchUtils.convertTimeZone(arr[i+4], true, MatchUtils.getTimeZoneForLeague(leagueId));
							String matchInfo = timeFormat.format(fecha.getTime()) + " - "
																 + (getTeamNameByAbbr(arr[i+2], leagueId) + " VS "
																 + getTeamNameByAbbr(arr[i+3], leagueId));
							
							// the reminder goes off 30 minutes before kickoff
							fecha.add(Calendar.MINUTE, -30);
							
							long millisToAlarm = fecha.getTimeInMillis() - new Date().getTime();
							
							if (millisToAlarm > 0) {
								int matchID = Integer.parseInt(arr[i+1]) + MatchUtils.getLeagueOffset(leagueId);
								
								if (leagueId == 81) {
									matchInfo += (" (" + context.getString(R.string.uefaChLgTitles) + ")");
								}
								else if (leagueId == 91) {
									matchInfo += (" (" + context.getString(R.string.worldcup) + ")");
								}
								else
									matchInfo += (" (" + MatchUtils.getLeagueName(leagueId) + ")");
								
								Intent intent = new Intent(context, AlarmHandler.class)
																	.setAction("SET_ALARM_ACTION")
																	.putExtra("matchInfo", matchInfo)
																	.putExtra("matchID", matchID)
																	.setData(Uri.parse("tracker://" + matchID));
								if (!MatchUtils.scheduleExactAlarm(context, intent, millisToAlarm, matchID, false))
									saveIsSet(Integer.parseInt(arr[i+1]), "false", leagueId);
							}
							else
								saveIsSet(Integer.parseInt(arr[i+1]), "false", leagueId);
						}
						i += 7;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}
		catch (Exception ex) {
			Log.e("updateDBMatches", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureLineupTable(int leagueId) {
		if (isTableMissingFor(5, leagueId))
			createLineupTable(leagueId);
	}
	
	private void ensureMatchEventsTable(int leagueId) {
		if (isTableMissingFor(6, leagueId))
			createMatchEventsTable(leagueId);
	}
	
	private void ensureMatches(int leagueId) {
		if (isTableMissingFor(2, leagueId))
			createMatches(leagueId);
	}
	
	private void updateMatchEvents(String dataToUpdate) {
		try {
			database.beginTransaction();
			
			if (!dataToUpdate.equalsIgnoreCase("")) {
				String[] arr = dataToUpdate.split("\\|");
				int len = arr.length;
			
				if (len % 7 == 0) {
					for (int i=0; i<len-6;) {
						try {
							database.execSQL("INSERT INTO matchEventsDeInteres (eventEntry, update_id, match_id, person_id, event, eventTime, local) " +
																"VALUES (?, ?, ?, ?, ?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i+5], arr[i+6]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE matchEventsDeInteres SET update_id=?, match_id=?, person_id=?, event=?, eventTime=?, local=? WHERE eventEntry=?;",
																new Object[] {arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i+5], arr[i+6], arr[i]});
						}
					
						i+=7;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			ensureMatchEventsDeInteresTable();
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void handleMatchesDeInteres() {
		if (isTableMissing("partidosDeInteres"))
			createPartidosDeInteresTable();
	}
	
	private void ensureForecastsTable(int leagueId) {
		if (isTableMissingFor(10, leagueId))
			createForecastsTable(leagueId);
	}
	
	private void handleReset() {
		if (isTableMissing("reset"))
			createResetTable();
	}
	
	private void saveMatch(String update_id, String match_id, String team_a, String team_b, String dateandtime, String TVchn, String jornada, int leagueId) {
		String tablename = tableName(2, leagueId);
		retryCount = 2;
		
		while (retryCount > 0) {
			--retryCount;
			
			try {
				database.execSQL("INSERT INTO " + tablename + " (update_id, match_id, team_a, team_b, dateandtime, TVchn, jornada) " +
											"VALUES (?, ?, ?, ?, ?, ?, ?);",
											new Object[] {update_id, match_id, team_a, team_b, dateandtime, TVchn, jornada});
				break;
			}
			catch (SQLiteException ex) {
				try {
					database.execSQL("UPDATE " + tablename + " SET update_id=?" +
													", team_a=?, team_b=?, dateandtime=?, TVchn=?, jornada=? WHERE match_id=?;",
													new Object[] {update_id, team_a, team_b, dateandtime, TVchn, jornada, match_id});
					break;
				}
				catch (Exception e) {
					ensureMatches(leagueId);}
			}
		}
	}
	
	private void ensureResultsTable(int leagueId) {
		if (isTableMissingFor(3, leagueId))
			createResultsTable(leagueId);
	}
	
	private void updateMatchesDeInteres(String update_id, String match_id, String team_a, String team_b, String dateandtime,
																			String lugar, String torneo, String goles_a, String goles_b, String penales_a, String penales_b,
																			String amarillas_a, String amarillas_b, String rojas_a, String rojas_b, String esquina_a, String esquina_b,
																			String tiros_a, String tiros_b, String al_arco_a, String al_arco_b, String offside_a, String offside_b,
																			String faltas_a, String faltas_b, String posecion_a, String posecion_b, String inProgress, String TVchn) {
		database.execSQL("UPDATE partidosDeInteres SET update_id=?" +
										", team_a=?, team_b=?, dateandtime=?, lugar=?, torneo=?," +
										" goles_a=?, goles_b=?, penales_a=?, penales_b=?," +
										" amarillas_a=?, amarillas_b=?, rojas_a=?, rojas_b=?," +
										" esquina_a=?, esquina_b=?, tiros_a=?, tiros_b=?," +
										" al_arco_a=?, al_arco_b=?, offside_a=?, offside_b=?," +
										" faltas_a=?, faltas_b=?, posecion_a=?, posecion_b=?," +
										" inProgress=?, TVchn=? WHERE match_id=?;",
										new Object[] {update_id, team_a, team_b, dateandtime, lugar, torneo,
																	goles_a, goles_b, penales_a, penales_b,
																	amarillas_a, amarillas_b, rojas_a, rojas_b,
																	esquina_a, esquina_b, tiros_a, tiros_b,
																	al_arco_a, al_arco_b, offside_a, offside_b,
																	faltas_a, faltas_b, posecion_a, posecion_b,
																	inProgress, TVchn, match_id});
	}
	
	private void ensureStatsTable(int leagueId) {
		if (isTableMissingFor(4, leagueId))
			createStatsTable(leagueId);
	}
	
	private void updateMatchStats(int update_id, int match_id, int goles_a, int goles_b, int penales_a, int penales_b,
																int amarillas_a, int amarillas_b, int rojas_a, int rojas_b, int esquina_a, int esquina_b,
																int tiros_a, int tiros_b, int al_arco_a, int al_arco_b, int offside_a, int offside_b,
																int faltas_a, int faltas_b, int posecion_a, int posecion_b, int inProgress, String statusDateTime,
																String vURL, int leagueId) {
		String tablename = tableName(3, leagueId);
		
		database.execSQL("UPDATE " + tablename + " SET update_id=" + update_id + ", goals_a=" + goles_a + ", goals_b=" + goles_b + ", penales_a=" + penales_a + ", penales_b=" + penales_b + "," +
										" amarillas_a=" + amarillas_a + ", amarillas_b=" + amarillas_b + ", rojas_a=" + rojas_a + ", rojas_b=" + rojas_b + "," +
										" esquina_a=" + esquina_a + ", esquina_b=" + esquina_b + ", tiros_a=" + tiros_a + ", tiros_b=" + tiros_b + "," +
										" al_arco_a=" + al_arco_a + ", al_arco_b=" + al_arco_b + ", offside_a=" + offside_a + ", offside_b=" + offside_b + "," +
										" faltas_a=" + faltas_a + ", faltas_b=" + faltas_b + ", posecion_a=" + posecion_a + ", posecion_b=" + posecion_b + "," +
										" inProgress=" + inProgress + ", statusDateTime=?, vURL=?" +
										" WHERE match_id=" + match_id + ";",
										new Object[] {statusDateTime, vURL});
	}
	
	private void updatePlayers(String updatePlayers, int leagueId) {
		try {
			String tablename = tableName(8, leagueId);
			database.beginTransaction();
			
			if (!updatePlayers.equalsIgnoreCase("")) {
				String[] arr = updatePlayers.split("\\|");
				int len = arr.length;
			
				if (len % 5 == 0) {
					for (int i=0; i<len-4;) {
						try {
							database.execSQL("INSERT INTO " + tablename + " (indexNo, update_id, team, position, person) " +
																"VALUES (?, ?, ?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE " + tablename + " SET update_id=?, team=?, position=?, person=? WHERE indexNo=?;",
																new Object[] {arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i]});
						}
						
						i+=5;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			Log.e("updatePlayers", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureTeamMembersDeInteresTable() {
		if (isTableMissing("teamMembersDeInteres"))
			createTeamMembersOfInterestTable();
	}
	
	private int getMaxUpdateID(String tablename) {
		int max_uID = 0;
		
		if (waitForDbCreation())
			return max_uID;
		
		Cursor cursor = null;
		
		try {
			cursor = database.rawQuery("SELECT MAX(update_id) AS max_uID FROM " + tablename, null);
			int columnIndex = cursor.getColumnIndex("max_uID");
			cursor.moveToFirst();
			max_uID = cursor.getInt(columnIndex);
		}
		catch (SQLiteException ex) {
			Log.e("getMaxUpdateID", ex.toString());
		}
		finally {
			MatchUtils.closeCursor(cursor);
		}
		
		return max_uID;
	}
	
	private void updateTeamMembers(String updatePlayers) {
		try {
			database.beginTransaction();
			
			if (!updatePlayers.equalsIgnoreCase("")) {
				String[] arr = updatePlayers.split("\\|");
				int len = arr.length;
			
				if (len % 3 == 0) {
					for (int i=0; i<len-2;) {
						try {
							database.execSQL("INSERT INTO teamMembersDeInteres (indexNo, update_id, person) " +
																"VALUES (?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE teamMembersDeInteres SET update_id=?, person=? WHERE indexNo=?;",
																new Object[] {arr[i+1], arr[i+2], arr[i]});
						}
						
						i+=3;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			Log.e("updatePlayersDeI", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureTeamMembersTable(int leagueId) {
		if (isTableMissingFor(8, leagueId))
			createTeamMembersTable(leagueId);
	}
	
	private void updatePronosticos(String dataToUpdate, int leagueId) {
		String tableName = tableName(10, leagueId);
		
		if (tableName.isEmpty())
			return;
		
		try {
			if (!dataToUpdate.equalsIgnoreCase("")) {
				String[] arr = dataToUpdate.split("\\|");
				int len = arr.length;
			
				if (len % 5 == 0) {
					database.beginTransaction();
					
					for (int i=0; i<len-4;) {
						try {
							database.execSQL("INSERT INTO " + tableName + " (update_id, match_id, myVote, local, draw, visita) " +
																"VALUES (?, ?, 0, ?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4]});
						}catch (SQLiteException ex) {
							try {database.execSQL("UPDATE " + tableName + " SET update_id=?, local=?, draw=?, visita=? WHERE match_id=?;",
																new Object[] {arr[i], arr[i+2], arr[i+3], arr[i+4], arr[i+1]});}
							catch (SQLiteException exc) {
								ensureForecastsTable(leagueId);
								return;
							}
						}
						
						i+=5;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			Log.e("updatePronoticos", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureTeams(int leagueId) {
		if (isTableMissingFor(1, leagueId))
			createTeams(leagueId);
	}
	
	private void ensureTransferTable(int leagueId) {
		if (isTableMissingFor(11, leagueId))
			createTransferTable(leagueId);
	}
	
	private void updateStandings(String abbr, int jugados, int ganados, int empatados, int perdidos, int gAnotados, int gRecibidos,
   																int puntos, int tiros, int tirosAlArco, int esquina, int amarillas, int rojas,
   																int offside, int faltas, int posecion, int leagueId, boolean isPlayOff) {
		String tablename = tableName(4, leagueId);
		
		if (tablename.isEmpty())
			return;
		
		retryCount = 2;
		
		while (retryCount > 0) {
			--retryCount;
		
			try {
				StringBuilder builder = new StringBuilder();
				
				if (isPlayOff) {
					builder.append("UPDATE ")
								 			.append(tablename)
								 			.append(" SET ")
								 			.append("jugados_po = (jugados_po + ")
								 			.append(jugados)
								 			.append("), ")
								 			.append("ganados_po = (ganados_po + ")
								 			.append(ganados)
								 			.append("), ")
								 			.append("empatados_po = (empatados_po + ")
								 			.append(empatados)
								 			.append("), ")
								 			.append("perdidos_po = (perdidos_po + ")
								 			.append(perdidos)
								 			.append("), ")
								 			.append("gAnotados_po = (gAnotados_po + ")
								 			.append(gAnotados)
								 			.append("), ")
								 			.append("gRecibidos_po = (gRecibidos_po + ")
								 			.append(gRecibidos)
								 			.append("), ")
								 			.append("puntos_po = (puntos_po + ")
								 			.append(puntos)
								 			.append("), ")
								 			.append("tiros_po = (tiros_po + ")
								 			.append(tiros)
								 			.append("), ")
								 			.append("tirosAlArco_po = (tirosAlArco_po + ")
								 			.append(tirosAlArco)
								 			.append("), ")
								 			.append("esquina_po = (esquina_po + ")
								 			.append(esquina)
								 			.append("), ")
								 			.append("amarillas_po = (amarillas_po + ")
								 			.append(amarillas)
								 			.append("), ")
								 			.append("rojas_po = (rojas_po + ")
								 			.append(rojas)
								 			.append("), ")
								 			.append("offside_po = (offside_po + ")
								 			.append(offside)
								 			.append("), ")
								 			.append("faltas_po = (faltas_po + ")
								 			.append(faltas)
								 			.append("), ")
								 			.append("posecion_po = (posecion_po + ")
								 			.append(posecion)
								 			.append(")")
								 			.append(" WHERE abbr = ?;");
				}
				else {
	  			builder.append("UPDATE ")
					 			 .append(tablename)
					 			 .append(" SET ")
						 		 .append("jugados = (jugados+")
						 		 .append(jugados)
						 		 .append("), ")
						 		 .append("ganados = (ganados+")
						 		 .append(ganados)
						 		 .append("), ")
						 		 .append("empatados = (empatados+")
						 		 .append(empatados)
						 		 .append("), ")
						 		 .append("perdidos = (perdidos+")
						 		 .append(perdidos)
						 		 .append("), ")
						 		 .append("gAnotados = (gAnotados+")
						 		 .append(gAnotados)
						 		 .append("), ")
						 		 .append("gRecibidos = (gRecibidos+")
						 		 .append(gRecibidos)
						 		 .append("), ")
						 		 .append("puntos = (puntos+")
						 		 .append(puntos)
						 		 .append("), ")
						 		 .append("tiros = (tiros+")
						 		 .append(tiros)
						 		 .append("), ")
						 		 .append("tirosAlArco = (tirosAlArco+")
						 		 .append(tirosAlArco)
						 		 .append("), ")
						 		 .append("esquina = (esquina+")
						 		 .append(esquina)
						 		 .append("), ")
						 		 .append("amarillas = (amarillas+")
						 		 .append(amarillas)
						 		 .append("), ")
						 		 .append("rojas = (rojas+")
						 		 .append(rojas)
						 		 .append("), ")
						 		 .append("offside = (offside+")
						 		 .append(offside)
						 		 .append("), ")
						 		 .append("faltas = (faltas+")
						 		 .append(faltas)
						 		 .append("), ")
						 		 .append("posecion = (posecion+")
						 		 .append(posecion)
						 		 .append(")")
						 		 .append(" WHERE abbr = ?;");
				}
	  		
	  		database.execSQL(builder.toString(), new Object[] {abbr});
	  		break;
	  	}
	  	catch (SQLiteException ex) {
	  		ensureStatsTable(leagueId);
	  		
	  		if (retryCount == 0)
	  			throw ex;
	  	}
		}
	}
	
	private void updateDescensoPoints(String abbr, String puntos, boolean huboPartido) {
		retryCount = 2;
		
		if (puntos.equalsIgnoreCase("4")) puntos = "3";
		
  	while (retryCount > 0) {
  		--retryCount;
  		
			try {
  			database.execSQL("UPDATE descenso_lmx SET promedio = ((puntos + ?) * 1.0)/((jugados + " + (huboPartido ? 1 : 0) + ") * 1.0), puntos = (puntos + ?), jugados = (jugados + " + (huboPartido ? 1 : 0) + "), " +
													 "nxt_promedio = ((nxt_puntos + ?) * 1.0)/((nxt_jugados + " + (huboPartido ? 1 : 0) + ") * 1.0), nxt_puntos = (nxt_puntos + ?), nxt_jugados = (nxt_jugados + " + (huboPartido ? 1 : 0) + ") WHERE abbr=?;",
													 new Object[] {puntos, puntos, puntos, puntos, abbr});
  			
  			break;
  		}catch (SQLiteException ex) {
  			ensureDescensoTable();
  		}
  	}
	}
	
	private void checkUse4pts() {
		Cursor cursor = null;
		
		try {
			cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='fourPts_lmx_ascenso'", null);
			
			if (cursor == null || !cursor.moveToFirst())
				createFourPtsTable();
		}
		catch (Exception ex) {
			Log.e("checkUse4pts", ex.toString());
		}
		finally {
			MatchUtils.closeCursor(cursor);
		}
	}
	
	private String[] getTeamMemberAndTeam(String indexNo, int leagueId) {
		String[] memberAndTeam = null;
		String memberTablename = tableName(8, leagueId);
		String teamTablename = tableName(1, leagueId);
		Cursor cursor = null;
		retryCount = 2;
		
		while (retryCount > 0) {
			--retryCount;
			
			try {
				cursor = database.rawQuery("SELECT tmbr.person AS person, tm.name AS teamName FROM " + memberTablename + " tmbr LEFT OUTER JOIN " + teamTablename + " tm ON tmbr.team = tm.abbr where tmbr.indexNo = ?", new String[] {indexNo});
				
				if (cursor != null && cursor.moveToFirst()) {
					memberAndTeam = new String[2];
					
					int columnIndex1 = cursor.getColumnIndex("person");
					int columnIndex2 = cursor.getColumnIndex("teamName");
					
					memberAndTeam[0] = cursor.getString(columnIndex1);
					memberAndTeam[1] = cursor.getString(columnIndex2);
				}
				
				break;
			}
			catch (SQLiteException ex) {
				ensureTeamMembersTable(leagueId);
				ensureTeams(leagueId);
			}
			finally {
				MatchUtils.closeCursor(cursor);
			}
		}
		
		return memberAndTeam;
	}
	
	private void updateTitles(String abbr, String columnName, int leagueId) {
		try {
			if (!columnName.isEmpty()) {
				String tablename = tableName(1, leagueId);
			
				database.execSQL("UPDATE " + tablename + " SET " + columnName + " = (" + columnName + " + 1) WHERE abbr = ?;", new Object[] {abbr});
			}
		}catch (Exception ex) {
			Log.e("updateTitles", ex.toString());
		}
	}
	
	private void createAlarmsTable(int leagueId) {
		try {
			String tableName = tableName(9, leagueId);
			
			if (tableName.isEmpty())
				return;
		
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (match_id int PRIMARY KEY, isSet boolean);");
		}
		catch (Exception ex) {
			Log.e("createAlarms", ex.toString());
		}
	}
	
	private void updateTransfers(String dataToUpdate, int leagueId) {
		String tablename = tableName(11, leagueId);
		
		if (tablename.isEmpty())
			return;
		
		try {
			database.beginTransaction();
			
			if (!dataToUpdate.equalsIgnoreCase("")) {
				String[] transfersArr = dataToUpdate.split("\\|");
				int len = transfersArr.length;
			
				if (len % 5 == 0) {
					for (int i=0; i<len-4;) {
						try {
							database.execSQL("INSERT INTO " + tablename + " (update_id, person_id, currentTeam, newTeam, status) " +
																"VALUES (?, ?, ?, ?, ?);",
																new Object[] {transfersArr[i], transfersArr[i+1], transfersArr[i+2], transfersArr[i+3], transfersArr[i+4]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE " + tablename + " SET update_id=?, status=? WHERE person_id=? AND currentTeam=? AND newTeam=?;",
																new Object[] {transfersArr[i], transfersArr[i+4], transfersArr[i+1], transfersArr[i+2], transfersArr[i+3]});
						}
					
						i += 5;
					}
			
					database.setTransactionSuccessful();
				}
			}
		}
		catch (Exception ex) {
			Log.e("updateTransfers", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}

    /*
     * This function gets the team details (detail of a particular team)
     * Input: team abbreviation and team division
     * Output: Cursor object with team details
     */
    public Cursor getTeamDetails(String teamAbbr, int leagueCode) {
        if (waitForDbCreation()) return null;

        retryCount = 2;
        String qry;

        // First define the tables we need to work with
        String tableSquads   = tableName(1, leagueCode);
        String tableStandings = tableName(4, MatchUtils.getCompetitionCode(leagueCode,1));
        String tableStandingsCommon = tableName(4, MatchUtils.getCompetitionCode(leagueCode, 2));

        if (tableSquads.isEmpty() || tableStandings.isEmpty()) {
            return null;
        }

        final String secondOrShieldColumn = MatchUtils.getMenuLeagueId(leagueCode) == 1004 ? "shield" : "second";
        final String commonTable = tableStandingsCommon.isEmpty() ? "" : " UNION SELECT * FROM " + tableStandingsCommon;
        // Both tables have been defined, execute query
        while (retryCount > 0) {
            // This is how many attempts we have to try, before giving up
            --retryCount;
            try {
                qry = "SELECT t.name AS name, " +
                        "t.nickname AS nickname, " +
                        "t.stadium AS stadium, " +
                        "t.titles AS titles, " +
                        "t."+ secondOrShieldColumn +" AS secondOrShield, " +
                        "t.city AS city, " +
                        "t.founded AS founded, " +
                        "t.division AS division, " +
                        "s.jugados AS jugados, " +
                        "s.ganados AS ganados, " +
                        "s.empatados AS empatados, " +
                        "s.perdidos AS perdidos, " +
                        "s.puntos AS puntos " +
                        "FROM " + tableSquads + " t " +
                        "LEFT OUTER JOIN (SELECT * FROM " + tableStandings + commonTable + ") s " +
                        "ON t.abbr = s.abbr WHERE t.abbr=?";
                return database.rawQuery(qry, new String[] {String.valueOf(teamAbbr)});
            }
            catch (SQLiteException sql) {
                // We can't get here without a table, so let's check and see what's missing
                ensureStatsTable(leagueCode);
                ensureTeams(leagueCode);
            }
        }

        return null;
    }

    /*
     * This function gets a list of a team's matches in a competition
     * Input: team ID, competition, and flag whether listing should be by match date or matchday
     * Output: Cursor object with the team's matches
     */
    public Cursor getTeamMatches(int teamId, int leagueCode, boolean bSortByTime) {
        if (waitForDbCreation()) return null;

        String sortSpec;
        String qry;

        // First define the tables we need to work with
        String tableMatches  = tableName(2, leagueCode);
        String tableJrndInfo = tableName(7, leagueCode);
        String tableGames    = tableName(3, leagueCode);
        String tableSquads   = tableName(1, leagueCode);

        // Define if results are to be displayed by date or by jornada
        if (bSortByTime)
            sortSpec = "mt.dateandtime";
        else
            sortSpec = "mt.jornada";

        retryCount = 2; // The # of attempts we have to try, before giving up
        while (retryCount > 0) {
            --retryCount;
            try {
                qry = "SELECT mt.match_id AS match_id, " +
                        "mt.team_a AS team_a, " +
                        "mt.team_b AS team_b, " +
                        "mt.dateandtime AS dateandtime, " +
                        "mt.TVchn AS TVchn, " +
                        "mt.jornada AS jornada, " +
                        "t.name AS nameA, " +
                        "t.id AS teamIdA, " +
                        "t.stadium AS stadium, " +
                        "t.city AS city, " +
                        "t.grpDeCopa AS grpDeCopa, " +
                        "t2.name AS nameB, " +
                        "t2.id AS teamIdB, " +
                        "t.nickname AS nickA, " +
                        "t2.nickname AS nickB, " +
                        "jt.details AS jornadaDetails, " +
                        "r.goals_a AS goals_a, " +
                        "r.goals_b AS goals_b, " +
                        "r.penales_a AS penales_a, " +
                        "r.penales_b AS penales_b, " +
                        "r.inProgress AS inProgress, " +
                        "r.statusDateTime AS statusDateTime, " +
                        "r.vURL AS vURL, " +
                        leagueCode + " AS division " +
                        "FROM " + tableMatches + " mt " +
                        "LEFT OUTER JOIN " + tableJrndInfo + " jt " +
                        "ON mt.jornada = jt.jornada " +
                        "LEFT OUTER JOIN " + tableSquads + " t " +
                        "ON mt.team_a = t.abbr " +
                        "LEFT OUTER JOIN " + tableSquads + " t2 " +
                        "ON mt.team_b = t2.abbr " +
                        "LEFT OUTER JOIN " + tableGames + " r " +
                        "ON mt.match_id = r.match_id " +
                        "WHERE t.id = " + teamId + " " +
                        "OR t2.id = " + teamId + " " +
                        "ORDER BY " + sortSpec;

                return database.rawQuery(qry, null);
            }
            catch (SQLiteException sql) {
                // We can't get here without a table, so let's check and see what's missing
                ensureMatches(leagueCode);
                ensureJornadasTable(leagueCode);
                ensureTeams(leagueCode);
                ensureResultsTable(leagueCode);
            }
        }

        return null;
    }

    /*
     * This function gets a list of teams for the selected league
     * Input: league
     * Output: Cursor object with list of teams for the entire league
     */
    public Cursor getTeamsByDivision(int leagueCode) {
        if (waitForDbCreation()) return null;

        String qry;
        String tableName = tableName(1, leagueCode);

        retryCount = 2; // The # of attempts we have to try, before giving up
        while (retryCount > 0) {
            --retryCount;
            try {
                // Special case for cups: the teams are taken from the match table
                if (leagueCode == 13 || leagueCode == 33) {
                    String tableMatches = tableName(2, leagueCode);  // Get team names from the match table
                    qry = "SELECT t.id as teamId, " +
                            "t.name AS name, " +
                            "m.abbr AS abbr " +
                            "FROM (SELECT team_a AS abbr FROM " + tableMatches + " " +
                            "UNION SELECT team_b AS abbr FROM " + tableMatches + ") as m " +
                            "LEFT OUTER JOIN " + tableName + " t " +
                            "ON m.abbr = t.abbr ORDER BY name ASC";
                } else {
                    qry = "SELECT id as teamId, " +
                            "name, abbr " +
                            "FROM " + tableName + " t WHERE division = " + leagueCode + " " +
                            "ORDER BY name";
                }
                return database.rawQuery(qry, null);
            }
            catch (SQLiteException sql) {
                ensureTeams(leagueCode);
            }
        }
        return null;
    }

    /*
     * This function gets a list of all transfers for a division's teams
     * Input: league
     * Output: Cursor object with list of transfers
     */
    public Cursor getTransfers(int leagueCode) {
        if (waitForDbCreation()) return null;

        String qry;

        // First define the tables we need to work with
        String tableSquads    = tableName(1, leagueCode);
        String tablePlayers  = tableName(8, leagueCode);
        String tableTransfers = tableName(11, leagueCode);

        // No transfers table for this league
        if (tableTransfers.isEmpty()) {
            return null;
        }

        retryCount = 2; // The # of attempts we have to try, before giving up
        while (retryCount > 0) {
            --retryCount;
            try {
                qry = "SELECT * from " +
                        "(SELECT xfr.currentTeam AS associatedTeamAbbr, " + // we get two rows per transfer, one for each team
                        "t.name AS asociatedTeamName, " +                   // as the "associated team".
                        "xfr.currentTeam AS currentTmAbbr, " +
                        "xfr.newTeam AS newTmAbbr, " +
                        "xfr.status AS status, " +
                        "t.name AS currentTmName, " +
                        "t2.name AS newTmName, " +
                        "tm.person AS person FROM " + tableTransfers + " AS xfr " +
                        "LEFT OUTER JOIN " + tableSquads + " t ON xfr.currentTeam = t.abbr " +
                        "LEFT OUTER JOIN " + tableSquads + " t2 ON xfr.newTeam = t2.abbr " +
                        "LEFT OUTER JOIN " + tablePlayers + " tm ON xfr.person_id = tm.indexNo " +
                        "WHERE xfr.status > 0 AND t.division = " + leagueCode + " " +
                        "UNION ALL " +
                        "SELECT xfr.newTeam AS associatedTeamAbbr, " +
                        "t2.name AS asociatedTeamName, " +
                        "xfr.currentTeam AS currentTmAbbr, " +
                        "xfr.newTeam AS newTmAbbr, " +
                        "xfr.status AS status, " +
                        "t.name AS currentTmName, " +
                        "t2.name AS newTmName, " +
                        "tm.person AS person FROM " + tableTransfers + " AS xfr " +
                        "LEFT OUTER JOIN " + tableSquads + " t ON xfr.currentTeam = t.abbr " +
                        "LEFT OUTER JOIN " + tableSquads + " t2 ON xfr.newTeam = t2.abbr " +
                        "LEFT OUTER JOIN " + tablePlayers + " tm ON xfr.person_id = tm.indexNo " +
                        "WHERE xfr.status > 0 AND t2.division = " + leagueCode + ") " +
                        "AS allXfrs " +
                        "ORDER BY asociatedTeamName ASC, person ASC";
                return database.rawQuery(qry, null);
            }
            catch (SQLiteException sql) {
                ensureTransferTable(leagueCode);
            }
        }
        return null;
    }

    /*
     * This function checks if there are new Developer messages in the database
     * Input: None
     * Output: True/false if database has new developer messages
     */
    public boolean hasNewDevMessages() {
        String qry = "";

        boolean result = false;
        Cursor cursorMsgs = null;

        try {
            // Query all developer messages for the supported leagues
            String szSupportedLeagues = new TeamListFetcher(context).getSupportedLeagues();

            if (szSupportedLeagues.contains("1"))
                qry += "SELECT * FROM " + tableName(13, 11) +
                        " WHERE bNew='true' ";

            if (szSupportedLeagues.contains("2"))
                qry += (qry.isEmpty() ? "" : " UNION ALL ") +
                        "SELECT * FROM " + tableName(13, 21) +
                        " WHERE bNew='true' ";

            if (szSupportedLeagues.contains("3"))
                qry += (qry.isEmpty() ? "" : " UNION ALL ") +
                        "SELECT * FROM " + tableName(13, 31) +
                        " WHERE bNew='true' ";

            if (szSupportedLeagues.contains("4"))
                qry += (qry.isEmpty() ? "" : " UNION ALL ") +
                        "SELECT * FROM " + tableName(13, 41) +
                        " WHERE bNew='true' ";

            if (!qry.isEmpty()) {
                qry  = "SELECT COUNT(myIndex) as total FROM (" + qry + ")";

                cursorMsgs = database.rawQuery(qry, null);
                int totalCol = cursorMsgs.getColumnIndex("total");
                cursorMsgs.moveToFirst();

                if (cursorMsgs.getInt(totalCol) > 0)
                    result = true;
            }
        } catch (Exception e) {
            Log.e("getDevMsgsCount", e.toString());
        } finally {
            MatchUtils.closeCursor(cursorMsgs);
        }

        return result;
    }
    /*
     * This function initializes the notification settings for the supplied league code
     * Input: league code
     * Output: neither
     */
    public void initNotificationSettings(int leagueCode) {
        // First define the tables we need to work with
        String tableTeams = tableName(1, leagueCode);
        if (tableTeams.isEmpty()) { return; }

        JSONObject notificationSettings = MatchUtils.getMatchNotificationSettings(context, leagueCode);
        Cursor cursor = null;
        String szTeam;
        try {
            cursor = database.rawQuery("SELECT abbr FROM " + tableTeams + " where division = " + leagueCode, null);
            if (cursor != null && cursor.moveToFirst()) {
                JSONObject maskObj = new JSONObject();
                maskObj.put("onStart", false);
                maskObj.put("onEnd", false);
                maskObj.put("onGoal", false);
                maskObj.put("onRedCard", false);

                do {
                    szTeam = cursor.getString(0);
                    if (!notificationSettings.has(szTeam))
                        notificationSettings.put(szTeam, maskObj);
                } while (cursor.moveToNext());

                MatchUtils.setMatchNotificationSettings(context, notificationSettings, leagueCode);
            }
        } catch (Exception e) {
            Log.e("initNotificationSetting", e.toString());
        } finally {
            MatchUtils.closeCursor(cursor);
        }
    }

    /*
     * Displays a match event notification to the user
     * Input: league code, match id, text to display on panel, event details and panel layout
     * Output: neither
     */
    public void displayEventNotification(int leagueCode, int matchId, String eventTxt,
                                  String eventDetails, int panelLayout) {
        Cursor match     = null;
        String szTeamAName;
        String szTeamBName;
        String szTeamAABBR;
        String szTeamBABBR;
        String szScore;

        // panelLayout 1 shows "VS" instead of a score and no team names
       try {
           int idBase;
           Intent intent;

           // Extract information from subscriptions
           Context c = context;
           TeamListFetcher subscriptions = new TeamListFetcher(c);
           // Process notification only if this is enabled and active
           if (subscriptions.isLeagueActive(leagueCode, true) ||
                   subscriptions.isLeagueAdSupported()) {
               boolean bNullDatabase = false;

               // Get the match score and team names (for user-friendly names)
               if (database == null || !database.isOpen()) {
                   bNullDatabase = true;
                   openDatabase();
               }

               match = getMatchById(matchId, leagueCode);

               int iTeamA     = match.getColumnIndex("team_a");
               int iTeamB     = match.getColumnIndex("team_b");
               int iTeamAName = match.getColumnIndex("nameA");
               int iTeamBName = match.getColumnIndex("nameB");
               int iGoalsA    = match.getColumnIndex("goals_a");
               int iGoalsB    = match.getColumnIndex("goals_b");
               int iPenalesA  = match.getColumnIndex("penales_a");
               int iPenalesB  = match.getColumnIndex("penales_b");

               match.moveToFirst();

               int goals_a   = match.getInt(iGoalsA);
               int goals_b   = match.getInt(iGoalsB);
               int penales_a = match.getInt(iPenalesA);
               int penales_b = match.getInt(iPenalesB);

               szTeamAABBR = match.getString(iTeamA);
               szTeamBABBR = match.getString(iTeamB);

               if (match.isNull(iTeamAName))
                   szTeamAName = szTeamAABBR.replaceFirst("\\(L.+\\)", ""); // Team not in the team table: use its abbreviation
               else
                   szTeamAName = match.getString(iTeamAName);

               if (match.isNull(iTeamBName))
                   szTeamBName = szTeamBABBR.replaceFirst("\\(L.+\\)", ""); // Team not in the team table: use its abbreviation
               else
                   szTeamBName = match.getString(iTeamBName);

               // This is what we will display for the final score
               if (panelLayout == 1)
                   szScore = "VS";
               else {
                   if (penales_a == 0 && penales_b == 0)
                       szScore = goals_a + " - " + goals_b; // No need to include shoot-out scores
                   else
                       szScore = goals_a + " (" + penales_a + ") - (" + penales_b +  ") " + goals_b;
               }

               // Close the database again if it was opened here
               if (bNullDatabase) close();

               // Notification id per league and match
               idBase = MatchUtils.getLeagueOffset(leagueCode);
               idBase += matchId;

               String mPackageName = context.getPackageName();
               RemoteViews  mContentViewCollapsed = new RemoteViews(mPackageName, R.layout.notification_match_events_collapsed);

               mPackageName = context.getPackageName();
               RemoteViews  mContentViewExpanded  = new RemoteViews(mPackageName, R.layout.notification_match_events_expanded);

               // Choose the screen that the notification opens
               if (leagueCode%10 != 1) {
                   // There is a chance that more than one league is active, so let's get a count of those
                   if (subscriptions.countActiveLeagues() > 1) {
                       intent = new Intent(context, MatchesMultiLeague.class);
                       intent.putExtra("division", (leagueCode % 10));
                   } else {
                       intent = new Intent(context, MatchesActivity.class);
                       intent.putExtra("division", leagueCode);
                   }
               } else {
                   intent = new Intent(context, MatchDetailsActivity.class);
                   intent.putExtra("division", leagueCode)
                           .putExtra("matchID", matchId);
               }
               intent.setData(Uri.parse("tracker://" + idBase))
                       .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

               // Instantiate the builder and set notification elements:
               String channelId = MatchUtils.getNotificationChannelId(context, panelLayout);
               NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                       .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                       .setSmallIcon(R.drawable.app) // launcher icon
                       .setContentTitle(context.getResources().getString(R.string.app_name))
                       .setAutoCancel(true) // Dismiss upon touch
                       .setLights(Color.BLUE, 500, 500) // Flash BLUE LED for 1/2 sec
                       .setVibrate(new long[] {400,200,200,200}) // vibration
                       .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                       .setCustomContentView(mContentViewCollapsed)
                       .setCustomBigContentView(mContentViewExpanded);

               // Optional large icon
               if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                   try {
                       mBuilder.setShowWhen(false);
                       final Resources res = context.getResources();
                       Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.app);
                       if (icon != null) mBuilder.setLargeIcon(icon);
                   } catch (Exception ignored) {}
               }

               mBuilder.setContentIntent
                       // FLAG_IMMUTABLE is only available on API 23+
                       (
                               (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
                                       ? PendingIntent.getActivity(context, -2, intent,
                                       PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT)
                                       : PendingIntent.getActivity(context, -2, intent,
                                       PendingIntent.FLAG_CANCEL_CURRENT));

               // Fill in the layouts with the right information
               // Team images
               int teamA = MatchUtils.getFlagResource(szTeamAABBR, 1, leagueCode);
               if (teamA == R.drawable.unknown && szTeamAABBR.contains("(L")) {
                   if (szTeamAABBR.contains("(L3"))
                       teamA = MatchUtils.getFlagResource("level3", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L4"))
                       teamA = MatchUtils.getFlagResource("level4", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L5"))
                       teamA = MatchUtils.getFlagResource("level5", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L6"))
                       teamA = MatchUtils.getFlagResource("level6", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L7a"))
                       teamA = MatchUtils.getFlagResource("level7a", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L7b"))
                       teamA = MatchUtils.getFlagResource("level7b", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L7c"))
                       teamA = MatchUtils.getFlagResource("level7c", 1, leagueCode);
               }

               int teamB = MatchUtils.getFlagResource(szTeamBABBR, 1, leagueCode);
               if (teamB == R.drawable.unknown && szTeamBABBR.contains("(L")) {
                   if (szTeamBABBR.contains("(L3"))
                       teamB = MatchUtils.getFlagResource("level3", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L4"))
                       teamB = MatchUtils.getFlagResource("level4", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L5"))
                       teamB = MatchUtils.getFlagResource("level5", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L6"))
                       teamB = MatchUtils.getFlagResource("level6", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L7a"))
                       teamB = MatchUtils.getFlagResource("level7a", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L7b"))
                       teamB = MatchUtils.getFlagResource("level7b", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L7c"))
                       teamB = MatchUtils.getFlagResource("level7c", 1, leagueCode);
               }

               mContentViewCollapsed.setImageViewResource(R.id.collapsed_team_a_img, teamA);
               mContentViewCollapsed.setImageViewResource(R.id.collapsed_team_b_img, teamB);
               mContentViewCollapsed.setTextViewText(R.id.collapsed_result, szScore);
               mContentViewCollapsed.setTextViewText(R.id.collapsed_notification, eventTxt);

               mContentViewExpanded.setImageViewResource(R.id.expanded_team_a_img, teamA);
               mContentViewExpanded.setImageViewResource(R.id.expanded_team_b_img, teamB);
               mContentViewExpanded.setTextViewText(R.id.expanded_results, szScore);

               // We will not use team names for panel layout 1
               if (panelLayout != 1) {
                   mContentViewExpanded.setTextViewText(R.id.expanded_team_a_name, szTeamAName);
                   mContentViewExpanded.setTextViewText(R.id.expanded_team_b_name, szTeamBName);
               }

               if (eventDetails == null) {
                   mPackageName = context.getPackageName();
                   RemoteViews mEventElement = new RemoteViews(mPackageName, R.layout.notification_leftevent_entry);
                   mEventElement.setTextViewText(R.id.expanded_event_person, eventTxt);
                   mContentViewExpanded.addView(R.id.expanded_notification_details, mEventElement);
               } else {
                   String[] eventArray = eventDetails.split("\\|"); // Delimeter must be escaped

                   // The events array is composed of four tokens per event:
                   // team side ("H" or "?" is shown on the left, anything else on the right),
                   // event icon, time of the event, and name of the person
                   int eventCount = eventArray.length;
                   for (int i = 0; i < eventCount; i += 4) {
                       RemoteViews mEventElement;
                       if (eventArray[i].equalsIgnoreCase("H") || eventArray[i].equalsIgnoreCase("?")) {
                           mPackageName = context.getPackageName();
                           mEventElement = new RemoteViews(mPackageName, R.layout.notification_leftevent_entry);
                       } else {
                           mPackageName = context.getPackageName();
                           mEventElement = new RemoteViews(mPackageName, R.layout.notification_rightevent_entry);
                       }

                       if (!eventArray[i].equalsIgnoreCase("?"))
                           mEventElement.setImageViewResource(R.id.expanded_event_image, MatchUtils.getEventIcon(eventArray[i + 1]));

                       mEventElement.setTextViewText(R.id.expanded_event_time, eventArray[i + 2]);
                       mEventElement.setTextViewText(R.id.expanded_event_person, eventArray[i + 3]);

                       mContentViewExpanded.addView(R.id.expanded_notification_details, mEventElement);
                   }
               }

               // Get an instance of NotificationManager (use the id we stored earlier)
               NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
               mNotifyMgr.notify(idBase, mBuilder.build());
           }

       } catch (Exception e) {
           Log.e("displayEventNotificatin", e.toString());
       } finally {
           MatchUtils.closeCursor(match);
       }
    }

    /* This function determines if there is one or more matches in progress
     * Input:  league id
     * Output: true/false
     */
    public boolean isMatchInProgress(int leagueCode) {
        Cursor cursor = null;
        boolean result = false;

        try {
            String tableName = (leagueCode ==  99)
                    ? "partidosDeInteres"
                    : tableName(3, leagueCode);

            if (!tableName.isEmpty()) {
                cursor = database.rawQuery("SELECT inProgress " +
                                "FROM " + tableName + " " +
                                "WHERE inProgress != 0 AND inProgress != 2 AND inProgress != 9 AND inProgress != 12 LIMIT 1",
                        null);
                if (cursor.getCount() > 0)
                    result = true;
            }
        } catch (Exception e) {
            Log.e("isMatchInProgress", e.toString());
        } finally {
            MatchUtils.closeCursor(cursor);
        }

        return result;
    }

    public boolean doesDatabaseExist() {
        boolean dbExists = false;
        boolean resetGood = false;
        Cursor resetCursor = null;

        try {
            openDatabase();
            resetCursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='reset'", null);
            if (resetCursor != null && resetCursor.moveToFirst()) {
                MatchUtils.closeCursor(resetCursor);
                resetCursor = database.rawQuery("SELECT MAX(resetNum) AS max_num FROM reset", null);
                if (resetCursor != null && resetCursor.moveToFirst()) {
                    dbExists = true;
                    // the reset table must hold the reset number this version expects
                    if (resetCursor.getInt(resetCursor.getColumnIndex("max_num")) == 165) {
                        resetGood = true;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("doesDBExist", ex.toString());
        } finally {
            MatchUtils.closeCursor(resetCursor);
            close();
        }
        if (!dbExists) {
            TeamListFetcher sm = new TeamListFetcher(this.context);
            sm.manageSupportedLeague(MatchUtils.defaultLeagueCode, true);
            String onlyFullRelease = Integer.toString(MatchUtils.getMenuLeagueId(MatchUtils.defaultLeagueId) - 1000);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 2070);
            sm.setLeagueSubscriptionExpiry(onlyFullRelease, cal.getTimeInMillis());
            String userCountry = MatchUtils.getCountryCode();
            if (userCountry.equalsIgnoreCase("US")) {
                MatchUtils.setProgrammingCountry(this.context, "US");
                MatchUtils.setLanguage(this.context, "en");
                MatchUtils.setDateFormatMMDD(this.context, true);
            } else if (userCountry.equalsIgnoreCase("MX")) {
                MatchUtils.setProgrammingCountry(this.context, "MX");
                MatchUtils.setLanguage(this.context, "es");
                MatchUtils.setDateFormatMMDD(this.context, false);
            } else if (userCountry.equalsIgnoreCase("OTHER")) {
                MatchUtils.setProgrammingCountry(this.context, "NA");
            }
            initSettings(this.context);
            initFavorites(this.context);
            initNotifications(this.context);
            MatchUtils.setMaxUse4pts(this.context, 0, 22);
        }
        return dbExists && resetGood;
    }

    // first-run defaults of the per-league display settings
    private void initSettings(Context c) {
        for (int league : new int[]{11, 21, 31, 41, 81, 91}) {
            MatchUtils.setDisplayTeamNames(c, true, league);
            MatchUtils.setRealTimeStandings(c, true, league);
        }
    }

    // first-run favourite teams: none chosen yet ("app") in each league
    private void initFavorites(Context c) {
        MatchUtils.setMyTeam(c, "app", 11);
        MatchUtils.setMyTeam(c, "app", 21);
        MatchUtils.setMyTeam(c, "app", 31);
        MatchUtils.setMyTeam(c, "app", 41);
    }

    // first-run match notification settings: no team followed yet
    private void initNotifications(Context c) {
        for (int league : new int[]{11, 21, 31, 41, 81, 91})
            MatchUtils.setMatchNotificationSettings(c, new JSONObject(), league);
    }

    public Calendar findNextMatchDate(int leagueGroupId, long startDate, boolean forward) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(startDate);
        Calendar nowNextDate = null;
        Cursor dayCursor = null;
        try {
            TeamListFetcher subMan = new TeamListFetcher(this.context);
            String lastGoodDate = "<";
            String orderBy = " DESC ";
            String leagues = subMan.getSupportedLeagues();
            if (forward) {
                lastGoodDate = ">";
                orderBy = " ASC ";
                now.set(Calendar.HOUR_OF_DAY, 23);
                now.set(Calendar.MINUTE, 59);
            }
            for (int i = 0; i < leagues.length(); i++) {
                String league = leagues.substring(i, i + 1);
                int kindId = 0;
                Calendar cal = null;
                TimeZone zone = null;
                String table = "";
                switch (league) {
                    case "1":
                        if (subMan.isSubscriptionActive("1", true, true, false)) {
                            zone = MatchUtils.getTimeZoneForLeague(11);
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, zone);
                            kindId = MatchUtils.getCompetitionCode(1001, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "2":
                        if (subMan.isSubscriptionActive("2", true, true, false)) {
                            zone = MatchUtils.getTimeZoneForLeague(21);
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, zone);
                            kindId = MatchUtils.getCompetitionCode(1002, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "3":
                        if (subMan.isSubscriptionActive("3", true, true, false)) {
                            zone = MatchUtils.getTimeZoneForLeague(31);
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, zone);
                            kindId = MatchUtils.getCompetitionCode(1003, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "4":
                        if (subMan.isSubscriptionActive("4", true, true, false)) {
                            zone = MatchUtils.getTimeZoneForLeague(41);
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, zone);
                            kindId = MatchUtils.getCompetitionCode(1004, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "8":
                        if (leagueGroupId == 1 && subMan.isSubscriptionActive("99", false, true, false)) {
                            kindId = 81;
                            zone = MatchUtils.getTimeZoneForLeague(81);
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, zone);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "9":
                        if (leagueGroupId == 1 && subMan.isSubscriptionActive("99", false, true, false)) {
                            kindId = 91;
                            zone = MatchUtils.getTimeZoneForLeague(91);
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, zone);
                            table = tableName(2, kindId);
                        }
                        break;
                }
                if (!table.isEmpty()) {
                    String sqlStatement = "SELECT mt.dateandtime AS dateandtime FROM " +
                            table + " mt WHERE team_a != 'TBD' AND team_b != 'TBD' AND dateandtime < '2040-01-01 00:01:00' AND dateandtime " + lastGoodDate +
                            " '" + this.dateTimeFormat.format(cal.getTime()) + "' ORDER BY dateandtime " + orderBy + " LIMIT 1";
                    dayCursor = database.rawQuery(sqlStatement, null);
                    if (null != dayCursor && dayCursor.moveToFirst()) {
                        Calendar dbCal = MatchUtils.convertTimeZone(dayCursor.getString(0), true, zone);
                        if (null == nowNextDate ||
                                (forward && dbCal.before(nowNextDate)) ||
                                (!forward && dbCal.after(nowNextDate))) {
                            nowNextDate = dbCal;
                        }
                    }
                    MatchUtils.closeCursor(dayCursor);
                }
            }
        } catch (Exception ex) {
            Log.e("multiLeague_getDate", ex.toString());
        } finally {
            MatchUtils.closeCursor(dayCursor);
        }
        return nowNextDate;
    }

    public void dropOrClearTable(String tableName, boolean dropTable) {
        try {
            if (dropTable) database.execSQL("DROP TABLE " + tableName + ";");
            else database.execSQL("DELETE FROM " + tableName + " WHERE 1;");
        } catch (Exception ex) {
            Log.e("dropOrClearTable", ex.toString());
        }
    }

    public Cursor getMatchesForDay(int leagueGroupId, long startDate) {
        try {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(startDate);
            TeamListFetcher subMan = new TeamListFetcher(this.context);
            final StringBuilder jornadaQuery = new StringBuilder();
            String leagues = subMan.getSupportedLeagues();

            for (int i = 0; i < leagues.length(); i++) {
                String league = leagues.substring(i, i + 1);
                int kindId = 0;
                Calendar cal = null;
                switch (league) {
                    case "1":
                        if (subMan.isSubscriptionActive("1", true, true, false)) {
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, MatchUtils.getTimeZoneForLeague(11));
                            kindId = MatchUtils.getCompetitionCode(1001, leagueGroupId);
                        }
                        break;
                    case "2":
                        if (subMan.isSubscriptionActive("2", true, true, false)) {
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, MatchUtils.getTimeZoneForLeague(21));
                            kindId = MatchUtils.getCompetitionCode(1002, leagueGroupId);
                        }
                        break;
                    case "3":
                        if (subMan.isSubscriptionActive("3", true, true, false)) {
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, MatchUtils.getTimeZoneForLeague(31));
                            kindId = MatchUtils.getCompetitionCode(1003, leagueGroupId);
                        }
                        break;
                    case "4":
                        if (subMan.isSubscriptionActive("4", true, true, false)) {
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, MatchUtils.getTimeZoneForLeague(41));
                            kindId = MatchUtils.getCompetitionCode(1004, leagueGroupId);
                        }
                        break;
                    case "8":
                        if (leagueGroupId == 1 && subMan.isSubscriptionActive("99", false, true, false)) {
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, MatchUtils.getTimeZoneForLeague(81));
                            kindId = 81;
                        }
                        break;
                    case "9":
                        if (leagueGroupId == 1 && subMan.isSubscriptionActive("99", false, true, false)) {
                            cal = MatchUtils.formatToCalendar(now.getTime(), false, MatchUtils.getTimeZoneForLeague(91));
                            kindId = 91;
                        }
                        break;
                }

                if (kindId != 0) {
                    final String table = tableName(2, kindId);
                    if (null != cal && !table.isEmpty()) {
                        if (jornadaQuery.length() > 0) jornadaQuery.append(" UNION ALL ");
                        jornadaQuery.append("SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, " +
                                "t.name AS nameA, t.stadium AS stadium, t.city AS city, t2.name AS nameB, t.grpDeCopa AS grpDeCopa, t.nickname AS nickA, t2.nickname AS nickB, jt.details AS jornadaDetails, " +
                                "r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, " +
                                "r.statusDateTime AS statusDateTime, r.vURL AS vURL, " + kindId + " AS division FROM " + table + " mt" +
                                " LEFT OUTER JOIN " + tableName(7, kindId) + " jt ON mt.jornada = jt.jornada" +
                                " LEFT OUTER JOIN " + tableName(1, kindId) + " t ON mt.team_a = t.abbr" +
                                " LEFT OUTER JOIN " + tableName(1, kindId) + " t2 ON mt.team_b = t2.abbr" +
                                " LEFT OUTER JOIN " + tableName(3, kindId) + " r ON mt.match_id = r.match_id" +
                                " WHERE dateandtime >= '" + this.dateTimeFormat.format(cal.getTime()) +
                                "' AND dateandtime < '");
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        jornadaQuery.append(this.dateTimeFormat.format(cal.getTime()) + "'");
                    }
                }
            }
            jornadaQuery.append(" ORDER BY dateandtime");
            return database.rawQuery(jornadaQuery.toString(), null);
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean incrementFourPoints(String teamAbbr, int fourPtsTry) {
        boolean gotIncremented = false;
        if (0 == fourPtsTry) return gotIncremented;
        Cursor tCount = null;
        String[] abbrArgs = {String.valueOf(teamAbbr)};
        retryCount = 2;
        while (retryCount > 0) {
            retryCount--;
            try {
                tCount = database.rawQuery("SELECT count4pts FROM fourPts_lmx_ascenso where abbr=?", abbrArgs);
                if (null != tCount && tCount.moveToFirst()) {
                    tCount.moveToFirst();
                    int count = tCount.getInt(0);
                    if (count >= fourPtsTry) gotIncremented = false;
                    else {
                        database.execSQL("UPDATE fourPts_lmx_ascenso SET count4pts = (count4pts + 1) WHERE abbr = ?;", abbrArgs);
                        gotIncremented = true;
                    }
                } else {
                    database.execSQL("INSERT INTO fourPts_lmx_ascenso (abbr, count4pts) VALUES (?, 1);", abbrArgs);
                    gotIncremented = true;
                }
                return gotIncremented;
            } catch (SQLiteException ex) {
                checkUse4pts();
            } finally {
                MatchUtils.closeCursor(tCount);
            }
        }
        // every attempt failed; reported as incremented
        return true;
    }

    public Cursor getMatchDateCursor(int matchId, int masterId) {
        if (waitForDbCreation()) return null;
        retryCount = 2;
        final String mtTable = (99 == masterId) ? "partidosDeInteres" : tableName(2, masterId);
        final String maTable = tableName(9, masterId);
        Cursor timeCursor = null;
        while (retryCount > 0) {
            retryCount--;
            try {
                timeCursor = database.rawQuery("SELECT m.dateandtime AS dateandtime, a.isSet AS isSet FROM " +
                        mtTable + " m LEFT OUTER JOIN " + maTable + " a ON m.match_id = a.match_id" +
                        " WHERE m.match_id=" + matchId, null);
                break;
            } catch (SQLiteException ex) {
                ensureAlarmsTable(masterId);
                if (99 == masterId) handleMatchesDeInteres();
                else ensureMatches(masterId);
            }
        }
        return timeCursor;
    }

    public void openDatabase() {
        try {
            if (null == database || !database.isOpen()) database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        } catch (Exception ex) {
            Log.e("openDB", ex.toString());
        }
    }

    public boolean isAlarmSet(int matchId, int masterId) {
        if (waitForDbCreation()) return false;
        retryCount = 2;
        boolean isSet = false;
        final String maTable = tableName(9, masterId);
        Cursor timeCursor = null;
        while (retryCount > 0) {
            retryCount--;
            try {
                timeCursor = database.rawQuery("SELECT isSet FROM " + maTable + " WHERE match_id=" + matchId, null);
                if (null != timeCursor && timeCursor.moveToFirst()) isSet = timeCursor.getString(0).equalsIgnoreCase("true");
                break;
            } catch (SQLiteException ex) {
                try {
                    database.execSQL("INSERT INTO " + maTable + " (match_id, isSet) VALUES (" + matchId + ", 'false');");
                    break;
                } catch (Exception ex2) {
                    Log.e("getAlarmStatus", ex.toString());
                    Log.e("getAlarmStatus e2", ex2.toString());
                    ensureAlarmsTable(masterId);
                }
            } finally {
                MatchUtils.closeCursor(timeCursor);
            }
        }
        return isSet;
    }

    public void sendPronosticosVote(int[] pronosticosMatchId, int[] pronosticosVote, int masterLeagueId) {
        final String mpTable = tableName(10, masterLeagueId);
        if (mpTable.isEmpty()) return;
        String voteEndpoint = "";
        if (11 == masterLeagueId) voteEndpoint = "PREMIER_pronosticosVote_v100.php";
        else if (21 == masterLeagueId) voteEndpoint = "FLM_JSON_pronosticosVote_v410.php";
        else if (31 == masterLeagueId) voteEndpoint = "LALIGA_pronosticosVote_v100.php";
        else if (41 == masterLeagueId) voteEndpoint = "MLS_pronosticosVote_v100.php";
        if (voteEndpoint.isEmpty()) return;

        String votesToSend = "";
        openDatabase();
        try {
            for (int j = 0; j < pronosticosMatchId.length; j++) {
                try {
                    if (-1 == pronosticosMatchId[j]) break;
                    if (0 == pronosticosVote[j]) continue;
                    String pronoL = "", pronoD = "", pronoV = "";
                    switch (pronosticosVote[j]) {
                        case 1:
                            pronoL = " + 1";
                            break;
                        case 2:
                            pronoD = " + 1";
                            break;
                        default:
                            pronoV = " + 1";
                    }

                    votesToSend += ((votesToSend.equalsIgnoreCase("")) ?
                            "" + pronosticosMatchId[j] + "-" + pronosticosVote[j] :
                            "-" + pronosticosMatchId[j] + "-" + pronosticosVote[j]);

                    retryCount = 2;
                    while (retryCount > 0) {
                        try {
                            database.execSQL("INSERT INTO " + mpTable + " (update_id, match_id, myVote, local, draw, visita) VALUES" +
                                    " (0, " + pronosticosMatchId[j] + ", " + pronosticosVote[j] + ", 0" + pronoL + ", 0" + pronoD + ", 0" + pronoV + ");");
                            break;
                        } catch (SQLiteException ex) {
                            try {
                                database.execSQL("UPDATE " + mpTable + " SET myVote=" + pronosticosVote[j] +
                                        ", local=local" + pronoL + ", draw=draw" + pronoD + ", visita=visita" + pronoV + " WHERE match_id=" + pronosticosMatchId[j] + ";");
                                break;
                            } catch (SQLiteException ex2) {
                                retryCount--;
                                ensureForecastsTable(masterLeagueId);
                                if (retryCount == 0) throw ex;
                            }
                        }
                    }
                } catch (Exception ex) {
                    retryCount = 0;
                    break;
                }
            }
        } finally {
            close();
        }
        final String endpointName = voteEndpoint;
        final String voteList = votesToSend;
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        WebHelper webHelper = new WebHelper(MatchUtils.getUpdateURL(context) + endpointName + "?div=1&input=" + voteList, context);
                        webHelper.postJson(null);
                    } catch (Exception ex) {
                        Log.e("pronosticosVote_thread", ex.toString());
                    }
                }
            }.start();
        } catch (Exception ex) {
            Log.e("pronosticosVote", ex.toString());
        }
    }

    public Cursor getChampionCursor(int masterId, String teamColumn) {
        final String mcTable = tableName(12, masterId);
        final String mtTable = tableName(1, masterId);
        Cursor nameCursor = null;
        retryCount = 2;
        while (retryCount > 0) {
            retryCount--;
            try {
                nameCursor = database.rawQuery("SELECT ch." + teamColumn + " AS teamAbbr, t.name AS name FROM " +
                        mcTable + " ch LEFT OUTER JOIN " + mtTable + " t ON ch." + teamColumn + " = t.abbr", null);
                break;
            } catch (SQLiteException ex) {
                ensureChampsTable(masterId);
                ensureTeams(masterId);
            }
        }
        return nameCursor;
    }

    public void recreateDatabase(int masterId, boolean closeAfter) {
        try {
            openDatabase();
            MatchUtils.creatingDatabase = true;
            if (99 == masterId) {
                createPartidosDeInteresTable();
                createMatchEventsDeInteresTable();
                createTeamMembersOfInterestTable();
            } else {
                createMatches(masterId);
                createStatsTable(masterId);
                createResultsTable(masterId);
                createMatchEventsTable(masterId);
                createLineupTable(masterId);
                createJornadasTable(masterId);
                resetDescenso(masterId);
                if (22 == masterId) createFourPtsTable();
            }
        } catch (Exception ex) {
            Log.e("recreateDB", ex.toString());
        } finally {
            MatchUtils.creatingDatabase = false;
            if (closeAfter) close();
        }
    }

	public Cursor getDescensoStandings(boolean bCurrent, int divisionKind) {
		boolean isCreatingDB;
		retries = 10;
		
		while( true ) {
			isCreatingDB = MatchUtils.creatingDatabase;
			if( !isCreatingDB || retries <= 0 )
				break;
			retries--;
	
			try {
				Thread.sleep(100);
        	} catch( Exception ex ) {}
		} // wait while

		if( isCreatingDB ) // Do this better sometime!
			return null;

		String TABLE_TEAM = tableName(1, divisionKind);
		String myQuery;
		retries = 2;
		
		while( 0 < retries ) {
			retries--;
			try {
				if( bCurrent ) {
					myQuery = "SELECT t.name AS name, ";
					myQuery += "d.abbr AS abbr, ";
					myQuery += "d.promedio AS promedio, ";
					myQuery += "d.puntos AS puntos, ";
					myQuery += "d.jugados AS jugados ";
	    			myQuery += "FROM descenso_lmx d LEFT OUTER JOIN ";
					myQuery += TABLE_TEAM;
					myQuery += " t ON d.abbr = t.abbr ";
					myQuery += "WHERE t.division = " + divisionKind + " ";
					myQuery += "ORDER BY ";
					myQuery += "d.promedio DESC, ";
					myQuery += "d.puntos DESC";
					return database.rawQuery(myQuery, null);
				} else {
					myQuery = "SELECT t.name AS name, ";
					myQuery += "d.abbr AS abbr, ";
					myQuery += "d.nxt_promedio AS promedio, ";
					myQuery += "d.nxt_puntos AS puntos, ";
					myQuery += "d.nxt_jugados AS jugados ";
	    			myQuery += "FROM descenso_lmx d LEFT OUTER JOIN ";
					myQuery += TABLE_TEAM;
					myQuery += " t ON d.abbr = t.abbr ";
					myQuery += "WHERE t.division = " + divisionKind + " ";
					myQuery += "ORDER BY ";
					myQuery += "d.nxt_promedio DESC, ";
					myQuery += "d.nxt_puntos DESC";
					return database.rawQuery(myQuery, null);
				}
			} catch( SQLiteException ex ) {
				ensureDescensoTable();
				ensureTeams(divisionKind);
			}
    	} // while
    		
		return null;
	} // getDescensoStandings
	
	public Cursor getMessages() {
    	Cursor cursor = null;
    	String myQuery = "";
    	String divisions = "";
    	TeamListFetcher sm;
    	
		try {
			if( waitForDbCreation() ) 
				return null;
			
			int division;
        	sm = new TeamListFetcher(context);
        	divisions = sm.getSupportedLeagues();
        	boolean union = false;
        	
       		if( divisions.contains("1") ) {
       			division = 11;
       			myQuery = "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( divisions.contains("2") ) {
       			division = 21;
       			myQuery += (union ? " UNION ALL " : "" ) + "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( divisions.contains("3") ) {
       			division = 31;
       			myQuery += (union ? " UNION ALL " : "" ) + "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( divisions.contains("4") ) {
       			division = 41;
       			myQuery += (union ? " UNION ALL " : "" ) + "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( union ) {
	    		myQuery = "SELECT msgs.dateandtime AS dateandtime, msgs.category AS category, msgs.message AS message, msgs.status AS status, msgs.bNew AS bNew, msgs.division AS division FROM " +
	    			"(" + myQuery + ") AS msgs ORDER BY msgs.dateandtime DESC LIMIT 30";
       			cursor = database.rawQuery(myQuery, null);
       		}
       			
		} catch( SQLiteException ex ) {
			if( divisions.contains("1") )
				createDevMsgsTable(11);
       		if( divisions.contains("2") )
       			createDevMsgsTable(21);
       		if( divisions.contains("3") )
       			createDevMsgsTable(31);
       		if( divisions.contains("4") )
       			createDevMsgsTable(41);
		}
    		
		return cursor;
	} // getMessages
	
	public void resetUpdateIds(int divisionKind) {
		try {
			if( 99 == divisionKind ) {
				String MY_SQL_RESET_IDS = "UPDATE partidosDeInteres SET update_id = 0 WHERE 1;";
				database.execSQL(MY_SQL_RESET_IDS);
				MY_SQL_RESET_IDS = "UPDATE matchEventsDeInteres SET update_id = 0 WHERE 1;";
				database.execSQL(MY_SQL_RESET_IDS);
				MY_SQL_RESET_IDS = "UPDATE teamMembersDeInteres SET update_id = 0 WHERE 1;";
				database.execSQL(MY_SQL_RESET_IDS);
			} else {
				String TABLE_RESULTS = tableName(3, divisionKind);
				String TABLE_MATCH_EVENTS = tableName(6, divisionKind);
				String TABLE_MATCHES = tableName(2, divisionKind);

				if( !TABLE_RESULTS.isEmpty() ) {
					String MY_SQL_RESET_IDS = "UPDATE " + TABLE_RESULTS + " SET update_id = 0 WHERE 1;";
					database.execSQL(MY_SQL_RESET_IDS);
				}

				if( !TABLE_MATCH_EVENTS.isEmpty() ) {
					String MY_SQL_RESET_IDS = "UPDATE " + TABLE_MATCH_EVENTS + " SET update_id = 0 WHERE 1;";
					database.execSQL(MY_SQL_RESET_IDS);
				}

				if( !TABLE_MATCHES.isEmpty() ) {
					String MY_SQL_RESET_IDS = "UPDATE " + TABLE_MATCHES + " SET update_id = 0 WHERE 1;";
					database.execSQL(MY_SQL_RESET_IDS);
				}
			}
		} catch( Exception ex ) {
			Log.e("resetUpdateIDs", ex.toString());
		}
	} // resetUpdateIds

	public Cursor getRankingByStat(String attribute, int divisionKind) {
		retries = 2;
		String TABLE_SUMMARY = tableName(4, divisionKind);
		String TABLE_TEAM = tableName(1, divisionKind);

		while( 0 < retries ) {
		retries--;
		try {
		if( attribute.contains("title") || attribute.equalsIgnoreCase("second") || attribute.equalsIgnoreCase("shield") || attribute.equalsIgnoreCase("usOpenCup") ||
			attribute.equalsIgnoreCase("titlesCopa") || attribute.equalsIgnoreCase("conferenceSeason") || attribute.equalsIgnoreCase("titlesConcacaf") || attribute.equalsIgnoreCase("titlesUEFAChLg") ||
			attribute.equalsIgnoreCase("conferencePlayoffs") || attribute.equalsIgnoreCase("campDeCamp") || attribute.equalsIgnoreCase("titlesUEFASprCup") || attribute.equalsIgnoreCase("supercopa") ||
			attribute.equalsIgnoreCase("titlesSpainSupercopa") || attribute.equalsIgnoreCase("communityShield") ) {
			String equalitySymbol = " <> ";

			int otherDivision = MatchUtils.getCompetitionCode(divisionKind, 4);
			String hiddenCondition = "";

			if( divisionKind != otherDivision && 0 < otherDivision )
				hiddenCondition = "AND division" + equalitySymbol + otherDivision;
			else {
				otherDivision = MatchUtils.getCompetitionCode(divisionKind, 1);
				
				if( divisionKind != otherDivision && 0 < otherDivision )
					hiddenCondition = "AND division" + equalitySymbol + otherDivision;
			}
			
			String myQueryA = "SELECT abbr, name, " + attribute + " AS diferencia FROM " + TABLE_TEAM + " WHERE division = " + divisionKind + " OR (" + attribute + " > 0 "; 
			String myQueryZ = ") ORDER BY " + attribute + " DESC, name";
			
			return database.rawQuery(myQueryA + hiddenCondition + myQueryZ, null);
		} else {
			String myQuery;
			myQuery = "SELECT t.abbr AS abbr, ";
			myQuery += "t.name AS name, ";
			myQuery += "s." + attribute + " AS diferencia ";
			myQuery += "FROM " + TABLE_SUMMARY + " s LEFT OUTER JOIN " + TABLE_TEAM + " t ON s.abbr = t.abbr ";
			myQuery += "ORDER BY ";
			myQuery += "s." + attribute + " DESC, ";
			myQuery += "name";
		
			return database.rawQuery(myQuery, null);
		}
		} catch( SQLiteException ex ) {
			ensureTeams(divisionKind);
			ensureStatsTable(divisionKind);
		}
		} // while

		return null;
	} // getRankingByStat

	public void markMessagesAsRead() {
    	TeamListFetcher sm;
    	
		try {
			int division;
			String divisions;
        	sm = new TeamListFetcher(context);
        	divisions = sm.getSupportedLeagues();
			String myQuery;
        	
       		if( divisions.contains("1") ) {
       			division = 11;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}
       		if( divisions.contains("2") ) {
       			division = 21;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}
       		if( divisions.contains("3") ) {
       			division = 31;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}
       		if( divisions.contains("4") ) {
       			division = 41;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}

		} catch( Exception ex ) {
			Log.e("setDevMsgsToRead", ex.toString());
		}
	} // markMessagesAsRead
	
	public Cursor getMatchEvents(int match_id) {
		String TABLE_MATCH_EVENTS = "matchEventsDeInteres";
		String TABLE_TEAM_MEMBERS = "teamMembersDeInteres";

		if( waitForDbCreation() ) 
			return null;

		retries = 2;

		while( 0 < retries ) {
		retries--;
		try {
			String myQuery;
			myQuery = "SELECT tm.person AS person, ";
			myQuery += "me.event AS event, ";
			myQuery += "me.eventTime AS eventTime, ";
			myQuery += "me.local AS local ";
			myQuery += "FROM " + TABLE_MATCH_EVENTS + " me INNER JOIN " + TABLE_TEAM_MEMBERS + " tm ON me.person_id = tm.indexNo ";
			myQuery += "WHERE me.match_id = " + match_id + " ";
			myQuery += "ORDER BY ";
			myQuery += "eventTime, eventEntry";

			return database.rawQuery(myQuery, null);
		} catch( SQLiteException ex ) {
			ensureTeamMembersDeInteresTable();
			ensureMatchEventsDeInteresTable();
		}
		} // while

		return null;
	} // getMatchEvents

	public Calendar getFirstMatchDate(int divisionKind) {
	    Cursor cursor = null;
	    String SQLQuery;
	    Calendar firstGameCal = null;
	    
	    try {
	    	if( divisionKind == 99 ) {
	    		SQLQuery = "SELECT dateandtime FROM partidosDeInteres WHERE (inProgress = 0 or inProgress = 3) AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1";
    	    	cursor = database.rawQuery(SQLQuery, null);
	    	} else {
    	    	final String MATCH_TABLE = tableName(2, divisionKind);
    	    	final String RESULT_TABLE = tableName(3, divisionKind);
		    	SQLQuery = "SELECT mt.dateandtime AS dateandtime FROM " + MATCH_TABLE + " mt LEFT OUTER JOIN " + RESULT_TABLE + " r ON mt.match_id = r.match_id " +
		    			"WHERE (r.inProgress IS NULL or  r.inProgress = 0 or r.inProgress = 3) " +
		    			"AND mt.dateandtime NOT LIKE '%39%' AND mt.dateandtime NOT LIKE '%49:%' ORDER BY mt.dateandtime ASC LIMIT 1";
    	    	cursor = database.rawQuery(SQLQuery, null);
	    	}
	    	if( cursor != null && cursor.moveToFirst() ) {
	    		String provisionalFirstGame = cursor.getString(0);
	    		firstGameCal = MatchUtils.convertTimeZone(provisionalFirstGame, true,  MatchUtils.getTimeZoneForLeague(divisionKind));
	    	}
	    } catch( Exception ex ) {
    		Log.e("getFirstMatchDateNotSta", ex.toString());
	    } finally {
	    	MatchUtils.closeCursor(cursor);
	    }

	    return firstGameCal;
	} // getFirstMatchDate
	
	public void saveIsSet(int match_id, String bIsSet, int divisionKind) {
		retries = 2;
		String TABLE_VALUES = tableName(9, divisionKind);

		while( 0 < retries ) {
			retries--;
			try {
				String MY_QUERY = "INSERT INTO " + TABLE_VALUES + " (match_id, isSet) VALUES (" + match_id + ", '" + bIsSet + "');";
				database.execSQL(MY_QUERY);
				break;
			} catch( SQLiteException ex ) {
				try {
					String MY_QUERY = "UPDATE " + TABLE_VALUES + " SET isSet='" + bIsSet + "' WHERE match_id=" + match_id + ";";
					database.execSQL(MY_QUERY);
					break;
				} catch( SQLiteException exA ) {
					ensureAlarmsTable(divisionKind);
					// loop up
				}
			}
		} // while
	} // saveIsSet

	public int getDivisionIndex(int divisionType) {
		switch( divisionType ) {
			case 41:
		    	return 2;
			case 81:
			case 91:
		    	return 8;
			default:
		    	return 0;
		}
	} // getDivisionIndex

    public boolean updateAll(int forceID, String leagues) {
        if (MatchUtils.isUpdating(context))
            return false;

        String queuedLeagues = "";
        boolean isQueued = false;
        int queuedForceID = -1;

        try {
            MatchUtils.setUpdatingFlag(context, true);
            openDatabase();

            int[] forceIDs = {11, 12, 13, 14, 21, 22, 24, 31, 32, 33, 34, 41, 44, 99};
            for (int j = 0; j < forceIDs.length; j++) {
                if (forceID == 100 ||
                        forceID == forceIDs[j] % 10 || forceID == forceIDs[j]) {
                    int failsafeLevel = MatchUtils.getFailsafeLevel(context, forceIDs[j]);
                    if ((forceIDs[j] <= 10 || forceIDs[j] >= 20 || !leagues.contains("1")) &&
                            (forceIDs[j] <= 20 || forceIDs[j] >= 30 || !leagues.contains("2")) &&
                            (forceIDs[j] <= 30 || forceIDs[j] >= 40 || !leagues.contains("3")) &&
                            (forceIDs[j] <= 40 || forceIDs[j] >= 50 || !leagues.contains("4")) &&
                            forceIDs[j] != 99)
                        continue;
                    if (failsafeLevel == 2)
                        recreateDatabase(forceIDs[j], false);
                    else if (failsafeLevel == 5) {
                        switch (forceIDs[j]) {
                            case (11):
                            case (12):
                            case (13):
                            case (14):
                                createAllTables(11);
                                MatchUtils.setFailsafeLevel(context, 11, 0);
                                MatchUtils.setFailsafeLevel(context, 12, 0);
                                MatchUtils.setFailsafeLevel(context, 13, 0);
                                MatchUtils.setFailsafeLevel(context, 14, 0);
                                break;
                            case (21):
                            case (22):
                            case (24):
                                createAllTables(21);
                                MatchUtils.setFailsafeLevel(context, 21, 0);
                                MatchUtils.setFailsafeLevel(context, 22, 0);
                                MatchUtils.setFailsafeLevel(context, 24, 0);
                                break;
                            case (31):
                            case (32):
                            case (33):
                            case (34):
                                createAllTables(31);
                                MatchUtils.setFailsafeLevel(context, 31, 0);
                                MatchUtils.setFailsafeLevel(context, 32, 0);
                                MatchUtils.setFailsafeLevel(context, 33, 0);
                                MatchUtils.setFailsafeLevel(context, 34, 0);
                                break;
                            case (41):
                            case (44):
                                createAllTables(41);
                                MatchUtils.setFailsafeLevel(context, 41, 0);
                                MatchUtils.setFailsafeLevel(context, 44, 0);
                                break;
                            case (99):
                                createAllTables(99);
                                MatchUtils.setFailsafeLevel(context, 99, 0);
                                break;

                        }
                        forceID = 100;
                    }
                }
            }

            String updatePostURL = MatchUtils.getUpdateURL(context);
            JSONObject timestamps = new JSONObject();
            timestamps.put("div", forceID);
            timestamps.put("league", leagues);
            String updateURL;
            if (forceID == 100)
                updateURL = updatePostURL + "JSON_updateAll_v100.php";
            else
                updateURL = updatePostURL + "JSON_quickUpdate_v100.php";

            timestamps.put("test", (MatchUtils.testMode ? 1 : 0));

            boolean noResultsPremier = false;
            boolean noResultsLmx = false;
            boolean noResultsLaliga = false;
            boolean noResultsMls = false;
            // the cup tables send their players only when the league itself was not asked for
            boolean premierSkipped = true;
            boolean laligaSkipped = true;
            if (forceID == 100 || forceID == 1) {
                if (leagues.contains("1")) {
                    timestamps.put("mID_premier", getMaxUpdateID(tableName(2, 11)));
                    timestamps.put("resID_premier", getMaxUpdateID(tableName(3, 11)));
                    if (timestamps.getInt("resID_premier") == 0)
                        noResultsPremier = true;
                    timestamps.put("eventID_premier", getMaxUpdateID(tableName(6, 11)));
                    timestamps.put("lineupID_premier", getMaxUpdateID(tableName(5, 11)));
                    timestamps.put("plyrsID_premier", getMaxUpdateID(tableName(8, 11)));
                    premierSkipped = false;
                }
                if (leagues.contains("2")) {
                    timestamps.put("mID_lmx", getMaxUpdateID(tableName(2, 21)));
                    timestamps.put("resID_lmx", getMaxUpdateID(tableName(3, 21)));
                    if (timestamps.getInt("resID_lmx") == 0)
                        noResultsLmx = true;
                    timestamps.put("eventID_lmx", getMaxUpdateID(tableName(6, 21)));
                    timestamps.put("lineupID_lmx", getMaxUpdateID(tableName(5, 21)));
                    timestamps.put("plyrsID_lmx", getMaxUpdateID(tableName(8, 21)));
                }
                if (leagues.contains("3")) {
                    timestamps.put("mID_laliga", getMaxUpdateID(tableName(2, 31)));
                    timestamps.put("resID_laliga", getMaxUpdateID(tableName(3, 31)));
                    if (timestamps.getInt("resID_laliga") == 0)
                        noResultsLaliga = true;
                    timestamps.put("eventID_laliga", getMaxUpdateID(tableName(6, 31)));
                    timestamps.put("lineupID_laliga", getMaxUpdateID(tableName(5, 31)));
                    timestamps.put("plyrsID_laliga", getMaxUpdateID(tableName(8, 31)));
                    laligaSkipped = false;
                }
                if (leagues.contains("4")) {
                    timestamps.put("mID_mls", getMaxUpdateID(tableName(2, 41)));
                    timestamps.put("resID_mls", getMaxUpdateID(tableName(3, 41)));
                    if (timestamps.getInt("resID_mls") == 0)
                        noResultsMls = true;
                    timestamps.put("eventID_mls", getMaxUpdateID(tableName(6, 41)));
                    timestamps.put("lineupID_mls", getMaxUpdateID(tableName(5, 41)));
                    timestamps.put("plyrsID_mls", getMaxUpdateID(tableName(8, 41)));
                }
                if (leagues.contains("8")) {
                    timestamps.put("mID_ucl", getMaxUpdateID(tableName(2, 81)));
                    timestamps.put("resID_ucl", getMaxUpdateID(tableName(3, 81)));
                    timestamps.put("eventID_ucl", getMaxUpdateID(tableName(6, 81)));
                    timestamps.put("lineupID_ucl", getMaxUpdateID(tableName(5, 81)));
                    timestamps.put("plyrsID_ucl", getMaxUpdateID(tableName(8, 81)));
                }
                if (leagues.contains("9")) {
                    timestamps.put("mID_wcp", getMaxUpdateID(tableName(2, 91)));
                    timestamps.put("resID_wcp", getMaxUpdateID(tableName(3, 91)));
                    timestamps.put("eventID_wcp", getMaxUpdateID(tableName(6, 91)));
                    timestamps.put("lineupID_wcp", getMaxUpdateID(tableName(5, 91)));
                    timestamps.put("plyrsID_wcp", getMaxUpdateID(tableName(8, 91)));
                }
            }
            if (forceID == 100 || forceID == 2) {
                if (leagues.contains("1")) {
                    timestamps.put("mID_asc_premier", getMaxUpdateID(tableName(2, 12)));
                    timestamps.put("resID_asc_premier", getMaxUpdateID(tableName(3, 12)));
                }
                if (leagues.contains("2")) {
                    timestamps.put("mID_asc_lmx", getMaxUpdateID(tableName(2, 22)));
                    timestamps.put("resID_asc_lmx", getMaxUpdateID(tableName(3, 22)));
                }
                if (leagues.contains("3")) {
                    timestamps.put("mID_asc_laliga", getMaxUpdateID(tableName(2, 32)));
                    timestamps.put("resID_asc_laliga", getMaxUpdateID(tableName(3, 32)));
                }
            }
            if (forceID == 100 || forceID == 3) {
                if (leagues.contains("1")) {
                    timestamps.put("mID_cpa_premier", getMaxUpdateID(tableName(2, 13)));
                    timestamps.put("resID_cpa_premier", getMaxUpdateID(tableName(3, 13)));
                    timestamps.put("eventID_cpa_premier", getMaxUpdateID(tableName(6, 13)));
                    if (premierSkipped)
                        timestamps.put("plyrsID_premier", getMaxUpdateID(tableName(8, 13)));
                }
                if (leagues.contains("3")) {
                    timestamps.put("mID_cpa_laliga", getMaxUpdateID(tableName(2, 33)));
                    timestamps.put("resID_cpa_laliga", getMaxUpdateID(tableName(3, 33)));
                    timestamps.put("eventID_cpa_laliga", getMaxUpdateID(tableName(6, 33)));
                    if (laligaSkipped)
                        timestamps.put("plyrsID_laliga", getMaxUpdateID(tableName(8, 33)));
                }
            }
            if (forceID == 100 || forceID == 4) {
                if (leagues.contains("1")) {
                    timestamps.put("mID_fem_premier", getMaxUpdateID(tableName(2, 14)));
                    timestamps.put("resID_fem_premier", getMaxUpdateID(tableName(3, 14)));
                }
                if (leagues.contains("2")) {
                    timestamps.put("mID_fem_lmx", getMaxUpdateID(tableName(2, 24)));
                    timestamps.put("resID_fem_lmx", getMaxUpdateID(tableName(3, 24)));
                }
                if (leagues.contains("3")) {
                    timestamps.put("mID_fem_laliga", getMaxUpdateID(tableName(2, 34)));
                    timestamps.put("resID_fem_laliga", getMaxUpdateID(tableName(3, 34)));
                }
                if (leagues.contains("4")) {
                    timestamps.put("mID_fem_mls", getMaxUpdateID(tableName(2, 44)));
                    timestamps.put("resID_fem_mls", getMaxUpdateID(tableName(3, 44)));
                }
            }
            if (forceID == 100 || forceID == 99) {
                timestamps.put("resID_pDeI", getMaxUpdateID("partidosDeInteres"));
                timestamps.put("eventID_pDeI", getMaxUpdateID("matchEventsDeInteres"));
                timestamps.put("plyrsID_pDeI", getMaxUpdateID("teamMembersDeInteres"));
            }


            if (forceID == 100) {

                if (leagues.contains("1")) {
                    timestamps.put("prono_premier", getMaxUpdateID(tableName(10, 11)));
                    timestamps.put("nseas_premier", (MatchUtils.getNewSeasonFlag(context, 11) ? 1 : 0));
                    timestamps.put("devMsg_premier", getMaxUpdateID(tableName(13, 11)));
                    timestamps.put("xfers_premier", getMaxUpdateID(tableName(11, 11)));
                }
                if (leagues.contains("2")) {
                    timestamps.put("prono_lmx", getMaxUpdateID(tableName(10, 21)));
                    timestamps.put("nseas_lmx", (MatchUtils.getNewSeasonFlag(context, 21) ? 1 : 0));
                    timestamps.put("devMsg_lmx", getMaxUpdateID(tableName(13, 21)));
                    timestamps.put("xfers_lmx", getMaxUpdateID(tableName(11, 21)));
                }
                if (leagues.contains("3")) {
                    timestamps.put("prono_laliga", getMaxUpdateID(tableName(10, 31)));
                    timestamps.put("nseas_laliga", (MatchUtils.getNewSeasonFlag(context, 31) ? 1 : 0));
                    timestamps.put("devMsg_laliga", getMaxUpdateID(tableName(13, 31)));
                    timestamps.put("xfers_laliga", getMaxUpdateID(tableName(11, 31)));
                }
                if (leagues.contains("4")) {
                    timestamps.put("prono_mls", getMaxUpdateID(tableName(10, 41)));
                    timestamps.put("nseas_mls", (MatchUtils.getNewSeasonFlag(context, 41) ? 1 : 0));
                    timestamps.put("devMsg_mls", getMaxUpdateID(tableName(13, 41)));
                    timestamps.put("xfers_mls", getMaxUpdateID(tableName(11, 41)));
                }
            }

            // open new connection
            WebHelper updateInfo = new WebHelper(updateURL, context);
            // post top IDs
            JSONObject dbUpdates = updateInfo.postJson(timestamps);

            if (dbUpdates == null)
                return false;
            JSONArray tableIDs = dbUpdates.names();
            for (int i = 0; i < tableIDs.length(); ++i) {
                String currentKey = tableIDs.getString(i);
                if (currentKey.equalsIgnoreCase("dummy"))
                    continue;
                JSONObject leagueData = dbUpdates.getJSONObject(currentKey);
                if (currentKey.equalsIgnoreCase("pDeI")) {
                    boolean flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_PDEI");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String interMatches = leagueData.getString("PDEI");
                            if (!interMatches.equalsIgnoreCase(""))
                                importInterMatchesAndAlarms(interMatches);
                            else
                                MatchUtils.saveLastUpdate(context, 99);
                            // keep only the latest finished matches of interest
                            try {
                                database.execSQL("DELETE FROM partidosDeInteres WHERE match_id IN (" +
                                        "SELECT match_id FROM (SELECT match_id FROM (SELECT match_id FROM " +
                                        "partidosDeInteres WHERE (team_a = 'Inglaterra' OR team_b = 'Inglaterra') " +
                                        "AND inProgress = 2 ORDER BY dateandtime DESC LIMIT 50 OFFSET 50) " +
                                        "UNION SELECT match_id FROM (SELECT match_id FROM partidosDeInteres " +
                                        "WHERE (team_a = 'España' OR team_b = 'España') AND inProgress = 2 " +
                                        "ORDER BY dateandtime DESC LIMIT 50 OFFSET 50) " +
                                        "UNION SELECT match_id FROM (SELECT match_id FROM partidosDeInteres " +
                                        "WHERE (team_a = 'México' OR team_b = 'México') AND inProgress = 2 " +
                                        "ORDER BY dateandtime DESC LIMIT 50 OFFSET 50) " +
                                        "UNION SELECT match_id FROM (SELECT match_id FROM partidosDeInteres " +
                                        "WHERE (team_a = 'Estados Unidos' OR team_b = 'Estados Unidos') " +
                                        "AND inProgress = 2 ORDER BY dateandtime DESC LIMIT 50 OFFSET 50)));");
                                database.execSQL("DELETE FROM partidosDeInteres WHERE match_id IN (" +
                                        "SELECT match_id FROM (SELECT * FROM partidosDeInteres WHERE " +
                                        "inProgress = 2 AND team_a <> 'Inglaterra' AND team_b <> 'Inglaterra' " +
                                        "AND team_a <> 'México' AND team_b <> 'México' AND team_a <> 'España' " +
                                        "AND team_b <> 'España' AND team_a <> 'Estados Unidos' AND " +
                                        "team_b <> 'Estados Unidos' " +
                                        "ORDER BY dateandtime DESC LIMIT 80, 1000) X);");
                                database.execSQL("DELETE FROM matchEventsDeInteres WHERE match_id NOT IN " +
                                        "(SELECT match_id FROM partidosDeInteres);");
                            } catch (Exception e) {
                            }
                        } catch (JSONException e) {
                            MatchUtils.saveLastUpdate(context, 99);
                            long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
                            long lastTimeStamp = MatchUtils.getLastUpdateWithData(context, 99);
                            if (isMatchInProgress(99) && (nowTimeStamp - lastTimeStamp) > 86400000L)
                                bumpResetCounter(99);
                            else
                                checkStaleGames(99);
                        } catch (Exception e) {
                            Log.e("updateAll pDeI", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_PDEIEVENTS");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String interEvents = leagueData.getString("PDEIEVENTS");
                            if (!interEvents.equalsIgnoreCase(""))
                                updateMatchEvents(interEvents);
                        } catch (Exception e) {
                            Log.e("updating PDEIEVENTS", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_PDEIMEMBERS");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String interMembers = leagueData.getString("PDEIMEMBERS");
                            if (!interMembers.equalsIgnoreCase(""))
                                updateTeamMembers(interMembers);
                        } catch (Exception e) {
                            Log.e("updating PDEIMEMBERS", e.toString());
                        }
                    }
                    continue;
                }
                int dvNum = 0, ascNum = 0, copaNum = 0, femNum = 0;
                boolean noResults = false;
                if (currentKey.equalsIgnoreCase("premier")) {
                    dvNum = 11;
                    ascNum = 12;
                    copaNum = 13;
                    femNum = 14;
                    noResults = noResultsPremier;
                } else if (currentKey.equalsIgnoreCase("lmx")) {
                    dvNum = 21;
                    ascNum = 22;
                    femNum = 24;
                    noResults = noResultsLmx;
                } else if (currentKey.equalsIgnoreCase("laliga")) {
                    dvNum = 31;
                    ascNum = 32;
                    copaNum = 33;
                    femNum = 34;
                    noResults = noResultsLaliga;
                } else if (currentKey.equalsIgnoreCase("mls")) {
                    dvNum = 41;
                    femNum = 44;
                    noResults = noResultsMls;
                } else if (currentKey.equalsIgnoreCase("ucl")) {
                    dvNum = 81;
                } else if (currentKey.equalsIgnoreCase("wcp")) {
                    dvNum = 91;
                }
                if (dvNum > 0) {
                    boolean updateTeams = false;
                    if (MatchUtils.getNewSeasonFlag(context, dvNum)) {
                        try {
                            updateTeams = leagueData.getBoolean("B_TEAMS");
                        } catch (Exception e) {
                        }
                    }
                    if (updateTeams) {
                        try {
                            String allTeams = leagueData.getString("TEAMS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                insertTeams(allTeams, dvNum);
                                createStatsTable(dvNum);
                                createStatsTable(ascNum);
                                createStatsTable(femNum);
                            }
                            MatchUtils.setNewSeasonFlag(context, false, dvNum);
                            MatchUtils.setNewSeasonTimestamp(context, dvNum);
                        } catch (Exception e) {
                            Log.i("updating TEAMS", e.toString());
                        }
                    }
                    if (dvNum == 21) {
                        boolean flagSet = false;
                        try {
                            flagSet = leagueData.getBoolean("B_DESC");
                        } catch (Exception e) {
                        }
                        if (flagSet) {
                            try {
                                String allData = leagueData.getString("DESCENSO");
                                if (!allData.equalsIgnoreCase("")) {
                                    insertDescenso(allData);
                                }
                            } catch (Exception e) {
                                Log.i("updating DESCENSO", e.toString());
                            }
                        }
                    }
                    try {
                        String champTeam = leagueData.getString("NEWCHAMP");
                        if (!champTeam.equalsIgnoreCase("")) {
                            updateTeamColumn(champTeam, dvNum, "");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWCHAMP", e.toString());
                    }
                    try {
                        String champTeam = leagueData.getString("NEWCHAMPLF");
                        if (!champTeam.equalsIgnoreCase("")) {
                            updateTeamColumn(champTeam, femNum, "");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWCHAMPLF", e.toString());
                    }
                    try {
                        String champTeam = leagueData.getString((dvNum == 41 ? "NEWSHIELDCHAMP" : "NEWASCCHAMP"));
                        if (!champTeam.equalsIgnoreCase("")) {
                            if (dvNum == 41)
                                updateTeamColumn(champTeam, dvNum, "shieldChamp");
                            else
                                updateTeamColumn(champTeam, ascNum, "");
                        }
                    } catch (Exception e) {
                        Log.i("updating ASC or SHIELD", e.toString());
                    }
                    try {
                        String champTeam = leagueData.getString("NEWCOPACHAMP");
                        if (!champTeam.equalsIgnoreCase("")) {
                            if (dvNum == 41)
                                updateTeamColumn(champTeam, dvNum, "copaChamp");
                            else
                                updateTeamColumn(champTeam, copaNum, "");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWCOPACHAMP", e.toString());
                    }
                    try {
                        String champTeam = leagueData.getString("NEWASCTEAM");
                        if (!champTeam.equalsIgnoreCase("")) {
                            updateTeamColumn(champTeam, dvNum, "ascendingTeam");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWASCTEAM", e.toString());
                    }

                    boolean flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_MTCH");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("MATCHES");
                            if (!allData.equalsIgnoreCase("")) {
                                    updateMatches(allData, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating MATCHES", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_RES");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("RESULTS");
                            if (!allData.equalsIgnoreCase("")) {
                                updateResults(allData, dvNum, true);
                            } else {
                                MatchUtils.saveLastUpdate(context, dvNum);
                            }
                        } catch (JSONException e) {
                            MatchUtils.saveLastUpdate(context, dvNum);
                            long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
                            long lastTimeStamp = MatchUtils.getLastUpdateWithData(context, dvNum);
                            if (isMatchInProgress(dvNum) && (nowTimeStamp - lastTimeStamp) > 10800000L)
                                bumpResetCounter(dvNum);
                            else
                                checkStaleGames(dvNum);
                        } catch (Exception e) {
                            Log.i("updating RESULTS", e.toString());
                        }
                    }

                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_MTCHLF");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("MATCHESLF");
                            if (!allData.equalsIgnoreCase("")) {
                                updateMatches(allData, femNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating MATCHESLF", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_RESLF");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("RESULTSLF");
                            if (!allData.equalsIgnoreCase("")) {
                                updateResults(allData, femNum, true);
                            } else {
                                MatchUtils.saveLastUpdate(context, femNum);
                            }
                        } catch (JSONException e) {
                            MatchUtils.saveLastUpdate(context, femNum);
                            long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
                            long lastTimeStamp = MatchUtils.getLastUpdateWithData(context, femNum);
                            if (isMatchInProgress(femNum) && (nowTimeStamp - lastTimeStamp) > 86400000L)
                                bumpResetCounter(femNum);
                            else
                                checkStaleGames(femNum);
                        } catch (Exception e) {
                            Log.i("updating RESULTSLF", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_CMMTCH");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("CMMATCHES");
                            if (!allData.equalsIgnoreCase("")) {
                                updateMatches(allData, copaNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating CMMATCHES", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_CRES");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("COPARESULTS");
                            if (!allData.equalsIgnoreCase("")) {
                                updateResults(allData, copaNum, true);
                            } else {
                                MatchUtils.saveLastUpdate(context, copaNum);
                            }
                        } catch (JSONException e) {
                            MatchUtils.saveLastUpdate(context, copaNum);
                            long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
                            long lastTimeStamp = MatchUtils.getLastUpdateWithData(context, copaNum);
                            if (isMatchInProgress(copaNum) && (nowTimeStamp - lastTimeStamp) > 86400000L)
                                bumpResetCounter(copaNum);
                            else
                                checkStaleGames(copaNum);
                        } catch (Exception e) {
                            Log.i("updating COPARESULTS", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_MEMBERS");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("TMMEMBERS");
                            if (!allData.equalsIgnoreCase("")) {
                                updatePlayers(allData, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating TMMEMBERS", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_MTCHEV");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("MATCHEVENTS");
                            if (!allData.equalsIgnoreCase("")) {
                                updateMatchEvents(allData, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating MATCHEVENTS", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_LINEUP");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("LINEUP");
                            if (!allData.equalsIgnoreCase("")) {
                                updateLineupTable(allData, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating LINEUP", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_CMMTCHEV");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("CMMATCHEVENTS");
                            if (!allData.equalsIgnoreCase("")) {
                                updateMatchEvents(allData, copaNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating CMMATCHEVENTS", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_AMTCH");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("ASCENSOMATCHES");
                            if (!allData.equalsIgnoreCase("")) {
                                updateMatches(allData, ascNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating ASCENSOMATCHES", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_ARES");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("ASCENSORESULTS");
                            if (!allData.equalsIgnoreCase("")) {
                                updateResults(allData, ascNum, true);
                            } else {
                                MatchUtils.saveLastUpdate(context, ascNum);
                            }
                        } catch (JSONException e) {
                            MatchUtils.saveLastUpdate(context, ascNum);
                            long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
                            long lastTimeStamp = MatchUtils.getLastUpdateWithData(context, ascNum);
                            if (isMatchInProgress(ascNum) && (nowTimeStamp - lastTimeStamp) > 86400000L)
                                bumpResetCounter(ascNum);
                            else
                                checkStaleGames(ascNum);
                        } catch (Exception e) {
                            Log.i("updating ASCENSORESULTS", e.toString());
                        }
                    }
                    flagSet = false;
                    try {
                        flagSet = leagueData.getBoolean("B_PRONO");
                    } catch (Exception e) {
                    }
                    if (flagSet) {
                        try {
                            String allData = leagueData.getString("PRONO");
                            if (!allData.equalsIgnoreCase("")) {
                                updatePronosticos(allData, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating PRONO", e.toString());
                        }
                    }
                    try {
                        if (MatchUtils.defaultLeagueId == dvNum) {
                            int APPVER = leagueData.getInt("APPVER");
                            MatchUtils.setAppVersionAvailable(context, APPVER);
                        }
                    } catch (Exception e) {
                        Log.i("updating APPVER", e.toString());
                    }
                    try {
                        String jornadasData = leagueData.getString("JORNADAS");
                        insertJornadas(jornadasData, dvNum);
                    } catch (Exception e) {
                        Log.i("updateAll jornadas", e.toString());
                    }
                    try {
                        String jornadasData = leagueData.getString("JORNADASLF");
                        insertJornadas(jornadasData, femNum);
                    } catch (Exception e) {
                        Log.i("updateAll jornadasLF", e.toString());
                    }
                    try {
                        String jornadasData = leagueData.getString("AJORNADAS");
                        insertJornadas(jornadasData, ascNum);
                    } catch (Exception e) {
                        Log.i("updateAll AJornadas", e.toString());
                    }
                    try {
                        String jornadasData = leagueData.getString("COPAJORNADAS");
                        insertJornadas(jornadasData, copaNum);
                    } catch (Exception e) {
                        Log.i("updateAll CPJornadas", e.toString());
                    }
                    boolean bOK = false;
                    try {
                        bOK = leagueData.getBoolean("B_XFERS");
                    } catch (Exception e) {
                    }
                    if (bOK) {
                        try {
                            String xfers = leagueData.getString("XFERS");
                            if (!xfers.equalsIgnoreCase(""))
                                updateTransfers(xfers, dvNum);
                        } catch (Exception e) {
                            Log.i("updateAll xfers", e.toString());
                        }
                    }
                    try {
                        if (ascNum == 22) {
                            int maxPts = leagueData.getInt("maxAscenso4pts");
                            MatchUtils.setMaxUse4pts(context, maxPts, ascNum);
                        }
                    } catch (Exception e) {
                        Log.i("updateAll asc4Pts", e.toString());
                    }
                    try {
                        String newURL = leagueData.getString("NEWURL");
                        MatchUtils.setUpdateURL(context, newURL);
                    } catch (Exception e) {
                        Log.i("updateAll newura", e.toString());
                    }
                    bOK = false;
                    try {
                        bOK = leagueData.getBoolean("B_DVMSG");
                    } catch (Exception e) {
                    }
                    String resetMessages = "";
                    if (bOK) {
                        try {
                            String devMsgs = leagueData.getString("DEVMSGS");
                            if (!devMsgs.equalsIgnoreCase("")) {
                                if (devMsgs.contains("Reactualizar") || devMsgs.contains("NewSeason")) {
                                    if (!noResults)
                                        resetMessages = devMsgs;
                                }
                                updateDevMessages(devMsgs, dvNum);
                                database.execSQL("DELETE FROM " + tableName(13, dvNum) + " WHERE " +
                                        "myIndex IN (SELECT myIndex FROM (SELECT * FROM " +
                                        tableName(13, dvNum) + " ORDER BY myIndex DESC LIMIT 50, 1000) X);");
                            }
                        } catch (Exception e) {
                            Log.i("updateAll devmsgs", e.toString());
                        }
                    }
                    if (!resetMessages.contains("NewSeason")) {
                        queuedLeagues = queuedLeagues +
                                (MatchUtils.getMenuLeagueId(dvNum) - 1000);
                        if (resetMessages.contains("ReactualizarAll")) {
                            createAllTables(dvNum);
                            isQueued = true;
                            queuedForceID = 100;
                        } else if (resetMessages.contains("ReactualizarLigaFemenil") && getMaxUpdateID(tableName(3, femNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(femNum, false);
                            if (queuedForceID == 4 || queuedForceID <= 0)
                                queuedForceID = 4;
                            else
                                queuedForceID = 100;
                        } else if (resetMessages.contains("ReactualizarLiga") && getMaxUpdateID(tableName(3, dvNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(dvNum, false);
                            if (queuedForceID == 1 || queuedForceID <= 0)
                                queuedForceID = 1;
                            else
                                queuedForceID = 100;
                        } else if (resetMessages.contains("ReactualizarAscenso") && getMaxUpdateID(tableName(3, ascNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(ascNum, false);
                            if (queuedForceID == 2 || queuedForceID <= 0)
                                queuedForceID = 2;
                            else
                                queuedForceID = 100;
                        } else if (resetMessages.contains("ReactualizarCopa") && getMaxUpdateID(tableName(3, copaNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(copaNum, false);
                            if (queuedForceID == 3 || queuedForceID <= 0)
                                queuedForceID = 3;
                            else
                                queuedForceID = 100;
                        } else if (resetMessages.contains("ReactualizarPdeI")) {
                            isQueued = true;
                            recreateDatabase(99, false);
                            if (queuedForceID == 99 || queuedForceID <= 0)
                                queuedForceID = 99;
                            else
                                queuedForceID = 100;
                        }
                    } else {
                        MatchUtils.setNewSeasonFlag(context, true, dvNum);
                        createAllTables(dvNum);
                        dropOrClearTable(tableName(8, dvNum), false);
                        dropOrClearTable(tableName(11, dvNum), false);
                        queuedForceID = -1;
                        queuedLeagues = queuedLeagues +
                                (MatchUtils.getMenuLeagueId(dvNum) - 1000);
                        isQueued = true;
                    }

                }
            }
            if (isQueued)
                return true;
            if (forceID == 100)
                MatchUtils.saveLastUpdate(context, 1000);
        } catch (Exception e) {
            Log.e("DBHelper.updateAllDB", e.toString());
        } finally {
            MatchUtils.setUpdatingFlag(context, false);
            close();

            if (isQueued)
                updateAll(queuedForceID, queuedLeagues);
        }

        return false;
    }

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
                ensureMatches(leagueId);
                ensureJornadasTable(leagueId);
                ensureTeams(leagueId);
                ensureResultsTable(leagueId);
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
                "WHERE mt.jornada = " + jornada + " OR (dateandtime > '" + dateTimeFormat.format(gmtCal.getTime()) +
                "' AND dateandtime < '" + dateTimeFormat.format(latestDate.getTime()) +
                "' AND dateandtime > '" + dateTimeFormat.format(finalCal.getTime()) + "' AND dateandtime LIKE '%49%') " +
                "ORDER BY dateandtime";

                cursor = database.rawQuery(queryStr, null);
                return cursor;
            } catch (SQLiteException ignore) {
                ensureMatches(leagueId);
                ensureJornadasTable(leagueId);
                ensureTeams(leagueId);
                ensureResultsTable(leagueId);
            }
        }
        return null;
    }

    // Gets the item to show based on the date
    public int getJornadaNumber(int leagueId) {
        int jornada = 1;
        String partidosTable = tableName(KIND_MATCHES, leagueId);
        Calendar now = MatchUtils.formatToCalendar(new Date(), false, MatchUtils.getTimeZoneForLeague(leagueId));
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
                MatchUtils.closeCursor(cursor);
                queryStr = "SELECT jornada FROM " + partidosTable + " WHERE dateandtime > '" + dateTimeFormat.format(now.getTime())
                        + "' AND dateandtime NOT LIKE '%39%' " + "AND dateandtime NOT LIKE '%49'" +
                        " ORDER BY dateandtime LIMIT 1 ";
                cursor = database.rawQuery(queryStr, null);
                if (cursor != null && cursor.moveToFirst())
                    jornada = cursor.getInt(0);
                else {
                    MatchUtils.closeCursor(cursor);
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
            MatchUtils.closeCursor(cursor);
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
                jornada = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e("getJornadaResting", e.toString());
        } finally {
            MatchUtils.closeCursor(cursor);
        }
        return jornada;
    }

    public void importInterMatchesAndAlarms(String strArray) {
        int i = 0;
        String locale = MatchUtils.getLanguage(context);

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
                    insertMatchRow(arreglo[i], matchID, teamA, teamB, dateTime, arreglo[i+5], arreglo[i+6],
                            arreglo[i+7], arreglo[i+8], arreglo[i+9], arreglo[i+10], arreglo[i+11], arreglo[i+12],
                            arreglo[i+13], arreglo[i+14], arreglo[i+15], arreglo[i+16], arreglo[i+17], arreglo[i+18],
                            arreglo[i+19], arreglo[i+20], arreglo[i+21], arreglo[i+22], arreglo[i+23], arreglo[i+24],
                            arreglo[i+25], arreglo[i+26], arreglo[i+27], arreglo[i+28]);

                    // Schedule the alarm if one is set for this match
                    if(isAlarmSet(Integer.parseInt(matchID), 99) ) {
                        // Change date and time to user's time zone
                        Calendar matchDateTimeLocal = MatchUtils.convertTimeZone(dateTime, true, MatchUtils.getTimeZoneForLeague(99));

                        if (matchDateTimeLocal == null) continue;
                        dateTime = timeFormat.format(matchDateTimeLocal.getTime());

                        String matchInfo = dateTime + " - " + TeamNameFormatter.translateText(teamA, locale) + " VS " + TeamNameFormatter.translateText(teamB, locale);

                        matchDateTimeLocal.add(Calendar.MINUTE, -30);
                        long diffTime = (matchDateTimeLocal.getTimeInMillis() - (new Date()).getTime());

                        if (diffTime <= 0) {
                            saveIsSet(Integer.parseInt(matchID), "false", 99);
                            continue;
                        }
                        int notificationID = Integer.parseInt(matchID) + MatchUtils.getLeagueOffset(99);
                        Intent iNotification = new Intent(context, AlarmHandler.class)
                                .setAction("SET_ALARM_ACTION")
                                .putExtra("matchInfo", matchInfo)
                                .putExtra("matchID", notificationID)
                                .setData(Uri.parse("tracker://" + notificationID));
                        boolean fAlarmSuccess = MatchUtils.scheduleExactAlarm( context, iNotification, diffTime, notificationID, false);
                        if (! fAlarmSuccess)
                            saveIsSet(Integer.parseInt(matchID), "false", 99);
                    }
                }
                database.setTransactionSuccessful();
                int leagueId = 99;
                MatchUtils.saveLastUpdate(context, leagueId);
                MatchUtils.saveLastUpdateWithData(context, leagueId);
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
                ensureJornadasTable(leagueId);
            }
        }
        return null;
    }

    public Cursor getLineup(int id, int leagueId) {
        if (waitForDbCreation()) {
            return null;
        }

        String tableBareName = tableName(5, leagueId);
        String personsTableName = tableName(8, leagueId);
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;

            try {
                return database.rawQuery("SELECT " +
                        "lnup.indexNo AS indexNo, " +
                        "tm.team AS team, " +
                        "tm.person AS person " +
                        "FROM " + tableBareName + " lnup " +
                        "INNER JOIN " + personsTableName + " tm " +
                        "ON lnup.person_id = tm.indexNo " +
                        "WHERE lnup.match_id = " + id + " " +
                        "ORDER BY lnup.indexNo", null);
            }
            catch (SQLiteException ex) {
                // tables missing or broken: sync them and try again
                ensureLineupTable(leagueId);
                ensureTeamMembersTable(leagueId);
            }
        }

        return null;
    }

    public void updateLineupTable(String pipeSeperatedValues, int leagueId) {
        String tableName = tableName(5, leagueId);
        if (tableName.isEmpty()) return;

        try {
            database.beginTransaction();

            if (!pipeSeperatedValues.equalsIgnoreCase("")) {
                String[] data = pipeSeperatedValues.split("\\|");
                int dataLength = data.length;

                if (dataLength % 4 == 0) {
                    final int ELEMENTS_PER_ROW = 4;

                    for (int i = 0; i + ELEMENTS_PER_ROW <= dataLength; i += ELEMENTS_PER_ROW) {

                        try {
                            database.execSQL("INSERT INTO " + tableName +
                                    " (update_id, indexNo, match_id, person_id) VALUES (?, ?, ?, ?);",
                                    new Object[] {
                                            data[i],        // update id
                                            data[i+1],      // index no
                                            data[i+2],      // match id
                                            data[i+3]       // person id
                                    });
                        }
                        catch (SQLiteException ex) {
                            // insert failed, so update the existing row instead
                            database.execSQL("UPDATE " + tableName +
                                    " SET update_id=?, person_id=?" +
                                    " WHERE indexNo=? AND match_id=?;",
                                    new Object[] {
                                            data[i],        // update id
                                            data[i+3],      // person id
                                            data[i+1],      // index no
                                            data[i+2]       // match id
                                    });
                        }
                    }

                    database.setTransactionSuccessful();
                }
            }
        }
        catch (Exception ex) {
            Log.e("updateLineupTable", ex.toString());
        }
        finally {
            endTransactionIfOpen();
        }
    }

    public Cursor getMatchDetails(int id, int leagueId) {
        if (waitForDbCreation()) {
            return null;
        }

        String tableBareName = tableName(2, leagueId);
        String teamsTableName = tableName(1, leagueId);
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;

            try {
                return database.rawQuery("SELECT " +
                        "m.dateandtime AS dateandtime, " +
                        "m.team_a AS team_a, " +
                        "m.team_b AS team_b, " +
                        "t.name AS nameA, " +
                        "t2.name AS nameB " +
                        "FROM " + tableBareName + " m " +
                        "LEFT OUTER JOIN " + teamsTableName + " t " +
                        "ON m.team_a = t.abbr " +
                        "LEFT OUTER JOIN " + teamsTableName + " t2 " +
                        "ON m.team_b = t2.abbr " +
                        "WHERE m.match_id = " + id, null);
            }
            catch (SQLiteException ex) {
                // tables missing or broken: sync them and try again
                ensureMatches(leagueId);
                ensureTeams(leagueId);
            }

        }

        return null;
    }

    /**
     * Stores the match events given as a pipe separated list of six fields per event
     * (eventEntry|update_id|match_id|person_id|event|eventTime) and notifies the relevant ones.
     */
    public void updateMatchEvents(String dataToUpdate, int leagueId) {
        String eventTable = tableName(6, leagueId);
        JSONObject notificationSettings = MatchUtils.getMatchNotificationSettings(this.context, leagueId);
        HashMap<String, String> detailsByMatch = new HashMap<>();
        HashMap<String, String> summaryByMatch = new HashMap<>();
        boolean hasNotificationSettings = notificationSettings.length() > 1;
        Cursor cursor = null;

        try {
            this.database.beginTransaction();
            if (!dataToUpdate.equalsIgnoreCase("")) {
                String[] fields = dataToUpdate.split("\\|");
                int length = fields.length;
                if (length % 6 == 0) {
                    String summary = "";
                    String details = "";
                    for (int i = 0; i + 5 < length; i += 6) {
                        String teamA = "";
                        String teamB = "";
                        String nameA = "";
                        String nameB = "";
                        boolean notify = false;
                        if (hasNotificationSettings) {
                            cursor = getMatchById(Integer.parseInt(fields[i + 2]), leagueId);
                            if (cursor != null && cursor.moveToFirst()) {
                                int teamAIndex = cursor.getColumnIndex("team_a");
                                int teamBIndex = cursor.getColumnIndex("team_b");
                                int nameAIndex = cursor.getColumnIndex("nameA");
                                int nameBIndex = cursor.getColumnIndex("nameB");
                                int inProgressIndex = cursor.getColumnIndex("inProgress");
                                teamA = cursor.getString(teamAIndex);
                                teamB = cursor.getString(teamBIndex);
                                nameA = cursor.getString(nameAIndex);
                                nameB = cursor.getString(nameBIndex);
                                int inProgress = cursor.getInt(inProgressIndex);
                                if (leagueId % 10 == 1) {
                                    notify = inProgress > 0 && inProgress != 2 && notificationSettings.has(teamA) && notificationSettings.has(teamB);
                                }
                            }
                            MatchUtils.closeCursor(cursor);
                        }
                        String event = fields[i + 4];
                        String eventTime = fields[i + 5];
                        String teamName = "";
                        boolean notified;

                        try {
                            database.execSQL("INSERT INTO " + eventTable + " (eventEntry, update_id, match_id, person_id, event, eventTime) VALUES (?, ?, ?, ?, ?, ?);",
                                    new Object[]{fields[i], fields[i + 1], fields[i + 2], fields[i + 3], event, eventTime});
                            if (!notify) {
                                notified = false;
                            } else if (!((notificationSettings.getJSONObject(teamA).getBoolean("onGoal") || notificationSettings.getJSONObject(teamB).getBoolean("onGoal")) && (event.equalsIgnoreCase("G") || event.equalsIgnoreCase("AG") || event.equalsIgnoreCase("P") || event.equalsIgnoreCase("PF")))
                                    && !((notificationSettings.getJSONObject(teamA).getBoolean("onRedCard") || notificationSettings.getJSONObject(teamB).getBoolean("onRedCard")) && (event.equalsIgnoreCase("TR") || event.equalsIgnoreCase("DT")))) {
                                notified = false;
                            } else {
                                eventTime = eventTime.contains("45.99") ? context.getString(R.string.halfTimeAbbr) : eventTime.replaceFirst("\\.0*", "+") + "' ";
                                String[] teamMember = getTeamMemberAndTeam(fields[i + 3], leagueId);
                                boolean isFirst;
                                if (detailsByMatch.containsKey(fields[i + 2])) {
                                    summary = summaryByMatch.get(fields[i + 2]);
                                    details = detailsByMatch.get(fields[i + 2]);
                                    isFirst = false;
                                } else {
                                    summary = "";
                                    details = "";
                                    isFirst = true;
                                }
                                details = new StringBuilder().append(details).append(isFirst ? "" : "|").toString();
                                if (teamMember != null) {
                                    if (teamMember[1].equalsIgnoreCase(nameA)) {
                                        details = details + "H|" + event + "|" + eventTime + "|" + teamMember[0];
                                        teamName = nameA;
                                    } else if (teamMember[1].equalsIgnoreCase(nameB)) {
                                        details = details + "A|" + event + "|" + eventTime + "|" + teamMember[0];
                                        teamName = nameB;
                                    }
                                }

                                if (teamName.isEmpty()) {
                                    details = details + "?|" + event + "|" + eventTime + "|";
                                }

                                if (event.equalsIgnoreCase("G")) {
                                    if (teamName.isEmpty()) {
                                        details = details + context.getString(R.string.goalWasScored);
                                        summary = summary + context.getString(R.string.goalWasScored);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.scored_a_goal);
                                    }
                                } else if (event.equalsIgnoreCase("AG")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.goalByOwngoal);
                                        details = details + context.getString(R.string.goalByOwngoal);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.scored_own_goal);
                                    }
                                } else if (event.equalsIgnoreCase("P")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.goalByPenalty);
                                        details = details + context.getString(R.string.goalByPenalty);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.scored_penalty_kick);
                                        details = details + " (" + context.getString(R.string.penalty) + ")";
                                    }
                                } else if (event.equalsIgnoreCase("PF")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.penaltyMissed);
                                        details = details + context.getString(R.string.penaltyMissed);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.missedPenaltyKick);
                                        details = details + "(" + context.getString(R.string.penalty) + ")";
                                    }
                                } else if (teamName.isEmpty()) {
                                    summary = summary + context.getString(R.string.playerSeesRedCard);
                                    details = details + context.getString(R.string.playerSeesRedCard);
                                } else {
                                    summary = summary + teamName + " " + context.getString(R.string.gotRedCard);
                                }
                                notified = true;
                            }
                        } catch (SQLiteException e) {
                            // The event is already stored: update it and only report VAR reviews
                            String previousEvent = getEvent(eventTable, fields[i]);
                            database.execSQL("UPDATE " + eventTable + " SET update_id=?, match_id=?, person_id=?, event=?, eventTime=? WHERE eventEntry=?;",
                                    new Object[]{fields[i + 1], fields[i + 2], fields[i + 3], event, eventTime, fields[i]});
                            if (!notify || previousEvent.equalsIgnoreCase(event)) {
                                notified = false;
                            } else if (!(event.equalsIgnoreCase("VAR") && (notificationSettings.getJSONObject(teamA).getBoolean("onGoal") || notificationSettings.getJSONObject(teamB).getBoolean("onGoal")))
                                    && !(event.equalsIgnoreCase("VARR") && (notificationSettings.getJSONObject(teamA).getBoolean("onRedCard") || notificationSettings.getJSONObject(teamB).getBoolean("onRedCard")))) {
                                notified = false;
                            } else {
                                String time = eventTime.contains("45.99") ? context.getString(R.string.halfTimeAbbr) : eventTime.replaceFirst("\\.0*", "+") + "' ";
                                String[] teamMember = getTeamMemberAndTeam(fields[i + 3], leagueId);
                                String previousDetails;
                                boolean isFirst;
                                if (!detailsByMatch.containsKey(fields[i + 2])) {
                                    summary = "";
                                    previousDetails = "";
                                    isFirst = true;
                                } else {
                                    summary = summaryByMatch.get(fields[i + 2]);
                                    previousDetails = detailsByMatch.get(fields[i + 2]);
                                    isFirst = false;
                                }
                                details = new StringBuilder().append(previousDetails).append(isFirst ? "" : "|").toString();
                                if (teamMember != null) {
                                    if (teamMember[1].equalsIgnoreCase(nameA)) {
                                        details = details + "H|INFO|" + time + "|";
                                        teamName = nameA;
                                    } else if (teamMember[1].equalsIgnoreCase(nameB)) {
                                        details = details + "A|INFO|" + time + "|";
                                        teamName = nameB;
                                    }
                                }
                                if (teamName.isEmpty()) {
                                    details = details + "?|INFO|" + time + "|";
                                }
                                if (event.equalsIgnoreCase("VAR")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.goalWasInvalidated);
                                        details = details + context.getString(R.string.goalWasInvalidated);
                                    } else {
                                        summary = summary + context.getString(R.string.hadGoalInvalidated, teamName);
                                        details = details + context.getString(R.string.hadGoalInvalidated, teamMember[0]);
                                    }
                                }
                                if (event.equalsIgnoreCase("VARR")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.redCardWasWithdrawn);
                                        details = details + context.getString(R.string.redCardWasWithdrawn);
                                    } else {
                                        summary = summary + context.getString(R.string.hadRedCardWithdrawn, teamName);
                                        details = details + context.getString(R.string.hadRedCardWithdrawn, teamMember[0]);
                                    }
                                }
                                notified = true;
                            }
                        }
                        if (notified) {
                            detailsByMatch.put(fields[i + 2], details);
                            summaryByMatch.put(fields[i + 2], summary);
                        }
                    }

                    this.database.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            ensureMatchEventsTable(leagueId);
        } finally {
            endTransactionIfOpen();
            MatchUtils.closeCursor(cursor);
        }

        try {
            for (Map.Entry<String, String> entry : detailsByMatch.entrySet()) {
                int matchId = Integer.parseInt(entry.getKey());
                displayEventNotification(leagueId, matchId, summaryByMatch.get(Integer.toString(matchId)), entry.getValue(), 2);
            }
        } catch (Exception e) {
            Log.e("updateMEvts_notifcatins", e.toString());
        }
    }

    public Cursor getMatchById(int match_id, int division) {
        if (waitForDbCreation()) return null;
        String partidosTabla = tableName(2, division);
        String jornadasTabla = tableName(7, division);
        String resultsTabla = tableName(3, division);
        String teamsTabla = tableName(1, division);
        String conferencia = 41 == division ? "conference" : "grpDeCopa";
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, " +
                                "mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, t.name AS nameA, t.id AS teamAID, " +
                                "t.stadium AS stadium, t.city AS city, t2.name AS nameB, t2.id AS teamBID, " +
                                "t." + conferencia + " AS grpOrConf, t.nickname AS nickA, t2.nickname AS nickB, " +
                                "jt.details AS jornadaDetails, r.goals_a AS goals_a, r.goals_b AS goals_b, " +
                                "r.penales_a AS penales_a, r.penales_b AS penales_b, r.amarillas_a AS amarillas_a, " +
                                "r.amarillas_b AS amarillas_b, r.rojas_a AS rojas_a, r.rojas_b AS rojas_b, " +
                                "r.esquina_a AS esquina_a, r.esquina_b AS esquina_b, r.tiros_a AS tiros_a, r.tiros_b AS tiros_b, " +
                                "r.al_arco_a AS al_arco_a, r.al_arco_b AS al_arco_b, r.offside_a AS offside_a, r.offside_b AS offside_b, " +
                                "r.faltas_a AS faltas_a, r.faltas_b AS faltas_b, r.posecion_a AS posecion_a, r.posecion_b AS posecion_b, " +
                                "r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL " +
                                "FROM " + partidosTabla + " mt " +
                                "LEFT OUTER JOIN " + jornadasTabla + " jt ON mt.jornada = jt.jornada " +
                                "LEFT OUTER JOIN " + teamsTabla + " t ON mt.team_a = t.abbr " +
                                "LEFT OUTER JOIN " + teamsTabla + " t2 ON mt.team_b = t2.abbr " +
                                "LEFT OUTER JOIN " + resultsTabla + " r ON mt.match_id = r.match_id WHERE mt.match_id = " + match_id, null);
            } catch (SQLiteException e) {
                // rebuild the tables the query needs, then retry
                ensureMatches(division);
                ensureJornadasTable(division);
                ensureResultsTable(division);
                ensureTeams(division);
            }
        }
        return null;
    }

    public Cursor getMatchEvents(int match_id, int division) {
        if (waitForDbCreation()) return null;
        String matchEventsTable = tableName(6, division);
        String playersTable = tableName(8, division);
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT tm.team AS team, tm.person AS person, me.event AS event, me.eventTime AS eventTime " +
                                "FROM " + matchEventsTable + " me " +
                                "INNER JOIN " + playersTable + " tm ON me.person_id = tm.indexNo " +
                                "WHERE me.match_id = " + match_id + " ORDER BY eventTime, eventEntry", null);
            } catch (SQLiteException e) {
                ensureMatchEventsTable(division);
                ensureTeamMembersTable(division);
            }
        }
        return null;
    }

    public int getMaxMatchId() {
        int value = 0;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT MAX(match_id) AS max_num FROM partidosDeInteres", null);
            cursor.moveToFirst();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("max_num"));
        } catch (Exception ignored) {
        } finally {
            MatchUtils.closeCursor(cursor);
        }
        return value;
    }

    public Cursor getUpcomingMatches(String teamAbbr, int minutesAhead, int limit, int divisionNumber) {
        String query;
        String filter;
        String[] filterArgs = null;
        int division2 = 0;
        int division3 = 0;
        int division4 = 0;
        String partidosTabla = tableName(2, divisionNumber);
        Date currentTime = new Date();
        Calendar timeToTest = MatchUtils.formatToCalendar(currentTime, false, MatchUtils.getTimeZoneForLeague(divisionNumber));
        timeToTest.add(Calendar.MINUTE, minutesAhead);
        String dateToTest = dateTimeFormat.format(timeToTest.getTime());
        if (teamAbbr.isEmpty()) {
            query = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    divisionNumber + " AS division, '" + MatchUtils.getLeagueName(divisionNumber) + "' as tblName FROM " + partidosTabla;
            filter = "";
        } else if (!teamAbbr.equalsIgnoreCase("homePage")) {
            division2 = MatchUtils.getCompetitionCode(divisionNumber, 2);
            division3 = MatchUtils.getCompetitionCode(divisionNumber, 3);
            division4 = MatchUtils.getCompetitionCode(divisionNumber, 4);
            query = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    divisionNumber + " AS division, '" + MatchUtils.getLeagueName(divisionNumber) + "' as tblName FROM " + partidosTabla;
            if (division2 != 0) {
                String otherPartidosTabla = tableName(2, division2);
                if (!otherPartidosTabla.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division2 + " AS division, '" + MatchUtils.getLeagueName(division2) + "' as tblName FROM " + otherPartidosTabla;
                }
            }
            if (division3 != 0) {
                String otherPartidosTabla = tableName(2, division3);
                if (!otherPartidosTabla.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division3 + " AS division, '" + MatchUtils.getLeagueName(division3) + "' as tblName FROM " + otherPartidosTabla;
                }
            }
            if (division4 != 0) {
                String otherPartidosTabla = tableName(2, division4);
                if (!otherPartidosTabla.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division4 + " AS division, '" + MatchUtils.getLeagueName(division4) + "' as tblName FROM " + otherPartidosTabla;
                }
            }
            filter = " AND (t.abbr = ? OR t2.abbr = ?) ";
            filterArgs = new String[]{teamAbbr, teamAbbr};
        } else {
            division3 = MatchUtils.getCompetitionCode(divisionNumber, 3);
            query = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    divisionNumber + " AS division, '" + MatchUtils.getLeagueName(divisionNumber) + "' as tblName FROM " + partidosTabla;
            if (division3 != 0) {
                String otherPartidosTabla = tableName(2, division3);
                if (!otherPartidosTabla.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division3 + " AS division, '" + MatchUtils.getLeagueName(division3) + "' as tblName FROM " + otherPartidosTabla;
                }
            }
            filter = "";
        }
        if (waitForDbCreation()) return null;
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT mt.match_id AS match_id , mt.team_a AS team_a, mt.team_b AS team_b, " +
                                "mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.division AS division, " +
                                "mt.tblName AS tblName, t.name AS nameA, t.stadium AS stadium, t.city AS city, " +
                                "t2.name AS nameB, t.nickname AS nickA, t2.nickname AS nickB " +
                                "FROM (" + query + ") AS mt " +
                                 "LEFT OUTER JOIN " + tableName(1, divisionNumber) + " t ON mt.team_a = t.abbr " +
                                 "LEFT OUTER JOIN " + tableName(1, divisionNumber) + " t2 ON mt.team_b = t2.abbr " +
                                "WHERE dateandtime > '" + dateToTest + "' AND mt.dateandtime NOT LIKE '%39%' " +
                                    "AND mt.dateandtime < '2040-01-01 00:00:00' " + filter +
                                " ORDER BY dateandtime LIMIT " + limit, filterArgs);
            } catch (SQLiteException e) {
                ensureMatches(divisionNumber);
                if (0 != division2) ensureMatches(division2);
                if (0 != division3) ensureMatches(division3);
                if (0 != division4) ensureMatches(division4);
                ensureTeams(divisionNumber);
            }
        }
        return null;
    }


    public Cursor getInterestingMatches(String searchParam, int limit) {
        Date currentTime = new Date();
        int leagueId = 99;
        TimeZone timeZone = MatchUtils.getTimeZoneForLeague(leagueId);
        Calendar timeToTest = MatchUtils.formatToCalendar(currentTime, false, timeZone);
        String searchClause = "";
        String[] searchArgs = null;
        if (searchParam.contains("^")) {
            String siteClause = searchParam.replace("^", "");
            searchClause = "AND team_a <> ? AND team_b <> ?";
            searchArgs = new String[]{siteClause, siteClause};
        } else if (!searchParam.isEmpty()) {
            searchClause = "AND (team_a = ? OR team_b = ?)";
            searchArgs = new String[]{searchParam, searchParam};
        }
        if (waitForDbCreation()) return null;
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery("SELECT match_id, team_a, team_b, dateandtime, lugar, torneo, TVchn " +
                        "FROM partidosDeInteres " +
                        "WHERE dateandtime > '" + dateTimeFormat.format(timeToTest.getTime()) + "' " +
                        searchClause +
                        " ORDER BY dateandtime LIMIT " + limit, searchArgs);
            } catch (SQLiteException e) {
                handleMatchesDeInteres();
            }
        }
        return null;
    }

    public Cursor getInterestingMatchById(int match_id) {
        if (waitForDbCreation()) return null;
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery("SELECT * FROM partidosDeInteres WHERE match_id = " + match_id, null);
            } catch (SQLiteException e) {
                handleMatchesDeInteres();
            }
        }
        return null;
    }

    public Cursor getInterestingMatchList(int option, String searchParam) {
        if (waitForDbCreation()) return null;
        String whereClause;
        String sortOrder;
        String[] searchArgs = null;
        if (option == 1) { // Recent
            whereClause = " WHERE inProgress = 2 ";
            sortOrder = "DESC";
        } else { // Upcoming
            Calendar timeToTest = Calendar.getInstance();
            timeToTest.add(Calendar.HOUR, -16);
            String time16HrsAgo = dateTimeFormat.format(timeToTest.getTime());
            whereClause = " WHERE dateandtime > '" + time16HrsAgo + "'";
            sortOrder = "ASC";
        }
        if (searchParam.contains("^")) {
            String siteClause = searchParam.replace("^", "");
            whereClause += "AND team_a <> ? AND team_b <> ?";
            searchArgs = new String[]{siteClause, siteClause};
        } else if (!searchParam.isEmpty()) {
            whereClause += "AND (team_a = ? OR team_b = ?)";
            searchArgs = new String[]{searchParam, searchParam};
        }
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery("SELECT * FROM partidosDeInteres " + whereClause + " ORDER BY dateandtime " + sortOrder + " LIMIT 30", searchArgs);
            } catch (SQLiteException e) {
                handleMatchesDeInteres();
            }
        }
        return null;
    }

    public void close() {
        try {
            if (database != null && database.isOpen()) {
                endTransactionIfOpen();
                database.close();
            }
        } catch (Exception e) {
            Log.e("close", e.toString());
        }
    }

    public Cursor getPlayerEventTotals(int filterMode, int division) {
        String eventos = switch (filterMode) {
            case 0 -> "event = 'G' OR event = 'P'"; // Goals
            case 1 -> "event = 'TA'";
            case 2 -> "event = 'TR' OR event = 'DT'";
            default -> null;
        };
        if (eventos == null) return null;
        String matchEventsTable = tableName(6, division);
        String playersTable = tableName(8, division);
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT tm.team AS team, tm.person AS person, COUNT(tm.person) AS total " +
                                "FROM " + matchEventsTable + " me " +
                                "INNER JOIN " + playersTable + " tm ON me.person_id = tm.indexNo " +
                                "WHERE (" + eventos + ") AND me.match_id < 621 " +
                                "GROUP BY person ORDER BY total DESC", null);
            } catch (SQLiteException e) {
                ensureMatchEventsTable(division);
                ensureTeamMembersTable(division);
            }
        }
        return null;
    }

    public void createAllTables(int division) {
        try {
            Log.i("createAllTables", "Creating all tables for division number " + division);
            openDatabase();
            MatchUtils.creatingDatabase = true;
            handleReset();
            createDevMsgsTable(division);
            createTeams(division);
            createTeamMembersTable(division);
            createForecastsTable(division);
            createTransferTable(division);
            createChampsTable(division);

            if (division == 11) {
                createMatches(11);
                createMatches(12);
                createMatches(14);
                createMatches(13);
                createResultsTable(11);
                createResultsTable(12);
                createResultsTable(14);
                createResultsTable(13);
                createStatsTable(11);
                createStatsTable(12);
                createStatsTable(14);
                createMatchEventsTable(11);
                createMatchEventsTable(13);
                createLineupTable(11);
                createJornadasTable(11);
                createJornadasTable(12);
                createJornadasTable(14);
                createJornadasTable(13);
                createAlarmsTable(11);
                createAlarmsTable(12);
                createAlarmsTable(14);
                createAlarmsTable(13);
            } else if (division == 21) {
                createMatches(21);
                createMatches(22);
                createMatches(24);
                createResultsTable(21);
                createResultsTable(22);
                createResultsTable(24);
                createStatsTable(21);
                createStatsTable(22);
                createStatsTable(24);
                createMatchEventsTable(21);
                createLineupTable(21);
                createJornadasTable(21);
                createJornadasTable(22);
                createJornadasTable(24);
                if (isTableMissing("descenso_lmx")) {
                    createDescensoTable();
                } else {
                    resetDescenso(21);
                    resetDescenso(22);
                }
                createAlarmsTable(21);
                createAlarmsTable(22);
                createAlarmsTable(24);
                createFourPtsTable();
            } else if (division == 31) {
                createMatches(31);
                createMatches(32);
                createMatches(34);
                createMatches(33);
                createResultsTable(31);
                createResultsTable(32);
                createResultsTable(34);
                createResultsTable(33);
                createStatsTable(31);
                createStatsTable(32);
                createStatsTable(34);
                createMatchEventsTable(31);
                createMatchEventsTable(33);
                createLineupTable(31);
                createJornadasTable(31);
                createJornadasTable(32);
                createJornadasTable(34);
                createJornadasTable(33);
                createAlarmsTable(31);
                createAlarmsTable(32);
                createAlarmsTable(34);
                createAlarmsTable(33);
            } else if (division == 41) {
                createMatches(41);
                createMatches(44);
                createResultsTable(41);
                createResultsTable(44);
                createStatsTable(41);
                createStatsTable(44);
                createMatchEventsTable(41);
                createLineupTable(41);
                createJornadasTable(41);
                createJornadasTable(44);
                createAlarmsTable(41);
                createAlarmsTable(44);
            } else if (division == 81) {
                createMatches(81);
                createResultsTable(81);
                createStatsTable(81);
                createMatchEventsTable(81);
                createLineupTable(81);
                createJornadasTable(81);
                createAlarmsTable(81);
            } else if (division == 91) {
                createMatches(91);
                createResultsTable(91);
                createStatsTable(91);
                createMatchEventsTable(91);
                createLineupTable(91);
                createJornadasTable(91);
                createAlarmsTable(91);
            } else if (division == 99) {
                createPartidosDeInteresTable();
                createMatchEventsDeInteresTable();
                createTeamMembersOfInterestTable();
                createAlarmsTable(99);
            }
        } catch (Exception e) {
            Log.e("createAllTables", e.toString());
            if (database != null) {
                context.deleteDatabase(databaseName);
            }
        } finally {
            MatchUtils.creatingDatabase = false;
        }
    }

    public Cursor getRoundMatches(int jornadaNumber, int divisionNumber) {
        if (waitForDbCreation()) return null;
        String partidosTabla = tableName(2, divisionNumber);
        String jornadaTabla = tableName(7, divisionNumber);
        String forecastsTabla = tableName(10, divisionNumber);
        String teamsTabla = tableName(1, divisionNumber);
        String resultsTabla = tableName(3, divisionNumber);
        if (forecastsTabla.isEmpty()) return null;
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, " +
                                "t.name AS nameA, t2.name AS nameB, " +
                                "jt.details AS jornadaDetails, p.myVote AS myVote, p.local AS local, p.draw AS draw, p.visita AS visita, " +
                                "r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, " +
                                "r.inProgress AS inProgress " +
                                "FROM " + partidosTabla + " mt " +
                                "LEFT OUTER JOIN " + jornadaTabla + " jt ON mt.jornada = jt.jornada " +
                                "LEFT OUTER JOIN " + teamsTabla + " t ON mt.team_a = t.abbr " +
                                "LEFT OUTER JOIN " + teamsTabla + " t2 ON mt.team_b = t2.abbr " +
                                "LEFT OUTER JOIN " + resultsTabla + " r ON mt.match_id = r.match_id " +
                                "LEFT OUTER JOIN " + forecastsTabla + " p ON mt.match_id = p.match_id " +
                                "WHERE mt.jornada = " + jornadaNumber + " ORDER BY dateandtime", null);
            } catch (SQLiteException e) {
                ensureMatches(divisionNumber);
                ensureJornadasTable(divisionNumber);
                ensureTeams(divisionNumber);
                ensureForecastsTable(divisionNumber);
            }

        }
        return null;
    }


    public Cursor getTeamsWithoutMatchInRound(int division, int round) {
        String partidosTabla = tableName(2, division);
        String teamsTabla = tableName(1, division);
        int retryCount = 3;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT t.abbr AS abbr, t.name AS name " +
                                "FROM " + teamsTabla + " t " +
                                "WHERE NOT EXISTS (" +
                                "SELECT * FROM " + partidosTabla + " m " +
                                "WHERE (t.abbr = m.team_a OR t.abbr = m.team_b) " +
                                "AND m.jornada = " + round +
                                ") AND t.division = " + division, null);
            } catch (SQLiteException e) {
                ensureMatches(division);
            }

        }
        return null;
    }

    public void migrateDatabase(){
        MatchUtils.setUpdatingFlag(context, true);
        Cursor c = null;
        try{
            this.openDatabase();
            String resetTableQuery = "SELECT name FROM sqlite_master WHERE type='table' AND name='reset'";
            c = this.database.rawQuery(resetTableQuery, null);
            if (c == null){
                this.close();
                MatchUtils.creatingDatabase = true;

                context.deleteDatabase(this.databaseName);
                TeamListFetcher sm = new TeamListFetcher(context);

                this.createAllTables(31);
                sm.manageSupportedLeague("3", true);

                this.createAllTables(99);

                this.createAllTables(81);
                this.createAllTables(91);

                this.createAllTables(11);
                this.createAllTables(21);
                this.createAllTables(41);

                sm.manageSupportedLeague("8", true);
                sm.manageSupportedLeague("9", true);
                sm.manageSupportedLeague("1", true);
                sm.manageSupportedLeague("2", true);

                sm.manageSupportedLeague("4", true);
                return;
            }
            if (c.moveToFirst()){
                MatchUtils.closeCursor(c);
                c = this.database.rawQuery("SELECT MAX(resetNum) AS max_num FROM reset", null);
                int maxNumColumnIndex = c.getColumnIndex("max_num");
                c.moveToFirst();
                int maxNum = c.getInt(maxNumColumnIndex);
                MatchUtils.closeCursor(c);
                if(maxNum < 140){
                    this.resetUpdateIds(99);

                    MatchUtils.scheduleAutoUpdate(context);
                    MatchUtils.scheduleDailyAlarm(context);
                    try{
                        database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.defaultLeagueId)+" SELECT * FROM alarms;");
                        if(41 != MatchUtils.defaultLeagueId) database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, 2))+" SELECT * FROM ascensoAlarms;");
                        if(21 != MatchUtils.defaultLeagueId && 41 != MatchUtils.defaultLeagueId) database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, 3))+" SELECT * FROM copaAlarms;");
                        database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, 4))+" SELECT * FROM alarmsLigaFemenil;");
                        if(MatchUtils.defaultLeagueId == 21){
                            database.execSQL("UPDATE devMsgs SET category='liga' WHERE category='ligamx';");
                            database.execSQL("UPDATE devMsgs SET category='copa' WHERE category='copamx';");
                            database.execSQL("UPDATE devMsgs SET category='ascenso' WHERE category='ascensomx';");
                            database.execSQL("UPDATE devMsgs SET category='ligafemenil' WHERE category='ligamxfemenil';");
                            database.execSQL("UPDATE devMsgs SET category='seleccion' WHERE category='tri';");
                        }
                        database.execSQL("INSERT INTO "+this.tableName(13, MatchUtils.defaultLeagueId)+" SELECT * FROM devMsgs;");
                    }
                    catch (Exception ex){
                        Log.e("CopyingAlarms&Msgs", ex.toString());
                    }
                    MatchUtils.setMatchNotificationSettings(context, MatchUtils.getMatchNotificationSettings(context, -1), MatchUtils.defaultLeagueId);

                    this.initNotificationSettings(MatchUtils.defaultLeagueId);

                    try{
                        MatchUtils.setUseSplashMascot(context, MatchUtils.getUseSplashMascot(context, -1), MatchUtils.defaultLeagueId);
                        MatchUtils.setUseResultsMascot(context, MatchUtils.getUseResultsMascot(context, -1), MatchUtils.defaultLeagueId);
                        MatchUtils.setDisplayTeamNames(context, MatchUtils.isDisplayTeamNames(context, -1), MatchUtils.defaultLeagueId);

                        String currentTeam = MatchUtils.getMyTeam(context, -1);
                        String myTeam = currentTeam;
                        if (currentTeam.equalsIgnoreCase("wycom") || currentTeam.equalsIgnoreCase("roth")) myTeam = "app";
                        else if(currentTeam.equalsIgnoreCase("sheffw") || currentTeam.equalsIgnoreCase("saba")) myTeam = "app";
                        else if(currentTeam.equalsIgnoreCase("udlogro") || currentTeam.equalsIgnoreCase("caste")) myTeam = "app";
                        else if(currentTeam.equalsIgnoreCase("alba")) myTeam = "app";
                        MatchUtils.setMyTeam(context, "app", 11);
                        MatchUtils.setMyTeam(context, "app", 21);
                        MatchUtils.setMyTeam(context, "app", 31);
                        MatchUtils.setMyTeam(context, "app", 41);
                        MatchUtils.setMyTeam(context, myTeam, MatchUtils.defaultLeagueId);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.remove("matchNotificationSettings");

                        editor.remove("ligamx_updateTimestamp");
                        editor.remove("ascensomx_updateTimestamp");
                        editor.remove("copamx_updateTimestamp");
                        editor.remove("ligafemenil_updateTimestamp");

                        editor.remove("liga_timestampWData");
                        editor.remove("ascenso_timestampWData");
                        editor.remove("copa_timestampWData");
                        editor.remove("ligafemenil_timestampWData");

                        editor.remove("failsafe_liga");
                        editor.remove("failsafe_ascenso");
                        editor.remove("failsafe_copa");
                        editor.remove("failsafe_ligafemenil");

                        editor.remove("useSplashMascot");
                        editor.remove("useResultsMascot");
                        editor.remove("displayTeamNames");

                        editor.remove("myTeam");

                        editor.apply();
                    } catch (Exception ex){
                        Log.e("RemovingPreferences", ex.toString());
                    }

                    this.dropOrClearTable("devMsgs", true);

                    this.dropOrClearTable("teams", true);
                    this.dropOrClearTable("matches", true);
                    this.dropOrClearTable("matchesLigaFemenil", true);
                    this.dropOrClearTable("matchesAscenso", true);
                    this.dropOrClearTable("matchesCopa", true);
                    this.dropOrClearTable("matchesCopaMX", true);
                    this.dropOrClearTable("matchesBalompie", true);
                    this.dropOrClearTable("results", true);
                    this.dropOrClearTable("ascensoResults", true);
                    this.dropOrClearTable("copaResults", true);
                    this.dropOrClearTable("copaMXResults", true);
                    this.dropOrClearTable("resultsLigaFemenil", true);
                    this.dropOrClearTable("balompieResults", true);
                    this.dropOrClearTable("stats", true);
                    this.dropOrClearTable("statsLigaFemenil", true);
                    this.dropOrClearTable("ascensoStats", true);
                    this.dropOrClearTable("copaMXStats", true);
                    this.dropOrClearTable("statsBalompie", true);
                    this.dropOrClearTable("descenso", true);
                    this.dropOrClearTable("descenso_copy", true);
                    this.dropOrClearTable("jornadas", true);
                    this.dropOrClearTable("jornadasLigaFemenil", true);
                    this.dropOrClearTable("jornadasAscenso", true);
                    this.dropOrClearTable("jornadasCopa", true);
                    this.dropOrClearTable("jornadasCopaMX", true);
                    this.dropOrClearTable("jornadasBalompie", true);
                    this.dropOrClearTable("teamMembers", true);
                    this.dropOrClearTable("trasnferencias", true);
                    this.dropOrClearTable("matchEvents", true);
                    this.dropOrClearTable("alineaciones", true);
                    this.dropOrClearTable("alarms", true);
                    this.dropOrClearTable("ascensoAlarms", true);
                    this.dropOrClearTable("copaMXAlarms", true);
                    this.dropOrClearTable("copaAlarms", true);
                    this.dropOrClearTable("alarmsLigaFemenil", true);
                    this.dropOrClearTable("alarmsBalompie", true);
                    this.dropOrClearTable("copaMatchEvents", true);
                    this.dropOrClearTable("copaMXMatchEvents", true);
                    this.dropOrClearTable("pronosticosLiga", true);
                    this.dropOrClearTable("pronosticosLigaMX", true);
                    this.dropOrClearTable("currentChamp", true);
                    this.dropOrClearTable("currentChampLigaFemenil", true);
                    this.dropOrClearTable("currentAscensoChamp", true);
                    this.dropOrClearTable("currentCopaChamp", true);
                    this.dropOrClearTable("currentCopaMXChamp", true);
                    this.dropOrClearTable("currentBalompieChamp", true);
                    this.dropOrClearTable("ascendingTeam", true);
                    this.dropOrClearTable("displayAds", true);
                    this.dropOrClearTable("inGameUpdateFreq", true);
                    this.dropOrClearTable("bigAdFreq", true);
                    this.dropOrClearTable("adClicks", true);
                    this.dropOrClearTable("ascenso4pts", true);
                }
                if(maxNum < 141){ // Resetting transfer ids
                    this.dropOrClearTable(this.tableName(11, MatchUtils.defaultLeagueId), true);
                    this.createTransferTable(MatchUtils.defaultLeagueId);
                }
                if(maxNum < 152){
                    this.dropOrClearTable("myGlobalTheme", true);

                    MatchUtils.setMyTeam(context, "app", 11);
                    MatchUtils.setMyTeam(context, "app", 21);
                    MatchUtils.setMyTeam(context, "app", 41);

                    if(MatchUtils.getMyTeam(context, 21).equalsIgnoreCase("tamp")) MatchUtils.setMyTeam(context, "app", 21);

                    String team = MatchUtils.getMyTeam(context, 31);
                    if(team.equalsIgnoreCase("alcor") || team.equalsIgnoreCase("fuen")) MatchUtils.setMyTeam(context, "app", 31);
                    else if(team.equalsIgnoreCase("amore") || team.equalsIgnoreCase("rsocb")) MatchUtils.setMyTeam(context, "app", 31);

                    team = MatchUtils.getMyTeam(context, 11);
                    if(team.equalsIgnoreCase("peter") || team.equalsIgnoreCase("derby")) MatchUtils.setMyTeam(context, "app", 11);
                    else if(team.equalsIgnoreCase("barn")) MatchUtils.setMyTeam(context, "app", 11);
                }
                if(maxNum < 165){
                    this.dropOrClearTable(this.tableName(4, 31), true);
                    this.dropOrClearTable(this.tableName(4, 32), true);
                    this.dropOrClearTable(this.tableName(4, 34), true);
                    this.createAllTables(31);
                    if(!this.isTableMissingFor(4, 21)){
                        this.dropOrClearTable(this.tableName(4, 21), true);
                        this.dropOrClearTable(this.tableName(4, 22), true);
                        this.dropOrClearTable(this.tableName(4, 24), true);
                    }
                    this.createAllTables(21);
                    if(!this.isTableMissingFor(4, 11)){
                        this.dropOrClearTable(this.tableName(4, 11), true);
                        this.dropOrClearTable(this.tableName(4, 12), true);
                        this.dropOrClearTable(this.tableName(4, 14), true);
                    }
                    this.createAllTables(11);
                    if(!this.isTableMissingFor(4, 41)){
                        this.dropOrClearTable(this.tableName(4, 41), true);
                        this.dropOrClearTable(this.tableName(4, 44), true);
                    }
                    this.createAllTables(41);

                    if(!this.isTableMissingFor(4, 81)){
                        this.dropOrClearTable(this.tableName(4, 81), true);
                    }
                    this.createAllTables(81);

                    if(!this.isTableMissingFor(4, 91)){
                        this.dropOrClearTable(this.tableName(4, 91), true);
                    }
                    this.createAllTables(91);

                    //Openly display all other leagues
                    TeamListFetcher sm = new TeamListFetcher(this.context);
                    sm.manageSupportedLeague("8", true);
                    sm.manageSupportedLeague("9", true);
                    sm.manageSupportedLeague("1", true);
                    sm.manageSupportedLeague("2", true);
                    sm.manageSupportedLeague("3", true);
                    sm.manageSupportedLeague("4", true);

                    MatchUtils.updateRewardedInterstitialStamp(context);

                    this.resetUpdateIds(99);
                }

                database.execSQL("UPDATE reset SET resetNum=165 WHERE 1;");
                return;
            }
            c.close();
            this.close();
            MatchUtils.creatingDatabase = true;

            context.deleteDatabase(this.databaseName);
            TeamListFetcher sm = new TeamListFetcher(this.context);

            this.createAllTables(31);
            sm.manageSupportedLeague("3", true);

            this.createAllTables(99);

            this.createAllTables(81);
            this.createAllTables(91);

            this.createAllTables(11);
            this.createAllTables(21);
            this.createAllTables(41);

            sm.manageSupportedLeague("8", true);
            sm.manageSupportedLeague("9", true);
            sm.manageSupportedLeague("1", true);
            sm.manageSupportedLeague("2", true);

            sm.manageSupportedLeague("4", true);
        }
        catch (Exception createDB){
            Log.e("createDB", createDB.toString());
        } finally {
            MatchUtils.closeCursor(c);
            this.close();
            MatchUtils.creatingDatabase = false;
            MatchUtils.setUpdatingFlag(context, false);
            try{
                Thread.sleep(2000);
            }catch (Exception sleepInterrupted){}
            MatchUtils.databaseJustCreated = true;

            TeamListFetcher sm = new TeamListFetcher(this.context);
            this.updateAll(100, sm.getSupportedLeagues());
        }
    }

    public int[] getMatchGoals(String teamA, String teamB, boolean fetchLiveMatch, int leagueId){
        String resultsTableName = this.tableName(3, leagueId);
        String matchesTableName = this.tableName(2, leagueId);

        int[] matchGoals = {-1, -1};
        this.retryCount = 2;

        String queryStr = "SELECT R.goals_a AS goals_a, R.goals_b AS goals_b FROM "+resultsTableName+" R LEFT OUTER JOIN "+
                matchesTableName+" M ON R.match_id = M.match_id WHERE M.team_a = ? AND M.team_b = ?"+
                " AND R.inProgress = 2 AND R.match_id "+(fetchLiveMatch ? "< 621": ">= 621");
        String[] queryArgs = {String.valueOf(teamA), String.valueOf(teamB)};
        Cursor c = null;
        while(this.retryCount > 0){
            --this.retryCount;
            try{
                c = this.database.rawQuery(queryStr, queryArgs);
                if(c != null && c.moveToFirst()){
                    int goalsA_ColumnIndex = c.getColumnIndex("goals_a");
                    int goalsB_ColumnIndex = c.getColumnIndex("goals_b");

                    matchGoals[0] = c.getInt(goalsA_ColumnIndex);
                    matchGoals[1] = c.getInt(goalsB_ColumnIndex);
                }
                break;
            }
            catch(SQLiteException sql){
                this.ensureResultsTable(leagueId);
                this.ensureMatches(leagueId);
            }
            finally {
                MatchUtils.closeCursor(c);
            }
        }
        return matchGoals;
    }

    private void createChampsTable(int leagueId)
    {
        try
        {
            String tableName = tableName(12, leagueId);

            if (!tableName.isEmpty())
            {
                database.beginTransaction();

                if (21 == leagueId)
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                            + " (ligaChamp String, ligaFemChamp String, copaChamp String, ascensoChamp String, ascendingTeam String);");

                    database.execSQL("INSERT INTO " + tableName
                            + " (ligaChamp, ligaFemChamp, copaChamp, ascensoChamp, ascendingTeam) VALUES ('atls', 'fchv', 'mont', 'amor', 'TBD');");

                } else if (41 == leagueId) {

                    database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                            + " (ligaChamp String, ligaFemChamp String, copaChamp String, shieldChamp String);");

                    database.execSQL("INSERT INTO " + tableName
                            + " (ligaChamp, ligaFemChamp, copaChamp, shieldChamp) VALUES ('ny', 'fwash', 'atla', 'newe');");

                } else {

                    database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                            + " (ligaChamp String, ligaFemChamp String, copaChamp String, ascensoChamp String);");

                    if (11 == leagueId)
                    {
                        database.execSQL("INSERT INTO " + tableName
                                + " (ligaChamp, ligaFemChamp, copaChamp, ascensoChamp) VALUES ('mcity', 'fchel', 'live', 'fulh');");

                    } else if (31 == leagueId) {
                        database.execSQL("INSERT INTO " + tableName
                                + " (ligaChamp, ligaFemChamp, copaChamp, ascensoChamp) VALUES ('rmadr', 'fbarza', 'beti', 'espan');");
                    }
                }

                database.setTransactionSuccessful();
            }
        }

        catch (Exception e)
        {
            Log.e("createChampsTable", e.toString());
        }
        finally
        {
            endTransactionIfOpen();
        }
    }

    private void createDescensoTable()
    {
        try
        {
            database.beginTransaction();

            database.execSQL("CREATE TABLE IF NOT EXISTS descenso_lmx ("
                    + "update_id INT, abbr VARCHAR PRIMARY KEY, "
                    +"promedio FLOAT, puntos INT, jugados INT, "
                    +"nxt_promedio FLOAT, nxt_puntos INT, nxt_jugados INT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS descenso_lmx_copy ("
                            + "update_id INT, abbr VARCHAR PRIMARY KEY, "
                            +"promedio FLOAT, puntos INT, jugados INT, "
                            +"nxt_promedio FLOAT, nxt_puntos INT, nxt_jugados INT);");

            database.execSQL("INSERT INTO descenso_lmx (update_id, abbr, promedio, puntos, jugados, nxt_promedio, nxt_puntos, nxt_jugados)           SELECT 0, 'ca',      1.9767, 170, 86, 2.0588, 105, 51 UNION ALL SELECT 0, 'leon',    1.8256, 157, 86, 1.8627, 95, 51 UNION ALL SELECT 0, 'caz',     1.7558, 151, 86, 1.8235, 93, 51 UNION ALL SELECT 0, 'san',     1.6395, 141, 86, 1.4706, 75, 51 UNION ALL SELECT 0, 'tig',     1.6163, 139, 86, 1.5490, 79, 51 UNION ALL SELECT 0, 'pum',     1.4884, 128, 86, 1.3922, 71, 51 UNION ALL SELECT 0, 'chv',     1.4070, 121, 86, 1.3922, 71, 51 UNION ALL SELECT 0, 'mont',    1.3953, 120, 86, 1.5490, 79, 51 UNION ALL SELECT 0, 'pue',     1.3256, 114, 86, 1.4118, 72, 51 UNION ALL SELECT 0, 'pac',     1.3140, 113, 86, 1.2941, 66, 51 UNION ALL SELECT 0, 'atls',    1.2209, 105, 86, 1.3333, 68, 51 UNION ALL SELECT 0, 'qro',     1.2093, 104, 86, 0.9608, 49, 51 UNION ALL SELECT 0, 'maza',    1.1860, 102, 86, 1.1176, 57, 51 UNION ALL SELECT 0, 'asl',     1.1765, 20,  17, 1.1765, 20, 17 UNION ALL SELECT 0, 'tol',     1.1744, 101, 86, 1.3137, 67, 51 UNION ALL SELECT 0, 'nec',     1.1628, 100, 86, 1.0784, 55, 51 UNION ALL SELECT 0, 'tiju',    1.0465, 90,  86, 0.9804, 50, 51 UNION ALL SELECT 0, 'juarez',  1.0349, 89,  86, 0.9804, 50, 51 UNION ALL SELECT 0, 'amor',    1.7692, 115, 65, 1.8043, 83, 46 UNION ALL SELECT 0, 'atl',     1.7231, 112, 65, 1.7609, 81, 46 UNION ALL SELECT 0, 'cela',    1.6462, 107, 65, 1.7826, 82, 46 UNION ALL SELECT 0, 'mine',    1.5385, 100, 65, 1.4348, 66, 46 UNION ALL SELECT 0, 'cima',    1.5077, 98,  65, 1.6304, 75, 46 UNION ALL SELECT 0, 'pumt',    1.4375, 23,  16, 1.4375, 23, 16 UNION ALL SELECT 0, 'tamp',    1.3846, 90,  65, 1.3261, 61, 46 UNION ALL SELECT 0, 'tepa',    1.3696, 63,  46, 1.3696, 63, 46 UNION ALL SELECT 0, 'dora',    1.3538, 88,  65, 1.5000, 69, 46 UNION ALL SELECT 0, 'tapa',    1.2391, 57,  46, 1.2391, 57, 46 UNION ALL SELECT 0, 'tlax',    1.1957, 55,  46, 1.1957, 55, 46 UNION ALL SELECT 0, 'lneg',    1.1846, 77,  65, 1.0652, 49, 46 UNION ALL SELECT 0, 'oax',     1.1538, 75,  65, 1.0435, 48, 46 UNION ALL SELECT 0, 'vena',    1.1538, 75,  65, 1.1739, 54, 46 UNION ALL SELECT 0, 'canc',    1.1385, 74,  65, 1.2609, 58, 46 UNION ALL SELECT 0, 'corr',    1.0923, 71,  65, 0.9783, 45, 46 UNION ALL SELECT 0, 'raya2',   1.0625, 17,  16, 1.0625, 17, 16;");

            database.execSQL("INSERT INTO descenso_lmx_copy SELECT * FROM descenso_lmx;");

            database.setTransactionSuccessful();
        }

        catch (Exception e)
        {
            Log.e("createDescenso", e.toString());
        }
        finally
        {
            endTransactionIfOpen();
        }
    }

    private int[] getGoals(int leagueId, boolean isSecondLeg)
    {
        int[] goals = new int[2];
        Cursor cursor = null;

        try
        {
            String tableHandle = tableName(3, leagueId);
            String query = "SELECT goals_a, goals_b FROM "+ tableHandle +" WHERE match_id = "+(isSecondLeg?649+2:649);

            cursor = database.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst())
            {
                int columnIndex1 = cursor.getColumnIndex("goals_a");
                int columnIndex2 = cursor.getColumnIndex("goals_b");

                goals[1] = cursor.getInt(columnIndex1);
                goals[0] = cursor.getInt(columnIndex2);
            }

        } catch (Exception e) {
            ensureResultsTable(leagueId);

        } finally {
            MatchUtils.closeCursor(cursor);
        }

        return goals;
    }

    public Cursor queryStandings(String groupOrTeamId, int league, boolean isGrpByConf)
    {
        if (waitForDbCreation())
        {
            return null;
        }

        retryCount = 2;

        String statsTable = tableName(4, league);
        String teamsTable = tableName(1, league);

        String conferenceOrGrp;
        if (41 == league)
        {
            conferenceOrGrp = "conference";
        } else {
            conferenceOrGrp = "grpDeCopa";
        }

        String idString = "";

        if (isGrpByConf)
        {
            if (groupOrTeamId.isEmpty())
            {
                idString = " WHERE t."+conferenceOrGrp+" > 0 ";

            } else {
                idString = " WHERE t."+conferenceOrGrp+" = "+groupOrTeamId;
            }

        } else if (!groupOrTeamId.isEmpty()) {

            idString = " WHERE t.id = "+groupOrTeamId;
        }

        // On an SQLite error, resync and try the query again
        while (retryCount > 0)
        {
            retryCount--;

            try
            {
                return database.rawQuery("SELECT t.name as name, t.id as teamID, t."+ conferenceOrGrp
                                +" as grpOrConf, s.abbr as abbr, "
                                +"s.jugados as jugados, "
                                +" s.ganados as ganados, "
                                +"s.empatados as empatados, "
                                +"s.perdidos as perdidos, "
                                +"s.gAnotados as gAnotados, "
                                +"s.gRecibidos as gRecibidos, "
                                +"(gAnotados - gRecibidos) AS goalDiff, "
                                +"s.puntos as puntos, "
                                +"s.tiros as tiros, "
                                +"s.tirosAlArco as tirosAlArco, "
                                +"s.esquina as esquina, "
                                +"s.amarillas as amarillas, "
                                +"s.rojas as rojas, "
                                +"s.offside as offside, "
                                +"s.faltas as faltas, "
                                +"s.posecion as posecion, "
                                +" s.jugados_po as jugados_po, "
                                +"s.ganados_po as ganados_po, "
                                +"s.empatados_po as empatados_po, "
                                +"s.perdidos_po as perdidos_po, "
                                +" s.gAnotados_po as gAnotados_po, "
                                +"s.gRecibidos_po as gRecibidos_po, "
                                +"s.puntos_po as puntos_po, "
                                +"s.tiros_po as tiros_po, "
                                +" s.tirosAlArco_po as tirosAlArco_po, "
                                +"s.esquina_po as esquina_po, "
                                +"s.amarillas_po as amarillas_po, "
                                +"s.rojas_po as rojas_po, "
                                +" s.offside_po as offside_po, "
                                +"s.faltas_po as faltas_po, "
                                +"s.posecion_po as posecion_po "
                                +"FROM " + statsTable + " s "
                                +"LEFT OUTER JOIN "+ teamsTable + " t "
                                +"ON s.abbr = t.abbr "
                                +idString
                                +" ORDER BY "
                                +"puntos DESC, "
                                +"goalDiff DESC, "
                                +"gAnotados DESC, "
                                +"gRecibidos DESC, "
                                +"ganados DESC, "
                                +"empatados DESC, "
                                +"perdidos, name",
                        null);

            } catch (SQLiteException e) {
                ensureStatsTable(league);
                ensureTeams(league);
            }
        }

        return null;
    }

    public String tableName(int tableId, int leagueId)
    {
        String tableName = "";

        switch (tableId)
        {
            case 1:// teams

                switch (leagueId)
                {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        tableName = "teams_premier";
                        break;
                    case 21:
                    case 22:
                    case 24:
                    case 25:
                        tableName = "teams_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        tableName = "teams_laliga";
                        break;
                    case 41:
                    case 44:
                        tableName = "teams_mls";
                        break;
                    case 81:
                        tableName = "teams_uefach";
                        break;
                    case 91:
                        tableName = "teams_selecciones";
                        break;
                }
                break;
            case 2:// matches

                switch (leagueId)
                {
                    case 11:
                        tableName = "matches_premier_liga";
                        break;
                    case 12:
                        tableName = "matches_premier_ascenso";
                        break;
                    case 13:
                        tableName = "matches_premier_copa";
                        break;
                    case 14:
                        tableName = "matches_premier_female";
                        break;
                    case 21:
                        tableName = "matches_lmx_liga";
                        break;
                    case 22:
                        tableName = "matches_lmx_ascenso";
                        break;
                    case 24:
                        tableName = "matches_lmx_female";
                        break;
                    case 44:
                        tableName = "matches_mls_female";
                        break;
                    case 31:
                        tableName = "matches_laliga_liga";
                        break;
                    case 32:
                        tableName = "matches_laliga_ascenso";
                        break;
                    case 33:
                        tableName = "matches_laliga_copa";
                        break;
                    case 34:
                        tableName = "matches_laliga_female";
                        break;
                    case 41:
                        tableName = "matches_mls_liga";
                        break;
                    case 81:
                        tableName = "matches_uefach";
                        break;
                    case 91:
                        tableName = "matches_worldcup";
                        break;
                    default:
                        break;
                }
                break;
            case 3:// results

                switch (leagueId)
                {
                    case 11:
                        tableName = "results_premier_liga";
                        break;
                    case 12:
                        tableName = "results_premier_ascenso";
                        break;
                    case 13:
                        tableName = "results_premier_copa";
                        break;
                    case 14:
                        tableName = "results_premier_female";
                        break;
                    case 21:
                        tableName = "results_lmx_liga";
                        break;
                    case 22:
                        tableName = "results_lmx_ascenso";
                        break;
                    case 24:
                        tableName = "results_lmx_female";
                        break;
                    case 44:
                        tableName = "results_mls_female";
                        break;
                    case 31:
                        tableName = "results_laliga_liga";
                        break;
                    case 32:
                        tableName = "results_laliga_ascenso";
                        break;
                    case 33:
                        tableName = "results_laliga_copa";
                        break;
                    case 34:
                        tableName = "results_laliga_female";
                        break;
                    case 41:
                        tableName = "results_mls_liga";
                        break;
                    case 81:
                        tableName = "results_uefach";
                        break;
                    case 91:
                        tableName = "results_worldcup";
                        break;
                    default:
                        break;
                }
                break;
            case 4:// stats

                switch (leagueId)
                {
                    case 11:
                        tableName = "stats_premier_liga";
                        break;
                    case 12:
                        tableName = "stats_premier_ascenso";
                        break;
                    case 14:
                        tableName = "stats_premier_female";
                        break;
                    case 21:
                        tableName = "stats_lmx_liga";
                        break;
                    case 22:
                        tableName = "stats_lmx_ascenso";
                        break;
                    case 24:
                        tableName = "stats_lmx_female";
                        break;
                    case 31:
                        tableName = "stats_laliga_liga";
                        break;
                    case 32:
                        tableName = "stats_laliga_ascenso";
                        break;
                    case 34:
                        tableName = "stats_laliga_female";
                        break;
                    case 41:
                        tableName = "stats_mls_liga";
                        break;
                    case 44:
                        tableName = "stats_mls_female";
                        break;
                    case 81:
                        tableName = "stats_uefach";
                        break;
                    case 91:
                        tableName = "stats_worldcup";
                        break;
                    default:
                        break;
                }
                break;
            case 5:// lineup

                switch (leagueId)
                {
                    case 11:
                        tableName = "lineup_premier_liga";
                        break;
                    case 21:
                        tableName = "lineup_lmx_liga";
                        break;
                    case 31:
                        tableName = "lineup_laliga_liga";
                        break;
                    case 41:
                        tableName = "lineup_mls_liga";
                        break;
                    case 81:
                        tableName = "lineup_uefach";
                        break;
                    case 91:
                        tableName = "lineup_worldcup";
                        break;
                    default:
                        break;
                }
                break;
            case 6:// match events

                switch (leagueId)
                {
                    case 11:
                        tableName = "matchEvents_premier_liga";
                        break;
                    case 21:
                        tableName = "matchEvents_lmx_liga";
                        break;
                    case 31:
                        tableName = "matchEvents_laliga_liga";
                        break;
                    case 13:
                        tableName = "matchEvents_premier_copa";
                        break;
                    case 33:
                        tableName = "matchEvents_laliga_copa";
                        break;
                    case 41:
                        tableName = "matchEvents_mls_liga";
                        break;
                    case 81:
                        tableName = "matchEvents_uefach";
                        break;
                    case 91:
                        tableName = "matchEvents_worldcup";
                        break;
                    default:
                        break;
                }
                break;
            case 7:// jornadas

                switch (leagueId)
                {
                    case 11:
                        tableName = "jornadas_premier_liga";
                        break;
                    case 12:
                        tableName = "jornadas_premier_ascenso";
                        break;
                    case 13:
                        tableName = "jornadas_premier_copa";
                        break;
                    case 14:
                        tableName = "jornadas_premier_female";
                        break;
                    case 21:
                        tableName = "jornadas_lmx_liga";
                        break;
                    case 22:
                        tableName = "jornadas_lmx_ascenso";
                        break;
                    case 24:
                        tableName = "jornadas_lmx_female";
                        break;
                    case 44:
                        tableName = "jornadas_mls_female";
                        break;
                    case 31:
                        tableName = "jornadas_laliga_liga";
                        break;
                    case 32:
                        tableName = "jornadas_laliga_ascenso";
                        break;
                    case 33:
                        tableName = "jornadas_laliga_copa";
                        break;
                    case 34:
                        tableName = "jornadas_laliga_female";
                        break;
                    case 41:
                        tableName = "jornadas_mls_liga";
                        break;
                    case 81:
                        tableName = "jornadas_uefach";
                        break;
                    case 91:
                        tableName = "jornadas_worldcup";
                        break;
                    default:
                        break;
                }
                break;
            case 8:// players

                switch (leagueId)
                {
                    case 11:
                    case 12:
                    case 13:
                        tableName = "players_premier";
                        break;
                    case 21:
                    case 22:
                        tableName = "players_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                        tableName = "players_laliga";
                        break;
                    case 41:
                        tableName = "players_mls";
                        break;
                    case 81:
                        tableName = "players_uefach";
                        break;
                    case 91:
                        tableName = "players_selecciones";
                        break;
                    default:
                        break;
                }
                break;
            case 9:// alarms

                switch (leagueId)
                {
                    case 11:
                        tableName = "alarms_premier_liga";
                        break;
                    case 12:
                        tableName = "alarms_premier_ascenso";
                        break;
                    case 13:
                        tableName = "alarms_premier_copa";
                        break;
                    case 14:
                        tableName = "alarms_premier_female";
                        break;
                    case 21:
                        tableName = "alarms_lmx_liga";
                        break;
                    case 22:
                        tableName = "alarms_lmx_ascenso";
                        break;
                    case 24:
                        tableName = "alarms_lmx_female";
                        break;
                    case 41:
                        tableName = "alarms_mls_liga";
                        break;
                    case 44:
                        tableName = "alarms_mls_female";
                        break;
                    case 31:
                        tableName = "alarms_laliga_liga";
                        break;
                    case 32:
                        tableName = "alarms_laliga_ascenso";
                        break;
                    case 33:
                        tableName = "alarms_laliga_copa";
                        break;
                    case 34:
                        tableName = "alarms_laliga_female";
                        break;
                    case 81:
                        tableName = "alarms_uefach";
                        break;
                    case 91:
                        tableName = "alarms_worldcup";
                        break;
                    case 99:
                        tableName = "partidosDeInteresAlarms";
                        break;
                    default:
                        break;
                }
                break;
            case 10:// forecasts

                switch (leagueId)
                {
                    case 11:
                        tableName = "forecasts_premier_liga";
                        break;
                    case 21:
                        tableName = "forecasts_lmx_liga";
                        break;
                    case 31:
                        tableName = "forecasts_laliga_liga";
                        break;
                    case 41:
                        tableName = "forecasts_mls_liga";
                        break;
                    default:
                        break;
                }
                break;
            case 11:// Transferencias

                switch (leagueId)
                {
                    case 11:
                        tableName = "transfers_premier_liga";
                        break;
                    case 21:
                        tableName = "transfers_lmx_liga";
                        break;
                    case 31:
                        tableName = "transfers_laliga_liga";
                        break;
                    case 41:
                        tableName = "transfers_mls_liga";
                        break;
                    default:
                        break;
                }
                break;
            case 12:// Campeones

                switch (leagueId)
                {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        tableName = "champs_premier";
                        break;
                    case 21:
                    case 22:
                    case 24:
                        tableName = "champs_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        tableName = "champs_laliga";
                        break;
                    case 41:
                    case 44:
                        tableName = "champs_mls";
                        break;
                    default:
                        break;
                }
                break;
            case 13:// developer messages

                switch (leagueId)
                {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        tableName = "devMsgs_premier";
                        break;
                    case 21:
                    case 22:
                    case 24:
                        tableName = "devMsgs_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        tableName = "devMsgs_laliga";
                        break;
                    case 41:
                    case 44:
                        tableName = "devMsgs_mls";
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return tableName;
    }

    public void updateResults( String info, int division, boolean isVacio ) {
        // set while the results have not been applied completely
        boolean failed = false;
        JSONObject notificationSettings;
        Cursor cur = null;
        notificationSettings = MatchUtils.getMatchNotificationSettings(context, division);

        try {
            database.beginTransaction();
            if (!info.equalsIgnoreCase("")) {
                failed = true;
                String[] matches = info.split("\\|");
                // every match takes 27 fields
                if (matches.length % 27 == 0) {
                    int fourPtsCounter = MatchUtils.getFourPointsUses(context, division);
                    for (int m = 0; m + 26 < matches.length; m += 27) {
                        int updateId = Integer.parseInt(matches[m + 2]);
                        int matchId = Integer.parseInt(matches[m + 3]);
                        int goalsA = Integer.parseInt(matches[m + 4]);
                        int goalsB = Integer.parseInt(matches[m + 5]);
                        int penalesA = Integer.parseInt(matches[m + 6]);
                        int penalesB = Integer.parseInt(matches[m + 7]);
                        int amarillasA = Integer.parseInt(matches[m + 8]);
                        int amarillasB = Integer.parseInt(matches[m + 9]);
                        int rojasA = Integer.parseInt(matches[m + 10]);
                        int rojasB = Integer.parseInt(matches[m + 11]);
                        int esquinasA = Integer.parseInt(matches[m + 12]);
                        int esquinasB = Integer.parseInt(matches[m + 13]);
                        int tirosA = Integer.parseInt(matches[m + 14]);
                        int tirosB = Integer.parseInt(matches[m + 15]);
                        int alArcoA = Integer.parseInt(matches[m + 16]);
                        int alArcoB = Integer.parseInt(matches[m + 17]);
                        int offsideA = Integer.parseInt(matches[m + 18]);
                        int offsideB = Integer.parseInt(matches[m + 19]);
                        int faltasA = Integer.parseInt(matches[m + 20]);
                        int faltasB = Integer.parseInt(matches[m + 21]);
                        int posecionA = Integer.parseInt(matches[m + 22]);
                        int posecionB = Integer.parseInt(matches[m + 23]);
                        int estado = Integer.parseInt(matches[m + 24]);
                        String statusDateTime = matches[m + 25];
                        String vURL = matches[m + 26];
                        MatchUtils.closeCursor(cur);
                        cur = getMatchById(matchId, division);
                        cur.moveToFirst();
                        int teamAIndex = cur.getColumnIndex("team_a");
                        int teamBIndex = cur.getColumnIndex("team_b");
                        int a_index = cur.getColumnIndex("nameA");
                        int b_index = cur.getColumnIndex("nameB");
                        int fin_db = cur.getInt(cur.getColumnIndex("inProgress"));
                        String teamA = cur.getString(teamAIndex);
                        String teamB = cur.getString(teamBIndex);
                        String nameA = cur.getString(a_index);
                        String nameB = cur.getString(b_index);
                        insertMatchStats(updateId, matchId, goalsA, goalsB, penalesA,
                                penalesB, amarillasA, amarillasB, rojasA, rojasB, esquinasA,
                                esquinasB, tirosA, tirosB, alArcoA,
                                alArcoB, offsideA, offsideB, faltasA, faltasB, posecionA,
                                posecionB, estado, statusDateTime, vURL, division);
                        String title = "";
                        String message = "?|INFO||";
                        boolean equiposFavoritos = division % 10 == 1
                                && notificationSettings.has(teamA) && notificationSettings.has(teamB);
                        if (equiposFavoritos && ((fin_db == 0 || fin_db == 3) && (estado == 1 || estado == 4) ||
                                (fin_db == 9) && (estado == 1 || estado == 4 || estado == 5 || estado == 6))) {
                            if (notificationSettings.getJSONObject(teamA).getBoolean("onStart") || notificationSettings.getJSONObject(teamB).getBoolean("onStart")) {
                                title = nameA + " VS " + nameB + ": " + context.getString(R.string.match_started);
                                message = "?|INFO||" + context.getString(R.string.match_started);
                            }
                        } else if (estado == 2 || estado == 12 || fin_db == 2 || fin_db == 12) {
                            if (equiposFavoritos && (notificationSettings.getJSONObject(teamA).getBoolean("onEnd") || notificationSettings.getJSONObject(teamB).getBoolean("onEnd"))) {
                                if (estado == 12 && fin_db != 2 && fin_db != 12) {
                                    title = context.getString(R.string.victoryAwardedTo) + " " +
                                            (goalsA + penalesA > goalsB + penalesB ? nameA : nameB);
                                    message = "?|INFO||" + title;
                                } else if (estado == 2 && fin_db != 0 && fin_db != 2 && fin_db != 12) {
                                    title = context.getString(R.string.match_ended);
                                    message = "?|INFO||" + title;
                                }
                            }
                            int partidosJugados = 0;
                            int cPTs1 = 0;
                            int cPTs2 = 0;
                            int partidosGanados1 = 0;
                            int partidosGanados2 = 0;
                            int partidosPerdidos1 = 0;
                            int partidosPerdidos2 = 0;
                            int partidosEmpatados1 = 0;
                            int partidosEmpatados2 = 0;
                            if (estado != 2 && estado != 12) {
                                // the match is not finished: only the stored result is taken back
                                goalsA = 0;
                                goalsB = 0;
                                amarillasA = 0;
                                amarillasB = 0;
                                rojasA = 0;
                                rojasB = 0;
                                esquinasA = 0;
                                esquinasB = 0;
                                tirosA = 0;
                                tirosB = 0;
                                alArcoA = 0;
                                alArcoB = 0;
                                offsideA = 0;
                                offsideB = 0;
                                faltasA = 0;
                                faltasB = 0;
                                posecionA = 0;
                                posecionB = 0;
                            } else if (goalsA > goalsB) {
                                if (division == 22 && fin_db != 2 && fin_db != 12)
                                    incrementFourPoints(teamB, fourPtsCounter);
                                partidosJugados = 1;
                                cPTs1 = 3;
                                partidosGanados1 = 1;
                                partidosPerdidos2 = 1;
                            } else if (goalsA < goalsB) {
                                cPTs2 = division == 22 && fin_db != 2 && fin_db != 12
                                        && incrementFourPoints(teamB, fourPtsCounter) ? 4 : 3;
                                partidosJugados = 1;
                                partidosPerdidos1 = 1;
                                partidosGanados2 = 1;
                            } else {
                                if (division == 22 && fin_db != 2 && fin_db != 12)
                                    incrementFourPoints(teamB, fourPtsCounter);
                                partidosJugados = 1;
                                cPTs1 = 1;
                                cPTs2 = 1;
                                partidosEmpatados1 = 1;
                                partidosEmpatados2 = 1;
                            }

                            if (fin_db == 2 || fin_db == 12) {
                                // subtract the result that is already stored
                                partidosJugados--;
                                int storedGoalsA = cur.getInt(cur.getColumnIndex("goals_a"));
                                goalsA -= storedGoalsA;
                                int storedGoalsB = cur.getInt(cur.getColumnIndex("goals_b"));
                                goalsB -= storedGoalsB;
                                amarillasA -= cur.getInt(cur.getColumnIndex("amarillas_a"));
                                amarillasB -= cur.getInt(cur.getColumnIndex("amarillas_b"));
                                rojasA -= cur.getInt(cur.getColumnIndex("rojas_a"));
                                rojasB -= cur.getInt(cur.getColumnIndex("rojas_b"));
                                esquinasA -= cur.getInt(cur.getColumnIndex("esquina_a"));
                                esquinasB -= cur.getInt(cur.getColumnIndex("esquina_b"));
                                tirosA -= cur.getInt(cur.getColumnIndex("tiros_a"));
                                tirosB -= cur.getInt(cur.getColumnIndex("tiros_b"));
                                alArcoA -= cur.getInt(cur.getColumnIndex("al_arco_a"));
                                alArcoB -= cur.getInt(cur.getColumnIndex("al_arco_b"));
                                offsideA -= cur.getInt(cur.getColumnIndex("offside_a"));
                                offsideB -= cur.getInt(cur.getColumnIndex("offside_b"));
                                faltasA -= cur.getInt(cur.getColumnIndex("faltas_a"));
                                faltasB -= cur.getInt(cur.getColumnIndex("faltas_b"));
                                posecionA -= cur.getInt(cur.getColumnIndex("posecion_a"));
                                posecionB -= cur.getInt(cur.getColumnIndex("posecion_b"));
                                if (storedGoalsA > storedGoalsB) {
                                    partidosGanados1--;
                                    partidosPerdidos2--;
                                    cPTs1 -= 3;
                                } else if (storedGoalsA < storedGoalsB) {
                                    partidosPerdidos1--;
                                    partidosGanados2--;
                                    cPTs2 -= 3;
                                } else {
                                    partidosEmpatados1--;
                                    partidosEmpatados2--;
                                    cPTs1--;
                                    cPTs2--;
                                }
                            }

                            if (matchId < 621) {
                                updateStandings(teamA, partidosJugados, partidosGanados1, partidosEmpatados1, partidosPerdidos1, goalsA, goalsB, cPTs1,
                                        tirosA, alArcoA, esquinasA, amarillasA, rojasA, offsideA, faltasA, posecionA,
                                        division, false);
                                updateStandings(teamB, partidosJugados, partidosGanados2, partidosEmpatados2, partidosPerdidos2, goalsB, goalsA, cPTs2,
                                        tirosB, alArcoB, esquinasB, amarillasB, rojasB, offsideB, faltasB, posecionB,
                                        division, false);
                                if (21 == division || 22 == division) {
                                    updateDescensoPoints(teamA, Integer.toString(cPTs1), true);
                                    updateDescensoPoints(teamB, Integer.toString(cPTs2), true);
                                }
                            } else {
                                updateStandings(teamA, partidosJugados, partidosGanados1, partidosEmpatados1, partidosPerdidos1, goalsA, goalsB, cPTs1,
                                        tirosA, alArcoA, esquinasA, amarillasA, rojasA, offsideA, faltasA, posecionA,
                                        division, true);
                                updateStandings(teamB, partidosJugados, partidosGanados2, partidosEmpatados2, partidosPerdidos2, goalsB, goalsA, cPTs2,
                                        tirosB, alArcoB, esquinasB, amarillasB, rojasB, offsideB, faltasB, posecionB,
                                        division, true);
                                if (fin_db != 2 && fin_db != 12) {
                                    if (matchId == 650 || matchId == 652) {
                                        String champion = teamA;
                                        String runnerUp = teamB;
                                        String temp;
                                        if (penalesA < penalesB) {
                                            temp = champion;
                                            champion = runnerUp;
                                            runnerUp = temp;
                                        } else if (penalesA == penalesB) {
                                            if (21 == division || 22 == division || 24 == division || 32 == division) {
                                                // level on penalties: add the goals from getGoals
                                                int[] firstLegGoals = getGoals(division, matchId == 652);
                                                if (firstLegGoals[0] + goalsA <= firstLegGoals[1] + goalsB) {
                                                    temp = champion;
                                                    champion = runnerUp;
                                                    runnerUp = temp;
                                                }
                                            } else if (goalsA <= goalsB) {
                                                temp = champion;
                                                champion = runnerUp;
                                                runnerUp = temp;
                                            }
                                        }
                                        if (matchId == 652) {
                                            MatchUtils.setChampOfChamps(context, champion, division);
                                        } else
                                            updateTeamColumn(champion, division, "");
                                        switch (division % 10) {
                                            case 1:
                                                updateTitles(champion, "titles", division);
                                                if (21 == division || 81 == division || 91 == division)
                                                    updateTitles(runnerUp, "second", division);
                                                break;
                                            case 3:
                                                updateTitles(champion, "titlesCopa", division);
                                                break;
                                        }
                                    }
                                }
                            }
                        }

                        if (!title.isEmpty())
                            displayEventNotification(division, matchId, title, message, 2);
                    }
                    database.setTransactionSuccessful();
                    failed = false;
                    if (isVacio)
                        MatchUtils.saveLastUpdate(context, division);
                    MatchUtils.saveLastUpdateWithData(context, division);
                }
            }
        }
        catch (Exception e) {
            Log.e("DBH.updateDBResults", e.toString());
        }
        finally {
            endTransactionIfOpen();
            MatchUtils.closeCursor(cur);
            if (failed)
                bumpResetCounter(division);
        }
    }
}
