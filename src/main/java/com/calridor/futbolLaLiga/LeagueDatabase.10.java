package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueDatabase {

    public final int leagueId;
    public final int jornadasKind;
    private final Context context;

    private SQLiteDatabase database;

    public boolean updateAll(int forceID, String forceAction) {
        if (MatchUtils.isUpdating(context))
            return false;

        String queueNextAction = "";
        boolean isQueued = false;
        int queuedForceID = -1;

        try {
            MatchUtils.setUpdatingFlag(context, true);
            openDatabase();

            int[] forceIDs = {11, 12, 13, 14, 21, 22, 24, 31, 32, 33, 34, 41, 44, 99};
            for (int j = 0; j < forceIDs.length; j++) {
                if (forceID == 100 ||
                        forceID == forceIDs[j] % 10 || forceID == forceIDs[j]) {
                    int failsafeLevel = MatchUtils.getStoredCount(context, forceIDs[j]);
                    if ((forceIDs[j] <= 10 || forceIDs[j] >= 20 || !forceAction.contains("1")) &&
                            (forceIDs[j] <= 20 || forceIDs[j] >= 30 || !forceAction.contains("2")) &&
                            (forceIDs[j] <= 30 || forceIDs[j] >= 40 || !forceAction.contains("3")) &&
                            (forceIDs[j] <= 40 || forceIDs[j] >= 50 || !forceAction.contains("4")) &&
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
            timestamps.put("league", forceAction);
            String updateURL;
            if (forceID == 100)
                updateURL = updatePostURL + "JSON_updateAll_v100.php";
            else
                updateURL = updatePostURL + "JSON_quickUpdate_v100.php";

            timestamps.put("test", (MatchUtils.lastUpdateFailed ? 1 : 0));

            boolean needsPronoTeams = false;
            boolean needsPronoTeamsLF = false;
            boolean needsPronoTeamsP = false;
            boolean needsPronoTeamsMLS = false;
            // the cup tables send their players only when the league itself was not asked for
            boolean premierSkipped = true;
            boolean laligaSkipped = true;
            if (forceID == 100 || forceID == 1) {
                if (forceAction.contains("1")) {
                    timestamps.put("mID_premier", getMaxUpdateID(tableName(2, 11)));
                    timestamps.put("resID_premier", getMaxUpdateID(tableName(3, 11)));
                    if (timestamps.getInt("resID_premier") == 0)
                        needsPronoTeams = true;
                    timestamps.put("eventID_premier", getMaxUpdateID(tableName(6, 11)));
                    timestamps.put("lineupID_premier", getMaxUpdateID(tableName(5, 11)));
                    timestamps.put("plyrsID_premier", getMaxUpdateID(tableName(8, 11)));
                    premierSkipped = false;
                }
                if (forceAction.contains("2")) {
                    timestamps.put("mID_lmx", getMaxUpdateID(tableName(2, 21)));
                    timestamps.put("resID_lmx", getMaxUpdateID(tableName(3, 21)));
                    if (timestamps.getInt("resID_lmx") == 0)
                        needsPronoTeamsLF = true;
                    timestamps.put("eventID_lmx", getMaxUpdateID(tableName(6, 21)));
                    timestamps.put("lineupID_lmx", getMaxUpdateID(tableName(5, 21)));
                    timestamps.put("plyrsID_lmx", getMaxUpdateID(tableName(8, 21)));
                }
                if (forceAction.contains("3")) {
                    timestamps.put("mID_laliga", getMaxUpdateID(tableName(2, 31)));
                    timestamps.put("resID_laliga", getMaxUpdateID(tableName(3, 31)));
                    if (timestamps.getInt("resID_laliga") == 0)
                        needsPronoTeamsP = true;
                    timestamps.put("eventID_laliga", getMaxUpdateID(tableName(6, 31)));
                    timestamps.put("lineupID_laliga", getMaxUpdateID(tableName(5, 31)));
                    timestamps.put("plyrsID_laliga", getMaxUpdateID(tableName(8, 31)));
                    laligaSkipped = false;
                }
                if (forceAction.contains("4")) {
                    timestamps.put("mID_mls", getMaxUpdateID(tableName(2, 41)));
                    timestamps.put("resID_mls", getMaxUpdateID(tableName(3, 41)));
                    if (timestamps.getInt("resID_mls") == 0)
                        needsPronoTeamsMLS = true;
                    timestamps.put("eventID_mls", getMaxUpdateID(tableName(6, 41)));
                    timestamps.put("lineupID_mls", getMaxUpdateID(tableName(5, 41)));
                    timestamps.put("plyrsID_mls", getMaxUpdateID(tableName(8, 41)));
                }
                if (forceAction.contains("8")) {
                    timestamps.put("mID_ucl", getMaxUpdateID(tableName(2, 81)));
                    timestamps.put("resID_ucl", getMaxUpdateID(tableName(3, 81)));
                    timestamps.put("eventID_ucl", getMaxUpdateID(tableName(6, 81)));
                    timestamps.put("lineupID_ucl", getMaxUpdateID(tableName(5, 81)));
                    timestamps.put("plyrsID_ucl", getMaxUpdateID(tableName(8, 81)));
                }
                if (forceAction.contains("9")) {
                    timestamps.put("mID_wcp", getMaxUpdateID(tableName(2, 91)));
                    timestamps.put("resID_wcp", getMaxUpdateID(tableName(3, 91)));
                    timestamps.put("eventID_wcp", getMaxUpdateID(tableName(6, 91)));
                    timestamps.put("lineupID_wcp", getMaxUpdateID(tableName(5, 91)));
                    timestamps.put("plyrsID_wcp", getMaxUpdateID(tableName(8, 91)));
                }
            }
            if (forceID == 100 || forceID == 2) {
                if (forceAction.contains("1")) {
                    timestamps.put("mID_asc_premier", getMaxUpdateID(tableName(2, 12)));
                    timestamps.put("resID_asc_premier", getMaxUpdateID(tableName(3, 12)));
                }
                if (forceAction.contains("2")) {
                    timestamps.put("mID_asc_lmx", getMaxUpdateID(tableName(2, 22)));
                    timestamps.put("resID_asc_lmx", getMaxUpdateID(tableName(3, 22)));
                }
                if (forceAction.contains("3")) {
                    timestamps.put("mID_asc_laliga", getMaxUpdateID(tableName(2, 32)));
                    timestamps.put("resID_asc_laliga", getMaxUpdateID(tableName(3, 32)));
                }
            }
            if (forceID == 100 || forceID == 3) {
                if (forceAction.contains("1")) {
                    timestamps.put("mID_cpa_premier", getMaxUpdateID(tableName(2, 13)));
                    timestamps.put("resID_cpa_premier", getMaxUpdateID(tableName(3, 13)));
                    timestamps.put("eventID_cpa_premier", getMaxUpdateID(tableName(6, 13)));
                    if (premierSkipped)
                        timestamps.put("plyrsID_premier", getMaxUpdateID(tableName(8, 13)));
                }
                if (forceAction.contains("3")) {
                    timestamps.put("mID_cpa_laliga", getMaxUpdateID(tableName(2, 33)));
                    timestamps.put("resID_cpa_laliga", getMaxUpdateID(tableName(3, 33)));
                    timestamps.put("eventID_cpa_laliga", getMaxUpdateID(tableName(6, 33)));
                    if (laligaSkipped)
                        timestamps.put("plyrsID_laliga", getMaxUpdateID(tableName(8, 33)));
                }
            }
            if (forceID == 100 || forceID == 4) {
                if (forceAction.contains("1")) {
                    timestamps.put("mID_fem_premier", getMaxUpdateID(tableName(2, 14)));
                    timestamps.put("resID_fem_premier", getMaxUpdateID(tableName(3, 14)));
                }
                if (forceAction.contains("2")) {
                    timestamps.put("mID_fem_lmx", getMaxUpdateID(tableName(2, 24)));
                    timestamps.put("resID_fem_lmx", getMaxUpdateID(tableName(3, 24)));
                }
                if (forceAction.contains("3")) {
                    timestamps.put("mID_fem_laliga", getMaxUpdateID(tableName(2, 34)));
                    timestamps.put("resID_fem_laliga", getMaxUpdateID(tableName(3, 34)));
                }
                if (forceAction.contains("4")) {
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

                if (forceAction.contains("1")) {
                    timestamps.put("prono_premier", getMaxUpdateID(tableName(10, 11)));
                    timestamps.put("nseas_premier", (MatchUtils.isNewSeason(context, 11) ? 1 : 0));
                    timestamps.put("devMsg_premier", getMaxUpdateID(tableName(13, 11)));
                    timestamps.put("xfers_premier", getMaxUpdateID(tableName(11, 11)));
                }
                if (forceAction.contains("2")) {
                    timestamps.put("prono_lmx", getMaxUpdateID(tableName(10, 21)));
                    timestamps.put("nseas_lmx", (MatchUtils.isNewSeason(context, 21) ? 1 : 0));
                    timestamps.put("devMsg_lmx", getMaxUpdateID(tableName(13, 21)));
                    timestamps.put("xfers_lmx", getMaxUpdateID(tableName(11, 21)));
                }
                if (forceAction.contains("3")) {
                    timestamps.put("prono_laliga", getMaxUpdateID(tableName(10, 31)));
                    timestamps.put("nseas_laliga", (MatchUtils.isNewSeason(context, 31) ? 1 : 0));
                    timestamps.put("devMsg_laliga", getMaxUpdateID(tableName(13, 31)));
                    timestamps.put("xfers_laliga", getMaxUpdateID(tableName(11, 31)));
                }
                if (forceAction.contains("4")) {
                    timestamps.put("prono_mls", getMaxUpdateID(tableName(10, 41)));
                    timestamps.put("nseas_mls", (MatchUtils.isNewSeason(context, 41) ? 1 : 0));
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
                JSONObject dataArr = dbUpdates.getJSONObject(currentKey);
                if (currentKey.equalsIgnoreCase("pDeI")) {
                    boolean tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_PDEI");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String interMatches = dataArr.getString("PDEI");
                            if (!interMatches.equalsIgnoreCase(""))
                                updateInterestMatches(interMatches);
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
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_PDEIEVENTS");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String interEvents = dataArr.getString("PDEIEVENTS");
                            if (!interEvents.equalsIgnoreCase(""))
                                updateInterestMatchEvents(interEvents);
                        } catch (Exception e) {
                            Log.e("updating PDEIEVENTS", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_PDEIMEMBERS");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String interMembers = dataArr.getString("PDEIMEMBERS");
                            if (!interMembers.equalsIgnoreCase(""))
                                updateInterestPlayers(interMembers);
                        } catch (Exception e) {
                            Log.e("updating PDEIMEMBERS", e.toString());
                        }
                    }
                    continue;
                }
                int dvNum = 0, ascNum = 0, copaNum = 0, femNum = 0;
                boolean reCheckTeamsVar = false;
                if (currentKey.equalsIgnoreCase("premier")) {
                    dvNum = 11;
                    ascNum = 12;
                    copaNum = 13;
                    femNum = 14;
                    reCheckTeamsVar = needsPronoTeams;
                } else if (currentKey.equalsIgnoreCase("lmx")) {
                    dvNum = 21;
                    ascNum = 22;
                    femNum = 24;
                    reCheckTeamsVar = needsPronoTeamsLF;
                } else if (currentKey.equalsIgnoreCase("laliga")) {
                    dvNum = 31;
                    ascNum = 32;
                    copaNum = 33;
                    femNum = 34;
                    reCheckTeamsVar = needsPronoTeamsP;
                } else if (currentKey.equalsIgnoreCase("mls")) {
                    dvNum = 41;
                    femNum = 44;
                    reCheckTeamsVar = needsPronoTeamsMLS;
                } else if (currentKey.equalsIgnoreCase("ucl")) {
                    dvNum = 81;
                } else if (currentKey.equalsIgnoreCase("wcp")) {
                    dvNum = 91;
                }
                if (dvNum > 0) {
                    boolean updateTeams = false;
                    if (MatchUtils.isNewSeason(context, dvNum)) {
                        try {
                            updateTeams = dataArr.getBoolean("B_TEAMS");
                        } catch (Exception e) {
                        }
                    }
                    if (updateTeams) {
                        try {
                            String allTeams = dataArr.getString("TEAMS");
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
                        boolean tempBool = false;
                        try {
                            tempBool = dataArr.getBoolean("B_DESC");
                        } catch (Exception e) {
                        }
                        if (tempBool) {
                            try {
                                String allTeams = dataArr.getString("DESCENSO");
                                if (!allTeams.equalsIgnoreCase("")) {
                                    insertDescenso(allTeams);
                                }
                            } catch (Exception e) {
                                Log.i("updating DESCENSO", e.toString());
                            }
                        }
                    }
                    try {
                        String champTeam = dataArr.getString("NEWCHAMP");
                        if (!champTeam.equalsIgnoreCase("")) {
                            updateTeamColumn(champTeam, dvNum, "");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWCHAMP", e.toString());
                    }
                    try {
                        String champTeam = dataArr.getString("NEWCHAMPLF");
                        if (!champTeam.equalsIgnoreCase("")) {
                            updateTeamColumn(champTeam, femNum, "");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWCHAMPLF", e.toString());
                    }
                    try {
                        String champTeam = dataArr.getString((dvNum == 41 ? "NEWSHIELDCHAMP" : "NEWASCCHAMP"));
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
                        String champTeam = dataArr.getString("NEWCOPACHAMP");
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
                        String champTeam = dataArr.getString("NEWASCTEAM");
                        if (!champTeam.equalsIgnoreCase("")) {
                            updateTeamColumn(champTeam, dvNum, "ascendingTeam");
                        }
                    } catch (Exception e) {
                        Log.i("updating NEWASCTEAM", e.toString());
                    }

                    boolean tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_MTCH");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("MATCHES");
                            if (!allTeams.equalsIgnoreCase("")) {
                                    updateMatches(allTeams, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating MATCHES", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_RES");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("RESULTS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateResults(allTeams, dvNum, true);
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

                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_MTCHLF");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("MATCHESLF");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateMatches(allTeams, femNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating MATCHESLF", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_RESLF");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("RESULTSLF");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateResults(allTeams, femNum, true);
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
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_CMMTCH");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("CMMATCHES");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateMatches(allTeams, copaNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating CMMATCHES", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_CRES");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("COPARESULTS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateResults(allTeams, copaNum, true);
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
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_MEMBERS");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("TMMEMBERS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updatePlayers(allTeams, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating TMMEMBERS", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_MTCHEV");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("MATCHEVENTS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateMatchEvents(allTeams, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating MATCHEVENTS", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_LINEUP");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("LINEUP");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateLineupTable(allTeams, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating LINEUP", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_CMMTCHEV");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("CMMATCHEVENTS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateMatchEvents(allTeams, copaNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating CMMATCHEVENTS", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_AMTCH");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("ASCENSOMATCHES");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateMatches(allTeams, ascNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating ASCENSOMATCHES", e.toString());
                        }
                    }
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_ARES");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("ASCENSORESULTS");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updateResults(allTeams, ascNum, true);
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
                    tempBool = false;
                    try {
                        tempBool = dataArr.getBoolean("B_PRONO");
                    } catch (Exception e) {
                    }
                    if (tempBool) {
                        try {
                            String allTeams = dataArr.getString("PRONO");
                            if (!allTeams.equalsIgnoreCase("")) {
                                updatePronosticos(allTeams, dvNum);
                            }
                        } catch (Exception e) {
                            Log.i("updating PRONO", e.toString());
                        }
                    }
                    try {
                        if (MatchUtils.defaultLeagueId == dvNum) {
                            int APPVER = dataArr.getInt("APPVER");
                            MatchUtils.setAppVersionAvailable(context, APPVER);
                        }
                    } catch (Exception e) {
                        Log.i("updating APPVER", e.toString());
                    }
                    try {
                        String tempStr = dataArr.getString("JORNADAS");
                        insertJornadas(tempStr, dvNum);
                    } catch (Exception e) {
                        Log.i("updateAll jornadas", e.toString());
                    }
                    try {
                        String tempStr = dataArr.getString("JORNADASLF");
                        insertJornadas(tempStr, femNum);
                    } catch (Exception e) {
                        Log.i("updateAll jornadasLF", e.toString());
                    }
                    try {
                        String tempStr = dataArr.getString("AJORNADAS");
                        insertJornadas(tempStr, ascNum);
                    } catch (Exception e) {
                        Log.i("updateAll AJornadas", e.toString());
                    }
                    try {
                        String tempStr = dataArr.getString("COPAJORNADAS");
                        insertJornadas(tempStr, copaNum);
                    } catch (Exception e) {
                        Log.i("updateAll CPJornadas", e.toString());
                    }
                    boolean bOK = false;
                    try {
                        bOK = dataArr.getBoolean("B_XFERS");
                    } catch (Exception e) {
                    }
                    if (bOK) {
                        try {
                            String xfers = dataArr.getString("XFERS");
                            if (!xfers.equalsIgnoreCase(""))
                                updateTransfers(xfers, dvNum);
                        } catch (Exception e) {
                            Log.i("updateAll xfers", e.toString());
                        }
                    }
                    try {
                        if (ascNum == 22) {
                            int maxPts = dataArr.getInt("maxAscenso4pts");
                            MatchUtils.setMaxUse4pts(context, maxPts, ascNum);
                        }
                    } catch (Exception e) {
                        Log.i("updateAll asc4Pts", e.toString());
                    }
                    try {
                        String newURL = dataArr.getString("NEWURL");
                        MatchUtils.setUpdateUrl(context, newURL);
                    } catch (Exception e) {
                        Log.i("updateAll newura", e.toString());
                    }
                    bOK = false;
                    try {
                        bOK = dataArr.getBoolean("B_DVMSG");
                    } catch (Exception e) {
                    }
                    String isNewSeason = "";
                    if (bOK) {
                        try {
                            String devMsgs = dataArr.getString("DEVMSGS");
                            if (!devMsgs.equalsIgnoreCase("")) {
                                if (devMsgs.contains("Reactualizar") || devMsgs.contains("NewSeason")) {
                                    if (!reCheckTeamsVar)
                                        isNewSeason = devMsgs;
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
                    if (!isNewSeason.contains("NewSeason")) {
                        queueNextAction = queueNextAction +
                                (MatchUtils.getMenuLeagueId(dvNum) - 1000);
                        if (isNewSeason.contains("ReactualizarAll")) {
                            createAllTables(dvNum);
                            isQueued = true;
                            queuedForceID = 100;
                        } else if (isNewSeason.contains("ReactualizarLigaFemenil") && getMaxUpdateID(tableName(3, femNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(femNum, false);
                            if (queuedForceID == 4 || queuedForceID <= 0)
                                queuedForceID = 4;
                            else
                                queuedForceID = 100;
                        } else if (isNewSeason.contains("ReactualizarLiga") && getMaxUpdateID(tableName(3, dvNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(dvNum, false);
                            if (queuedForceID == 1 || queuedForceID <= 0)
                                queuedForceID = 1;
                            else
                                queuedForceID = 100;
                        } else if (isNewSeason.contains("ReactualizarAscenso") && getMaxUpdateID(tableName(3, ascNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(ascNum, false);
                            if (queuedForceID == 2 || queuedForceID <= 0)
                                queuedForceID = 2;
                            else
                                queuedForceID = 100;
                        } else if (isNewSeason.contains("ReactualizarCopa") && getMaxUpdateID(tableName(3, copaNum)) > 0) {
                            isQueued = true;
                            recreateDatabase(copaNum, false);
                            if (queuedForceID == 3 || queuedForceID <= 0)
                                queuedForceID = 3;
                            else
                                queuedForceID = 100;
                        } else if (isNewSeason.contains("ReactualizarPdeI")) {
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
                        queueNextAction = queueNextAction +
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
                updateAll(queuedForceID, queueNextAction);
        }

        return false;
    }


}
