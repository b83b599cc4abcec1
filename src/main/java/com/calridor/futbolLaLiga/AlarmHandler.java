/*
 * Handles broadcast alarms for match reminders, and picks one of three paths by the intent action
 * string, ignoring case. SET_ALARM_ACTION splits the combined match id into a league code and a
 * per-league id, reads that match's row, may show a notification, then clears the row's isSet
 * flag. UPDATE_DB reschedules the daily alarm and starts a database update. On boot, it
 * reschedules the daily alarm and walks every flagged match in the supported leagues to re-arm its
 * exact alarm, building the same combined id and extras that the alarm path later reads back.
 * Errors are logged, and each path releases its cursor and database handle.
 */
package com.calridor.futbolLaLiga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.league.TeamNameFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This is a broadcast receiver that handles alarm broadcasts. It will also respond to
 * alarm alerts. It resets the alarm flag of alarms that are no-longer valid. It displays notifications.
 */

public class AlarmHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Declared outside the outer try so the final finally block can release the cursor and
        // database on any exit path, including early returns.
        Cursor c = null;
        LeagueDatabase dbHandler = null;

        try {
            int matchID;
            String matchInfo = null;

            String intentAction = intent.getAction();
            // A broadcast without an action matches none of the branches below, so it is dropped
            // before any string comparison.
            if (null == intentAction)
                return;

            // this happens when we receive an Alert when the user
            // tries to toggle permissions.
            if (intentAction.equalsIgnoreCase("ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
                Log.i("alarmPermissionChanged", "AlarmHandler received ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED");
                return;
            }

            //This gets executed when a scheduled alarm goes off
            if (intentAction.equalsIgnoreCase("SET_ALARM_ACTION")) {

                // The matchID extra is read through toString and parsed, so a missing extra or
                // non-numeric value throws here and is only logged by the outer catch.
                matchID = Integer.parseInt(intent.getExtras().get("matchID").toString());
                dbHandler = new LeagueDatabase(context);

                try {

                    dbHandler.openDatabase();
                    Date now = new Date();

                    // Splits the combined id. For example, 11042 gives 11042 - 42 = 11000 as the
                    // base, and the per-league id is 42. Bases above 100000 are capped, so 250123
                    // gives a base of 100000 and an id of 150123.
                    int leagueBaseId = Math.min(matchID - (matchID % 1000), 100000);
                    int leagueCode = MatchUtils.getLeagueCode(leagueBaseId);
                    // A negative code from getLeagueCode means the base is not recognised, so
                    // nothing is read, notified or cleared.
                    if (leagueCode > -1) {
                        int mID = matchID - leagueBaseId;///////Get real matchID (without leagueCode)
                        c = dbHandler.getMatchDateCursor(mID, leagueCode);

                        // Defaults to notifying, so if the start time can't be parsed or
                        // converted, the reminder is still shown.
                        boolean showNotification = true;
                        if (c != null && c.moveToFirst()) {

                            int dateIndex = c.getColumnIndex("dateandtime");
                            String isSet = c.getString(c.getColumnIndex("isSet"));
                            // Only rows still flagged are handled, so a repeated or stale
                            // broadcast for an already cleared alarm does nothing.
                            if (isSet.equalsIgnoreCase("true")) {

                                // decide whether the alarm should still be notified
                                try {
                                    Calendar gameStartTime = MatchUtils.convertTimeZone(c.getString(dateIndex),
                                            true, MatchUtils.getTimeZoneForLeague(leagueCode));
                                    if (gameStartTime != null) {
                                        // Skip if the minute is 39 or 49 or the second is 39
                                        if (gameStartTime.get(Calendar.MINUTE) == 39 || gameStartTime.get(Calendar.SECOND) == 39
                                                || gameStartTime.get(Calendar.MINUTE) == 49) {
                                            showNotification = false;
                                        } else {
                                            // if the alarm goes off more than 1 hour before the match, don't notify.
                                            gameStartTime.add(Calendar.HOUR_OF_DAY, -1);
                                            if (now.before(gameStartTime.getTime())) {
                                                showNotification = false;
                                            }
                                        }
                                    }
                                } catch (Exception ex){
                                    Log.e( "AlarmHandler Set_Alarm", "Failed to get date. " + ex.toString());
                                }

                                if (showNotification) {
                                    // Text comes from the intent extra built when the alarm was
                                    // scheduled, not from the database row, and a missing extra
                                    // skips the notification.
                                    matchInfo = intent.getExtras().getString("matchInfo");
                                    if (null != matchInfo) {
                                        // leagueCode == 99.
                                        if (99 == leagueCode) {
                                            // Code 99 marks favorite events, which open
                                            // MatchesOfInterestActivity and use the full combined
                                            // id. Other leagues go through the database helper
                                            // with the per-league id.
                                            Intent notificationIntent = new Intent(context, MatchesOfInterestActivity.class);
                                            MatchUtils.showNotification(context, notificationIntent, matchID, matchInfo, null, 1);
                                        } else {
                                            dbHandler.displayEventNotification(leagueCode, mID, matchInfo, null, 1);
                                        }
                                    }
                                }
                                //Once the alarm is fired, set the flag to false
                                dbHandler.saveIsSet(mID, "false", leagueCode);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("AlarmHandler Failed", ex.toString());
                } finally {
                    MatchUtils.closeCursor(c);
                    MatchUtils.closeEventDbHelper(dbHandler);
                }
            }
            // on database update, reschedule the daily alarm and start the update.
            else if (intentAction.equalsIgnoreCase("UPDATE_DB")) {
                // Both calls run without opening the database in this receiver.
                MatchUtils.scheduleDailyAlarm(context);
                MatchUtils.startDatabaseUpdate(context, 100, false);
            }
            // this is to schedule the alarms in the future after phone boots up.
            else if (intentAction.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {

                // reschedule daily alarm
                MatchUtils.scheduleDailyAlarm(context);

                // set new alarms.
                DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                String prefLang = MatchUtils.getLanguage(context);
                dbHandler = new LeagueDatabase(context);

                try {

                    int actualLeagueCode = 0;
                    int futureID = -1;
                    CharSequence team_b = null;
                    int team_a_id = 0;
                    int team_b_id = 0;
                    int team_idx_torneo = 0;
                    dbHandler.openDatabase();

                    // highest match id, used as the upper bound for favorite events
                    int maxID = dbHandler.getMaxMatchId();

                    // Find the id of a favorite event that occurs in the future.
                    c = dbHandler.getInterestingMatches("", 1);
                    if (c != null && c.moveToFirst()) {
                        int match_id_index = c.getColumnIndex("match_id");
                        if (match_id_index >= 0) {
                            futureID = c.getInt(match_id_index);
                        }
                    }
                    MatchUtils.closeCursor(c);

                    // league slots run from 1000 to 1009.
                    for (int league = 1000; league < 1010; league++) {
                        // Reset each pass so a slot with no mapping can't reuse the previous
                        // slot's code.
                        actualLeagueCode = 0;

                        if (league == 1000)
                            actualLeagueCode = 99;   // favorite events

                        if (league == 1001)
                            actualLeagueCode = 11;

                        if (league == 1002)
                            actualLeagueCode = 21;

                        if (league == 1003)
                            actualLeagueCode = 31;

                        if (league == 1004)
                            actualLeagueCode = 41;

                        if (league == 1008)
                            actualLeagueCode = 81;

                        if (league == 1009)
                            actualLeagueCode = 91;

                        // not a supported league.
                        if (actualLeagueCode == 0)
                            continue;

                        // up to four competition codes per league
                        for (int i = 1; i < 5; i++) {
                            int toTry;

                            // set the starting id
                            int startID = 1;
                            if (99 == actualLeagueCode) {
                                // favorites are checked once, starting 100 matches before the future one
                                if ((2 == i) || (-1 == futureID)) {
                                    break;
                                }
                                startID = futureID - 100;
                                // The scan starts 100 ids before the anchor, but not below 1. For
                                // example, anchor 340 starts at 240 and anchor 50 starts at 1.
                                startID = Math.max(1, startID);
                                toTry = actualLeagueCode;
                            } else {
                                // get the right league code
                                toTry = MatchUtils.getCompetitionCode(actualLeagueCode, i);
                                if (0 == toTry)
                                    continue;
                            }

                            // Regular leagues scan ids 1 to 652, and favorites scan up to the
                            // highest match id read above.
                            for (int j = startID; ((toTry != 99 && j <= 652) ||
                                    (toTry == 99 && j <= maxID)); j++) {

                                try {

                                    // first check if an alarm is set.
                                    if (!dbHandler.isAlarmSet(j, toTry))
                                        continue;

                                    int idx_teamA;
                                    int idx_teamB;
                                    // In case of favorites.
                                    if (toTry == 99) {
                                        c = dbHandler.getInterestingMatchById(j);
                                        if (c != null && c.moveToFirst()) {
                                            idx_teamA = c.getColumnIndex("team_a");
                                            idx_teamB = c.getColumnIndex("team_b");
                                            // The tournament column index is kept for the favorite
                                            // label appended to the reminder text.
                                            team_idx_torneo = c.getColumnIndex("torneo");
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        c = dbHandler.getMatchDetails(j, toTry);
                                        if (c != null && c.moveToFirst()) {
                                            idx_teamA = c.getColumnIndex("nameA");
                                            idx_teamB = c.getColumnIndex("nameB");
                                            team_a_id = c.getColumnIndex("team_a");
                                            team_b_id = c.getColumnIndex("team_b");
                                        } else {
                                            continue;
                                        }
                                    }

                                    String dateandtime = c.getString(c.getColumnIndex("dateandtime"));
                                    Calendar timeCal = MatchUtils.convertTimeZone(dateandtime, true, MatchUtils.getTimeZoneForLeague(toTry));
                                    // A date that can't be converted skips the match but leaves
                                    // its flag unchanged.
                                    if (timeCal == null) {
                                        continue;
                                    }

                                    String nameA;
                                    boolean teamANull = c.isNull(idx_teamA);
                                    if (teamANull) {
                                        nameA = c.getString(team_a_id);
                                        // When the name column is null, the raw value is used only
                                        // if it contains "(L". The regex removes from the first
                                        // "(L" to the last ")", so "Winner A (L3)" becomes "Winner
                                        // A ". Anything else becomes the localized placeholder.
                                        if (nameA.contains("(L")) {
                                            nameA = nameA.replaceFirst("\\(L.+\\)", "") + " VS ";
                                        } else
                                            nameA = context.getResources().getString(R.string.tbd) + " VS ";
                                    } else {
                                        nameA = TeamNameFormatter.translateText(c.getString(idx_teamA), prefLang) + " VS ";
                                    }

                                    boolean teamBNull = c.isNull(idx_teamB);
                                    // Same fallback as team A, for the second side of the "A VS B"
                                    // label.
                                    if (teamBNull) {
                                        team_b = c.getString(team_b_id);
                                        if (team_b.toString().contains("(L")) {
                                            team_b = team_b.toString().replaceFirst("\\(L.+\\)", "");
                                        } else
                                            team_b = context.getResources().getString(R.string.tbd);
                                    } else {
                                        team_b = TeamNameFormatter.translateText(c.getString(idx_teamB), prefLang);
                                    }

                                    String teamName = nameA + team_b;
                                    String date = timeFormat.format(timeCal.getTime());

                                    ///////////////////Compute the delay until this alarm should go off//////
                                    Calendar dateToCheck = Calendar.getInstance();

                                    //If the match time is before the current date/time, clear the flag and skip it
                                    if (timeCal.compareTo(dateToCheck) < 0) {
                                        dbHandler.saveIsSet(j, "false", toTry);
                                        continue;
                                    }

                                    matchInfo = date + " - " + teamName;
                                    // The alarm is aimed 30 minutes before kickoff. For a 20:00
                                    // match at 18:00 the delay is 90 minutes, or 5,400,000 ms.
                                    timeCal.add(Calendar.MINUTE, -30);
                                    long delayMillis = timeCal.getTimeInMillis() - dateToCheck.getTimeInMillis();

                                    // Inside the last 30 minutes the target is already past, so
                                    // the alarm fires one minute from now. For example, 19:45 for
                                    // a 20:00 match gives 60,000 ms.
                                    if (delayMillis < 0)
                                        delayMillis = (long) 60 * 1000;

                                    if (99 == toTry) {
                                        matchInfo += " (" + c.getString(team_idx_torneo) + ")";
                                    } else {
                                        matchInfo += " (" + MatchUtils.getLeagueName(toTry) + ")";
                                    }
                                    // Adds the league offset back to the per-league id. The alarm
                                    // branch then removes it by subtracting the lower multiple of
                                    // 1000, capped at 100000.
                                    matchID = j + MatchUtils.getLeagueOffset(toTry);
                                    // The intent's data is a URI unique to each match, so intents
                                    // for different matches don't compare as equal and each match
                                    // keeps its own pending alarm.
                                    Intent alarmIntent = new Intent(context, AlarmHandler.class).setAction("SET_ALARM_ACTION").putExtra("matchInfo", matchInfo).putExtra("matchID", matchID)
                                                        .setData(Uri.parse("tracker://" + matchID));
                                    boolean result = MatchUtils.scheduleExactAlarm(context, alarmIntent, delayMillis, matchID, false);
                                    // If scheduling fails, the flag is cleared so the stored state
                                    // matches the alarms that were actually set.
                                    if (!result) {
                                        dbHandler.saveIsSet(j, "false", toTry);
                                    }
                                } catch (Exception ex) {
                                    // Any error for one match clears its flag and moves on, so one
                                    // bad row doesn't stop the rest of the scan.
                                    dbHandler.saveIsSet(j, "false", toTry);
                                    Log.e("AlarmHander.setAlarm", ex.toString());
                                } finally {
                                    // Each match's cursor is closed here because the next
                                    // iteration reassigns c.
                                    MatchUtils.closeCursor(c);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("AlarmHandler Failed", ex.toString());
                } finally {
                    MatchUtils.closeCursor(c);
                    MatchUtils.closeEventDbHelper(dbHandler);
                }
            }
        } catch (Exception ex) {
            // Catches failures before or outside the inner try blocks, such as a missing action
            // extra.
            Log.e("AlarmHandler Failed", ex.toString());
        } finally {
            MatchUtils.closeCursor(c);
            MatchUtils.closeEventDbHelper(dbHandler);
        }
    }
}
