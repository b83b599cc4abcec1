package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class LeagueDatabase {
    public final int leagueId;
    public final int copaId;
    public final int premierLeagueId;
    public final int divisionId;
    public final int jornadaKindNine;
    public final int jornadaKindTen;
    public final int alarmsKind;
    public final int groupsKind;
    private final String databaseName;
    private final Context context;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;
    private SQLiteDatabase database;
    private int retryCount;

    public boolean doesDatabaseExist() {
        boolean dbExists = false;
        boolean resetGood = false;
        Cursor resetCursor = null;

        try {
            openDatabase();
            resetCursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='reset'", null);
            if (resetCursor != null && resetCursor.moveToFirst()) {
                AppUtils.closeCursor(resetCursor);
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
            AppUtils.closeCursor(resetCursor);
            close();
        }
        if (!dbExists) {
            SubscriptionManager sm = new SubscriptionManager(this.context);
            sm.manageSupportedLeague(AppUtils.defaultLeague, true);
            String onlyFullRelease = Integer.toString(AppUtils.getLeagueCode(AppUtils.mainLeague) - 1000);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 2070);
            sm.setLeagueSubscriptionExpiry(onlyFullRelease, cal.getTimeInMillis());
            String userCountry = AppUtils.getUserCountry();
            if (userCountry.equalsIgnoreCase("US")) {
                AppUtils.saveCountry(this.context, "US");
                AppUtils.saveLanguage(this.context, "en");
                AppUtils.saveUsFormat(this.context, true);
            } else if (userCountry.equalsIgnoreCase("MX")) {
                AppUtils.saveCountry(this.context, "MX");
                AppUtils.saveLanguage(this.context, "es");
                AppUtils.saveUsFormat(this.context, false);
            } else if (userCountry.equalsIgnoreCase("OTHER")) {
                AppUtils.saveCountry(this.context, "NA");
            }
            AppUtils.initSettings(this.context);
            AppUtils.initFavorites(this.context);
            AppUtils.initNotifications(this.context);
            AppUtils.saveLeagueSelection(this.context, 0, 22);
            AppUtils.saveLeagueSource(this.context, "app", 11);
            AppUtils.saveLeagueSource(this.context, "app", 21);
            AppUtils.saveLeagueSource(this.context, "app", 31);
            AppUtils.saveLeagueSource(this.context, "app", 41);
        }
        return dbExists && resetGood;
    }

    public Calendar findNextMatchDate(int leagueGroupId, long startDate, boolean forward) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(startDate);
        Calendar nowNextDate = null;
        Cursor dayCursor = null;
        try {
            SubscriptionManager subMan = new SubscriptionManager(this.context);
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
                        if (subMan.checkSubscription("1", true, true, false)) {
                            zone = AppUtils.getLeagueTimeZone(11);
                            cal = AppUtils.toCalendar(now.getTime(), false, zone);
                            kindId = AppUtils.getDivisionId(1001, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "2":
                        if (subMan.checkSubscription("2", true, true, false)) {
                            zone = AppUtils.getLeagueTimeZone(21);
                            cal = AppUtils.toCalendar(now.getTime(), false, zone);
                            kindId = AppUtils.getDivisionId(1002, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "3":
                        if (subMan.checkSubscription("3", true, true, false)) {
                            zone = AppUtils.getLeagueTimeZone(31);
                            cal = AppUtils.toCalendar(now.getTime(), false, zone);
                            kindId = AppUtils.getDivisionId(1003, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "4":
                        if (subMan.checkSubscription("4", true, true, false)) {
                            zone = AppUtils.getLeagueTimeZone(41);
                            cal = AppUtils.toCalendar(now.getTime(), false, zone);
                            kindId = AppUtils.getDivisionId(1004, leagueGroupId);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "8":
                        if (leagueGroupId == 1 && subMan.checkSubscription("99", false, true, false)) {
                            kindId = 81;
                            zone = AppUtils.getLeagueTimeZone(81);
                            cal = AppUtils.toCalendar(now.getTime(), false, zone);
                            table = tableName(2, kindId);
                        }
                        break;
                    case "9":
                        if (leagueGroupId == 1 && subMan.checkSubscription("99", false, true, false)) {
                            kindId = 91;
                            zone = AppUtils.getLeagueTimeZone(91);
                            cal = AppUtils.toCalendar(now.getTime(), false, zone);
                            table = tableName(2, kindId);
                        }
                        break;
                }
                if (!table.isEmpty()) {
                    String sqlStatement = "SELECT mt.dateandtime AS dateandtime FROM " +
                            table + " mt WHERE team_a != 'TBD' AND team_b != 'TBD' AND dateandtime < '2040-01-01 00:01:00' AND dateandtime " + lastGoodDate +
                            " '" + this.dateFormat2.format(cal.getTime()) + "' ORDER BY dateandtime " + orderBy + " LIMIT 1";
                    dayCursor = database.rawQuery(sqlStatement, null);
                    if (null != dayCursor && dayCursor.moveToFirst()) {
                        Calendar dbCal = AppUtils.parseDateTime(dayCursor.getString(0), true, zone);
                        if (null == nowNextDate ||
                                (forward && dbCal.before(nowNextDate)) ||
                                (!forward && dbCal.after(nowNextDate))) {
                            nowNextDate = dbCal;
                        }
                    }
                    AppUtils.closeCursor(dayCursor);
                }
            }
        } catch (Exception ex) {
            Log.e("multiLeague_getDate", ex.toString());
        } finally {
            AppUtils.closeCursor(dayCursor);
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
            SubscriptionManager subMan = new SubscriptionManager(this.context);
            final StringBuilder jornadaQuery = new StringBuilder();
            String leagues = subMan.getSupportedLeagues();

            for (int i = 0; i < leagues.length(); i++) {
                String league = leagues.substring(i, i + 1);
                int kindId = 0;
                Calendar cal = null;
                switch (league) {
                    case "1":
                        if (subMan.checkSubscription("1", true, true, false)) {
                            cal = AppUtils.toCalendar(now.getTime(), false, AppUtils.getLeagueTimeZone(11));
                            kindId = AppUtils.getDivisionId(1001, leagueGroupId);
                        }
                        break;
                    case "2":
                        if (subMan.checkSubscription("2", true, true, false)) {
                            cal = AppUtils.toCalendar(now.getTime(), false, AppUtils.getLeagueTimeZone(21));
                            kindId = AppUtils.getDivisionId(1002, leagueGroupId);
                        }
                        break;
                    case "3":
                        if (subMan.checkSubscription("3", true, true, false)) {
                            cal = AppUtils.toCalendar(now.getTime(), false, AppUtils.getLeagueTimeZone(31));
                            kindId = AppUtils.getDivisionId(1003, leagueGroupId);
                        }
                        break;
                    case "4":
                        if (subMan.checkSubscription("4", true, true, false)) {
                            cal = AppUtils.toCalendar(now.getTime(), false, AppUtils.getLeagueTimeZone(41));
                            kindId = AppUtils.getDivisionId(1004, leagueGroupId);
                        }
                        break;
                    case "8":
                        if (leagueGroupId == 1 && subMan.checkSubscription("99", false, true, false)) {
                            cal = AppUtils.toCalendar(now.getTime(), false, AppUtils.getLeagueTimeZone(81));
                            kindId = 81;
                        }
                        break;
                    case "9":
                        if (leagueGroupId == 1 && subMan.checkSubscription("99", false, true, false)) {
                            cal = AppUtils.toCalendar(now.getTime(), false, AppUtils.getLeagueTimeZone(91));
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
                                " WHERE dateandtime >= '" + this.dateFormat2.format(cal.getTime()) +
                                "' AND dateandtime < '");
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        jornadaQuery.append(this.dateFormat2.format(cal.getTime()) + "'");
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
                ensureFourPtsTable();
            } finally {
                AppUtils.closeCursor(tCount);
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
                migrateMatchEventsIfNeeded(masterId);
                if (99 == masterId) handleMatchesDeInteres();
                else syncKind2(masterId);
            }
        }
        return timeCursor;
    }

    public void openDatabase() {
        try {
            if (null == database || !database.isOpen()) database = context.openOrCreateDatabase(databaseName, 0, null);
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
                    migrateMatchEventsIfNeeded(masterId);
                }
            } finally {
                AppUtils.closeCursor(timeCursor);
            }
        }
        return isSet;
    }

    public void sendPronosticosVote(int[] pronosticosMatchId, int[] pronosticosVote, int masterLeagueId) {
        final String mpTable = tableName(10, masterLeagueId);
        if (mpTable.isEmpty()) return;
        String baseURL = "";
        if (11 == masterLeagueId) baseURL = "PREMIER_pronosticosVote_v100.php";
        else if (21 == masterLeagueId) baseURL = "FLM_JSON_pronosticosVote_v410.php";
        else if (31 == masterLeagueId) baseURL = "LALIGA_pronosticosVote_v100.php";
        else if (41 == masterLeagueId) baseURL = "MLS_pronosticosVote_v100.php";
        if (baseURL.isEmpty()) return;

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
                                syncKind10(masterLeagueId);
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
        final String endpointName = baseURL;
        final String voteList = votesToSend;
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        HttpAgent hAgent = new HttpAgent(AppUtils.getServerUrl(context) + endpointName + "?div=1&input=" + voteList, context);
                        hAgent.postJson(null);
                    } catch (Exception ex) {
                        Log.e("pronosticosVote_thread", ex.toString());
                    }
                }
            }.start();
        } catch (Exception ex) {
            Log.e("pronosticosVote", ex.toString());
        }
    }

    public Cursor getTeamChannelCursor(int masterId, String teamColumn) {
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
                fixTeamsIfNeeded(masterId);
                syncKind1(masterId);
            }
        }
        return nameCursor;
    }

    public void recreateDatabase(int masterId, boolean closeAfter) {
        try {
            openDatabase();
            AppUtils.creatingDatabase = true;
            if (99 == masterId) {
                createMatchesTable();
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
            AppUtils.creatingDatabase = false;
            if (closeAfter) close();
        }
    }
}
