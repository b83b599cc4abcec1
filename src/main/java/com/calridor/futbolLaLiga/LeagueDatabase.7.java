package com.calridor.futbolLaLiga;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import java.text.SimpleDateFormat;
import org.json.JSONObject;

/******************************************************************************
 * Database file-related modules for sqlite
 ******************************************************************************/
public class LeagueDatabase {
    // Member variables
    private int retryCount;
    public final int jornadaKindTen;
    public final int champId;
    public final int leagueId;
    private SQLiteDatabase    database;
    private final SimpleDateFormat               dateFormat1;
    private final SimpleDateFormat               dateFormat2;
    private final Context     context;

    /*
     * This function gets the team details (detail of a particular team)
     * Input: team abbreviation and team division
     * Output: Cursor object with team details
     */
    public Cursor getTeamDetails(String teamAbbr, int leagueCode) {
        if (waitForDbCreation()) return null;

        retryCount = 2;
        String qry;

        // First define the tables we need to work with
        String tableSquads   = tableName(1, leagueCode);
        String tableStandings = tableName(4, MatchUtils.getCompetitionCode(leagueCode,1));
        String tableStandingsCommon = tableName(4, MatchUtils.getCompetitionCode(leagueCode, 2));

        if (tableSquads.isEmpty() || tableStandings.isEmpty()) {
            return null;
        }

        final String menuLeagueIdColumn = MatchUtils.getMenuLeagueId(leagueCode) == 1004 ? "shield" : "second";
        final String commonTable = tableStandingsCommon.isEmpty() ? "" : " UNION SELECT * FROM " + tableStandingsCommon;
        // Both tables have been defined, execute query
        while (retryCount > 0) {
            // This is how many attempts we have to try, before giving up
            --retryCount;
            try {
                qry = "SELECT t.name AS name, " +
                        "t.nickname AS nickname, " +
                        "t.stadium AS stadium, " +
                        "t.titles AS titles, " +
                        "t."+ menuLeagueIdColumn +" AS secondOrShield, " +
                        "t.city AS city, " +
                        "t.founded AS founded, " +
                        "t.division AS division, " +
                        "s.jugados AS jugados, " +
                        "s.ganados AS ganados, " +
                        "s.empatados AS empatados, " +
                        "s.perdidos AS perdidos, " +
                        "s.puntos AS puntos " +
                        "FROM " + tableSquads + " t " +
                        "LEFT OUTER JOIN (SELECT * FROM " + tableStandings + commonTable + ") s " +
                        "ON t.abbr = s.abbr WHERE t.abbr=?";
                return database.rawQuery(qry, new String[] {String.valueOf(teamAbbr)});
            }
            catch (SQLiteException sql) {
                // We can't get here without a table, so let's check and see what's missing
                syncKind4(leagueCode);
                syncKind1(leagueCode);
            }
        }

        return null;
    }

