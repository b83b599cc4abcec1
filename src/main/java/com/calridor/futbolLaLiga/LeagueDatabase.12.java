package com.calridor.futbolLaLiga;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;

public class LeagueDatabase {

    public final int leagueId;
    public final int jornadaKindEight;
    public final int jornadaKindTen;

    private SQLiteDatabase db;
    private final SimpleDateFormat dateFormat;

    private int retryCount;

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
                return db.rawQuery("SELECT " +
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
                syncKind5(leagueId);
                syncKind8(leagueId);
            }
        }

        return null;
    }

    public void updateLineupTable(String pipeSeperatedValues, int leagueId) {
        String tableName = tableName(5, leagueId);
        if (tableName.isEmpty()) return;

        try {
            db.beginTransaction();

            if (!pipeSeperatedValues.equalsIgnoreCase("")) {
                String[] data = pipeSeperatedValues.split("\\|");
                int dataLength = data.length;

                if (dataLength % 4 == 0) {
                    final int ELEMENTS_PER_ROW = 4;

                    for (int i = 0; i + ELEMENTS_PER_ROW <= dataLength; i += ELEMENTS_PER_ROW) {

                        try {
                            db.execSQL("INSERT INTO " + tableName +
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
                            db.execSQL("UPDATE " + tableName +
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

                    db.setTransactionSuccessful();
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
                return db.rawQuery("SELECT " +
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
                syncKind2(leagueId);
                syncKind1(leagueId);
            }

        }

        return null;
    }
}
