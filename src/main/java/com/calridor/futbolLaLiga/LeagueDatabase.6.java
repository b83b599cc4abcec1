package com.calridor.futbolLaLiga;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Writes match, event, player, team-member, pronostico, standings and transfer updates,
// received as '|'-separated records, into the local database, and finds the last match
// date of a matchday.
public class LeagueDatabase {
	public final int leagueId;
	private final String databaseName;
	public final int jornadaKindEight;
	public final int jornadaKindNine;
	public final int jornadaKindTen;
	public final int alarmsKind;
	public final int extraKind;
	public final int divisionId;
	public final int ascensoId;
	private int retryCount;
	private final Context context;
	private final SimpleDateFormat dateFormat, dateFormat2;
	private SQLiteDatabase database;
	
	private Calendar
	getLastMatchDate(int matchday, int leagueId) {
		Cursor cursor = null;
		Calendar lastMatchDate = null;
		
		
		try {
			String tableName = tableName(2, leagueId);
			
			String query = "SELECT dateandtime FROM " + tableName + " WHERE jornada = " + matchday
											+ " AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49%'"
											+ " ORDER BY dateandtime DESC LIMIT 1";
			cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()) {
				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				lastMatchDate = Calendar.getInstance();
				lastMatchDate.setTime(sdf.parse(cursor.getString(0)));
			}
		}
		catch (Exception ex) {
			Log.e("getLastMatchDate", ex.toString());
		}
		finally {
			MatchUtils.closeCursor(cursor);
		}
		