    /*
     * This function gets a list of a team's matches in a competition
     * Input: team ID, competition, and flag whether listing should be by match date or matchday
     * Output: Cursor object with the team's matches
     */
    public Cursor getTeamMatches(int teamId, int leagueCode, boolean bSortByTime) {
        if (waitForDbCreation()) return null;

        String sortSpec;
        String qry;

        // First define the tables we need to work with
        String tableMatches  = tableName(2, leagueCode);
        String tableJrndInfo = tableName(7, leagueCode);
        String tableGames    = tableName(3, leagueCode);
        String tableSquads   = tableName(1, leagueCode);

        // Define if results are to be displayed by date or by jornada
        if (bSortByTime)
            sortSpec = "mt.dateandtime";
        else
            sortSpec = "mt.jornada";

        retryCount = 2; // The # of attempts we have to try, before giving up
        while (retryCount > 0) {
            --retryCount;
            try {
                qry = "SELECT mt.match_id AS match_id, " +
                        "mt.team_a AS team_a, " +
                        "mt.team_b AS team_b, " +
                        "mt.dateandtime AS dateandtime, " +
                        "mt.TVchn AS TVchn, " +
                        "mt.jornada AS jornada, " +
                        "t.name AS nameA, " +
                        "t.id AS teamIdA, " +
                        "t.stadium AS stadium, " +
                        "t.city AS city, " +
                        "t.grpDeCopa AS grpDeCopa, " +
                        "t2.name AS nameB, " +
                        "t2.id AS teamIdB, " +
                        "t.nickname AS nickA, " +
                        "t2.nickname AS nickB, " +
                        "jt.details AS jornadaDetails, " +
                        "r.goals_a AS goals_a, " +
                        "r.goals_b AS goals_b, " +
                        "r.penales_a AS penales_a, " +
                        "r.penales_b AS penales_b, " +
                        "r.inProgress AS inProgress, " +
                        "r.statusDateTime AS statusDateTime, " +
                        "r.vURL AS vURL, " +
                        leagueCode + " AS division " +
                        "FROM " + tableMatches + " mt " +
                        "LEFT OUTER JOIN " + tableJrndInfo + " jt " +
                        "ON mt.jornada = jt.jornada " +
                        "LEFT OUTER JOIN " + tableSquads + " t " +
                        "ON mt.team_a = t.abbr " +
                        "LEFT OUTER JOIN " + tableSquads + " t2 " +
                        "ON mt.team_b = t2.abbr " +
                        "LEFT OUTER JOIN " + tableGames + " r " +
                        "ON mt.match_id = r.match_id " +
                        "WHERE t.id = " + teamId + " " +
                        "OR t2.id = " + teamId + " " +
                        "ORDER BY " + sortSpec;

                return database.rawQuery(qry, null);
            }
            catch (SQLiteException sql) {
                // We can't get here without a table, so let's check and see what's missing
                syncKind2(leagueCode);
                migrateLegacyTable(leagueCode);
                syncKind1(leagueCode);
                syncKind3(leagueCode);
            }
        }

        return null;
    }

    /*
     * This function gets a list of teams for the selected league
     * Input: league
     * Output: Cursor object with list of teams for the entire league
     */
    public Cursor getTeamsByDivision(int leagueCode) {
        if (waitForDbCreation()) return null;

        String qry;
        String tableName = tableName(1, leagueCode);

        retryCount = 2; // The # of attempts we have to try, before giving up
        while (retryCount > 0) {
            --retryCount;
            try {
                // Special case for cups: the teams are taken from the match table
                if (leagueCode == 13 || leagueCode == 33) {
                    String tableMatches = tableName(2, leagueCode);  // Get team names from the match table
                    qry = "SELECT t.id as teamId, " +
                            "t.name AS name, " +
                            "m.abbr AS abbr " +
                            "FROM (SELECT team_a AS abbr FROM " + tableMatches + " " +
                            "UNION SELECT team_b AS abbr FROM " + tableMatches + ") as m " +
                            "LEFT OUTER JOIN " + tableName + " t " +
                            "ON m.abbr = t.abbr ORDER BY name ASC";
                } else {
                    qry = "SELECT id as teamId, " +
                            "name, abbr " +
                            "FROM " + tableName + " t WHERE division = " + leagueCode + " " +
                            "ORDER BY name";
                }
                return database.rawQuery(qry, null);
            }
            catch (SQLiteException sql) {
                syncKind1(leagueCode);
            }
        }
        return null;
    }

