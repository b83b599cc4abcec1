package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;

public class LeagueDatabase {

    // remaining attempts for getTeamNameByAbbr
    private int retriesLeft;

    // table kinds passed to tableName()
    public final int teamsKind = 1;
    public final int playersKind = 2;
    public final int matchesKind = 3;
    public final int standingsKind = 4;
    public final int lineUpKind = 5;
    public final int eventsKind = 6;
    public final int jornadasKind = 7;
    public final int scorersKind = 8;
    public final int newsKind = 9;
    public final int forecastsKind = 10;
    public final int statsKind = 11;
    public final int updatesKind = 12;
    public final int developmentLogsKind = 13;

    private SQLiteDatabase database = null;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Context context;
    private final String databaseName;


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
                createTeamsTable(leagueId);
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

}
