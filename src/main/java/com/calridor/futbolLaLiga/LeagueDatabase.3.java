package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;

public class LeagueDatabase {
    private final Context context;

    public final int leagueId;
    public final int alarmsKind;
    public final int jornadaKindNine;
    private SQLiteDatabase db;
    private int retryCount;

    private final SimpleDateFormat dateFormat2;

    private void createMatchesTable() {
        try {
            this.db.execSQL("CREATE TABLE IF NOT EXISTS partidosDeInteres " +
                            "(update_id int, match_id int PRIMARY KEY, "
                            + " team_a varchar, team_b varchar, dateandtime DATETIME, lugar VARCHAR, torneo VARCHAR, goles_a INT,  goles_b INT, penales_a INT, penales_b INT, amarillas_a INT, amarillas_b INT, rojas_a INT, rojas_b INT, esquina_a INT, esquina_b INT, tiros_a INT, tiros_b INT, al_arco_a INT, al_arco_b INT, offside_a INT, offside_b INT, faltas_a INT, faltas_b INT, posecion_a INT, posecion_b INT, inProgress INT, TVchn varchar);");
            
            dropOrClearTable("partidosDeInteres", false);
        } catch (Exception e) {
            Log.e("creatPartidsDeInters", e.toString());
        }
    }

    private void createResetTable( ) {
        try {
            db.beginTransaction();
            this.db.execSQL("CREATE TABLE IF NOT EXISTS  reset (resetNum INT);");

            this.db.execSQL("INSERT INTO reset (resetNum) VALUES (165);");

             db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("createReset", e.toString());
        } finally {
            endTransactionIfOpen();
        }
    }

    private void bumpResetCounter(int division) {
        try {
            int id = AppUtils.getIntPref(this.context, division);

            if (id == 0) {
                resetUpdateIds(division);
            }
            AppUtils.setIntPref(this.context, division, id + 1);
        } catch (Exception e) {
        }
    }

    private void createResultsTable(int division) {
        try {
            String tableName = tableName(3, division);
            if (tableName.isEmpty()) { return; }

            this.db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName +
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
                cursor = this.db.rawQuery("SELECT abbr FROM " + tableName(1, division) + " where division = " + division, null);

                if (cursor == null) {
                    return;
                }

                if (!cursor.moveToFirst()) {
                    return;
                }
            } catch (Exception e) {
                Log.e("createStats.rawQuery", e.toString());
            }

            db.beginTransaction();
            this.db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id int, abbr VARCHAR PRIMARY KEY, jugados INT, ganados INT, empatados INT, perdidos INT, gAnotados INT, gRecibidos INT, puntos INT, tiros INT, tirosAlArco INT, esquina INT, amarillas INT, rojas INT, offside INT, faltas INT, posecion INT, jugados_po INT, ganados_po INT, empatados_po INT, perdidos_po INT, gAnotados_po INT, gRecibidos_po INT, puntos_po INT, tiros_po INT, tirosAlArco_po INT, esquina_po INT, amarillas_po INT, rojas_po INT, offside_po INT, faltas_po INT, posecion_po INT);");

            dropOrClearTable(tableName, false); 
            do {
                this.db.execSQL("INSERT INTO " + tableName + "(abbr, jugados, ganados, empatados, perdidos, gAnotados, gRecibidos, puntos, tiros, tirosAlArco, esquina, amarillas, rojas, offside, faltas, posecion, jugados_po, ganados_po, empatados_po, perdidos_po, gAnotados_po, gRecibidos_po, puntos_po, tiros_po, tirosAlArco_po, esquina_po, amarillas_po, rojas_po, offside_po, faltas_po, posecion_po) VALUES (?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);",
                        new Object[]{cursor.getString(0)});
            } while (cursor.moveToNext());
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("createStats", e.toString());
        } finally {
            endTransactionIfOpen();
            AppUtils.closeCursor(cursor);
        }
    }

    private void insertDescenso(String lmxAbbr) {
        String[] desc = lmxAbbr.split("\\|");
        int descenso_L = desc.length - 7;
        int i = 0;
        String str = "insertDescenso.exceptin";
        try {
            db.beginTransaction();
            dropOrClearTable("descenso_lmx", false);
            dropOrClearTable("descenso_lmx_copy", false);

            // each record is 8 fields long
            while (i < descenso_L) {
                this.db.execSQL("INSERT INTO descenso_lmx (update_id, abbr, jugados, puntos, promedio, nxt_jugados, nxt_puntos, nxt_promedio) VALUES (?, ?, ?, ?, ?, ?, ?, ?);",
                        new Object[]{desc[i], desc[i + 1], desc[i + 2], desc[i + 3], desc[i + 4], desc[i + 5], desc[i + 6], desc[i + 7]});

                i += 8;
            }
            this.db.execSQL("INSERT INTO descenso_lmx_copy SELECT * FROM descenso_lmx;");
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(str, e.toString());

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
 
             this.db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (indexNo INT PRIMARY KEY, update_id INT, team VARCHAR, position VARCHAR, person VARCHAR);");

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
            db.beginTransaction();
            
            dropOrClearTable(tableName, false); 

            // pairs of jornada number and details
            while (index < len) {
                this.db.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES (0, ?, ?);",
                        new Object[]{rnds[index], rnds[index + 1]});

                index += 2;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("insertJornadas", e.toString());
        } finally {
            endTransactionIfOpen();
        }
    }

    private void createTeamMembersOfInterestTable( ) {
        try {
            this.db.execSQL("CREATE TABLE IF NOT EXISTS teamMembersDeInteres " +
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
                this.db.execSQL("INSERT INTO partidosDeInteres (update_id, match_id, team_a, team_b, dateandtime, lugar, torneo, goles_a,  goles_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a,  esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, TVchn) VALUES (?, "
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
                    updateMatchRow(update_id, match_id, team_a, team_b, dateandtime, lugar, torneo,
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

}