    /*
     * This function gets a list of all transfers for a division's teams
     * Input: league
     * Output: Cursor object with list of transfers
     */
    public Cursor getTransfers(int leagueCode) {
        if (waitForDbCreation()) return null;

        String qry;

        // First define the tables we need to work with
        String tableSquads    = tableName(1, leagueCode);
        String tableManagers  = tableName(8, leagueCode);
        String tableTransfers = tableName(11, leagueCode);

        // No transfers table for this league
        if (tableTransfers.isEmpty()) {
            return null;
        }

        retryCount = 2; // The # of attempts we have to try, before giving up
        while (retryCount > 0) {
            --retryCount;
            try {
                qry = "SELECT * from " +
                        "(SELECT xfr.currentTeam AS associatedTeamAbbr, " + // we get two rows per transfer, one for each team
                        "t.name AS asociatedTeamName, " +                   // as the "associated team".
                        "xfr.currentTeam AS currentTmAbbr, " +
                        "xfr.newTeam AS newTmAbbr, " +
                        "xfr.status AS status, " +
                        "t.name AS currentTmName, " +
                        "t2.name AS newTmName, " +
                        "tm.person AS person FROM " + tableTransfers + " AS xfr " +
                        "LEFT OUTER JOIN " + tableSquads + " t ON xfr.currentTeam = t.abbr " +
                        "LEFT OUTER JOIN " + tableSquads + " t2 ON xfr.newTeam = t2.abbr " +
                        "LEFT OUTER JOIN " + tableManagers + " tm ON xfr.person_id = tm.indexNo " +
                        "WHERE xfr.status > 0 AND t.division = " + leagueCode + " " +
                        "UNION ALL " +
                        "SELECT xfr.newTeam AS associatedTeamAbbr, " +
                        "t2.name AS asociatedTeamName, " +
                        "xfr.currentTeam AS currentTmAbbr, " +
                        "xfr.newTeam AS newTmAbbr, " +
                        "xfr.status AS status, " +
                        "t.name AS currentTmName, " +
                        "t2.name AS newTmName, " +
                        "tm.person AS person FROM " + tableTransfers + " AS xfr " +
                        "LEFT OUTER JOIN " + tableSquads + " t ON xfr.currentTeam = t.abbr " +
                        "LEFT OUTER JOIN " + tableSquads + " t2 ON xfr.newTeam = t2.abbr " +
                        "LEFT OUTER JOIN " + tableManagers + " tm ON xfr.person_id = tm.indexNo " +
                        "WHERE xfr.status > 0 AND t2.division = " + leagueCode + ") " +
                        "AS allXfrs " +
                        "ORDER BY asociatedTeamName ASC, person ASC";
                return database.rawQuery(qry, null);
            }
            catch (SQLiteException sql) {
                syncKind11(leagueCode);
            }
        }
        return null;
    }

    /*
     * This function checks if there are new Developer messages in the database
     * Input: None
     * Output: True/false if database has new developer messages
     */
    public boolean hasNewDevMessages() {
        String qry = "";

        boolean result = false;
        Cursor cursorMsgs = null;

        try {
            // Query all developer messages for the supported leagues
            String szSupportedLeagues = new SubscriptionManager(context).getSupportedLeagues();

            if (szSupportedLeagues.contains("1"))
                qry += "SELECT * FROM " + tableName(13, 11) +
                        " WHERE bNew='true' ";

            if (szSupportedLeagues.contains("2"))
                qry += (qry.isEmpty() ? "" : " UNION ALL ") +
                        "SELECT * FROM " + tableName(13, 21) +
                        " WHERE bNew='true' ";

            if (szSupportedLeagues.contains("3"))
                qry += (qry.isEmpty() ? "" : " UNION ALL ") +
                        "SELECT * FROM " + tableName(13, 31) +
                        " WHERE bNew='true' ";

            if (szSupportedLeagues.contains("4"))
                qry += (qry.isEmpty() ? "" : " UNION ALL ") +
                        "SELECT * FROM " + tableName(13, 41) +
                        " WHERE bNew='true' ";

            if (!qry.isEmpty()) {
                qry  = "SELECT COUNT(myIndex) as total FROM (" + qry + ")";

                cursorMsgs = database.rawQuery(qry, null);
                int col3 = cursorMsgs.getColumnIndex("total");
                cursorMsgs.moveToFirst();

                if (cursorMsgs.getInt(col3) > 0)
                    result = true;
            }
        } catch (Exception e) {
            Log.e("getDevMsgsCount", e.toString());
        } finally {
            MatchUtils.closeCursor(cursorMsgs);
        }

        return result;
    }
    /*
     * This function initializes the notification settings for the supplied league code
     * Input: league code
     * Output: neither
     */
    public void initNotificationSettings(int leagueCode) {
        // First define the tables we need to work with
        String tableTeams = tableName(1, leagueCode);
        if (tableTeams.isEmpty()) { return; }

        JSONObject jsonTmp = MatchUtils.getMatchNotificationSettings(context, leagueCode);
        Cursor cursor = null;
        String szTeam;
        try {
            cursor = database.rawQuery("SELECT abbr FROM " + tableTeams + " where division = " + leagueCode, null);
            if (cursor != null && cursor.moveToFirst()) {
                JSONObject maskObj = new JSONObject();
                maskObj.put("onStart", false);
                maskObj.put("onEnd", false);
                maskObj.put("onGoal", false);
                maskObj.put("onRedCard", false);

                do {
                    szTeam = cursor.getString(0);
                    if (!jsonTmp.has(szTeam))
                        jsonTmp.put(szTeam, maskObj);
                } while (cursor.moveToNext());

                MatchUtils.setMatchNotificationSettings(context, jsonTmp, leagueCode);
            }
        } catch (Exception e) {
            Log.e("initNotificationSetting", e.toString());
        } finally {
            MatchUtils.closeCursor(cursor);
        }
    }

