package com.calridor.futbolLaLiga;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import androidx.preference.PreferenceManager;
import java.text.SimpleDateFormat;

public class LeagueDatabase{
    public final int leagueId, divisionId, jornadaKindNine, jornadaKindTen;
    private int retryCount;

    private final String databaseName;
    private final SimpleDateFormat dateFormat;

    private final Context context;
    private SQLiteDatabase database;

    public void migrateDatabase(){
        MatchUtils.setUpdatingFlag(context, true);
        Cursor c = null;
        try{
            this.openDatabase();
            String createReset = "SELECT name FROM sqlite_master WHERE type='table' AND name='reset'";
            c = this.database.rawQuery(createReset, null);
            if (c == null){
                this.close();
                MatchUtils.adsEnabled = true;

                context.deleteDatabase(this.databaseName);
                SubscriptionManager sm = new SubscriptionManager(context);

                this.createAllTables(31);
                sm.manageSupportedLeague("3", true);

                this.createAllTables(99);

                this.createAllTables(81);
                this.createAllTables(91);

                this.createAllTables(11);
                this.createAllTables(21);
                this.createAllTables(41);

                sm.manageSupportedLeague("8", true);
                sm.manageSupportedLeague("9", true);
                sm.manageSupportedLeague("1", true);
                sm.manageSupportedLeague("2", true);

                sm.manageSupportedLeague("4", true);
                return;
            }
            if (c.moveToFirst()){
                MatchUtils.closeCursor(c);
                c = this.database.rawQuery("SELECT MAX(resetNum) AS max_num FROM reset", null);
                int maxNumColumnIndex = c.getColumnIndex("max_num");
                c.moveToFirst();
                int maxNum = c.getInt(maxNumColumnIndex);
                MatchUtils.closeCursor(c);
                if(maxNum < 140){
                    this.resetUpdateIds(99);

                    MatchUtils.scheduleAutoUpdate(context);
                    MatchUtils.scheduleDailyAlarm(context);
                    try{
                        database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.defaultLeagueId)+" SELECT * FROM alarms;");
                        if(41 != MatchUtils.defaultLeagueId) database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, 2))+" SELECT * FROM ascensoAlarms;");
                        if(21 != MatchUtils.defaultLeagueId && 41 != MatchUtils.defaultLeagueId) database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, 3))+" SELECT * FROM copaAlarms;");
                        database.execSQL("INSERT INTO "+this.tableName(9, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, 4))+" SELECT * FROM alarmsLigaFemenil;");
                        if(MatchUtils.defaultLeagueId == 21){
                            database.execSQL("UPDATE devMsgs SET category='liga' WHERE category='ligamx';");
                            database.execSQL("UPDATE devMsgs SET category='copa' WHERE category='copamx';");
                            database.execSQL("UPDATE devMsgs SET category='ascenso' WHERE category='ascensomx';");
                            database.execSQL("UPDATE devMsgs SET category='ligafemenil' WHERE category='ligamxfemenil';");
                            database.execSQL("UPDATE devMsgs SET category='seleccion' WHERE category='tri';");
                        }
                        database.execSQL("INSERT INTO "+this.tableName(13, MatchUtils.defaultLeagueId)+" SELECT * FROM devMsgs;");
                    }
                    catch (Exception ex){
                        Log.e("CopyingAlarms&Msgs", ex.toString());
                    }
                    MatchUtils.setMatchNotificationSettings(context, MatchUtils.getMatchNotificationSettings(context, -1), MatchUtils.defaultLeagueId);

                    this.initNotificationSettings(MatchUtils.defaultLeagueId);

                    try{
                        MatchUtils.setUseSplashMascot(context, MatchUtils.getUseSplashMascot(context, -1), MatchUtils.defaultLeagueId);
                        MatchUtils.setUseResultsMascot(context, MatchUtils.getUseResultsMascot(context, -1), MatchUtils.defaultLeagueId);
                        MatchUtils.setDisplayTeamNames(context, MatchUtils.isDisplayTeamNames(context, -1), MatchUtils.defaultLeagueId);

                        String currentTeam = MatchUtils.getMyTeam(context, -1);
                        String myTeam = currentTeam;
                        if (currentTeam.equalsIgnoreCase("wycom") || currentTeam.equalsIgnoreCase("roth")) myTeam = "app";
                        else if(currentTeam.equalsIgnoreCase("sheffw") || currentTeam.equalsIgnoreCase("saba")) myTeam = "app";
                        else if(currentTeam.equalsIgnoreCase("udlogro") || currentTeam.equalsIgnoreCase("caste")) myTeam = "app";
                        else if(currentTeam.equalsIgnoreCase("alba")) myTeam = "app";
                        MatchUtils.setMyTeam(context, "app", 11);
                        MatchUtils.setMyTeam(context, "app", 21);
                        MatchUtils.setMyTeam(context, "app", 31);
                        MatchUtils.setMyTeam(context, "app", 41);
                        MatchUtils.setMyTeam(context, myTeam, MatchUtils.defaultLeagueId);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.remove("matchNotificationSettings");

                        editor.remove("ligamx_updateTimestamp");
                        editor.remove("ascensomx_updateTimestamp");
                        editor.remove("copamx_updateTimestamp");
                        editor.remove("ligafemenil_updateTimestamp");

                        editor.remove("liga_timestampWData");
                        editor.remove("ascenso_timestampWData");
                        editor.remove("copa_timestampWData");
                        editor.remove("ligafemenil_timestampWData");

                        editor.remove("failsafe_liga");
                        editor.remove("failsafe_ascenso");
                        editor.remove("failsafe_copa");
                        editor.remove("failsafe_ligafemenil");

                        editor.remove("useSplashMascot");
                        editor.remove("useResultsMascot");
                        editor.remove("displayTeamNames");

                        editor.remove("myTeam");

                        editor.apply();
                    } catch (Exception ex){
                        Log.e("RemovingPreferences", ex.toString());
                    }

                    this.dropOrClearTable("devMsgs", true);

                    this.dropOrClearTable("teams", true);
                    this.dropOrClearTable("matches", true);
                    this.dropOrClearTable("matchesLigaFemenil", true);
                    this.dropOrClearTable("matchesAscenso", true);
                    this.dropOrClearTable("matchesCopa", true);
                    this.dropOrClearTable("matchesCopaMX", true);
                    this.dropOrClearTable("matchesBalompie", true);
                    this.dropOrClearTable("results", true);
                    this.dropOrClearTable("ascensoResults", true);
                    this.dropOrClearTable("copaResults", true);
                    this.dropOrClearTable("copaMXResults", true);
                    this.dropOrClearTable("resultsLigaFemenil", true);
                    this.dropOrClearTable("balompieResults", true);
                    this.dropOrClearTable("stats", true);
                    this.dropOrClearTable("statsLigaFemenil", true);
                    this.dropOrClearTable("ascensoStats", true);
                    this.dropOrClearTable("copaMXStats", true);
                    this.dropOrClearTable("statsBalompie", true);
                    this.dropOrClearTable("descenso", true);
                    this.dropOrClearTable("descenso_copy", true);
                    this.dropOrClearTable("jornadas", true);
                    this.dropOrClearTable("jornadasLigaFemenil", true);
                    this.dropOrClearTable("jornadasAscenso", true);
                    this.dropOrClearTable("jornadasCopa", true);
                    this.dropOrClearTable("jornadasCopaMX", true);
                    this.dropOrClearTable("jornadasBalompie", true);
                    this.dropOrClearTable("teamMembers", true);
                    this.dropOrClearTable("trasnferencias", true);
                    this.dropOrClearTable("matchEvents", true);
                    this.dropOrClearTable("alineaciones", true);
                    this.dropOrClearTable("alarms", true);
                    this.dropOrClearTable("ascensoAlarms", true);
                    this.dropOrClearTable("copaMXAlarms", true);
                    this.dropOrClearTable("copaAlarms", true);
                    this.dropOrClearTable("alarmsLigaFemenil", true);
                    this.dropOrClearTable("alarmsBalompie", true);
                    this.dropOrClearTable("copaMatchEvents", true);
                    this.dropOrClearTable("copaMXMatchEvents", true);
                    this.dropOrClearTable("pronosticosLiga", true);
                    this.dropOrClearTable("pronosticosLigaMX", true);
                    this.dropOrClearTable("currentChamp", true);
                    this.dropOrClearTable("currentChampLigaFemenil", true);
                    this.dropOrClearTable("currentAscensoChamp", true);
                    this.dropOrClearTable("currentCopaChamp", true);
                    this.dropOrClearTable("currentCopaMXChamp", true);
                    this.dropOrClearTable("currentBalompieChamp", true);
                    this.dropOrClearTable("ascendingTeam", true);
                    this.dropOrClearTable("displayAds", true);
                    this.dropOrClearTable("inGameUpdateFreq", true);
                    this.dropOrClearTable("bigAdFreq", true);
                    this.dropOrClearTable("adClicks", true);
                    this.dropOrClearTable("ascenso4pts", true);
                }
                if(maxNum < 141){ // Resetting transfer ids
                    this.dropOrClearTable(this.tableName(11, MatchUtils.defaultLeagueId), true);
                    this.createTransferTable(MatchUtils.defaultLeagueId);
                }
                if(maxNum < 152){
                    this.dropOrClearTable("myGlobalTheme", true);

                    MatchUtils.setMyTeam(context, "app", 11);
                    MatchUtils.setMyTeam(context, "app", 21);
                    MatchUtils.setMyTeam(context, "app", 41);

                    if(MatchUtils.getMyTeam(context, 21).equalsIgnoreCase("tamp")) MatchUtils.setMyTeam(context, "app", 21);

                    String team = MatchUtils.getMyTeam(context, 31);
                    if(team.equalsIgnoreCase("alcor") || team.equalsIgnoreCase("fuen")) MatchUtils.setMyTeam(context, "app", 31);
                    else if(team.equalsIgnoreCase("amore") || team.equalsIgnoreCase("rsocb")) MatchUtils.setMyTeam(context, "app", 31);

                    team = MatchUtils.getMyTeam(context, 11);
                    if(team.equalsIgnoreCase("peter") || team.equalsIgnoreCase("derby")) MatchUtils.setMyTeam(context, "app", 11);
                    else if(team.equalsIgnoreCase("barn")) MatchUtils.setMyTeam(context, "app", 11);
                }
                if(maxNum < 165){
                    this.dropOrClearTable(this.tableName(4, 31), true);
                    this.dropOrClearTable(this.tableName(4, 32), true);
                    this.dropOrClearTable(this.tableName(4, 34), true);
                    this.createAllTables(31);
                    if(!this.tableExistsFor(4, 21)){
                        this.dropOrClearTable(this.tableName(4, 21), true);
                        this.dropOrClearTable(this.tableName(4, 22), true);
                        this.dropOrClearTable(this.tableName(4, 24), true);
                    }
                    this.createAllTables(21);
                    if(!this.tableExistsFor(4, 11)){
                        this.dropOrClearTable(this.tableName(4, 11), true);
                        this.dropOrClearTable(this.tableName(4, 12), true);
                        this.dropOrClearTable(this.tableName(4, 14), true);
                    }
                    this.createAllTables(11);
                    if(!this.tableExistsFor(4, 41)){
                        this.dropOrClearTable(this.tableName(4, 41), true);
                        this.dropOrClearTable(this.tableName(4, 44), true);
                    }
                    this.createAllTables(41);

                    if(!this.tableExistsFor(4, 81)){
                        this.dropOrClearTable(this.tableName(4, 81), true);
                    }
                    this.createAllTables(81);

                    if(!this.tableExistsFor(4, 91)){
                        this.dropOrClearTable(this.tableName(4, 91), true);
                    }
                    this.createAllTables(91);

                    //Openly display all other leagues
                    SubscriptionManager sm = new SubscriptionManager(this.context);
                    sm.manageSupportedLeague("8", true);
                    sm.manageSupportedLeague("9", true);
                    sm.manageSupportedLeague("1", true);
                    sm.manageSupportedLeague("2", true);
                    sm.manageSupportedLeague("3", true);
                    sm.manageSupportedLeague("4", true);

                    MatchUtils.updateRewardedInterstitialStamp(context);

                    this.resetUpdateIds(99);
                }

                database.execSQL("UPDATE reset SET resetNum=165 WHERE 1;");
                return;
            }
            c.close();
            this.close();
            MatchUtils.adsEnabled = true;

            context.deleteDatabase(this.databaseName);
            SubscriptionManager sm = new SubscriptionManager(this.context);

            this.createAllTables(31);
            sm.manageSupportedLeague("3", true);

            this.createAllTables(99);

            this.createAllTables(81);
            this.createAllTables(91);

            this.createAllTables(11);
            this.createAllTables(21);
            this.createAllTables(41);

            sm.manageSupportedLeague("8", true);
            sm.manageSupportedLeague("9", true);
            sm.manageSupportedLeague("1", true);
            sm.manageSupportedLeague("2", true);

            sm.manageSupportedLeague("4", true);
        }
        catch (Exception createDB){
            Log.e("createDB", createDB.toString());
        } finally {
            MatchUtils.closeCursor(c);
            this.close();
            MatchUtils.adsEnabled = false;
            MatchUtils.setUpdatingFlag(context, false);
            try{
                Thread.sleep(2000);
            }catch (Exception sleepInterrupted){}
            MatchUtils.adsEnabled2 = true;

            SubscriptionManager sm = new SubscriptionManager(this.context);
            this.updateAll(100, sm.getSupportedLeagues());
        }
    }

    public int[] getMatchGoals(String teamA, String teamB, boolean fetchLiveMatch, int leagueId){
        String resultsTableName = this.tableName(3, leagueId);
        String matchesTableName = this.tableName(2, leagueId);

        int[] matchGoals = {-1, -1};
        this.retryCount = 2;

        String queryStr = "SELECT R.goals_a AS goals_a, R.goals_b AS goals_b FROM "+resultsTableName+" R LEFT OUTER JOIN "+
                matchesTableName+" M ON R.match_id = M.match_id WHERE M.team_a = ? AND M.team_b = ?"+
                " AND R.inProgress = 2 AND R.match_id "+(fetchLiveMatch ? "< 621": ">= 621");
        String[] queryArgs = {String.valueOf(teamA), String.valueOf(teamB)};
        Cursor c = null;
        while(this.retryCount > 0){
            --this.retryCount;
            try{
                c = this.database.rawQuery(queryStr, queryArgs);
                if(c != null && c.moveToFirst()){
                    int goalsA_ColumnIndex = c.getColumnIndex("goals_a");
                    int goalsB_ColumnIndex = c.getColumnIndex("goals_b");

                    matchGoals[0] = c.getInt(goalsA_ColumnIndex);
                    matchGoals[1] = c.getInt(goalsB_ColumnIndex);
                }
                break;
            }
            catch(SQLiteException sql){
                this.syncKind3(leagueId);
                this.syncKind2(leagueId);
            }
            finally {
                MatchUtils.closeCursor(c);
            }
        }
        return matchGoals;
    }
}
