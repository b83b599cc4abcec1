package com.calridor.futbolLaLiga;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.Calendar;
import org.json.JSONObject;

public class MatchSyncer {

    private final Context context;
    public final int leagueId;
    private SQLiteDatabase database;


    public void updateResults( String info, int division, boolean isVacio ) {
        // set while the results have not been applied completely
        boolean failed = false;
        JSONObject notificationSettings;
        Cursor cur = null;
        notificationSettings = MatchUtils.getMatchNotificationSettings(context, division);

        Calendar cal = Calendar.getInstance();
        try {
            database.beginTransaction();
            if (!info.equalsIgnoreCase("")) {
                failed = true;
                String[] matches = info.split("\\|");
                // every match takes 27 fields
                if (matches.length % 27 == 0) {
                    int fourPtsCounter = MatchUtils.getFourPtsCount(context, division);
                    for (int m = 0; m + 26 < matches.length; m += 27) {
                        int fechaId = Integer.parseInt(matches[m + 2]);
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
                        String recordNameA = matches[m + 25];
                        String recordNameB = matches[m + 26];
                        MatchUtils.closeCursor(cur);
                        cur = getMatchById(matchId, division);
                        cur.moveToFirst();
                        int teamIndex = cur.getColumnIndex("team_a");
                        int teamindex2 = cur.getColumnIndex("team_b");
                        int a_index = cur.getColumnIndex("nameA");
                        int b_index = cur.getColumnIndex("nameB");
                        int fin_db = cur.getInt(cur.getColumnIndex("inProgress"));
                        String teamA = cur.getString(teamIndex);
                        String teamB = cur.getString(teamindex2);
                        String nameA = cur.getString(a_index);
                        String nameB = cur.getString(b_index);
                        insertMatchStats(fechaId, matchId, goalsA, goalsB, penalesA,
                                penalesB, amarillasA, amarillasB, rojasA, rojasB, esquinasA,
                                esquinasB, tirosA, tirosB, alArcoA,
                                alArcoB, offsideA, offsideB, faltasA, faltasB, posecionA,
                                posecionB, estado, recordNameA, recordNameB, division);
                        String title = "";
                        String message = "?|INFO||";
                        boolean equiposFavoritos = division % 10 == 1
                                && notificationSettings.has(teamA) && notificationSettings.has(teamB);
                        if (equiposFavoritos && (fin_db == 0 || fin_db == 3) && (estado == 1 || estado == 4) ||
                                (fin_db == 9) && (estado == 1 || estado == 4 || estado == 5 || estado == 6)) {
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
                                if (fin_db != 2) {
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
                                                int[] p = getGoals(division, matchId == 652);
                                                if (p[0] + goalsA <= p[1] + goalsB) {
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
                                                incrementTitle(champion, "titles", division);
                                                if (21 == division || 81 == division || 91 == division)
                                                    incrementTitle(runnerUp, "second", division);
                                                break;
                                            case 3:
                                                incrementTitle(champion, "titlesCopa", division);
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