    /*
     * Displays a match event notification to the user
     * Input: league code, match id, text to display on panel, event details and panel layout
     * Output: neither
     */
    public void displayEventNotification(int leagueCode, int matchId, String eventTxt,
                                  String eventDetails, int panelLayout) {
        Cursor match     = null;
        String szTeamAName;
        String szTeamBName;
        String szTeamAABBR;
        String szTeamBABBR;
        String szScore;

        // panelLayout 1 shows "VS" instead of a score and no team names
       try {
           int idBase;
           Intent intent;

           // Extract information from subscriptions
           Context c = context;
           SubscriptionManager subscriptions = new SubscriptionManager(c);
           // Process notification only if this is enabled and active
           if (subscriptions.isLeagueActive(leagueCode, true) ||
                   subscriptions.isLeagueAdSupported()) {
               boolean bNullDatabase = false;

               // Get the match score and team names (for user-friendly names)
               if (database == null || !database.isOpen()) {
                   bNullDatabase = true;
                   openDatabase();
               }

               match = getMatchById(matchId, leagueCode);

               int iTeamA     = match.getColumnIndex("team_a");
               int iTeamB     = match.getColumnIndex("team_b");
               int iTeamAName = match.getColumnIndex("nameA");
               int iTeamBName = match.getColumnIndex("nameB");
               int iGoalsA    = match.getColumnIndex("goals_a");
               int iGoalsB    = match.getColumnIndex("goals_b");
               int iPenalesA  = match.getColumnIndex("penales_a");
               int iPenalesB  = match.getColumnIndex("penales_b");

               match.moveToFirst();

               int goals_a   = match.getInt(iGoalsA);
               int goals_b   = match.getInt(iGoalsB);
               int penales_a = match.getInt(iPenalesA);
               int penales_b = match.getInt(iPenalesB);

               szTeamAABBR = match.getString(iTeamA);
               szTeamBABBR = match.getString(iTeamB);

               if (match.isNull(iTeamAName))
                   szTeamAName = szTeamAABBR.replaceFirst("\\(L.+\\)", ""); // Team not in the team table: use its abbreviation
               else
                   szTeamAName = match.getString(iTeamAName);

               if (match.isNull(iTeamBName))
                   szTeamBName = szTeamBABBR.replaceFirst("\\(L.+\\)", ""); // Team not in the team table: use its abbreviation
               else
                   szTeamBName = match.getString(iTeamBName);

               // This is what we will display for the final score
               if (panelLayout == 1)
                   szScore = "VS";
               else {
                   if (penales_a == 0 && penales_b == 0)
                       szScore = goals_a + " - " + goals_b; // No need to include shoot-out scores
                   else
                       szScore = goals_a + " (" + penales_a + ") - (" + penales_b +  ") " + goals_b;
               }

               // Close the database again if it was opened here
               if (bNullDatabase) close();

               // Notification id per league and match
               idBase = MatchUtils.getLeagueBaseId(leagueCode);
               idBase += matchId;

               String mPackageName = context.getPackageName();
               RemoteViews  mContentViewCollapsed = new RemoteViews(mPackageName, R.layout.notification_match_events_collapsed);

               mPackageName = context.getPackageName();
               RemoteViews  mContentViewExpanded  = new RemoteViews(mPackageName, R.layout.notification_match_events_expanded);

               // Choose the screen that the notification opens
               if (leagueCode%10 != 1) {
                   // There is a chance that more than one league is active, so let's get a count of those
                   if (subscriptions.countActiveLeagues() > 1) {
                       intent = new Intent(context, MatchesMultiLeague.class);
                       intent.putExtra("division", (leagueCode % 10));
                   } else {
                       intent = new Intent(context, MatchesActivity.class);
                       intent.putExtra("division", leagueCode);
                   }
               } else {
                   intent = new Intent(context, MatchDetailsActivity.class);
                   intent.putExtra("division", leagueCode)
                           .putExtra("matchID", matchId);
               }
               intent.setData(Uri.parse("tracker://" + idBase))
                       .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

               // Instantiate the builder and set notification elements:
               String channelId = MatchUtils.getNotificationChannelId(context, panelLayout);
               NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                       .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                       .setSmallIcon(R.drawable.app) // launcher icon
                       .setContentTitle(context.getResources().getString(R.string.app_name))
                       .setAutoCancel(true) // Dismiss upon touch
                       .setLights(Color.BLUE, 500, 500) // Flash BLUE LED for 1/2 sec
                       .setVibrate(new long[] {400,200,200,200}) // vibration
                       .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                       .setCustomContentView(mContentViewCollapsed)
                       .setCustomBigContentView(mContentViewExpanded);

               // Optional large icon
               if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                   try {
                       mBuilder.setShowWhen(false);
                       final Resources res = context.getResources();
                       Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.app);
                       if (icon != null) mBuilder.setLargeIcon(icon);
                   } catch (Exception ignored) {}
               }

               mBuilder.setContentIntent
                       // FLAG_IMMUTABLE is only available on API 23+
                       (
                               (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
                                       ? PendingIntent.getActivity(context, -2, intent,
                                       PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT)
                                       : PendingIntent.getActivity(context, -2, intent,
                                       PendingIntent.FLAG_CANCEL_CURRENT));

               // Fill in the layouts with the right information
               // Team images
               int teamA = MatchUtils.getFlagResource(szTeamAABBR, 1, leagueCode);
               if (teamA == R.drawable.unknown && szTeamAABBR.contains("(L")) {
                   if (szTeamAABBR.contains("(L3"))
                       teamA = MatchUtils.getFlagResource("level3", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L4"))
                       teamA = MatchUtils.getFlagResource("level4", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L5"))
                       teamA = MatchUtils.getFlagResource("level5", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L6"))
                       teamA = MatchUtils.getFlagResource("level6", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L7a"))
                       teamA = MatchUtils.getFlagResource("level7a", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L7b"))
                       teamA = MatchUtils.getFlagResource("level7b", 1, leagueCode);
                   else if (szTeamAABBR.contains("(L7c"))
                       teamA = MatchUtils.getFlagResource("level7c", 1, leagueCode);
               }

               int teamB = MatchUtils.getFlagResource(szTeamBABBR, 1, leagueCode);
               if (teamB == R.drawable.unknown && szTeamBABBR.contains("(L")) {
                   if (szTeamBABBR.contains("(L3"))
                       teamB = MatchUtils.getFlagResource("level3", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L4"))
                       teamB = MatchUtils.getFlagResource("level4", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L5"))
                       teamB = MatchUtils.getFlagResource("level5", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L6"))
                       teamB = MatchUtils.getFlagResource("level6", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L7a"))
                       teamB = MatchUtils.getFlagResource("level7a", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L7b"))
                       teamB = MatchUtils.getFlagResource("level7b", 1, leagueCode);
                   else if (szTeamBABBR.contains("(L7c"))
                       teamB = MatchUtils.getFlagResource("level7c", 1, leagueCode);
               }

               mContentViewCollapsed.setImageViewResource(R.id.collapsed_team_a_img, teamA);
               mContentViewCollapsed.setImageViewResource(R.id.collapsed_team_b_img, teamB);
               mContentViewCollapsed.setTextViewText(R.id.collapsed_result, szScore);
               mContentViewCollapsed.setTextViewText(R.id.collapsed_notification, eventTxt);

               mContentViewExpanded.setImageViewResource(R.id.expanded_team_a_img, teamA);
               mContentViewExpanded.setImageViewResource(R.id.expanded_team_b_img, teamB);
               mContentViewExpanded.setTextViewText(R.id.expanded_results, szScore);

               // We will not use team names for panel layout 1
               if (panelLayout != 1) {
                   mContentViewExpanded.setTextViewText(R.id.expanded_team_a_name, szTeamAName);
                   mContentViewExpanded.setTextViewText(R.id.expanded_team_b_name, szTeamBName);
               }

               if (eventDetails == null) {
                   mPackageName = context.getPackageName();
                   RemoteViews mEventElement = new RemoteViews(mPackageName, R.layout.notification_leftevent_entry);
                   mEventElement.setTextViewText(R.id.expanded_event_person, eventTxt);
                   mContentViewExpanded.addView(R.id.expanded_notification_details, mEventElement);
               } else {
                   String[] eventArray = eventDetails.split("\\|"); // Delimeter must be escaped

                   // The events array is composed of four tokens per event:
                   // team side ("H" or "?" is shown on the left, anything else on the right),
                   // event icon, time of the event, and name of the person
                   int eventCount = eventArray.length;
                   for (int i = 0; i < eventCount; i += 4) {
                       RemoteViews mEventElement;
                       if (eventArray[i].equalsIgnoreCase("H") || eventArray[i].equalsIgnoreCase("?")) {
                           mPackageName = context.getPackageName();
                           mEventElement = new RemoteViews(mPackageName, R.layout.notification_leftevent_entry);
                       } else {
                           mPackageName = context.getPackageName();
                           mEventElement = new RemoteViews(mPackageName, R.layout.notification_rightevent_entry);
                       }

                       if (!eventArray[i].equalsIgnoreCase("?"))
                           mEventElement.setImageViewResource(R.id.expanded_event_image, MatchUtils.getEventIcon(eventArray[i + 1]));

                       mEventElement.setTextViewText(R.id.expanded_event_time, eventArray[i + 2]);
                       mEventElement.setTextViewText(R.id.expanded_event_person, eventArray[i + 3]);

                       mContentViewExpanded.addView(R.id.expanded_notification_details, mEventElement);
                   }
               }

               // Get an instance of NotificationManager (use the id we stored earlier)
               NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
               mNotifyMgr.notify(idBase, mBuilder.build());
           }

       } catch (Exception e) {
           Log.e("displayEventNotificatin", e.toString());
       } finally {
           MatchUtils.closeCursor(match);
       }
    }

    /* This function determines if there is one or more matches in progress
     * Input:  league id
     * Output: true/false
     */
    public boolean isMatchInProgress(int leagueCode) {
        Cursor cursor = null;
        boolean result = false;

        try {
            String tableName = (leagueCode ==  99)
                    ? "partidosDeInteres"
                    : tableName(3, leagueCode);

            if (!tableName.isEmpty()) {
                cursor = database.rawQuery("SELECT inProgress " +
                                "FROM " + tableName + " " +
                                "WHERE inProgress != 0 AND inProgress != 2 AND inProgress != 9 AND inProgress != 12 LIMIT 1",
                        null);
                if (cursor.getCount() > 0)
                    result = true;
            }
        } catch (Exception e) {
            Log.e("isMatchInProgress", e.toString());
        } finally {
            MatchUtils.closeCursor(cursor);
        }

        return result;
    }
}
