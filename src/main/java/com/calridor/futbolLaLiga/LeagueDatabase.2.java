package com.calridor.futbolLaLiga;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Database helper for the per-division league tables.
public class LeagueDatabase {

    private SQLiteDatabase database; // Sqlite database connection.

    public final int leagueId;
    public final int ascensoId;

    private final SimpleDateFormat dateFormat2;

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
                    int x = 1;
                    for (int i = 1; i<= numOfJornadas; i++) {
                        for (int j = 1; j <= numOfGames; j++) {
                            database.execSQL("INSERT INTO " + matchTable +
                                    "(update_id, match_id, team_a, team_b, dateandtime, jornada, TVchn)"
                                    + " VALUES (0, " + x++ + ", 'TBD', 'TBD', '" +
                                    dateFormat2.format(kickoff.getTime()) + "', " + i + ", '');");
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

}
