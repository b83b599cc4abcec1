package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class LeagueDatabase {

    public final int leagueId;
    private final Context context;

    private SQLiteDatabase database;

    /**
     * Stores the match events given as a pipe separated list of six fields per event
     * (eventEntry|update_id|match_id|person_id|event|eventTime) and notifies the relevant ones.
     */
    public void updateMatchEvents(String str, int syncKind) {
        String eventTable = tableName(6, syncKind);
        JSONObject jSONObject = MatchUtils.getMatchNotificationSettings(this.context, syncKind);
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> hashMap2 = new HashMap<>();
        boolean z2 = jSONObject.length() > 1;
        Cursor cursor = null;

        try {
            this.database.beginTransaction();
            if (!str.equalsIgnoreCase("")) {
                String[] split = str.split("\\|");
                int length = split.length;
                if (length % 6 == 0) {
                    String summary = "";
                    String details = "";
                    for (int i2 = 0; i2 + 5 < length; i2 += 6) {
                        String teamA = "";
                        String teamB = "";
                        String nameA = "";
                        String nameB = "";
                        boolean notify = false;
                        if (z2) {
                            cursor = getMatchById(Integer.parseInt(split[i2 + 2]), syncKind);
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("team_a");
                                int columnIndex2 = cursor.getColumnIndex("team_b");
                                int columnIndex3 = cursor.getColumnIndex("nameA");
                                int columnIndex4 = cursor.getColumnIndex("nameB");
                                cursor.getColumnIndex("goals_a");
                                cursor.getColumnIndex("goals_b");
                                cursor.getColumnIndex("penales_a");
                                cursor.getColumnIndex("penales_b");
                                int columnIndex5 = cursor.getColumnIndex("inProgress");
                                teamA = cursor.getString(columnIndex);
                                teamB = cursor.getString(columnIndex2);
                                nameA = cursor.getString(columnIndex3);
                                nameB = cursor.getString(columnIndex4);
                                int inProgress = cursor.getInt(columnIndex5);
                                if (syncKind % 10 == 1) {
                                    notify = inProgress > 0 && inProgress != 2 && jSONObject.has(teamA) && jSONObject.has(teamB);
                                }
                            }
                            MatchUtils.closeCursor(cursor);
                        }
                        String str8 = split[i2 + 4];
                        String string = split[i2 + 5];
                        String teamName = "";
                        boolean notified;

                        try {
                            database.execSQL("INSERT INTO " + eventTable + " (eventEntry, update_id, match_id, person_id, event, eventTime) VALUES (?, ?, ?, ?, ?, ?);",
                                    new Object[]{split[i2], split[i2 + 1], split[i2 + 2], split[i2 + 3], str8, string});
                            if (!notify) {
                                notified = false;
                            } else if (!((jSONObject.getJSONObject(teamA).getBoolean("onGoal") || jSONObject.getJSONObject(teamB).getBoolean("onGoal")) && (str8.equalsIgnoreCase("G") || str8.equalsIgnoreCase("AG") || str8.equalsIgnoreCase("P") || str8.equalsIgnoreCase("PF")))
                                    && !((jSONObject.getJSONObject(teamA).getBoolean("onRedCard") || jSONObject.getJSONObject(teamB).getBoolean("onRedCard")) && (str8.equalsIgnoreCase("TR") || str8.equalsIgnoreCase("DT")))) {
                                notified = false;
                            } else {
                                string = string.contains("45.99") ? context.getString(R.string.halfTimeAbbr) : string.replaceFirst("\\.0*", "+") + "' ";
                                String[] teamMember = getTeamMemberAndTeam(split[i2 + 3], syncKind);
                                boolean isFirst;
                                if (hashMap.containsKey(split[i2 + 2])) {
                                    summary = hashMap2.get(split[i2 + 2]);
                                    details = hashMap.get(split[i2 + 2]);
                                    isFirst = false;
                                } else {
                                    summary = "";
                                    details = "";
                                    isFirst = true;
                                }
                                details = new StringBuilder().append(details).append(isFirst ? "" : "|").toString();
                                if (teamMember != null) {
                                    if (teamMember[1].equalsIgnoreCase(nameA)) {
                                        details = details + "H|" + str8 + "|" + string + "|" + teamMember[0];
                                        teamName = nameA;
                                    } else if (teamMember[1].equalsIgnoreCase(nameB)) {
                                        details = details + "A|" + str8 + "|" + string + "|" + teamMember[0];
                                        teamName = nameB;
                                    }
                                }

                                if (teamName.isEmpty()) {
                                    details = details + "?|" + str8 + "|" + string + "|";
                                }

                                if (str8.equalsIgnoreCase("G")) {
                                    if (teamName.isEmpty()) {
                                        details = details + context.getString(R.string.goalWasScored);
                                        summary = summary + context.getString(R.string.goalWasScored);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.scored_a_goal);
                                    }
                                } else if (str8.equalsIgnoreCase("AG")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.goalByOwngoal);
                                        details = details + context.getString(R.string.goalByOwngoal);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.scored_own_goal);
                                    }
                                } else if (str8.equalsIgnoreCase("P")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.goalByPenalty);
                                        details = details + context.getString(R.string.goalByPenalty);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.scored_penalty_kick);
                                        details = details + " (" + context.getString(R.string.penalty) + ")";
                                    }
                                } else if (str8.equalsIgnoreCase("PF")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.penaltyMissed);
                                        details = details + context.getString(R.string.penaltyMissed);
                                    } else {
                                        summary = summary + teamName + " " + context.getString(R.string.missedPenaltyKick);
                                        details = details + "(" + context.getString(R.string.penalty) + ")";
                                    }
                                } else if (teamName.isEmpty()) {
                                    summary = summary + context.getString(R.string.playerSeesRedCard);
                                    details = details + context.getString(R.string.playerSeesRedCard);
                                } else {
                                    summary = summary + teamName + " " + context.getString(R.string.gotRedCard);
                                }
                                notified = true;
                            }
                        } catch (SQLiteException e) {
                            // The event is already stored: update it and only report VAR reviews
                            String previousEvent = getEvent(eventTable, split[i2]);
                            database.execSQL("UPDATE " + eventTable + " SET update_id=?, match_id=?, person_id=?, event=?, eventTime=? WHERE eventEntry=?;",
                                    new Object[]{split[i2 + 1], split[i2 + 2], split[i2 + 3], str8, string, split[i2]});
                            if (!notify || previousEvent.equalsIgnoreCase(str8)) {
                                notified = false;
                            } else if (!(str8.equalsIgnoreCase("VAR") && (jSONObject.getJSONObject(teamA).getBoolean("onGoal") || jSONObject.getJSONObject(teamB).getBoolean("onGoal")))
                                    && !(str8.equalsIgnoreCase("VARR") && (jSONObject.getJSONObject(teamA).getBoolean("onRedCard") || jSONObject.getJSONObject(teamB).getBoolean("onRedCard")))) {
                                notified = false;
                            } else {
                                String time = string.contains("45.99") ? context.getString(R.string.halfTimeAbbr) : string.replaceFirst("\\.0*", "+") + "' ";
                                String[] teamMember = getTeamMemberAndTeam(split[i2 + 3], syncKind);
                                String previousDetails;
                                boolean isFirst;
                                if (!hashMap.containsKey(split[i2 + 2])) {
                                    summary = "";
                                    previousDetails = "";
                                    isFirst = true;
                                } else {
                                    summary = hashMap2.get(split[i2 + 2]);
                                    previousDetails = hashMap.get(split[i2 + 2]);
                                    isFirst = false;
                                }
                                details = new StringBuilder().append(previousDetails).append(isFirst ? "" : "|").toString();
                                if (teamMember != null) {
                                    if (teamMember[1].equalsIgnoreCase(nameA)) {
                                        details = details + "H|INFO|" + time + "|";
                                        teamName = nameA;
                                    } else if (teamMember[1].equalsIgnoreCase(nameB)) {
                                        details = details + "A|INFO|" + time + "|";
                                        teamName = nameB;
                                    }
                                }
                                if (teamName.isEmpty()) {
                                    details = details + "?|INFO|" + time + "|";
                                }
                                if (str8.equalsIgnoreCase("VAR")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.goalWasInvalidated);
                                        details = details + context.getString(R.string.goalWasInvalidated);
                                    } else {
                                        summary = summary + context.getString(R.string.hadGoalInvalidated, teamName);
                                        details = details + context.getString(R.string.hadGoalInvalidated, teamMember[0]);
                                    }
                                }
                                if (str8.equalsIgnoreCase("VARR")) {
                                    if (teamName.isEmpty()) {
                                        summary = summary + context.getString(R.string.redCardWasWithdrawn);
                                        details = details + context.getString(R.string.redCardWasWithdrawn);
                                    } else {
                                        summary = summary + context.getString(R.string.hadRedCardWithdrawn, teamName);
                                        details = details + context.getString(R.string.hadRedCardWithdrawn, teamMember[0]);
                                    }
                                }
                                notified = true;
                            }
                        }
                        if (notified) {
                            hashMap.put(split[i2 + 2], details);
                            hashMap2.put(split[i2 + 2], summary);
                        }
                    }

                    this.database.setTransactionSuccessful();
                }
            }
        } catch (Exception e2) {
            syncKind6(syncKind);
        } finally {
            endTransactionIfOpen();
            MatchUtils.closeCursor(cursor);
        }

        try {
            Calendar calendar = Calendar.getInstance();
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                int parseInt = Integer.parseInt(entry.getKey().toString());
                displayEventNotification(syncKind, parseInt, hashMap2.get(Integer.toString(parseInt)), entry.getValue().toString(), 2);
            }
        } catch (Exception e5) {
            Log.e("updateMEvts_notifcatins", e5.toString());
        }
    }
}
