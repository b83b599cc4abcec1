package com.calridor.futbolLaLiga;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LeagueDatabase {

    public final int alarmsKind;
    public final int extraKind;
    public final int jornadaKindTen;
    public final int champId;
    public final int leagueId;
    public final int divisionId;
    private final Context context;
    private SQLiteDatabase database;
    private final String databaseName;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;
    private int retryCount;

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
                syncKind2(division);
                migrateLegacyTable(division);
                syncKind3(division);
                syncKind1(division);
            }
        }
        return null;
    }

    public Cursor getMatchEvents(int match_id, int division) {
        if (waitForDbCreation()) return null;
        String matchEventsTable = tableName(6, division);
        String eventosPorEquipo = tableName(8, division);
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT tm.team AS team, tm.person AS person, me.event AS event, me.eventTime AS eventTime " +
                                "FROM " + matchEventsTable + " me " +
                                "INNER JOIN " + eventosPorEquipo + " tm ON me.person_id = tm.indexNo " +
                                "WHERE me.match_id = " + match_id + " ORDER BY eventTime, eventEntry", null);
            } catch (SQLiteException e) {
                syncKind6(division);
                syncKind8(division);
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
            LeagueUtils.closeCursor(cursor);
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
        String partidosTabla3 = tableName(2, divisionNumber);
        Date currentTime = new Date();
        Calendar timeToTest = LeagueUtils.formatToCalendar(currentTime, false, LeagueUtils.getTimeZoneForLeague(divisionNumber));
        timeToTest.add(Calendar.MINUTE, minutesAhead);
        String dateToTest = dateFormat2.format(timeToTest.getTime());
        if (teamAbbr.isEmpty()) {
            query = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    divisionNumber + " AS division, '" + LeagueUtils.getLeagueName(divisionNumber) + "' as tblName FROM " + partidosTabla3;
            filter = "";
        } else if (!teamAbbr.equalsIgnoreCase("homePage")) {
            division2 = LeagueUtils.getCompetitionCode(divisionNumber, 2);
            division3 = LeagueUtils.getCompetitionCode(divisionNumber, 3);
            division4 = LeagueUtils.getCompetitionCode(divisionNumber, 4);
            query = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    divisionNumber + " AS division, '" + LeagueUtils.getLeagueName(divisionNumber) + "' as tblName FROM " + partidosTabla3;
            if (division2 != 0) {
                String partidosTabla4 = tableName(2, division2);
                if (!partidosTabla4.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division2 + " AS division, '" + LeagueUtils.getLeagueName(division2) + "' as tblName FROM " + partidosTabla4;
                }
            }
            if (division3 != 0) {
                String partidosTabla4 = tableName(2, division3);
                if (!partidosTabla4.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division3 + " AS division, '" + LeagueUtils.getLeagueName(division3) + "' as tblName FROM " + partidosTabla4;
                }
            }
            if (division4 != 0) {
                String partidosTabla4 = tableName(2, division4);
                if (!partidosTabla4.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division4 + " AS division, '" + LeagueUtils.getLeagueName(division4) + "' as tblName FROM " + partidosTabla4;
                }
            }
            filter = " AND (t.abbr = ? OR t2.abbr = ?) ";
            filterArgs = new String[]{teamAbbr, teamAbbr};
        } else {
            division3 = LeagueUtils.getCompetitionCode(divisionNumber, 3);
            query = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    divisionNumber + " AS division, '" + LeagueUtils.getLeagueName(divisionNumber) + "' as tblName FROM " + partidosTabla3;
            if (division3 != 0) {
                String partidosTabla4 = tableName(2, division3);
                if (!partidosTabla4.isEmpty()) {
                    query = query + " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division3 + " AS division, '" + LeagueUtils.getLeagueName(division3) + "' as tblName FROM " + partidosTabla4;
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
                syncKind2(divisionNumber);
                if (0 != division2) syncKind2(division2);
                if (0 != division3) syncKind2(division3);
                if (0 != division4) syncKind2(division4);
                syncKind1(divisionNumber);
            }
        }
        return null;
    }


    public Cursor getInterestingMatches(String searchParam, int limit) {
        Date currentTime = new Date();
        int leagueId = 99;
        TimeZone timeZone = LeagueUtils.getTimeZoneForLeague(leagueId);
        Calendar timeToTest = LeagueUtils.formatToCalendar(currentTime, false, timeZone);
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
                        "WHERE dateandtime > '" + dateFormat2.format(timeToTest.getTime()) + "' " +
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
            Calendar timeToTest2 = Calendar.getInstance();
            timeToTest2.add(Calendar.HOUR, -16);
            String time16HrsAgo = dateFormat2.format(timeToTest2.getTime());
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
        String eventsByTeam = tableName(8, division);
        retryCount = 2;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT tm.team AS team, tm.person AS person, COUNT(tm.person) AS total " +
                                "FROM " + matchEventsTable + " me " +
                                "INNER JOIN " + eventsByTeam + " tm ON me.person_id = tm.indexNo " +
                                "WHERE (" + eventos + ") AND me.match_id < 621 " +
                                "GROUP BY person ORDER BY total DESC", null);
            } catch (SQLiteException e) {
                syncKind6(division);
                syncKind8(division);
            }
        }
        return null;
    }

    public void createAllTables(int division) {
        try {
            Log.i("createAllTables", "Creating all tables for division number " + division);
            openDatabase();
            LeagueUtils.adsEnabled = true;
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
                if (tableExists("descenso_lmx")) {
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
                createMatchesTable();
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
            LeagueUtils.adsEnabled = false;
        }
    }

    public Cursor getRoundMatches(int jornadaNumber, int divisionNumber) {
        if (waitForDbCreation()) return null;
        String partidosTabla3 = tableName(2, divisionNumber);
        String jornadaTabla3 = tableName(7, divisionNumber);
        String fantasyPlayerPointsTabla3 = tableName(10, divisionNumber);
        String teamsTabla = tableName(1, divisionNumber);
        String resultsTabla = tableName(3, divisionNumber);
        if (fantasyPlayerPointsTabla3.isEmpty()) return null;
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
                                "FROM " + partidosTabla3 + " mt " +
                                "LEFT OUTER JOIN " + jornadaTabla3 + " jt ON mt.jornada = jt.jornada " +
                                "LEFT OUTER JOIN " + teamsTabla + " t ON mt.team_a = t.abbr " +
                                "LEFT OUTER JOIN " + teamsTabla + " t2 ON mt.team_b = t2.abbr " +
                                "LEFT OUTER JOIN " + resultsTabla + " r ON mt.match_id = r.match_id " +
                                "LEFT OUTER JOIN " + fantasyPlayerPointsTabla3 + " p ON mt.match_id = p.match_id " +
                                "WHERE mt.jornada = " + jornadaNumber + " ORDER BY dateandtime", null);
            } catch (SQLiteException e) {
                syncKind2(divisionNumber);
                migrateLegacyTable(divisionNumber);
                syncKind1(divisionNumber);
                syncKind10(divisionNumber);
            }

        }
        return null;
    }


    public Cursor getTeamsWithoutMatchInRound(int division, int round) {
        String partidosTabla3 = tableName(2, division);
        String teamsTabla = tableName(1, division);
        int retryCount = 3;
        while (retryCount > 0) {
            --retryCount;
            try {
                return database.rawQuery(
                        "SELECT t.abbr AS abbr, t.name AS name " +
                                "FROM " + teamsTabla + " t " +
                                "WHERE NOT EXISTS (" +
                                "SELECT * FROM " + partidosTabla3 + " m " +
                                "WHERE (t.abbr = m.team_a OR t.abbr = m.team_b) " +
                                "AND m.jornada = " + round +
                                ") AND t.division = " + division, null);
            } catch (SQLiteException e) {
                syncKind2(division);
            }

        }
        return null;
    }

}