		return lastMatchDate;
	}

	private void updateMatches(String updates, int leagueId) {
		try {
			database.beginTransaction();

			if (!updates.equalsIgnoreCase("")) {
				String[] arr = updates.split("\\|", -1);
				int len = arr.length-1;
				
				if (len % 7 == 0) {
					for (int i=0; i<len-6;) {
						saveMatch(arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i+5], arr[i+6], leagueId);
						if (isAlarmSet(Integer.parseInt(arr[i+1]), leagueId)) {
							Calendar fecha = MatchUtils.convertTimeZone(arr[i+4], true, MatchUtils.getTimeZoneForLeague(leagueId));
							String matchInfo = dateFormat.format(fecha.getTime()) + " - "
																 + (getTeamNameByAbbr(arr[i+2], leagueId) + " VS "
																 + getTeamNameByAbbr(arr[i+3], leagueId));
							
							// the reminder goes off 30 minutes before kickoff
							fecha.add(Calendar.MINUTE, -30);
							
							long millisToDowketch = fecha.getTimeInMillis() - new Date().getTime();
							
							if (millisToDowketch > 0) {
								int matchID = Integer.parseInt(arr[i+1]) + MatchUtils.getLeagueBaseId(leagueId);
								
								if (leagueId == 81) {
									matchInfo += (" (" + context.getString(R.string.uefaChLgTitles) + ")");
								}
								else if (leagueId == 91) {
									matchInfo += (" (" + context.getString(R.string.worldcup) + ")");
								}
								else
									matchInfo += (" (" + MatchUtils.getLeagueName(leagueId) + ")");
								
								Intent intent = new Intent(context, AlarmHandler.class)
																	.setAction("SET_ALARM_ACTION")
																	.putExtra("matchInfo", matchInfo)
																	.putExtra("matchID", matchID)
																	.setData(Uri.parse("tracker://" + matchID));
								if (!MatchUtils.scheduleExactAlarm(context, intent, millisToDowketch, matchID, false))
									saveIsSet(Integer.parseInt(arr[i+1]), "false", leagueId);
							}
							else
								saveIsSet(Integer.parseInt(arr[i+1]), "false", leagueId);
						}
						i += 7;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}
		catch (Exception ex) {
			Log.e("updateDBMatches", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureLineupTable(int leagueId) {
		if (tableExistsFor(5, leagueId))
			createLineupTable(leagueId);
	}
	
	private void ensureMatchEventsTable(int leagueId) {
		if (tableExistsFor(6, leagueId))
			createMatchEventsTable(leagueId);
	}
	
	private void ensureMatches(int leagueId) {
		if (tableExistsFor(2, leagueId))
			createMatches(leagueId);
	}
	
	private void updateMatchEvents(String dataToUpdate) {
		try {
			database.beginTransaction();
			
			if (!dataToUpdate.equalsIgnoreCase("")) {
				String[] arr = dataToUpdate.split("\\|");
				int len = arr.length;
			
				if (len % 7 == 0) {
					for (int i=0; i<len-6;) {
						try {
							database.execSQL("INSERT INTO matchEventsDeInteres (eventEntry, update_id, match_id, person_id, event, eventTime, local) " +
																"VALUES (?, ?, ?, ?, ?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i+5], arr[i+6]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE matchEventsDeInteres SET update_id=?, match_id=?, person_id=?, event=?, eventTime=?, local=? WHERE eventEntry=?;",
																new Object[] {arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i+5], arr[i+6], arr[i]});
						}
					
						i+=7;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			migrateMatchEvents();
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void handleMatchesDeInteres() {
		if (tableExists("partidosDeInteres"))
			createMatchesTable();
	}
	
	private void ensureForecastsTable(int leagueId) {
		if (tableExistsFor(10, leagueId))
			createForecastsTable(leagueId);
	}
	
	private void handleReset() {
		if (tableExists("reset"))
			createResetTable();
	}
	
	private void saveMatch(String update_id, String match_id, String team_a, String team_b, String dateandtime, String TVchn, String jornada, int leagueId) {
		String tablename = tableName(2, leagueId);
		retryCount = 2;
		
		while (retryCount > 0) {
			--retryCount;
			
			try {
				database.execSQL("INSERT INTO " + tablename + " (update_id, match_id, team_a, team_b, dateandtime, TVchn, jornada) " +
											"VALUES (?, ?, ?, ?, ?, ?, ?);",
											new Object[] {update_id, match_id, team_a, team_b, dateandtime, TVchn, jornada});
				break;
			}
			catch (SQLiteException ex) {
				try {
					database.execSQL("UPDATE " + tablename + " SET update_id=?" +
													", team_a=?, team_b=?, dateandtime=?, TVchn=?, jornada=? WHERE match_id=?;",
													new Object[] {update_id, team_a, team_b, dateandtime, TVchn, jornada, match_id});
					break;
				}
				catch (Exception e) {
					ensureMatches(leagueId);}
			}
		}
	}
	
	private void ensureResultsTable(int leagueId) {
		if (tableExistsFor(3, leagueId))
			createResultsTable(leagueId);
	}
	
	private void updateMatchesDeInteres(String update_id, String match_id, String team_a, String team_b, String dateandtime,
																			String lugar, String torneo, String goles_a, String goles_b, String penales_a, String penales_b,
																			String amarillas_a, String amarillas_b, String rojas_a, String rojas_b, String esquina_a, String esquina_b,
																			String tiros_a, String tiros_b, String al_arco_a, String al_arco_b, String offside_a, String offside_b,
																			String faltas_a, String faltas_b, String posecion_a, String posecion_b, String inProgress, String TVchn) {
		database.execSQL("UPDATE partidosDeInteres SET update_id=?" +
										", team_a=?, team_b=?, dateandtime=?, lugar=?, torneo=?," +
										" goles_a=?, goles_b=?, penales_a=?, penales_b=?," +
										" amarillas_a=?, amarillas_b=?, rojas_a=?, rojas_b=?," +
										" esquina_a=?, esquina_b=?, tiros_a=?, tiros_b=?," +
										" al_arco_a=?, al_arco_b=?, offside_a=?, offside_b=?," +
										" faltas_a=?, faltas_b=?, posecion_a=?, posecion_b=?," +
										" inProgress=?, TVchn=? WHERE match_id=?;",
										new Object[] {update_id, team_a, team_b, dateandtime, lugar, torneo,
																	goles_a, goles_b, penales_a, penales_b,
																	amarillas_a, amarillas_b, rojas_a, rojas_b,
																	esquina_a, esquina_b, tiros_a, tiros_b,
																	al_arco_a, al_arco_b, offside_a, offside_b,
																	faltas_a, faltas_b, posecion_a, posecion_b,
																	inProgress, TVchn, match_id});
	}
	
	private void ensureStatsTable(int leagueId) {
		if (tableExistsFor(4, leagueId))
			createStatsTable(leagueId);
	}
	
	private void updateMatchStats(int update_id, int match_id, int goles_a, int goles_b, int penales_a, int penales_b,
																int amarillas_a, int amarillas_b, int rojas_a, int rojas_b, int esquina_a, int esquina_b,
																int tiros_a, int tiros_b, int al_arco_a, int al_arco_b, int offside_a, int offside_b,
																int faltas_a, int faltas_b, int posecion_a, int posecion_b, int inProgress, String statusDateTime,
																String vURL, int leagueId) {
		String tablename = tableName(3, leagueId);
		
		database.execSQL("UPDATE " + tablename + " SET update_id=" + update_id + ", goals_a=" + goles_a + ", goals_b=" + goles_b + ", penales_a=" + penales_a + ", penales_b=" + penales_b + "," +
										" amarillas_a=" + amarillas_a + ", amarillas_b=" + amarillas_b + ", rojas_a=" + rojas_a + ", rojas_b=" + rojas_b + "," +
										" esquina_a=" + esquina_a + ", esquina_b=" + esquina_b + ", tiros_a=" + tiros_a + ", tiros_b=" + tiros_b + "," +
										" al_arco_a=" + al_arco_a + ", al_arco_b=" + al_arco_b + ", offside_a=" + offside_a + ", offside_b=" + offside_b + "," +
										" faltas_a=" + faltas_a + ", faltas_b=" + faltas_b + ", posecion_a=" + posecion_a + ", posecion_b=" + posecion_b + "," +
										" inProgress=" + inProgress + ", statusDateTime=?, vURL=?" +
										" WHERE match_id=" + match_id + ";",
										new Object[] {statusDateTime, vURL});
	}
	
	private void updatePlayers(String updatePlayers, int station) {
		try {
			String tablename = tableName(8, station);
			database.beginTransaction();
			
			if (!updatePlayers.equalsIgnoreCase("")) {
				String[] arr = updatePlayers.split("\\|");
				int len = arr.length;
			
				if (len % 5 == 0) {
					for (int i=0; i<len-4;) {
						try {
							database.execSQL("INSERT INTO " + tablename + " (indexNo, update_id, team, position, person) " +
																"VALUES (?, ?, ?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE " + tablename + " SET update_id=?, team=?, position=?, person=? WHERE indexNo=?;",
																new Object[] {arr[i+1], arr[i+2], arr[i+3], arr[i+4], arr[i]});
						}
						
						i+=5;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			Log.e("updatePlayers", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void handleTeamMembersFlag() {
		if (tableExists("teamMembersDeInteres"))
			createTeamMembersOfInterestTable();
	}
	
	private int getMaxUpdateID(String tablename) {
		int max_uID = 0;
		
		if (waitForDbCreation())
			return max_uID;
		
		Cursor cursor = null;
		
		try {
			cursor = database.rawQuery("SELECT MAX(update_id) AS max_uID FROM " + tablename, null);
			int columnIndex = cursor.getColumnIndex("max_uID");
			cursor.moveToFirst();
			max_uID = cursor.getInt(columnIndex);
		}
		catch (SQLiteException ex) {
			Log.e("getMaxUpdateID", ex.toString());
		}
		finally {
			MatchUtils.closeCursor(cursor);
		}
		
		return max_uID;
	}
	
	private void updateTeamMembers(String updatePlayers) {
		try {
			database.beginTransaction();
			
			if (!updatePlayers.equalsIgnoreCase("")) {
				String[] arr = updatePlayers.split("\\|");
				int len = arr.length;
			
				if (len % 3 == 0) {
					for (int i=0; i<len-2;) {
						try {
							database.execSQL("INSERT INTO teamMembersDeInteres (indexNo, update_id, person) " +
																"VALUES (?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE teamMembersDeInteres SET update_id=?, person=? WHERE indexNo=?;",
																new Object[] {arr[i+1], arr[i+2], arr[i]});
						}
						
						i+=3;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			Log.e("updatePlayersDeI", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureTeamMembersTable(int leagueId) {
		if (tableExistsFor(8, leagueId))
			createTeamMembersTable(leagueId);
	}
	
	private void updatePronosticos(String dataToUpdate, int leagueId) {
		String tableName = tableName(10, leagueId);
		
		if (tableName.isEmpty())
			return;
		
		try {
			if (!dataToUpdate.equalsIgnoreCase("")) {
				String[] arr = dataToUpdate.split("\\|");
				int len = arr.length;
			
				if (len % 5 == 0) {
					database.beginTransaction();
					
					for (int i=0; i<len-4;) {
						try {
							database.execSQL("INSERT INTO " + tableName + " (update_id, match_id, myVote, local, draw, visita) " +
																"VALUES (?, ?, 0, ?, ?, ?);",
																new Object[] {arr[i], arr[i+1], arr[i+2], arr[i+3], arr[i+4]});
						}catch (SQLiteException ex) {
							try {database.execSQL("UPDATE " + tableName + " SET update_id=?, local=?, draw=?, visita=? WHERE match_id=?;",
																new Object[] {arr[i], arr[i+2], arr[i+3], arr[i+4], arr[i+1]});}
							catch (SQLiteException exc) {
								ensureForecastsTable(leagueId);
								return;
							}
						}
						
						i+=5;
					}
					
					database.setTransactionSuccessful();
				}
			}
		}catch (Exception ex) {
			Log.e("updatePronoticos", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	private void ensureTeams(int leagueId) {
		if (tableExistsFor(1, leagueId))
			createTeams(leagueId);
	}
	
	private void ensureTransferTable(int leagueId) {
		if (tableExistsFor(11, leagueId))
			createTransferTable(leagueId);
	}
	
	private void updateStandings(String abbr, int jugados, int ganados, int empatados, int perdidos, int gAnotados, int gRecibidos,
   																int puntos, int tiros, int tirosAlArco, int esquina, int amarillas, int rojas,
   																int offside, int faltas, int posecion, int leagueId, boolean isPlayOff) {
		String tablename = tableName(4, leagueId);
		
		if (tablename.isEmpty())
			return;
		
		retryCount = 2;
		
		while (retryCount > 0) {
			--retryCount;
		
			try {
				StringBuilder builder = new StringBuilder();
				
				if (isPlayOff) {
					builder.append("UPDATE ")
								 			.append(tablename)
								 			.append(" SET ")
								 			.append("jugados_po = (jugados_po + ")
								 			.append(jugados)
								 			.append("), ")
								 			.append("ganados_po = (ganados_po + ")
								 			.append(ganados)
								 			.append("), ")
								 			.append("empatados_po = (empatados_po + ")
								 			.append(empatados)
								 			.append("), ")
								 			.append("perdidos_po = (perdidos_po + ")
								 			.append(perdidos)
								 			.append("), ")
								 			.append("gAnotados_po = (gAnotados_po + ")
								 			.append(gAnotados)
								 			.append("), ")
								 			.append("gRecibidos_po = (gRecibidos_po + ")
								 			.append(gRecibidos)
								 			.append("), ")
								 			.append("puntos_po = (puntos_po + ")
								 			.append(puntos)
								 			.append("), ")
								 			.append("tiros_po = (tiros_po + ")
								 			.append(tiros)
								 			.append("), ")
								 			.append("tirosAlArco_po = (tirosAlArco_po + ")
								 			.append(tirosAlArco)
								 			.append("), ")
								 			.append("esquina_po = (esquina_po + ")
								 			.append(esquina)
								 			.append("), ")
								 			.append("amarillas_po = (amarillas_po + ")
								 			.append(amarillas)
								 			.append("), ")
								 			.append("rojas_po = (rojas_po + ")
								 			.append(rojas)
								 			.append("), ")
								 			.append("offside_po = (offside_po + ")
								 			.append(offside)
								 			.append("), ")
								 			.append("faltas_po = (faltas_po + ")
								 			.append(faltas)
								 			.append("), ")
								 			.append("posecion_po = (posecion_po + ")
								 			.append(posecion)
								 			.append(")")
								 			.append(" WHERE abbr = ?;");
				}
				else {
	  			builder.append("UPDATE ")
					 			 .append(tablename)
					 			 .append(" SET ")
						 		 .append("jugados = (jugados+")
						 		 .append(jugados)
						 		 .append("), ")
						 		 .append("ganados = (ganados+")
						 		 .append(ganados)
						 		 .append("), ")
						 		 .append("empatados = (empatados+")
						 		 .append(empatados)
						 		 .append("), ")
						 		 .append("perdidos = (perdidos+")
						 		 .append(perdidos)
						 		 .append("), ")
						 		 .append("gAnotados = (gAnotados+")
						 		 .append(gAnotados)
						 		 .append("), ")
						 		 .append("gRecibidos = (gRecibidos+")
						 		 .append(gRecibidos)
						 		 .append("), ")
						 		 .append("puntos = (puntos+")
						 		 .append(puntos)
						 		 .append("), ")
						 		 .append("tiros = (tiros+")
						 		 .append(tiros)
						 		 .append("), ")
						 		 .append("tirosAlArco = (tirosAlArco+")
						 		 .append(tirosAlArco)
						 		 .append("), ")
						 		 .append("esquina = (esquina+")
						 		 .append(esquina)
						 		 .append("), ")
						 		 .append("amarillas = (amarillas+")
						 		 .append(amarillas)
						 		 .append("), ")
						 		 .append("rojas = (rojas+")
						 		 .append(rojas)
						 		 .append("), ")
						 		 .append("offside = (offside+")
						 		 .append(offside)
						 		 .append("), ")
						 		 .append("faltas = (faltas+")
						 		 .append(faltas)
						 		 .append("), ")
						 		 .append("posecion = (posecion+")
						 		 .append(posecion)
						 		 .append(")")
						 		 .append(" WHERE abbr = ?;");
				}
	  		
	  		database.execSQL(builder.toString(), new Object[] {abbr});
	  		break;
	  	}
	  	catch (SQLiteException ex) {
	  		ensureStatsTable(leagueId);
	  		
	  		if (retryCount == 0)
	  			throw ex;
	  	}
		}
	}
	
	private void updateDescensoPoints(String abbr, String puntos, boolean huboPartido) {
		retryCount = 2;
		
		if (puntos.equalsIgnoreCase("4")) puntos = "3";
		
  	while (retryCount > 0) {
  		--retryCount;
  		
			try {
  			database.execSQL("UPDATE descenso_lmx SET promedio = ((puntos + ?) * 1.0)/((jugados + " + (huboPartido ? 1 : 0) + ") * 1.0), puntos = (puntos + ?), jugados = (jugados + " + (huboPartido ? 1 : 0) + "), " +
													 "nxt_promedio = ((nxt_puntos + ?) * 1.0)/((nxt_jugados + " + (huboPartido ? 1 : 0) + ") * 1.0), nxt_puntos = (nxt_puntos + ?), nxt_jugados = (nxt_jugados + " + (huboPartido ? 1 : 0) + ") WHERE abbr=?;",
													 new Object[] {puntos, puntos, puntos, puntos, abbr});
  			
  			break;
  		}catch (SQLiteException ex) {
  			migrateDescenso();
  		}
  	}
	}
	
	private void checkUse4pts() {
		Cursor cursor = null;
		
		try {
			cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='fourPts_lmx_ascenso'", null);
			
			if (cursor == null || !cursor.moveToFirst())
				createFourPtsTable();
		}
		catch (Exception ex) {
			Log.e("checkUse4pts", ex.toString());
		}
		finally {
			MatchUtils.closeCursor(cursor);
		}
	}
	
	private String[] getTeamMemberAndTeam(String indexNo, int leagueId) {
		String[] memberAndTeam = null;
		String memberTablename = tableName(8, leagueId);
		String teamTablename = tableName(1, leagueId);
		Cursor cursor = null;
		retryCount = 2;
		
		while (retryCount > 0) {
			--retryCount;
			
			try {
				cursor = database.rawQuery("SELECT tmbr.person AS person, tm.name AS teamName FROM " + memberTablename + " tmbr LEFT OUTER JOIN " + teamTablename + " tm ON tmbr.team = tm.abbr where tmbr.indexNo = ?", new String[] {indexNo});
				
				if (cursor != null && cursor.moveToFirst()) {
					memberAndTeam = new String[2];
					
					int columnIndex1 = cursor.getColumnIndex("person");
					int columnIndex2 = cursor.getColumnIndex("teamName");
					
					memberAndTeam[0] = cursor.getString(columnIndex1);
					memberAndTeam[1] = cursor.getString(columnIndex2);
				}
				
				break;
			}
			catch (SQLiteException ex) {
				ensureTeamMembersTable(leagueId);
				ensureTeams(leagueId);
			}
			finally {
				MatchUtils.closeCursor(cursor);
			}
		}
		
		return memberAndTeam;
	}
	
	private void updateTitles(String abbr, String columnName, int leagueId) {
		try {
			if (!columnName.isEmpty()) {
				String tablename = tableName(1, leagueId);
			
				database.execSQL("UPDATE " + tablename + " SET " + columnName + " = (" + columnName + " + 1) WHERE abbr = ?;", new Object[] {abbr});
			}
		}catch (Exception ex) {
			Log.e("updateTitles", ex.toString());
		}
	}
	
	private void createAlarmsTable(int leagueId) {
		try {
			String tableName = tableName(9, leagueId);
			
			if (tableName.isEmpty())
				return;
		
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (match_id int PRIMARY KEY, isSet boolean);");
		}
		catch (Exception ex) {
			Log.e("createAlarms", ex.toString());
		}
	}
	
	private void updateTransfers(String dataToUpdate, int leagueId) {
		String tablename = tableName(11, leagueId);
		
		if (tablename.isEmpty())
			return;
		
		try {
			database.beginTransaction();
			
			if (!dataToUpdate.equalsIgnoreCase("")) {
				String[] transfersArr = dataToUpdate.split("\\|");
				int len = transfersArr.length;
			
				if (len % 5 == 0) {
					for (int i=0; i<len-4;) {
						try {
							database.execSQL("INSERT INTO " + tablename + " (update_id, person_id, currentTeam, newTeam, status) " +
																"VALUES (?, ?, ?, ?, ?);",
																new Object[] {transfersArr[i], transfersArr[i+1], transfersArr[i+2], transfersArr[i+3], transfersArr[i+4]});
						}catch (SQLiteException ex) {
							database.execSQL("UPDATE " + tablename + " SET update_id=?, status=? WHERE person_id=? AND currentTeam=? AND newTeam=?;",
																new Object[] {transfersArr[i], transfersArr[i+4], transfersArr[i+1], transfersArr[i+2], transfersArr[i+3]});
						}
					
						i += 5;
					}
			
					database.setTransactionSuccessful();
				}
			}
		}
		catch (Exception ex) {
			Log.e("updateTransfers", ex.toString());
		}
		finally {
			endTransactionIfOpen();
		}
	}
	
	
}
