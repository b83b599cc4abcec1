package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class LeagueDatabase {

    private static final int statsKind = 3;
    private static final int groupsKind = 2;

    public final int divisionId;
    public final int ascensoId;
    public final int leagueId;
    public final int copaId;
    public final int champId;
    public final int jornadasKind;
    public final int alarmsKind;

    private final Context context;

    private SQLiteDatabase db;

    private final SimpleDateFormat dateFormat2;

    private int retryCount;

    private void insertMatchStats(int update_id, int match_id, int goals_a, int goals_b, int penales_a, int penales_b, int amarillas_a, int amarillas_b, int rojas_a, int rojas_b, int esquina_a, int esquina_b, int tiros_a, int tiros_b, int al_arco_a, int al_arco_b, int offside_a, int offside_b, int faltas_a, int faltas_b, int posecion_a, int posecion_b, int inProgress, String statusDateTime, String vRUL, int leagueResults) {
        String tblName = tableName(statsKind,leagueResults);

        for(retryCount = 2; retryCount > 0; ) {
            --retryCount;

            try {
                db.execSQL("INSERT INTO " + tblName + " (update_id, match_id, goals_a, goals_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, statusDateTime, vURL) VALUES (" + update_id + ", " + match_id + ", " + goals_a + ", " + goals_b + ", " + penales_a + ", " + penales_b + ", " + amarillas_a + ", " + amarillas_b + ", " + rojas_a + ", " + rojas_b + ", " + esquina_a + ", " + esquina_b + ", " + tiros_a + ", " + tiros_b + ", " + al_arco_a + ", " + al_arco_b + ", " + offside_a + ", " + offside_b + ", " + faltas_a + ", " + faltas_b + ", " + posecion_a + ", " + posecion_b + ", " + inProgress + ", ?, ?);", new Object[]{statusDateTime, vRUL});
                return;
            } catch (SQLiteException insertError) {
                // the row already exists: update it instead
                try {
                    updateMatchStats(update_id, match_id, goals_a, goals_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, statusDateTime, vRUL, leagueResults);
                    return;
                } catch (SQLiteException updateError) {
                    if (retryCount == 0) {
                        bumpResetCounter(leagueResults);
                        throw updateError;
                    }
                    syncKind3(leagueResults);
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

            db.execSQL("CREATE TABLE IF NOT EXISTS " + transferTblName + " (update_id INT, person_id INT, currentTeam VARCHAR, newTeam VARCHAR, status INT, PRIMARY KEY (person_id, currentTeam, newTeam));");
        } catch (Exception e) {
            Log.e("createTransferencias", e.toString());
        }
    }

    private void insertTeams(String allData, int league) {
        String teamTblName = tableName(1, league);
        String param = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division) ";
        switch (league) {
            case 11:
                param = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, communityShield, titlesAscenso, division) ";
                break;
            case 21:
            case 81:
            case 91:
                break;
            case 31:
                param = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, titlesSpainSupercopa, titlesAscenso, division) ";
                break;
            case 41:
                param = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, shield, usOpenCup, grpDeCopa, conferenceSeason, conferencePlayoffs, titlesConcacaf, conference, division) ";
                break;
            default:
                return;
        }

        // each team is sixteen fields
        String[] splitData = allData.split("\\|");
        int splitLen = splitData.length;

        try {
            db.beginTransaction();
            int index = 0;
            dropOrClearTable(teamTblName, false);

            while(index + 15 < splitLen) {
                db.execSQL("INSERT INTO " + teamTblName + param + " VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", Arrays.copyOfRange(splitData, index, index + 16));
                index += 16;
            }

            db.setTransactionSuccessful();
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
            db.execSQL("CREATE TABLE IF NOT EXISTS " + use4ptsTblName + " (abbr VARCHAR, count4pts INT);");
        } catch (Exception e) {
            Log.e("createUse4pts", e.toString());
        }
    }

    // Waits up to ten times 100 ms while the database is being created.
    private boolean waitForDbCreation() {
        boolean isCreatingDB;
        for(retryCount = 10; isCreatingDB = MatchUtils.adsEnabled; ) {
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
            if (db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Exception e) {
        }

    }

    private void resetDescenso(int league) {
        if (league == 21 || league == 22) {
            try {
                db.execSQL("DELETE FROM descenso_lmx WHERE abbr IN (SELECT abbr FROM " + tableName(1, league) + " WHERE division = " + league + ");");
                db.execSQL("INSERT INTO descenso_lmx SELECT descenso_lmx_copy.* FROM descenso_lmx_copy LEFT OUTER JOIN descenso_lmx ON descenso_lmx_copy.abbr = descenso_lmx.abbr WHERE descenso_lmx.abbr IS NULL;");
            } catch (Exception e) {
                Log.e("resetDescenso", e.toString());
            }
        }

    }

    private String getEvent(String tblName, String event) {
        String retVal = "";
        Cursor c = null;

        try {
            c = db.rawQuery("SELECT event FROM " + tblName + " WHERE eventEntry=" + event, null);
            c.moveToFirst();
            retVal = c.getString(0);
        } catch (Exception e) {
            Log.e("getEvent", e.toString());
        } finally {
            MatchUtils.closeCursor(c);
        }

        return retVal;
    }

    private boolean tableExistsFor(int tableKind, int kind) {
        return this.tableExists(tableName(tableKind,kind));
    }

    private void migrateMatchEventsIfNeeded(int kind) {
        if (this.tableExistsFor(9, kind)) {
            createAlarmsTable(kind);
        }

    }

    // Returns true when the table is missing; an empty name or a failed check count as present.
    private boolean tableExists(String name) {
        Cursor c = null;
        boolean tblNonExistent = true;

        try {
            if (name == null) {
                return true;
            }

            if (name.isEmpty()) {
                return false;
            }

            c = this.db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='" + name + "'", null);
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

    private void fixTeamsIfNeeded(int kind) {
        if (this.tableExistsFor(12, kind)) {
            this.createChampsTable(kind);
        }

    }

    private void migrateDescenso() {
        if (this.tableExists("descenso_lmx")) {
            this.createDescensoTable();
        }

    }

    private void migrateMatchEvents() {
        if (this.tableExists("matchEventsDeInteres")) {
            this.createMatchEventsDeInteresTable();
        }

    }

    private void updateTeamColumn(String abbr, int leagueResults, String event) {
        String tblName = tableName(12, leagueResults);
        // without an explicit column, the league decides which champion column is set
        if (event.isEmpty()) {
            switch(leagueResults) {
                case 11:
                case 21:
                case 31:
                case 41:
                    event = "ligaChamp";
                    break;
                case 12:
                case 22:
                case 32:
                    event = "ascensoChamp";
                    break;
                case 13:
                case 33:
                    event = "copaChamp";
                    break;
                case 14:
                case 24:
                case 34:
                case 44:
                    event = "ligaFemChamp";
                    break;
                default:
                    return;
            }
        }

        try {
            db.execSQL("UPDATE " + tblName + " SET " + event + "=?;", new Object[]{abbr});
        } catch (Exception e) {
            fixTeamsIfNeeded(leagueResults);
        }

    }

    private void checkStaleGames(int kind) {
        Cursor c = null;

        try {
            if (kind == 99) {
                c = db.rawQuery(
                        "SELECT dateandtime, inProgress FROM partidosDeInteres WHERE inProgress <> 2 " +
                                " AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1",
                        null);
            } else {
                String groupsTableName = tableName(groupsKind, kind);
                String statsTableName = tableName(statsKind, kind);

                if (groupsTableName.isEmpty()
                        || statsTableName.isEmpty()) {
                    return;
                }

                c = db.rawQuery(
                        "SELECT M.dateandtime AS dateandtime, R.inProgress AS inProgress FROM " +
                                groupsTableName + " M LEFT OUTER JOIN " +
                                statsTableName + " R ON M.match_id = R.match_id WHERE dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' " +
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

                long gameDate = MatchUtils.convertTimeZone(c.getString(dateTimeCol), true, MatchUtils.getTimeZoneForLeague(kind)).getTimeInMillis();

                // 24 hours for a game not in progress, 6 hours otherwise
                long noUpdateThreshold = inProgress == 0 ? 86400000L : 21600000L;

                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - gameDate <= staleThreshold) {
                    return;
                }

                long lastUpdate = MatchUtils.getLastUpdateWithData(context, kind);
                if ((gameDate - lastUpdate) > noUpdateThreshold) {
                    bumpResetCounter(kind);
                }
            }
        } catch (Exception exp) {
            Log.e("checkGamesNotUpdated", exp.toString());
        } finally {
            MatchUtils.closeCursor(c);
        }
    }

    private void updateDevMessages(String allData, int leagueResults) {
        String tblName = tableName(13, leagueResults);
        Intent intent = new Intent(this.context, BrevesActivity.class);
        String myFormat2 = "ddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat2);

        try {
            db.beginTransaction();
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
                            && leagueResults != MatchUtils.defaultLeagueId) {
                        splitData[index + 5] = "-1";
                    }

                    db.execSQL("INSERT INTO " + tblName + " (update_id, myIndex, dateandtime, category, message, status, bNew) VALUES (?, ?, ?, ?, ?, ?, 'true');", new Object[]{splitData[index], splitData[index + 1], splitData[index + 2], splitData[index + 3], splitData[index + 4], splitData[index + 5]});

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
                            SubscriptionManager subscriptionManager = new SubscriptionManager(this.context);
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
                            && leagueResults > 0) {
                        String message = "";
                        String param = "";
                        boolean cont = true;

                        if (splitData[index+4].contains("updateTitlesLiga")) {
                            message = splitData[index+4].replace("updateTitlesLiga ", "");
                            param = "titles";
                        } else if (splitData[index+4].contains("updateTitlesSecond")) {
                            message = splitData[index+4].replace("updateTitlesSecond ", "");
                            param = "second";
                        } else if (splitData[index+4].contains("updateTitlesCopa")) {
                            message = splitData[index+4].replace("updateTitlesCopa ", "");
                            param = "titlesCopa";
                        } else if (splitData[index+4].contains("updateTitlesUEFACH")) {
                            message = splitData[index+4].replace("updateTitlesUEFACH ", "");
                            param = "titlesUEFAChLg";
                        } else if (splitData[index+4].contains("updateTitlesUEFASprCup")) {
                            message = splitData[index+4].replace("updateTitlesUEFASprCup ", "");
                            param = "titlesUEFASprCup";
                        } else if (splitData[index+4].contains("updateTitlesShield")) {
                            if (11 == leagueResults) {
                                message = splitData[index+4].replace("updateTitlesShield ", "");
                                param = "communityShield";
                            } else if (41 == leagueResults) {
                                message = splitData[index+4].replace("updateTitlesShield ", "");
                                param = "shield";
                            } else {
                                cont = false;
                            }
                        } else if (splitData[index+4].contains("updateTitlesConcacaf")) {
                            message = splitData[index+4].replace("updateTitlesConcacaf ", "");
                            param = "titlesConcacaf";
                        } else if (splitData[index+4].contains("updateTitlesSpainSprCup")) {
                            message = splitData[index+4].replace("updateTitlesSpainSprCup ", "");
                            param = "titlesSpainSupercopa";
                        } else if (splitData[index+4].contains("updateTitlesUSOpen")) {
                            message = splitData[index+4].replace("updateTitlesUSOpen ", "");
                            param = "usOpenCup";
                        } else if (splitData[index+4].contains("updateTitlesConfSeason")) {
                            message = splitData[index+4].replace("updateTitlesConfSeason ", "");
                            param = "conferenceSeason";
                        } else if (splitData[index+4].contains("updateTitlesConfPlayoff")) {
                            message = splitData[index+4].replace("updateTitlesConfPlayoff ", "");
                            param = "conferencePlayoffs";
                        } else if (splitData[index+4].contains("updateTitlesCampDeCamp")) {
                            message = splitData[index+4].replace("updateTitlesCampDeCamp ", "");
                            param = "campDeCamp";
                        } else if (splitData[index+4].contains("updateTitlesSupercopa")) {
                            message = splitData[index+4].replace("updateTitlesSupercopa ", "");
                            param = "supercopa";
                        } else
                            cont = false;

                        if (cont) {
                            incrementTitle(message, param, leagueResults);
                        }
                    }
                } catch (SQLiteException sqlExp) {
                    // the message is already stored: update it instead
                    db.execSQL("UPDATE " + tblName + " SET update_id=?, dateandtime=?, category=?, message=?, status=? WHERE myIndex=?;", new Object[]{splitData[index], splitData[index + 2], splitData[index + 3], splitData[index + 4], splitData[index + 5], splitData[index + 1]});
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("updateDevMsgs", e.toString());
        } finally {
            this.endTransactionIfOpen();
        }

    }

    private void migrateLegacyTable(int kind) {
        if (this.tableExistsFor(7, kind)) {
            this.createJornadasTable(kind);
        }

    }
}
