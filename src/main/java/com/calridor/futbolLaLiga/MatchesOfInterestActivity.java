/*
 * Shows a two-tab list of matches of interest, upcoming and played, read from a local league
 * database. The "division" intent extra can narrow it to one national team. From the list the user
 * can set or clear a reminder alarm 30 minutes before kickoff, or open a statistics and events
 * dialog for a started match. onResume works out whether an update is running and draws the
 * current tab through populateView, which rebuilds every row from a cursor; data-updated and
 * billing callbacks redraw the same way. The database and cursor fields are shared by
 * populateView, toggleAlarm and onClick, which each close them in a finally block, and onPause
 * closes them again.
 */
package com.calridor.futbolLaLiga;

import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.league.AppStateHolder;
import app.league.SubscriptionListener;
import app.league.TeamNameFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//-----------------------------------------------------
public class MatchesOfInterestActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener,
		AppStateHolder,
		View.OnClickListener, SubscriptionListener
	{
	/**
	 * Division code taken from the "division" extra. onResume turns any value below 1 into -1, the
	 * general matches-of-interest mode. The codes 11, 21, 31 and 41 each pick a national-team
	 * title, a country filter for the query and their own swipe targets.
	 */
	private int division;
	/**
	 * Tab codes passed to populateView and on to getInterestingMatchList; they match the numbers
	 * in populateView's header comment.
	 */
	private final int playedTab = 1;
	private final int upcomingTab = 2;
	/**
	 * Starts on upcoming. onResume switches it to played before calling populateView(upcomingTab,
	 * ...), so the first draw is not skipped by populateView's early return.
	 */
	private int selectedTab = upcomingTab;
	/**
	 * Shared by populateView, toggleAlarm and onClick, each of which reassigns both fields and
	 * closes them in its finally block; onPause closes whatever the last of them opened.
	 */
	private LeagueDatabase database = null;
	private Cursor cursor = null;
	private final Context context = this;
	/**
	 * slidingPanel is slid sideways as the page scrolls, by a distance equal to
	 * lastUpdateTextHolder's width. lastUpdateTextHolder's background shows the update state. Both
	 * are looked up in onCreate, so populateView and the scroll handlers depend on onCreate having
	 * run.
	 */
	private LinearLayout slidingPanel, lastUpdateTextHolder;
	/**
	 * True while a database update runs. It is set by the two refresh buttons and by onResume, and
	 * cleared by onDataUpdated. populateView reads it to spin the refresh icon, disable the button
	 * and hold back the good or warning colour.
	 */
	private boolean updateInProgress = false;
	/**
	 * Tracks whether slidingPanel is at its resting position, so that each slide animation starts
	 * once per crossing of the 50-pixel scroll mark instead of on every scroll event.
	 */
	private boolean sidePanelShown = true;
	/**
	 * Billing helper built with this activity. onCreate connects it and registers this activity as
	 * listener only when needToCheckSubscriptions() returns true; onStop releases it.
	 */
	private final TeamListFetcher subscriptions = new TeamListFetcher(this);

	//-----------------------------------------------------
	private void onMatchesPlayedClick(View v)
		{
		// Passing true scrolls the page back to the top; nothing happens if the played tab is
		// already selected.
		populateView(playedTab, true);
		}

	//-----------------------------------------------------
	private void onAlarmClick(final int matchID, final int alarmID, final View v)
		{
		// The clicked view is not used here; toggleAlarm finds the icon again by alarmID.
		toggleAlarm(matchID, alarmID);
		}

	//-----------------------------------------------------
	private void updateSubscription(String sku, long expirationDate)
		{
		// Runs on the UI thread, posted there by onSubscriptionCompleted.
		subscriptions.enableCategory(sku, expirationDate);
		}

	//---------------------------
	private void populateView(int tabSelected, boolean scrollToTop)
	/***
	 * tabSelected:
	 * 1 = Matches played
	 * 2 = Upcoming matches
	 */
		{
		// Asking for the tab already selected returns at once, so repeated taps do not rebuild the
		// list. Code that must redraw the current tab (onResume, onDataUpdated, onCategoryEnabled,
		// redrawSelectedTab) first sets selectedTab to the other value.
		if(tabSelected == selectedTab)
			return;

		DateFormat dateFormat;
		SimpleDateFormat dateFormatDisplay;
		LinearLayout.LayoutParams layoutParams;
		TextView headerButton = null;
		String tournament_name;
		int team_a_logo, team_b_logo, tournament_logo;
		int indexColumnMatchID, indexColumnTeamHome, indexColumnTeamAway, indexColumnDate, indexColumnVenue,
				indexColumnTournament, indexColumnTeamHomeGoals = 0, indexColumnTeamAwayGoals = 0,
				indexColumnHomePenalties = 0, indexColumnAwayPenalties = 0, indexColumnProgress;
		int matchID, alarmID, progressStatus;
		Calendar matchDate, lastUpdateCalendar = null;
		// A single "now" for the whole redraw, so every row's reminder check compares against the
		// same instant.
		Date nowAsDateInstance = new Date();
		boolean liveMatchFound = false;
		long utcNow, utcTime, timeUntilAlarm;
		long lastUpdateTime;
		boolean matchInProgress = false;
		TextView televisoras;

		// dateFormat renders the last-update stamp month-first or day-first by the user's setting:
		// March 7 at 19:15 becomes "3/07 7:15 PM" or "07/3 7:15 PM".
		if(MatchUtils.isDateFormatMMDD(this))
			{
			dateFormat = new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH);
			dateFormatDisplay = new SimpleDateFormat("M/dd");
			}
		else
			{
			dateFormat = new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);
			dateFormatDisplay = new SimpleDateFormat("dd/M");
			}

		// btn_choice_b is the matches-played button and btn_choice_a the upcoming one, as labelled
		// in onCreate. The chosen tab gets black text on the selected background and the other
		// gets white text on the plain one.
		headerButton = (TextView)findViewById(R.id.btn_choice_b);
		TextView otroHeaderButton = findViewById(R.id.btn_choice_a);
		if(tabSelected == playedTab)
			{
			//---Select play game as current tab
			headerButton.setTextColor(ContextCompat.getColor(this, R.color.black));
			headerButton.setBackgroundResource(R.drawable.button_selectedtab_rect);
			otroHeaderButton.setTextColor(ContextCompat.getColor(this, R.color.white));
			otroHeaderButton.setBackgroundResource(R.drawable.button_tab_rect);
			// selectedTab is stored here, before any data is read, so a failure further down still
			// leaves the new tab marked as current.
			selectedTab = playedTab;
			}
		else
			{
			//---Select future game as current tab
			headerButton.setTextColor(ContextCompat.getColor(this, R.color.white));
			headerButton.setBackgroundResource(R.drawable.button_tab_rect);
			otroHeaderButton.setTextColor(ContextCompat.getColor(this, R.color.black));
			otroHeaderButton.setBackgroundResource(R.drawable.button_selectedtab_rect);
			selectedTab = upcomingTab;
			}

		if(scrollToTop)
			{
			//---Scroll the activity back to the top
			ScrollView mainScrollView = findViewById(R.id.activity_main_scrollview);
			mainScrollView.scrollTo(0, 0);
			}

		//---Show last update date/time
		TextView lastUpdateDate = findViewById(R.id.lastUpdateDate);
		LinearLayout lastUpdate = findViewById(R.id.lastUpdateRefreshView);
		ImageView refreshImage = findViewById(R.id.lastUpdateRefreshImage);
		// A result of 0 or less leaves the label text unchanged and lastUpdateCalendar null. A
		// null lastUpdateCalendar also skips the freshness colouring after the row loop.
		lastUpdateTime = MatchUtils.getLastUpdateTime(this, 99);
		if(lastUpdateTime > 0)
			{
			lastUpdateCalendar = Calendar.getInstance();
			lastUpdateCalendar.setTimeInMillis(lastUpdateTime);
			int dayOfWeek = lastUpdateCalendar.get(Calendar.DAY_OF_WEEK);
			lastUpdateDate.setText(MatchUtils.getWeekdayName(this, dayOfWeek, true) + " " +
			                       dateFormat.format(lastUpdateCalendar.getTime()));
			}

		// While an update runs, the refresh icon spins, both last-update views get the in-progress
		// background and the button is disabled, so no second update can start from it. Otherwise
		// the spin is cleared and the button re-enabled; the good or warning background is picked
		// only after the rows are read.
		if(updateInProgress)
			{
			//---Set non-default colors--
			Animation refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
			refreshImage.startAnimation(refreshAnimation);
			lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
			lastUpdate.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
			lastUpdate.setEnabled(false);
			}
		else
			{
			refreshImage.clearAnimation();
			lastUpdate.setEnabled(true);
			}

		ViewGroup insertPoint = findViewById(R.id.content_section);
		// The whole list is rebuilt each time: old rows are removed, and a fresh vertical
		// container with 25dp of bottom padding receives one inflated row per match.
		insertPoint.removeAllViews();
		LinearLayout theView = new LinearLayout(this);
		theView.setPadding(MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 25));
		theView.setOrientation(LinearLayout.VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		theView.setLayoutParams(layoutParams);
		insertPoint.addView(theView);

		try
			{
			String correctCountry = "";
			// Maps a national-team division to the country name passed to getInterestingMatchList.
			// Any other division, including -1, leaves the string empty.
			switch(division)
				{
				case 11:
					correctCountry = "Inglaterra";
					break;
				case 21:
					correctCountry = "México";
					break;
				case 31:
					correctCountry = "España";
					break;
				case 41:
					correctCountry = "Estados Unidos";
					break;
				}
			//---Obtain connection to database
			database = new LeagueDatabase(this);
			database.openDatabase();
			// Each cursor row is one match for the selected tab. A null cursor, or one with no
			// rows, leaves the container empty.
			cursor = database.getInterestingMatchList(selectedTab, correctCountry);
			if(cursor != null)
				{
				if(cursor.moveToFirst())
					{
					// One blink animation is created per redraw and shared by every live-status
					// label.
					Animation inProgressFlash = AnimationUtils.loadAnimation(this, R.anim.blink);
					// Column indexes are resolved once, before the loop, and reused for every row.
					indexColumnMatchID = cursor.getColumnIndex("match_id");
					indexColumnTeamHome = cursor.getColumnIndex("team_a");
					indexColumnTeamAway = cursor.getColumnIndex("team_b");
					indexColumnDate = cursor.getColumnIndex("dateandtime");
					indexColumnVenue = cursor.getColumnIndex("lugar");
					indexColumnTournament = cursor.getColumnIndex("torneo");
					indexColumnTeamHomeGoals = cursor.getColumnIndex("goles_a");
					indexColumnTeamAwayGoals = cursor.getColumnIndex("goles_b");
					indexColumnHomePenalties = cursor.getColumnIndex("penales_a");
					indexColumnAwayPenalties = cursor.getColumnIndex("penales_b");
					indexColumnProgress = cursor.getColumnIndex("inProgress");
					int penaltiesPlayed;
					String gameHomeGoals, gameAwayGoals, gameHomePenalties, gameAwayPenalties;
					int indexColumnTV = cursor.getColumnIndex("TVchn");
					String tvStation;
					// The programming country picks TV channel names, and the language is used for
					// team names and the friendly-match label; both are read once per redraw.
					String countryTVstations = MatchUtils.getProgrammingCountry(this);
					String languageSelected = MatchUtils.getLanguage(this);

					do
						{
						String teamHome = cursor.getString(indexColumnTeamHome);
						String teamAway = cursor.getString(indexColumnTeamAway);
						gameHomeGoals = cursor.getString(indexColumnTeamHomeGoals);
						gameAwayGoals = cursor.getString(indexColumnTeamAwayGoals);
						gameHomePenalties = cursor.getString(indexColumnHomePenalties);
						gameAwayPenalties = cursor.getString(indexColumnAwayPenalties);
						
						// Logos are looked up from the untranslated names. A result equal to
						// unknown_logo is treated below as "no logo".
						team_a_logo = MatchUtils.getFlagResource(teamHome, 2, 100);
						team_b_logo = MatchUtils.getFlagResource(teamAway, 2, 100);
						tournament_name = cursor.getString(indexColumnTournament);
						tournament_logo = MatchUtils.getLogoResource(tournament_name);
						// Only the Spanish label "Amistoso" is replaced, and only when the
						// language is English; the tournament logo was already looked up from the
						// original name.
						if(tournament_name.equalsIgnoreCase("Amistoso"))
							{
							if(languageSelected.equalsIgnoreCase("en")) tournament_name = "Exhibition Game";
							}

						progressStatus = cursor.getInt(indexColumnProgress);
						matchID = cursor.getInt(indexColumnMatchID);
						// The alarm icon takes matchID + 1000 as its view id so it cannot clash
						// with the row, which takes matchID itself. For match 42 the row id is 42
						// and the alarm id is 1042; toggleAlarm finds the icon again by that id.
						alarmID = matchID + 1000;

						// Any status other than 0, 2 and 9 counts as live; the labels below name 2
						// as final and 9 as postponed. One live row narrows the freshness window
						// after the loop from 120 minutes to 5.
						if(progressStatus != 0 && progressStatus != 2 && progressStatus != 9)
							{
							liveMatchFound = true;
							}
						// Set to 2 when either side has a positive penalty count, which switches
						// the score to the penalty form; 0 keeps the plain score.
						penaltiesPlayed = cursor.getInt(indexColumnHomePenalties) > 0 || cursor.getInt(indexColumnAwayPenalties) > 0 ? 2 : 0;

						//---Set-up the elements of the view---
						View rowView = LayoutInflater.from(this).inflate(R.layout.template_matches_deinteres, theView, false);
						// The row's id is the match id; onClick reads it back with getId() to load
						// that match's dialog.
						rowView.setId(matchID);
						teamHome = TeamNameFormatter.translateText(teamHome, languageSelected);
						teamAway = TeamNameFormatter.translateText(teamAway, languageSelected);
						// When neither team has a logo, both names go into the no-logo text views.
						// Otherwise each side is handled on its own: logo plus name, or the
						// no-logo name alone.
						if(team_a_logo == R.drawable.unknown_logo && team_b_logo == R.drawable.unknown_logo)
							{
							TextView teamHomeText = rowView.findViewById(R.id.match_hometeam_name_nologo);
							teamHomeText.setText(teamHome);
							teamHomeText.setVisibility(View.VISIBLE);
							rowView.findViewById(R.id.match_hometeam_name).setVisibility(View.GONE);
							TextView teamAwayText = rowView.findViewById(R.id.match_awayteam_name_nologo);
							teamAwayText.setText(teamAway);
							teamAwayText.setVisibility(View.VISIBLE);
							rowView.findViewById(R.id.match_awayteam_name).setVisibility(View.GONE);
							}
						else
							{
							String correctedTeamName = TeamNameFormatter.translateText(teamHome, languageSelected);
							TextView teamHomeText;
							if(team_a_logo == R.drawable.unknown_logo)
								{
								teamHomeText = rowView.findViewById(R.id.match_hometeam_name_nologo);
								teamHomeText.setVisibility(View.VISIBLE);
								rowView.findViewById(R.id.match_hometeam_name).setVisibility(View.GONE);
								}
							else
								{
								((ImageView)rowView.findViewById(R.id.match_hometeam_img)).setImageResource(team_a_logo);
								teamHomeText = rowView.findViewById(R.id.match_hometeam_name);
								}
							teamHomeText.setText(correctedTeamName);

							correctedTeamName = TeamNameFormatter.translateText(teamAway, languageSelected);
							TextView teamAwayText;
							if(team_b_logo == R.drawable.unknown_logo)
								{
								teamAwayText = rowView.findViewById(R.id.match_awayteam_name_nologo);
								teamAwayText.setVisibility(View.VISIBLE);
								rowView.findViewById(R.id.match_awayteam_name).setVisibility(View.GONE);
								}
							else
								{
								((ImageView)rowView.findViewById(R.id.match_awayteam_img)).setImageResource(team_b_logo);
								teamAwayText = rowView.findViewById(R.id.match_awayteam_name);
								}
							teamAwayText.setText(correctedTeamName);
							}

							// Any status above 0 shows the score, such as "1 - 1", or with
							// penalties "1 (4) - (3) 1", and hides the date line. Status 2 reads
							// as final. Other known codes get a flashing description; an unknown
							// code keeps the layout's text but still flashes.
							if(progressStatus > 0)
								{
								((TextView)rowView.findViewById(R.id.match_results)).setText(penaltiesPlayed == 2 ? gameHomeGoals + " (" + gameHomePenalties + ") - (" + gameAwayPenalties + ") " + gameAwayGoals : gameHomeGoals + " - " + gameAwayGoals);
								TextView progressTV = rowView.findViewById(R.id.match_progress);
								if(progressStatus == 2)
									{
									progressTV.setText(getResources().getString(R.string.finalScore));
									}
								else
									{
									String stateDescription = null;
									switch(progressStatus)
										{
										case 1:
											stateDescription = getResources().getString(R.string.inProgress);
											break;
										case 3:
											stateDescription = getResources().getString(R.string.delayed);
											break;
										case 4:
											stateDescription = getResources().getString(R.string.firstHalf);
											break;
										case 5:
											stateDescription = getResources().getString(R.string.halfTime);
											break;
										case 6:
											stateDescription = getResources().getString(R.string.secondHalf);
											break;
										case 7:
											stateDescription = getResources().getString(R.string.overtime);
											break;
										case 8:
											stateDescription = getResources().getString(R.string.onHold);
											break;
										case 9:
											stateDescription = getResources().getString(R.string.postponed);
											break;
										case 10:
											stateDescription = getResources().getString(R.string.penaltyKicks);
											break;
										}
									if(stateDescription != null) progressTV.setText(stateDescription);
									progressTV.setAnimation(inProgressFlash);
									}
								// Rows with a non-zero status open the detail dialog on tap,
								// except status 3.
								if(progressStatus != 3) rowView.setOnClickListener(this);
								rowView.findViewById(R.id.match_datetime).setVisibility(View.GONE);
								}
							else
								{
								// Status 0 rows hide the score and status views and show the
								// kickoff date followed by the venue.
								rowView.findViewById(R.id.match_results).setVisibility(View.GONE);
								rowView.findViewById(R.id.match_progress).setVisibility(View.GONE);
								((TextView)rowView.findViewById(R.id.match_datetime)).setText(MatchUtils.formatMatchDate(this, cursor.getString(indexColumnDate), 99, false) + ", " + cursor.getString(indexColumnVenue));
								}
	
							// A tournament without a known logo keeps whatever image the row
							// layout defines.
							if(tournament_logo != R.drawable.unknown_logo) ((ImageView)rowView.findViewById(R.id.match_tournament_img)).setImageResource(tournament_logo);
	
							((TextView)rowView.findViewById(R.id.match_tournament_name)).setText(getResources().getString(R.string.tournament) + ": " + tournament_name);
							televisoras = rowView.findViewById(R.id.match_televisoras);
							// Channels are listed only for matches that are not final and whose
							// channel field is non-empty. Names are filtered by the user's
							// programming country, and the label is hidden when none remain.
							if(progressStatus != 2 && !(cursor.getString(indexColumnTV).isEmpty()))
								{
								tvStation = MatchUtils.getChannelNames(cursor.getString(indexColumnTV), countryTVstations);
								if(tvStation.equalsIgnoreCase(""))
									{
									televisoras.setVisibility(View.GONE);
									}
								else
									{
									((TextView)rowView.findViewById(R.id.match_televisoras)).setText(tvStation);
									}
								}
							else
								{
								televisoras.setVisibility(View.GONE);
								}
	
							/*---Determine time to alarm---*/
							matchDate = MatchUtils.convertTimeZone(cursor.getString(indexColumnDate), true, MatchUtils.getTimeZoneForLeague(99));
							matchDate.set(Calendar.MINUTE, matchDate.get(Calendar.MINUTE) - 30);
							utcTime = matchDate.getTimeInMillis();
							utcNow = nowAsDateInstance.getTime();
							// Milliseconds from now until the reminder time; zero or less means
							// the reminder moment has passed.
							timeUntilAlarm = utcTime - utcNow;
							// The alarm icon appears only for statuses 0 and 9 whose reminder time
							// is still ahead, and its image reflects the saved alarm flag. matchID
							// and alarmID are copied into finals because the lambda must capture
							// effectively final values, and the loop keeps reassigning the
							// originals.
							if((progressStatus == 0 || progressStatus == 9) && timeUntilAlarm > 0)
								{
								ImageView alarmImage = rowView.findViewById(R.id.match_alarm);
								alarmImage.setId(alarmID);
								if(database.isAlarmSet(matchID, 99))
									{
									alarmImage.setImageResource(R.drawable.alarm_button_activated);
									}
								else
									{
									alarmImage.setImageResource(R.drawable.alarm_button);
									}
								final int alarmMatchID = matchID;
								final int alarmImageID = alarmID;
								alarmImage.setOnClickListener(view -> onAlarmClick(alarmMatchID, alarmImageID, view));
								}
							else
								{
								// Otherwise the icon is removed. A match with status 0 and no
								// known tournament logo shows "VS" in the status view, which was
								// otherwise hidden for status 0.
								rowView.findViewById(R.id.match_alarm).setVisibility(View.GONE);
								if(tournament_logo == R.drawable.unknown_logo && progressStatus == 0)
									{
									TextView progress = (TextView)rowView.findViewById(R.id.match_progress);
									progress.setVisibility(View.VISIBLE);
									progress.setText("VS");
									}
								}

							theView.addView(rowView);

						}
					while(cursor.moveToNext());
					// Freshness colouring: the last update counts as good if it is no older than 5
					// minutes when any row is live, or 120 minutes otherwise. An update 30 minutes
					// ago is good with no live match but a warning with one. This runs only when
					// rows exist, a last-update time was found and no update is in progress.
					if(liveMatchFound) matchInProgress = true;

					if(lastUpdateCalendar != null)
						{
						Calendar calendarNow = Calendar.getInstance();
						calendarNow.add(Calendar.MINUTE, matchInProgress ? -5 : -120);
						if(!updateInProgress)
							{
							if(lastUpdateCalendar.compareTo(calendarNow) >= 0)
								{
								lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_goodstatus);
								lastUpdate.setBackgroundResource(R.drawable.updatebutton_goodstatus);
								}
							else
								{
								lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_warningstatus);
								lastUpdate.setBackgroundResource(R.drawable.updatebutton_warningstatus);
								}
							}
						}
					}
				// The finally block below repeats these closes on every path, including after an
				// exception.
				MatchUtils.closeCursor(cursor);
				}
			MatchUtils.closeEventDbHelper(database);
			}
		catch(Exception ex)
			{
			// A failure while reading rows is only logged; rows added before the failure stay on
			// screen.
			Log.e("pDeI.populateView", ex.toString());
			}
		finally
			{
			MatchUtils.closeCursor(cursor);
			MatchUtils.closeEventDbHelper(database);
			}
	}

	//---------------------------
	private void toggleAlarm(int matchID, int alarmID)
		{
		// Toggles the reminder for one match according to its saved alarm flag. A set alarm is
		// cancelled and cleared; an unset one is scheduled 30 minutes before kickoff and saved.
		// The system alarm is keyed by matchID plus the offset for league code 99, used as the
		// request code, the extra and the tracker URI.
		int leagueIDoffset;
		Calendar matchDate;
		long utcNow, utcTime, timeUntilAlarm;
		Date nowAsDateInstance = new Date();
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

		leagueIDoffset = MatchUtils.getLeagueOffset(99);
		String languageSelected = MatchUtils.getLanguage(this);
		String team_a, teamNames;
		try
			{
			database = new LeagueDatabase(this);
			database.openDatabase();
			// To cancel, the intent must match the one used when scheduling: same action, same
			// tracker URI and same request code. PendingIntent matching compares action and data
			// but ignores extras. On API levels above 22 the FLAG_IMMUTABLE flag is added.
			if(database.isAlarmSet(matchID, 99))
				{
				Intent alarm = new Intent(this, AlarmHandler.class).setAction("SET_ALARM_ACTION");
				Intent intent = alarm.putExtra("matchID", leagueIDoffset + matchID).setData(Uri.parse("tracker://" + (leagueIDoffset + matchID)));
				AlarmManager alarmMgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
				PendingIntent recurringAlarm;
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
					{
					recurringAlarm = PendingIntent.getBroadcast(this, leagueIDoffset + matchID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					recurringAlarm.cancel();
					}
				else
					{
					recurringAlarm = PendingIntent.getBroadcast(this, leagueIDoffset + matchID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					recurringAlarm.cancel();
					}
				// Both the PendingIntent and the AlarmManager entry are cancelled. Then the flag
				// is cleared and the icon, found by its matchID + 1000 id, returns to the plain
				// alarm image.
				alarmMgr.cancel(recurringAlarm);
				database.saveIsSet(matchID, "false", 99);
				database.close();
				database = null;
				((ImageView)findViewById(alarmID)).setImageResource(R.drawable.alarm_button);
				}
			else
				{
				cursor = database.getInterestingMatchById(matchID);
				if(cursor != null && cursor.moveToFirst())
					{
					int columnGameDate = cursor.getColumnIndex("dateandtime");
					int columnTournament = cursor.getColumnIndex("torneo");
					int columnTeamHome = cursor.getColumnIndex("team_a");
					int columnTeamAway = cursor.getColumnIndex("team_b");
					String alarmText;
					try
						{
						// A kickoff time that cannot be converted aborts with a toast, after
						// closing the cursor and the database.
						matchDate = MatchUtils.convertTimeZone(cursor.getString(columnGameDate), true, MatchUtils.getTimeZoneForLeague(99));
						}
					catch(Exception ex2)
						{
						Toast.makeText(this, getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
						MatchUtils.closeCursor(cursor);
						MatchUtils.closeEventDbHelper(database);
						return;
						}
					team_a = TeamNameFormatter.translateText(cursor.getString(columnTeamHome), languageSelected) + " VS ";
					teamNames = team_a + TeamNameFormatter.translateText(cursor.getString(columnTeamAway), languageSelected);
					// alarmText holds the kickoff time, not the reminder time, because it is
					// formatted before the 30 minutes are subtracted. A kickoff at 08:00 PM gives
					// "08:00 PM - Home VS Away (tournament)".
					alarmText = timeFormat.format(matchDate.getTime());

					//---Determine time to alarm---
					matchDate.set(Calendar.MINUTE, matchDate.get(Calendar.MINUTE) - 30);
					utcTime = matchDate.getTimeInMillis();
					utcNow = nowAsDateInstance.getTime();
					timeUntilAlarm = utcTime - utcNow;
					// A reminder time already in the past, such as kickoff only 20 minutes away,
					// gives a toast and schedules nothing.
					if(timeUntilAlarm < 0)
						{
						Toast.makeText(this, teamNames + getResources().getString(R.string.matchStartedOrAboutTo), Toast.LENGTH_LONG).show();
						}
					else
						{
						Intent intent = new Intent(this, AlarmHandler.class).setAction("SET_ALARM_ACTION").putExtra("matchInfo", alarmText + " - " + teamNames + " (" + cursor.getString(columnTournament) + ")");
						Intent matchInfo = intent.putExtra("matchID", matchID + leagueIDoffset).setData(Uri.parse("tracker://" + (matchID + leagueIDoffset)));
						// The flag is saved and the icon switched only when scheduleExactAlarm
						// reports success, so a failed schedule leaves the match unmarked.
						if(MatchUtils.scheduleExactAlarm(context, matchInfo, timeUntilAlarm, matchID + leagueIDoffset, true))
							{
							database.saveIsSet(matchID, "true", 99);
							((ImageView)findViewById(alarmID)).setImageResource(R.drawable.alarm_button_activated);
							}
						MatchUtils.closeEventDbHelper(database);
						}
					}
				}
			}
		catch(Exception ex)
			{
			Log.e("setAlarm", ex.toString());
			}
		finally
			{
			MatchUtils.closeCursor(cursor);
			MatchUtils.closeEventDbHelper(database);
			}
		}

	//---------------------------
	private void redrawSelectedTab()
		{
		// Redraws the tab that is already selected. selectedTab is set to the other tab first so
		// populateView's early return does not skip the work; the scroll position is kept.
		if(selectedTab == playedTab)
			{
			selectedTab = upcomingTab;
			populateView(playedTab, false);
			}
		else
			{
			selectedTab = playedTab;
			populateView(upcomingTab, false);
			}
		}

	//---------------------------
	private void shareMatchDetails(Dialog dialog, View v)
		{
		// The dialog's detail area is shared as a screenshot together with its tag and options
		// views.
		LinearLayout theView = (LinearLayout) dialog.findViewById(R.id.match_details);
		LinearLayout tagLayout = dialog.findViewById(R.id.tagview);
		LinearLayout refreshLayout = dialog.findViewById(R.id.details_options);
		MatchUtils.shareScreenshot(context, theView, tagLayout, refreshLayout, null, false);
		}

	//---------------------------
	private void onUpdateRefreshClick(LinearLayout lastUpdate, ImageView refreshImage, View v)
		{
		// The in-progress state is shown only if startDatabaseUpdate reports that an update
		// started; onDataUpdated later clears updateInProgress and redraws.
		if(MatchUtils.startDatabaseUpdate(context, 100, false))
			{
			updateInProgress = true;
			lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
			lastUpdate.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
			Animation refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
			refreshImage.startAnimation(refreshAnimation);
			lastUpdate.setEnabled(false);
			}
		}

	//---------------------------
	private void openSettings(View v)
		{
		MatchUtils.startActivityWithTransition(this, SettingsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
		}

	//---------------------------
	private void onUpdateDbClick(LinearLayout lastUpdate, ImageView refreshImage, View v)
		{
		// Same steps as the refresh button, except that the drawer is closed first.
		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		drawerLayout.closeDrawers();
		if(MatchUtils.startDatabaseUpdate(context, 100, false))
			{
			updateInProgress = true;
			lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
			lastUpdate.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
			Animation refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
			refreshImage.startAnimation(refreshAnimation);
			lastUpdate.setEnabled(false);
			}
		}

	//-----------------------------------------------------
	private void onScrollChanged(View view, int x, int y, int oldX, int oldY)
		{
		ObjectAnimator animation;

		// Past 50 pixels of scroll, the panel slides right by the text holder's width over 700 ms;
		// back under 50 it slides home to 0. At exactly 50 neither branch fires, and
		// sidePanelShown keeps each animation to one run per crossing.
		if(sidePanelShown && y > 50)
			{
			//---Scrolled down, hide side panel---
			sidePanelShown = false;
			animation = ObjectAnimator.ofFloat(slidingPanel, "TranslationX", lastUpdateTextHolder.getWidth());
			animation.setDuration(700);
			animation.start();
			}
		else
			{
			if(!sidePanelShown && y < 50)
				{
				//---Scrolled up, show side panel---
				sidePanelShown = true;
				animation = ObjectAnimator.ofFloat(slidingPanel, "TranslationX", 0);
				animation.setDuration(700);
				animation.start();
				}
			}
		}

	//---------------------------
	@SuppressWarnings("scheckstyle:unused")
	private void onUpcomingClick(View v)
		{
		// Passing true scrolls to the top; nothing happens if upcoming is already selected.
		populateView(upcomingTab, true);
		}

	@Override
	//---------------------------
	public void onSubscriptionCompleted(String sku, long expirationDate)
		{
		// runOnUiThread runs the update at once when already on the UI thread and queues it
		// otherwise.
		try
			{
			final MatchesOfInterestActivity activity = this;
			runOnUiThread(() -> activity.updateSubscription(sku, expirationDate));
			}
		catch(Exception ex)
			{
			Log.e("subscriptionCompleted", ex.toString());
			}
		}

	//-----------------------------------------------------
	@Override
	public void onDataUpdated(int leagueID)
		{
		// Redraws for league codes 100 or 99, or for any league while an update started here is
		// pending. updateInProgress is cleared first so that the redraw stops the spinner and
		// shows the freshness colour.
		if(leagueID == 100 || leagueID == 99 || this.updateInProgress)
			{
			this.updateInProgress = false;
			runOnUiThread(() -> redrawSelectedTab());
			}
		}

	//-----------------------------------------------------
	//----Implementation of gestures
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
		{
		// Swipe navigation works only while the drawer is closed. The left and right targets
		// depend on how many leagues are supported and on the division.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if(!drawer.isDrawerOpen(GravityCompat.START))
			{
			Intent swipeLeft;
			Intent swipeRight;

			TeamListFetcher subscriptionManager = new TeamListFetcher(this);
			// With more than one league, general mode swipes left to the multi-league matches with
			// division 3 and right to BrevesActivity. A national team swipes left to its table and
			// right to HomeActivity for the same division. Division 21 goes to the relegation
			// table; otherwise the competition code comes from getCompetitionCode with 4 for
			// division 41 and 2 for the rest.
			if(subscriptionManager.getSupportedLeagues().length() > 1)
				{
				//---User is currently subscribed to multiple leagues---
				if(division == -1)
					{
					swipeLeft = new Intent(this, MatchesMultiLeague.class);
					swipeLeft.putExtra("division", 3);
					swipeRight = new Intent(this, BrevesActivity.class);
					}
				else
					{
					if(21 == division)
						{
						swipeLeft = new Intent(this, RelegationTableActivity.class);
						swipeLeft.putExtra("division", MatchUtils.getCompetitionCode(division, 2));
						}
					else if(41 == division)
						{
						swipeLeft = new Intent(this, TablaGeneralActivity.class);
						swipeLeft.putExtra("division", MatchUtils.getCompetitionCode(division, 4));
						}
					else
						{
						swipeLeft = new Intent(this, TablaGeneralActivity.class);
						swipeLeft.putExtra("division", MatchUtils.getCompetitionCode(division, 2));
						}
					swipeRight = new Intent(this, HomeActivity.class);
					swipeRight.putExtra("division", division);
					}
				}
			else
				{
				//---User is currently subscribed to one division---
				if(division == -1)
					{
					// With one league, general mode swipes left to this same activity for the
					// default league and right to BrevesActivity.
					swipeLeft = new Intent(this, MatchesOfInterestActivity.class);
					swipeLeft.putExtra("division", MatchUtils.defaultLeagueId);
					swipeRight = new Intent(this, BrevesActivity.class);
					}
				else
					{
					// In this single-league branch, the choice of competition code 4 tests
					// MatchUtils.defaultLeagueId rather than division.
					if(21 == division)
						{
						swipeLeft = new Intent(this, RelegationTableActivity.class);
						swipeLeft.putExtra("division", MatchUtils.getCompetitionCode(division, 2));
						}
					else if(41 == MatchUtils.defaultLeagueId)
						{
						swipeLeft = new Intent(this, TablaGeneralActivity.class);
						swipeLeft.putExtra("division", MatchUtils.getCompetitionCode(division, 4));
						}
					else
						{
						swipeLeft = new Intent(this, TablaGeneralActivity.class);
						swipeLeft.putExtra("division", MatchUtils.getCompetitionCode(division, 2));
						}
					// This right-swipe intent carries no division extra, so the new instance reads
					// -1 and opens in general mode.
					swipeRight = new Intent(this, MatchesOfInterestActivity .class);
					}
				}

			// A recognised swipe consumes the event, and the normal dispatch is skipped.
			if(MatchUtils.handleSwipeNavigation(ev, this, swipeLeft, swipeRight)) return true;

			// onCreate registers a scroll-change listener only from API 23, so below that the
			// panel position is checked on each finger lift, using the same 50-pixel rule as
			// onScrollChanged.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
				{
				ObjectAnimator animation;
				if(ev.getAction() == MotionEvent.ACTION_UP)
					{
					ScrollView scroller = (ScrollView)findViewById(R.id.activity_main_scrollview);
					if(sidePanelShown && scroller.getScrollY() > 50)
						{
						sidePanelShown = false;
						animation = ObjectAnimator.ofFloat(slidingPanel, "TranslationX", lastUpdateTextHolder.getWidth());
						animation.setDuration(700);
						animation.start();
						}
					else
						{
						if(!sidePanelShown && scroller.getScrollY() < 50)
							{
							sidePanelShown = true;
							animation = ObjectAnimator.ofFloat(slidingPanel, "TranslationX", 0);
							animation.setDuration(700);
							animation.start();
							}
						}
					}
				}
			}

		return super.dispatchTouchEvent(ev);
		}

	//---------------------------
	@SuppressWarnings("scheckstyle:unused")
	@Override
	public boolean onNavigationItemSelected(MenuItem item)
		{
		// Every drawer item is handed to MatchUtils and reported as handled.
		MatchUtils.handleNavigation(this, item);
		return true;
		}

	//---------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		super.onActivityResult(requestCode, resultCode, data);
		}

	//---------------------------
	@Override
	public void onBackPressed()
		{
		// Back first closes an open drawer; only when the drawer is closed does the activity go
		// back.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if(drawer.isDrawerOpen(GravityCompat.START))
			{
			drawer.closeDrawer(GravityCompat.START);
			}
		else
			{
			super.onBackPressed();
			}
		}

	//---------------------------
	@Override
	public void onClick(View v)
		{
		// Opens a detail dialog for the tapped row, whose view id is the match id. The dialog
		// shows teams, score and status the same way as the list row, statistic bars for final
		// matches only, and then a timeline from getMatchEvents. It is built and shown only when
		// the match row is found.
		int matchID = v.getId();
		String team_a, team_b, tournament_name;
		int team_a_logo, team_b_logo, tournament_logo;
		int indexColumnTeamHome, indexColumnTeamAway, indexColumnTournament,
				indexColumnTeamHomeGoals, indexColumnTeamAwayGoals,
				indexColumnHomePenalties, indexColumnAwayPenalties;
		int indexColumnHomeYellows, indexColumnAwayYellows, indexColumnHomeReds, indexColumnAwayReds;
		int indexColumnHomeCorners, indexColumnAwayCorners, indexColumnHomeShots,
				indexColumnAwayShots, indexColumnHomeShotsOn, indexColumnAwayShotsOn;
		int indexColumnHomeOffside, indexColumnAwayOffside, indexColumnHomeFouls,
				indexColumnAwayFouls, indexColumnHomePoss, indexColumnAwayPoss, indexColumnProgress;
		int progressStatus;
		int rowClr;
		boolean penaltiesPlayed;
		Dialog dialog = null;
		LinearLayout shareButton;

		try
			{
			database = new LeagueDatabase(this);
			database.openDatabase();
			cursor = database.getInterestingMatchById(matchID);
			// Without a matching row, dialog stays null, and both the events step and show() are
			// skipped.
			if(cursor != null && cursor.moveToFirst())
				{
				penaltiesPlayed = false;
				Animation inProgressFlash = AnimationUtils.loadAnimation(this, R.anim.blink);
				String languageSelected = MatchUtils.getLanguage(this);
				indexColumnTeamHome = cursor.getColumnIndex("team_a");
				indexColumnTeamAway = cursor.getColumnIndex("team_b");
				indexColumnTournament = cursor.getColumnIndex("torneo");
				indexColumnTeamHomeGoals = cursor.getColumnIndex("goles_a");
				indexColumnTeamAwayGoals = cursor.getColumnIndex("goles_b");
				indexColumnHomePenalties = cursor.getColumnIndex("penales_a");
				indexColumnAwayPenalties = cursor.getColumnIndex("penales_b");
				indexColumnHomeYellows = cursor.getColumnIndex("amarillas_a");
				indexColumnAwayYellows = cursor.getColumnIndex("amarillas_b");
				indexColumnHomeReds = cursor.getColumnIndex("rojas_a");
				indexColumnAwayReds = cursor.getColumnIndex("rojas_b");
				indexColumnHomeCorners = cursor.getColumnIndex("esquina_a");
				indexColumnAwayCorners = cursor.getColumnIndex("esquina_b");
				indexColumnHomeShots = cursor.getColumnIndex("tiros_a");
				indexColumnAwayShots = cursor.getColumnIndex("tiros_b");
				indexColumnHomeShotsOn = cursor.getColumnIndex("al_arco_a");
				indexColumnAwayShotsOn = cursor.getColumnIndex("al_arco_b");
				indexColumnHomeOffside = cursor.getColumnIndex("offside_a");
				indexColumnAwayOffside = cursor.getColumnIndex("offside_b");
				indexColumnHomeFouls = cursor.getColumnIndex("faltas_a");
				indexColumnAwayFouls = cursor.getColumnIndex("faltas_b");
				indexColumnHomePoss = cursor.getColumnIndex("posecion_a");
				indexColumnAwayPoss = cursor.getColumnIndex("posecion_b");
				indexColumnProgress = cursor.getColumnIndex("inProgress");

				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.matchdeinteres_stats_dialog);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				try
					{
					// A failure to resize the window is ignored, so the dialog still shows at its
					// default size.
					dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
					}
				catch(Exception ex)
					{
					}

				team_a = cursor.getString(indexColumnTeamHome);
				team_b = cursor.getString(indexColumnTeamAway);
				String gameHomeGoals = cursor.getString(indexColumnTeamHomeGoals);
				String gameAwayGoals = cursor.getString(indexColumnTeamAwayGoals);
				String gameHomePenalties = cursor.getString(indexColumnHomePenalties);
				String gameAwayPenalties = cursor.getString(indexColumnAwayPenalties);
				team_a_logo = MatchUtils.getFlagResource(team_a, 2, 100);
				team_b_logo = MatchUtils.getFlagResource(team_b, 2, 100);
				tournament_name = cursor.getString(indexColumnTournament);
				tournament_logo = MatchUtils.getLogoResource(tournament_name);
				if(tournament_name.equalsIgnoreCase("Amistoso"))
					{
					if(languageSelected.equalsIgnoreCase("en")) tournament_name = "Exhibition Game";
					}
				progressStatus = cursor.getInt(indexColumnProgress);
				// Here penalties are a plain boolean, true when either side has a positive count.
				penaltiesPlayed = cursor.getInt(indexColumnHomePenalties) > 0 || cursor.getInt(indexColumnAwayPenalties) > 0;

				//---Set-up the elements in the view---
				team_a = TeamNameFormatter.translateText(team_a, languageSelected);
				team_b = TeamNameFormatter.translateText(team_b, languageSelected);
				// Same logo and name choice as populateView uses for list rows.
				if(team_a_logo == R.drawable.unknown_logo && team_b_logo == R.drawable.unknown_logo)
					{
					TextView homeTeamView = dialog.findViewById(R.id.match_hometeam_name_nologo);
					homeTeamView.setText(team_a);
					homeTeamView.setVisibility(View.VISIBLE);
					dialog.findViewById(R.id.match_hometeam_name).setVisibility(View.GONE);
					TextView awayTeamView = dialog.findViewById(R.id.match_awayteam_name_nologo);
					awayTeamView.setText(team_b);
					awayTeamView.setVisibility(View.VISIBLE);
					dialog.findViewById(R.id.match_awayteam_name).setVisibility(View.GONE);
					}
				else
					{
					String displayName = TeamNameFormatter.translateText(team_a, languageSelected);
					TextView homeTeamView;
					if(team_a_logo == R.drawable.unknown_logo)
						{
						homeTeamView = dialog.findViewById(R.id.match_hometeam_name_nologo);
						homeTeamView.setVisibility(View.VISIBLE);
						dialog.findViewById(R.id.match_hometeam_name).setVisibility(View.GONE);
						}
					else
						{
						((ImageView)dialog.findViewById(R.id.match_hometeam_img)).setImageResource(team_a_logo);
						homeTeamView = dialog.findViewById(R.id.match_hometeam_name);
						}
					homeTeamView.setText(displayName);

					displayName = TeamNameFormatter.translateText(team_b, languageSelected);
					TextView awayTeamView;
					if(team_b_logo == R.drawable.unknown_logo)
						{
						awayTeamView = dialog.findViewById(R.id.match_awayteam_name_nologo);
						awayTeamView.setVisibility(View.VISIBLE);
						dialog.findViewById(R.id.match_awayteam_name).setVisibility(View.GONE);
						}
					else
						{
						((ImageView)dialog.findViewById(R.id.match_awayteam_img)).setImageResource(team_b_logo);
						awayTeamView = dialog.findViewById(R.id.match_awayteam_name);
						}
					awayTeamView.setText(displayName);
					}

					//---Handle match results---
					if(progressStatus > 0)
						{
						((TextView)dialog.findViewById(R.id.match_results)).setText(penaltiesPlayed ? gameHomeGoals + " (" + gameHomePenalties + ") - (" + gameAwayPenalties + ") " + gameAwayGoals : gameHomeGoals + " - " + gameAwayGoals);
						// Status labels use the same mapping as the list rows; status 0 hides both
						// the score and the status views.
						TextView progressTV = dialog.findViewById(R.id.match_progress);
						if(progressStatus == 2)
							{
							progressTV.setText(getResources().getString(R.string.finalScore));
							}
						else
							{
							String stateDescription = null;
							switch(progressStatus)
								{
								case 1:
									stateDescription = getResources().getString(R.string.inProgress);
									break;
								case 3:
									stateDescription = getResources().getString(R.string.delayed);
									break;
								case 4:
									stateDescription = getResources().getString(R.string.firstHalf);
									break;
								case 5:
									stateDescription = getResources().getString(R.string.halfTime);
									break;
								case 6:
									stateDescription = getResources().getString(R.string.secondHalf);
									break;
								case 7:
									stateDescription = getResources().getString(R.string.overtime);
									break;
								case 8:
									stateDescription = getResources().getString(R.string.onHold);
									break;
								case 9:
									stateDescription = getResources().getString(R.string.postponed);
									break;
								case 10:
									stateDescription = getResources().getString(R.string.penaltyKicks);
									break;
								}
							if(stateDescription != null) progressTV.setText(stateDescription);
							progressTV.setAnimation(inProgressFlash);
							}
						}
					else
						{
						dialog.findViewById(R.id.match_results).setVisibility(View.GONE);
						dialog.findViewById(R.id.match_progress).setVisibility(View.GONE);
						}

					if(tournament_logo != R.drawable.unknown_logo) ((ImageView)dialog.findViewById(R.id.match_tournament_img)).setImageResource(tournament_logo);

					shareButton = (LinearLayout) dialog.findViewById(R.id.sharedetails_button);
					// The share lambda captures a final copy because dialog is assigned twice, so
					// it is not effectively final.
					Dialog finalDialog = dialog;
					shareButton.setOnClickListener(view -> shareMatchDetails(finalDialog, view));
					registerForContextMenu(shareButton);

					//---Set-up match detail statistics for matches that have played---
					if(progressStatus != 2)
						((LinearLayout)dialog.findViewById(R.id.match_stats_view)).setVisibility(View.GONE);
					else
						{
						// Statistics appear only for status 2. Each category fills a horizontal
						// bar with a green home part and a blue away part, weighted by share: 6
						// shots to 2 gives 0.75 and 0.25. Both at 0 gives 0.5 each. A 0 against a
						// non-zero becomes 0.03 and 0.97, so the smaller part gets some width
						// instead of none.
						float homeTeamStat, awayTeamStat, homeBar, awayBar;
						LinearLayout statBar, homePart;

						//---Shots
						homeTeamStat = cursor.getFloat(indexColumnHomeShots);
						awayTeamStat = cursor.getFloat(indexColumnAwayShots);
						// Each side is tested against 0 before dividing, so a zero side gets
						// weight 0 and two zeros never reach the division.
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}

						// The counts show "-" when the column holds -1, and the stored value
						// otherwise.
						statBar = (LinearLayout)dialog.findViewById(R.id.tiros_bar);
						((TextView)dialog.findViewById(R.id.tiros_a)).setText(cursor.getInt(indexColumnHomeShots) == -1 ? "-" : cursor.getString(indexColumnHomeShots));
						((TextView)dialog.findViewById(R.id.tiros_b)).setText(cursor.getInt(indexColumnAwayShots) == -1 ? "-" : cursor.getString(indexColumnAwayShots));
						// A home value of -1 gives one full-width gray part, added by the addView
						// after the branch. Otherwise the green part is added inside the branch
						// and the blue part by that same shared addView.
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Shots on goal
						homeTeamStat = cursor.getFloat(indexColumnHomeShotsOn);
						// Shots on goal, corners, offsides, fouls, yellow cards and red cards
						// repeat the same bar steps, each with its own columns and views.
						awayTeamStat = cursor.getFloat(indexColumnAwayShotsOn);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						statBar = (LinearLayout)dialog.findViewById(R.id.alarco_bar);
						((TextView)dialog.findViewById(R.id.alarco_a)).setText(cursor.getInt(indexColumnHomeShotsOn) == -1 ? "-" : cursor.getString(indexColumnHomeShotsOn));
						((TextView)dialog.findViewById(R.id.alarco_b)).setText(cursor.getInt(indexColumnAwayShotsOn) == -1 ? "-" : cursor.getString(indexColumnAwayShotsOn));
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Corners
						homeTeamStat = cursor.getFloat(indexColumnHomeCorners);
						awayTeamStat = cursor.getFloat(indexColumnAwayCorners);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						statBar = (LinearLayout)dialog.findViewById(R.id.corner_bar);
						((TextView)dialog.findViewById(R.id.corner_a)).setText(cursor.getInt(indexColumnHomeCorners) == -1 ? "-" : cursor.getString(indexColumnHomeCorners));
						((TextView)dialog.findViewById(R.id.corner_b)).setText(cursor.getInt(indexColumnAwayCorners) == -1 ? "-" : cursor.getString(indexColumnAwayCorners));
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Offsides
						homeTeamStat = cursor.getFloat(indexColumnHomeOffside);
						awayTeamStat = cursor.getFloat(indexColumnAwayOffside);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						statBar = (LinearLayout)dialog.findViewById(R.id.offside_bar);
						((TextView)dialog.findViewById(R.id.offside_a)).setText(cursor.getInt(indexColumnHomeOffside) == -1 ? "-" : cursor.getString(indexColumnHomeOffside));
						((TextView)dialog.findViewById(R.id.offside_b)).setText(cursor.getInt(indexColumnAwayOffside) == -1 ? "-" : cursor.getString(indexColumnAwayOffside));
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Fouls
						homeTeamStat = cursor.getFloat(indexColumnHomeFouls);
						awayTeamStat = cursor.getFloat(indexColumnAwayFouls);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						statBar = (LinearLayout)dialog.findViewById(R.id.faltas_bar);
						((TextView)dialog.findViewById(R.id.faltas_a)).setText(cursor.getInt(indexColumnHomeFouls) == -1 ? "-" : cursor.getString(indexColumnHomeFouls));
						((TextView)dialog.findViewById(R.id.faltas_b)).setText(cursor.getInt(indexColumnAwayFouls) == -1 ? "-" : cursor.getString(indexColumnAwayFouls));
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Yellow cards
						homeTeamStat = cursor.getFloat(indexColumnHomeYellows);
						awayTeamStat = cursor.getFloat(indexColumnAwayYellows);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						statBar = (LinearLayout)dialog.findViewById(R.id.amarillas_bar);
						((TextView)dialog.findViewById(R.id.amarillas_a)).setText(cursor.getInt(indexColumnHomeYellows) == -1 ? "-" : cursor.getString(indexColumnHomeYellows));
						((TextView)dialog.findViewById(R.id.amarillas_b)).setText(cursor.getInt(indexColumnAwayYellows) == -1 ? "-" : cursor.getString(indexColumnAwayYellows));
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Red cards
						homeTeamStat = cursor.getFloat(indexColumnHomeReds);
						awayTeamStat = cursor.getFloat(indexColumnAwayReds);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						statBar = (LinearLayout)dialog.findViewById(R.id.rojas_bar);
						((TextView)dialog.findViewById(R.id.rojas_a)).setText(cursor.getInt(indexColumnHomeReds) == -1 ? "-" : cursor.getString(indexColumnHomeReds));
						((TextView)dialog.findViewById(R.id.rojas_b)).setText(cursor.getInt(indexColumnAwayReds) == -1 ? "-" : cursor.getString(indexColumnAwayReds));
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);

						//---Possession
						homeTeamStat = cursor.getFloat(indexColumnHomePoss);
						awayTeamStat = cursor.getFloat(indexColumnAwayPoss);
						homeBar = homeTeamStat == 0 ? 0 : (homeTeamStat / (homeTeamStat + awayTeamStat));
						awayBar = awayTeamStat == 0 ? 0 : (awayTeamStat / (homeTeamStat + awayTeamStat));
						if(homeBar == 0 && awayBar == 0)
							{
							homeBar = 0.5f;
							awayBar = 0.5f;
							}
						if(homeBar == 0 && awayBar == 1)
							{
							homeBar = 0.03f;
							awayBar = 0.97f;
							}
						if(homeBar == 1 && awayBar == 0)
							{
							homeBar = 0.97f;
							awayBar = 0.03f;
							}
						// Possession labels add a percent sign, as in 58%. The bar weights come
						// from the raw values, so 58 and 42 give 0.58 and 0.42.
						statBar = (LinearLayout) (dialog.findViewById(R.id.posesion_bar));
						((TextView) (dialog.findViewById(R.id.posesion_a))).setText(cursor.getInt(indexColumnHomePoss) == -1 ? "-" : cursor.getString(indexColumnHomePoss) + "%");
						((TextView) (dialog.findViewById(R.id.posesion_b))).setText(cursor.getInt(indexColumnAwayPoss) == -1 ? "-" : cursor.getString(indexColumnAwayPoss) + "%");
						if(homeTeamStat == -1)
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.darkGray;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							}
						else
							{
							homePart = new LinearLayout(this);
							int sysColorCode = R.color.brightGreen;
							int sysOrientation = LinearLayout.HORIZONTAL;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(sysColorCode);
							statBar.addView(homePart);
							homePart = new LinearLayout(this);
							rowClr = R.color.brightBlue;
							homePart.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayBar));
							homePart.setOrientation(sysOrientation);
							homePart.setBackgroundResource(rowClr);
							}
						statBar.addView(homePart);
						}
				}
			// The statistics cursor is closed before the same field is reused for the events
			// query.
			MatchUtils.closeCursor(cursor);

			// Events are added only to a dialog that was built, that is, when the match row was
			// found.
			if(dialog != null)
				{
				//---Get match events
				cursor = database.getMatchEvents(matchID);
				if(cursor != null && cursor.moveToFirst())
					{
					int indexColumnEvent, indexColumnEventTime, indexColumnIsLocal, indexColumnPerson;
					String eventTypeDescription;
					String floatingText;
					int isLocalTeam;
					RelativeLayout.LayoutParams layoutParams;
					indexColumnPerson = cursor.getColumnIndex("person");
					indexColumnEvent = cursor.getColumnIndex("event");
					indexColumnEventTime = cursor.getColumnIndex("eventTime");
					indexColumnIsLocal = cursor.getColumnIndex("local");
					LinearLayout headerEvents = (LinearLayout) dialog.findViewById(R.id.match_events);

					// counter supplies view ids inside each event row. Each row takes three ids
					// (icon, time, description), so rows start at 1, 4, 7 and so on, and they
					// alternate gray and white with the parity of that starting value.
					int counter = 1;
					do
						{
						eventTypeDescription = cursor.getString(indexColumnEvent);
						isLocalTeam = cursor.getInt(indexColumnIsLocal);
						// Only these event codes produce a row. Any other code adds nothing,
						// including an AST row that does not directly follow a goal.
						if(eventTypeDescription.equalsIgnoreCase("G") ||
						   eventTypeDescription.equalsIgnoreCase("P") ||
						   eventTypeDescription.equalsIgnoreCase("PF") ||
						   eventTypeDescription.equalsIgnoreCase("AG") ||
						   eventTypeDescription.equalsIgnoreCase("TR") ||
						   eventTypeDescription.equalsIgnoreCase("DT") ||
						   eventTypeDescription.equalsIgnoreCase("TA") ||
						   eventTypeDescription.equalsIgnoreCase("In") ||
						   eventTypeDescription.equalsIgnoreCase("Out"))
							{
							int textViewID;
							int leftPadding = 2;
							int imageAlignment, linkToPrevious, textAlignment;

							rowClr = counter % 2 == 1 ? R.color.statsGray : R.color.white;

							//---Determine which side of the screen to place the elements---
							if(isLocalTeam == 1)
								{
								// Home events (local = 1) align left and chain rightwards from the
								// icon; away events mirror this from the right edge.
								textAlignment = Gravity.LEFT;
								linkToPrevious = RelativeLayout.RIGHT_OF;
								imageAlignment = RelativeLayout.ALIGN_PARENT_LEFT;
								}
							else
								{
								textAlignment = Gravity.RIGHT;
								linkToPrevious = RelativeLayout.LEFT_OF;
								imageAlignment = RelativeLayout.ALIGN_PARENT_RIGHT;
								}

							//---Set the layout for the view that represents the event---
							RelativeLayout eventRow = new RelativeLayout(this);
							layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							eventRow.setLayoutParams(layoutParams);
							eventRow.setGravity(Gravity.CENTER_VERTICAL);
							eventRow.setPadding(0, 3, 0, 3);
							eventRow.setBackgroundColor(ContextCompat.getColor(this, rowClr));
							headerEvents.addView(eventRow);

							//---Add the image to the view that represents the event---
							ImageView imageView = new ImageView(this);
							// The icon takes the current counter id. The time view then places
							// itself beside id textViewID - 1, which is the icon, and the
							// description places itself beside the time view the same way.
							imageView.setId(counter++);
							layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.addRule(imageAlignment);
							imageView.setLayoutParams(layoutParams);
							imageView.setPadding(leftPadding, 0, 0, 2);
							imageView.setImageResource(MatchUtils.getEventIcon(eventTypeDescription));
							imageView.setBackgroundColor(ContextCompat.getColor(this, rowClr));
							eventRow.addView(imageView);

							//---Add the time of the incident to the view that represents the event---
							TextView tiempoEvento = new TextView(this);
							textViewID = counter;
							tiempoEvento.setId(counter++);
							layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.addRule(linkToPrevious, textViewID - 1);
							tiempoEvento.setLayoutParams(layoutParams);
							tiempoEvento.setPadding(5, 0, 5, 0);
							tiempoEvento.setTextSize(15);
							tiempoEvento.setTypeface(null, Typeface.BOLD);
							tiempoEvento.setTextColor(ContextCompat.getColor(this, R.color.black));
							tiempoEvento.setBackgroundColor(ContextCompat.getColor(this, rowClr));
							floatingText = cursor.getString(indexColumnEventTime);
							// Event times are stored as text. "45.99" shows as the half-time
							// abbreviation; otherwise the first dot and any zeros after it become
							// "+", so "90.03" becomes 90+3'.
							if(floatingText.contains("45.99"))
								floatingText = getResources().getString(R.string.halfTimeAbbr);
							else
								floatingText = floatingText.replaceFirst("\\.0*", "+") + "'";
							tiempoEvento.setText(floatingText);
							eventRow.addView(tiempoEvento);

							//---Add the description of the incident to the view that represents the event---
							TextView descEvento = new TextView(this);
							textViewID = counter;
							descEvento.setId(counter++);
							layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.addRule(linkToPrevious, textViewID - 1);
							descEvento.setLayoutParams(layoutParams);
							descEvento.setPadding(5, 0, 5, 1);
							descEvento.setTextSize(15);
							descEvento.setGravity(textAlignment);
							descEvento.setTextColor(ContextCompat.getColor(this, R.color.black));
							descEvento.setBackgroundColor(ContextCompat.getColor(this, rowClr));
							// A null person gives an empty description, and the penalty codes P
							// and PF append the penalty label.
							floatingText = cursor.isNull(indexColumnPerson) ? "" : cursor.getString(indexColumnPerson);
							if(eventTypeDescription.equalsIgnoreCase("P") || eventTypeDescription.equalsIgnoreCase("PF"))
								{
								floatingText += " (" + getResources().getString(R.string.penalty) + ") ";
								}
							descEvento.setText(floatingText);
							eventRow.addView(descEvento);

							//---Add the assist, if applicable
							if(eventTypeDescription.equalsIgnoreCase("G") && !cursor.isLast())
								{
								// After a goal, the next row is checked. An AST row with a person
								// adds a smaller assist line beside the time view (counter - 2)
								// and below the description (counter - 1), and that AST row is
								// then passed over. If the next row is not AST, the cursor steps
								// back so the loop's moveToNext does not skip it.
								cursor.moveToNext();
								if(cursor.getString(indexColumnEvent).equalsIgnoreCase("AST"))
									{
									if(!(cursor.isNull(indexColumnPerson)))
										{
										TextView nombreAsistente = new TextView(this);
										layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
										layoutParams.addRule(linkToPrevious, counter - 2);
										layoutParams.addRule(RelativeLayout.BELOW, counter - 1);
										nombreAsistente.setLayoutParams(layoutParams);
										nombreAsistente.setPadding(5, 0, 5, 1);
										nombreAsistente.setTextSize(12);
										nombreAsistente.setGravity(textAlignment);
										nombreAsistente.setTextColor(ContextCompat.getColor(this, R.color.black));
										floatingText = "Ast. " + cursor.getString(indexColumnPerson);
										nombreAsistente.setText(floatingText);
										eventRow.addView(nombreAsistente);
										}
									}
								else
									cursor.moveToPrevious();
								}
							}
						}
					while(cursor.moveToNext());
					}
				}

			// The dialog is shown even when the match has no events.
			if(dialog != null) dialog.show();
			}
		catch(Exception ex)
			{
			// Errors are only logged, and the dialog stays hidden if the exception came before
			// show().
			Log.e("pDeI.onClick events", ex.toString());
			}
		finally
			{
			MatchUtils.closeCursor(cursor);
			MatchUtils.closeEventDbHelper(database);
			}
		}

	//-----------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		// Builds the screen once: language and layout, billing connection, title and colours for
		// the division, the last-update panel and its buttons, the drawer, the scroll listener and
		// the two tab buttons. No data is drawn here; onResume does the first draw.
		DrawerLayout drawer;
		Toolbar toolbar;
		Exception theException = null;

		super.onCreate(savedInstanceState);
		MatchUtils.applyLanguage(this);
		setContentView(R.layout.activity_default);
		MatchUtils.onActivityCreate(this);

		// Billing connects only when subscriptions need checking; onBillingConnected then checks
		// the existing subscriptions.
		if(subscriptions.needToCheckSubscriptions())
			{
			//---Connect billing client---
			subscriptions.connectBillingClient();
			subscriptions.setListener(this);
			}

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		// A missing extra gives -1, and the value is also published to
		// MatchUtils.selectedDivision.
		division = getIntent().getIntExtra("division", -1);
		MatchUtils.selectedDivision = division;

		//---Set screen titles according to division selected---
		switch(division)
			{
			// Each national-team division sets its own title and toolbar logo, and a failure to
			// set the logo is caught so the title still applies. Any other division gets the
			// matches-of-interest title.
			case 31:
				setTitle(getResources().getString(R.string.spain_national_team));
				try
					{
					getSupportActionBar().setLogo(R.drawable.header_icon_laligaseleccion);
					}
				catch(Exception ex)
					{
					theException = ex;
					}
				break;

			case 21:
				setTitle(getResources().getString(R.string.mexico_national_team));
				try
					{
					getSupportActionBar().setLogo(R.drawable.header_icon_lmxseleccion);
					}
				catch(Exception ex)
					{
					theException = ex;
					}
				break;

			case 11:
				setTitle(getResources().getString(R.string.england_national_team));
				try
					{
					getSupportActionBar().setLogo(R.drawable.header_icon_premierseleccion);
					}
				catch(Exception ex)
					{
					theException = ex;
					}
				break;

			case 41:
				setTitle(getResources().getString(R.string.usa_national_team));
				try
					{
					getSupportActionBar().setLogo(R.drawable.header_icon_mlsseleccion);
					}
				catch(Exception ex)
					{
					theException = ex;
					}
				break;

			default:
				setTitle(getResources().getString(R.string.matchesOfInterest));
				break;
			}

		//---Set header background color
		ConstraintLayout rootView = findViewById(R.id.content_section);
		// General mode (-1) takes its colours from the default league; a national team uses its
		// own division.
		if(division == -1)
			{
			rootView.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
			toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
			toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, MatchUtils.defaultLeagueId));
			}
		else
			{
			rootView.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
			toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
			toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
			}

		//---Set up xml layout---
		LinearLayout buttonHolder = findViewById(R.id.content_header_section);
		// The two-button header is inflated into the header section before its buttons are looked
		// up further down.
		LayoutInflater.from(this).inflate(R.layout.header_two_buttons, buttonHolder, true);
		buttonHolder.setVisibility(View.VISIBLE);

		//---"Last update" info---
		slidingPanel = findViewById(R.id.lastUpdateContainer);
		slidingPanel.setVisibility(View.VISIBLE);

		lastUpdateTextHolder = findViewById(R.id.lastUpdateTextHolder);
		lastUpdateTextHolder.bringToFront();

		LinearLayout lastUpdate = findViewById(R.id.lastUpdateRefreshView);
		ImageView refreshImage = findViewById(R.id.lastUpdateRefreshImage);
		// The refresh tap and the drawer's update button share the same view pair for showing the
		// in-progress state.
		lastUpdate.setOnClickListener(view -> onUpdateRefreshClick(lastUpdate, refreshImage, view));

		//---Configure the drawer menu---
		Button btn = findViewById(R.id.nav_button_settings);
		btn.setOnClickListener(view -> openSettings(view));

		btn = findViewById(R.id.nav_button_update_db);
		btn.setOnClickListener(view -> onUpdateDbClick(lastUpdate, refreshImage, view));
		
		//---Initialize default drawer menu values---
		drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView drawerView = findViewById(R.id.drawer_menu_nav_view);
		MatchUtils.setupDrawerMenu(this, drawerView);
		drawerView.setNavigationItemSelectedListener(this);
		// Hides the drawer entry for the screen already open: the matches-of-interest item in
		// general mode, and the national-team item otherwise.
		MenuItem item = drawerView.getMenu().findItem(division == -1 ? R.id.nav_partidos_de_interes : R.id.nav_seleccion_nacional);
		if(item != null) item.setVisible(false);

		// From API 23, scroll changes drive the side panel; older versions fall back to the check
		// in dispatchTouchEvent.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
			ScrollView.OnScrollChangeListener onScrollChangeListener = (view, x, y, oldX, oldY) -> onScrollChanged(view, x, y, oldX, oldY);
			ScrollView s = findViewById(R.id.activity_main_scrollview);
			s.setOnScrollChangeListener(onScrollChangeListener);
			}

		//---Show past/future match buttons---
		LinearLayout header = findViewById(R.id.header_two_buttons);
		header.setBackgroundResource(MatchUtils.getTeamBackground(this, division == -1 ? MatchUtils.defaultLeagueId : division));

		// btn_choice_a is upcoming and btn_choice_b is played; populateView relies on this pairing
		// when it styles the selected tab.
		TextView headerButton = findViewById(R.id.btn_choice_a);
		headerButton.setText(getResources().getString(R.string.upcoming));
		headerButton.setOnClickListener(v -> onUpcomingClick(v));
		registerForContextMenu(headerButton);

		headerButton = findViewById(R.id.btn_choice_b);
		headerButton.setText(getResources().getString(R.string.matchesPlayed));
		headerButton.setOnClickListener(v -> onMatchesPlayedClick(v));
		registerForContextMenu(headerButton);
		}

	//---------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
		{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
		}

	@Override
	//---------------------------
	public void onDestroy()
		{
		MatchUtils.onActivityDestroy(this);
		super.onDestroy();
		}

	//---------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
		{
		// Handle item selection
		if(item.getItemId() == R.id.action_share)
			{
			// Shares a screenshot of the activity's root view, passing the tag and ad layouts to
			// the helper.
			MatchUtils.shareScreenshot(this, ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0), (LinearLayout) findViewById(R.id.tagviewlayout), null, (LinearLayout) findViewById(R.id.ad_layout), false);
			return true;
			}
		return super.onOptionsItemSelected(item);
		}

	@Override
	//---------------------------
	public void onPause()
		{
		// Ads and shared state are released, and any cursor or database left open by the last
		// query is closed.
		MatchUtils.releaseAds();
		MatchUtils.clearSharedState();
		MatchUtils.closeCursor(cursor);
		MatchUtils.closeEventDbHelper(database);
		super.onPause();
		}

	//---------------------------
	@Override
	public void onResume()
		{
		super.onResume();
		MatchUtils.onActivityResume(this);

		if(subscriptions.needToCheckSubscriptions())
			{
			subscriptions.setActivity(this);
			subscriptions.setListener(this);
			}

		database = new LeagueDatabase(this);
		// A missing database sends the user to the splash screen. finish() only requests closing,
		// so the rest of this method still runs on this pass.
		if(!database.doesDatabaseExist())
			{
			//---Something went wrong, show splashscreen---
			Intent theIntent = new Intent(this, SplashscreenActivity.class);
			startActivity(theIntent);
			finish();
			}
		
		// A division of 0 or below becomes -1, and the drawer is set up for league 0.
		if(division < 1)
			{
			division = -1;
			MatchUtils.setLeagueForDrawerMenu(this, 0);
			}
		
		MatchUtils.setListener(this);

		//---Update database if it exceeds update lifetime
		updateInProgress = false;
		// updateInProgress is reset just above, then set again if an update started here for
		// league code 99 or one is already running, so that populateView shows the spinner.
		if(MatchUtils.updateIfNeeded(this, 99, false) || MatchUtils.isUpdating(this))
			{
			updateInProgress = true;
			}

		// Draws the current tab by setting selectedTab to the other value first; on the first
		// resume this draws the upcoming tab.
		if(selectedTab == playedTab)
			{
			//---Draw the screen with the data in the database with the selected tab
			selectedTab = upcomingTab;
			populateView(playedTab, false);
			}
		else
			{
			selectedTab = playedTab;
			populateView(upcomingTab, false);
			}
		}

	@Override
	public void onStop()
		{
		//---Disconnect billing client---
		subscriptions.releaseBillingClient();
		// The billing client is released on every stop. onResume re-attaches only the activity and
		// listener, and only when subscriptions still need checking.
		super.onStop();
		}

	@Override
	//---------------------------
	public void onCategoryEnabled()
		{
		try
			{
			// Redraws only when no subscription requests remain pending, so enabling several
			// categories leads to one refresh at the end.
			if(subscriptions.getPendingRequestCount() == 0)
				{
				//---Refresh view with new data---
				if(selectedTab == playedTab)
					{
					selectedTab = upcomingTab;
					populateView(playedTab, false);
					}
				else
					{
					selectedTab = playedTab;
					populateView(upcomingTab, false);
					}
				}
			}
		catch(Exception ex)
			{
			Log.e("newCategoryEnabled", ex.toString());
			}
		}

	@Override
	//---------------------------
	public void onBillingConnected(boolean resultOK)
		{
		try
			{
			// Existing subscriptions are checked whatever resultOK holds; any failure is only
			// logged.
			subscriptions.checkExistingSubscriptions();
			}
		catch(Exception ex)
			{
			Log.e("subscriptionsConnected", ex.toString());
			}
		}

	@Override
	//---------------------------
	public void onSubscriptionsChanged()
		{
		}
	}
//--End-of-File--------------------------------------
