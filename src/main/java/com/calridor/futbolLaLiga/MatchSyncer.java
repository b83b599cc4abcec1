package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;

// Creates, fills and queries the league tables of the local database.
public class MatchSyncer
{
    private final Context context;
    private SQLiteDatabase database = null;
    private int retryCount;
    public final int leagueId;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;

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
            syncKind3(leagueId);

        } finally {
            MatchUtils.closeCursor(cursor);
        }

        return goals;
    }

    public Cursor queryStandings(String leagueId, int league, boolean isGrpByConf)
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
            if (leagueId.isEmpty())
            {
                idString = " WHERE t."+conferenceOrGrp+" > 0 ";

            } else {
                idString = " WHERE t."+conferenceOrGrp+" = "+leagueId;
            }

        } else if (!leagueId.isEmpty()) {

            idString = " WHERE t.id = "+leagueId;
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
                syncKind4(league);
                syncKind1(league);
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

}
