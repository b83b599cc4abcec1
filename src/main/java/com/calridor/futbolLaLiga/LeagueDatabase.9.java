package com.calridor.futbolLaLiga;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LeagueDatabase {
	// Attempt counter shared by the retrying queries
	private int retries;
	public final int ascensoId;
	public final int leagueId;
	public final int groupsKind;
	private SQLiteDatabase database;
	private final SimpleDateFormat dateFormat;
	private final SimpleDateFormat dateFormat2;
	private final Context context;
	private final String databaseName;

	public Cursor getDescensoStandings(boolean bCurrent, int divisionKind) {
		boolean urgentToGetAds;
		retries = 10;
		
		while( true ) {
			urgentToGetAds = MatchUtils.adsEnabled;
			if( !urgentToGetAds || retries <= 0 )
				break;
			retries--;
	
			try {
				Thread.sleep(100);
        	} catch( Exception ex ) {}
		} // wait while

		if( urgentToGetAds ) // Do this better sometime!
			return null;

		String TABLE_TEAM = tableName(1, divisionKind);
		String myQuery;
		retries = 2;
		
		while( 0 < retries ) {
			retries--;
			try {
				if( bCurrent ) {
					myQuery = "SELECT t.name AS name, ";
					myQuery += "d.abbr AS abbr, ";
					myQuery += "d.promedio AS promedio, ";
					myQuery += "d.puntos AS puntos, ";
					myQuery += "d.jugados AS jugados ";
	    			myQuery += "FROM descenso_lmx d LEFT OUTER JOIN ";
					myQuery += TABLE_TEAM;
					myQuery += " t ON d.abbr = t.abbr ";
					myQuery += "WHERE t.division = " + divisionKind + " ";
					myQuery += "ORDER BY ";
					myQuery += "d.promedio DESC, ";
					myQuery += "d.puntos DESC";
					return database.rawQuery(myQuery, null);
				} else {
					myQuery = "SELECT t.name AS name, ";
					myQuery += "d.abbr AS abbr, ";
					myQuery += "d.nxt_promedio AS promedio, ";
					myQuery += "d.nxt_puntos AS puntos, ";
					myQuery += "d.nxt_jugados AS jugados ";
	    			myQuery += "FROM descenso_lmx d LEFT OUTER JOIN ";
					myQuery += TABLE_TEAM;
					myQuery += " t ON d.abbr = t.abbr ";
					myQuery += "WHERE t.division = " + divisionKind + " ";
					myQuery += "ORDER BY ";
					myQuery += "d.nxt_promedio DESC, ";
					myQuery += "d.nxt_puntos DESC";
					return database.rawQuery(myQuery, null);
				}
			} catch( SQLiteException ex ) {
				migrateDescenso();
				syncKind1(divisionKind);
			}
    	} // while
    		
		return null;
	} // getDescensoStandings
	
	public Cursor getMessages() {
    	Cursor cursor = null;
    	String myQuery = "";
    	String divisions = "";
    	SubscriptionManager sm;
    	
		try {
			if( waitForDbCreation() ) 
				return null;
			
			int division;
        	sm = new SubscriptionManager(context);
        	divisions = sm.getSupportedLeagues();
        	boolean union = false;
        	
       		if( divisions.contains("1") ) {
       			division = 11;
       			myQuery = "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( divisions.contains("2") ) {
       			division = 21;
       			myQuery += (union ? " UNION ALL " : "" ) + "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( divisions.contains("3") ) {
       			division = 31;
       			myQuery += (union ? " UNION ALL " : "" ) + "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( divisions.contains("4") ) {
       			division = 41;
       			myQuery += (union ? " UNION ALL " : "" ) + "SELECT *, " + division + " AS division FROM " + tableName(13, division) + " WHERE status > -1";
       			union = true;
       		}
       		if( union ) {
	    		myQuery = "SELECT msgs.dateandtime AS dateandtime, msgs.category AS category, msgs.message AS message, msgs.status AS status, msgs.bNew AS bNew, msgs.division AS division FROM " +
	    			"(" + myQuery + ") AS msgs ORDER BY msgs.dateandtime DESC LIMIT 30";
       			cursor = database.rawQuery(myQuery, null);
       		}
       			
		} catch( SQLiteException ex ) {
			if( divisions.contains("1") )
				createDevMsgsTable(11);
       		if( divisions.contains("2") )
       			createDevMsgsTable(21);
       		if( divisions.contains("3") )
       			createDevMsgsTable(31);
       		if( divisions.contains("4") )
       			createDevMsgsTable(41);
		}
    		
		return cursor;
	} // getMessages
	
	public void resetUpdateIds(int divisionKind) {
		try {
			if( 99 == divisionKind ) {
				String MY_SQL_RESET_IDS = "UPDATE partidosDeInteres SET update_id = 0 WHERE 1;";
				database.execSQL(MY_SQL_RESET_IDS);
				MY_SQL_RESET_IDS = "UPDATE matchEventsDeInteres SET update_id = 0 WHERE 1;";
				database.execSQL(MY_SQL_RESET_IDS);
				MY_SQL_RESET_IDS = "UPDATE teamMembersDeInteres SET update_id = 0 WHERE 1;";
				database.execSQL(MY_SQL_RESET_IDS);
			} else {
				String TABLE_MATCHES = tableName(3, divisionKind);
				String TABLE_TEAM_MEMBERS = tableName(6, divisionKind);
				String TABLE_MATCH_EVENTS = tableName(2, divisionKind);

				if( !TABLE_MATCHES.isEmpty() ) {
					String MY_SQL_RESET_IDS = "UPDATE " + TABLE_MATCHES + " SET update_id = 0 WHERE 1;";
					database.execSQL(MY_SQL_RESET_IDS);
				}

				if( !TABLE_TEAM_MEMBERS.isEmpty() ) {
					String MY_SQL_RESET_IDS = "UPDATE " + TABLE_TEAM_MEMBERS + " SET update_id = 0 WHERE 1;";
					database.execSQL(MY_SQL_RESET_IDS);
				}

				if( !TABLE_MATCH_EVENTS.isEmpty() ) {
					String MY_SQL_RESET_IDS = "UPDATE " + TABLE_MATCH_EVENTS + " SET update_id = 0 WHERE 1;";
					database.execSQL(MY_SQL_RESET_IDS);
				}
			}
		} catch( Exception ex ) {
			Log.e("resetUpdateIDs", ex.toString());
		}
	} // resetUpdateIds

	public Cursor getRankingByStat(String attribute, int divisionKind) {
		retries = 2;
		String TABLE_SUMMARY = tableName(4, divisionKind);
		String TABLE_TEAM = tableName(1, divisionKind);

		while( 0 < retries ) {
		retries--;
		try {
		if( attribute.contains("title") || attribute.equalsIgnoreCase("second") || attribute.equalsIgnoreCase("shield") || attribute.equalsIgnoreCase("usOpenCup") ||
			attribute.equalsIgnoreCase("titlesCopa") || attribute.equalsIgnoreCase("conferenceSeason") || attribute.equalsIgnoreCase("titlesConcacaf") || attribute.equalsIgnoreCase("titlesUEFAChLg") ||
			attribute.equalsIgnoreCase("conferencePlayoffs") || attribute.equalsIgnoreCase("campDeCamp") || attribute.equalsIgnoreCase("titlesUEFASprCup") || attribute.equalsIgnoreCase("supercopa") ||
			attribute.equalsIgnoreCase("titlesSpainSupercopa") || attribute.equalsIgnoreCase("communityShield") ) {
			String equalitySymbol = " <> ";

			int otherDivision = MatchUtils.getCompetitionCode(divisionKind, 4);
			String hiddenCondition = "";

			if( divisionKind != otherDivision && 0 < otherDivision )
				hiddenCondition = "AND division" + equalitySymbol + otherDivision;
			else {
				otherDivision = MatchUtils.getCompetitionCode(divisionKind, 1);
				
				if( divisionKind != otherDivision && 0 < otherDivision )
					hiddenCondition = "AND division" + equalitySymbol + otherDivision;
			}
			
			String myQueryA = "SELECT abbr, name, " + attribute + " AS diferencia FROM " + TABLE_TEAM + " WHERE division = " + divisionKind + " OR (" + attribute + " > 0 "; 
			String myQueryZ = ") ORDER BY " + attribute + " DESC, name";
			
			return database.rawQuery(myQueryA + hiddenCondition + myQueryZ, null);
		} else {
			String myQuery;
			myQuery = "SELECT t.abbr AS abbr, ";
			myQuery += "t.name AS name, ";
			myQuery += "s." + attribute + " AS diferencia ";
			myQuery += "FROM " + TABLE_SUMMARY + " s LEFT OUTER JOIN " + TABLE_TEAM + " t ON s.abbr = t.abbr ";
			myQuery += "ORDER BY ";
			myQuery += "s." + attribute + " DESC, ";
			myQuery += "name";
		
			return database.rawQuery(myQuery, null);
		}
		} catch( SQLiteException ex ) {
			syncKind1(divisionKind);
			syncKind4(divisionKind);
		}
		} // while

		return null;
	} // getRankingByStat

	public void markMessagesAsRead() {
    	SubscriptionManager sm;
    	
		try {
			int division;
			String divisions;
        	sm = new SubscriptionManager(context);
        	divisions = sm.getSupportedLeagues();
			String myQuery;
        	
       		if( divisions.contains("1") ) {
       			division = 11;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}
       		if( divisions.contains("2") ) {
       			division = 21;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}
       		if( divisions.contains("3") ) {
       			division = 31;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}
       		if( divisions.contains("4") ) {
       			division = 41;
       			myQuery = "UPDATE " + tableName(13, division) + " SET bNew='false' WHERE bNew='true';";
       			database.execSQL(myQuery);
       		}

		} catch( Exception ex ) {
			Log.e("setDevMsgsToRead", ex.toString());
		}
	} // markMessagesAsRead
	
	public Cursor getMatchEvents(int match_id) {
		String TABLE_MATCH_EVENTS = "matchEventsDeInteres";
		String TABLE_TEAM_MEMBERS = "teamMembersDeInteres";

		if( waitForDbCreation() ) 
			return null;

		retries = 2;

		while( 0 < retries ) {
		retries--;
		try {
			String myQuery;
			myQuery = "SELECT tm.person AS person, ";
			myQuery += "me.event AS event, ";
			myQuery += "me.eventTime AS eventTime, ";
			myQuery += "me.local AS local ";
			myQuery += "FROM " + TABLE_MATCH_EVENTS + " me INNER JOIN " + TABLE_TEAM_MEMBERS + " tm ON me.person_id = tm.indexNo ";
			myQuery += "WHERE me.match_id = " + match_id + " ";
			myQuery += "ORDER BY ";
			myQuery += "eventTime, eventEntry";

			return database.rawQuery(myQuery, null);
		} catch( SQLiteException ex ) {
			handleTeamMembersFlag();
			migrateMatchEvents();
		}
		} // while

		return null;
	} // getMatchEvents

	public Calendar getFirstMatchDate(int divisionKind) {
	    Cursor cursor = null;
	    String SQLQuery;
	    Calendar firstGameCal = null;
	    
	    try {
	    	if( divisionKind == 99 ) {
	    		SQLQuery = "SELECT dateandtime FROM partidosDeInteres WHERE (inProgress = 0 or inProgress = 3) AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1";
    	    	cursor = database.rawQuery(SQLQuery, null);
	    	} else {
    	    	final String MATCH_EVENT_TABLE = tableName(2, divisionKind);
    	    	final String MATCH_TABLE = tableName(3, divisionKind);
		    	SQLQuery = "SELECT mt.dateandtime AS dateandtime FROM " + MATCH_EVENT_TABLE + " mt LEFT OUTER JOIN " + MATCH_TABLE + " r ON mt.match_id = r.match_id " +
		    			"WHERE (r.inProgress IS NULL or  r.inProgress = 0 or r.inProgress = 3) " +
		    			"AND mt.dateandtime NOT LIKE '%39%' AND mt.dateandtime NOT LIKE '%49:%' ORDER BY mt.dateandtime ASC LIMIT 1";
    	    	cursor = database.rawQuery(SQLQuery, null);
	    	}
	    	if( cursor != null && cursor.moveToFirst() ) {
	    		String provisionalFirstGame = cursor.getString(0);
	    		firstGameCal = MatchUtils.convertTimeZone(provisionalFirstGame, true,  MatchUtils.getTimeZoneForLeague(divisionKind));
	    	}
	    } catch( Exception ex ) {
    		Log.e("getFirstMatchDateNotSta", ex.toString());
	    } finally {
	    	MatchUtils.closeCursor(cursor);
	    }

	    return firstGameCal;
	} // getFirstMatchDate
	
	public void saveIsSet(int match_id, String bIsSet, int divisionKind) {
		retries = 2;
		String TABLE_VALUES = tableName(9, divisionKind);

		while( 0 < retries ) {
			retries--;
			try {
				String MY_QUERY = "INSERT INTO " + TABLE_VALUES + " (match_id, isSet) VALUES (" + match_id + ", '" + bIsSet + "');";
				database.execSQL(MY_QUERY);
				break;
			} catch( SQLiteException ex ) {
				try {
					String MY_QUERY = "UPDATE " + TABLE_VALUES + " SET isSet='" + bIsSet + "' WHERE match_id=" + match_id + ";";
					database.execSQL(MY_QUERY);
					break;
				} catch( SQLiteException exA ) {
					migrateMatchEventsIfNeeded(divisionKind);
					// loop up
				}
			}
		} // while
	} // saveIsSet

	public int getDivisionIndex(int divisionType) {
		switch( divisionType ) {
			case 41:
		    	return 2;
			case 81:
			case 91:
		    	return 8;
			default:
		    	return 0;
		}
	} // getDivisionIndex

} // class
