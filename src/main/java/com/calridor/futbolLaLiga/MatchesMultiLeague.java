/*
 * Shows one day of football fixtures read from the local match database, where each row carries
 * its own division, and lets the user step between match days, pick a date, toggle kick-off
 * reminders and open highlight videos. onResume reads preferences and calls populateMatches. That
 * method queries the day, falls back to the nearest day with matches, copies each cursor row into
 * a JSONObject, sorts them by converted kick-off time and inflates one template row per fixture.
 * The fields selectedDate, pendingScrollY, updateInProgress, matchesCursor and database are shared
 * by the builder, the click handlers and the update callbacks. Billing callbacks from
 * TeamListFetcher and data-update callbacks registered through MatchUtils can rebuild the list or
 * restart the whole screen.
 */
package com.calridor.futbolLaLiga;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;

import app.league.AppStateHolder;
import app.league.SubscriptionListener;
import app.league.TeamNameFormatter;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as its own drawer-item listener, date-picker listener and subscription listener. In
 * onResume, MatchUtils.setListener(this) registers it, after which data-update notices arrive in
 * onDataUpdated.
 */
public class MatchesMultiLeague extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder, DatePickerDialog.OnDateSetListener, SubscriptionListener {
    
    /**
     * Read from the "division" extra, defaulting to 1. It picks the toolbar logo and subtitle,
     * which drawer entry is hidden, and the swipe neighbours. It also decides whether rows open
     * match details (only 1 and 3), whether live minutes are shown (only 1), and which update
     * statuses refresh the screen.
     */
    private int division;
    /**
     * The update strip slides sideways and bottomMenuOptions slides down together once the list
     * scrolls past 50 px. The strip moves by exactly the width of lastUpdateTextHolder, and both
     * return to 0 when scrolled back near the top.
     */
    private LinearLayout lastUpdateContainer;
    private LinearLayout lastUpdateTextHolder;
    private ConstraintLayout bottomMenuOptions;
    /**
     * The day being shown. populateMatches replaces it with the day it actually displayed, which
     * can differ from the one requested, and onDateSet mutates it in place.
     */
    private Calendar selectedDate;
    private DatePickerDialog datePickerDialog;
    /**
     * Shared by populateMatches and setMatchAlarm, each of which closes it in its finally block.
     * onPause closes it as well.
     */
    private Cursor matchesCursor = null;
    /**
     * Also shared. populateMatches and setMatchAlarm each open a new LeagueDatabase into this
     * field and close it in finally, while onResume assigns an unopened instance only to check
     * that the database exists.
     */
    private LeagueDatabase database = null;
    /**
     * Alias of this activity, cast to Activity wherever a transition animation is applied.
     */
    private final Context context = this;
    /**
     * Set in onResume before the first populateMatches and chooses between the month-first and
     * day-first date patterns used for labels.
     */
    private boolean useMonthFirstDate;
    /**
     * Scroll offset to restore, taken from the "yPosition" extra. A user-driven rebuild resets it
     * to 0; otherwise a layout listener keeps scrolling toward it until reached, and
     * onCategoryEnabled passes it on when restarting.
     */
    private int pendingScrollY = 0;
    /**
     * True while a database update runs. The refresh handlers and onResume set it and
     * onDataUpdated clears it; while it is true, populateMatches keeps the spinning refresh icon
     * and skips the freshness colours.
     */
    private boolean updateInProgress = false;
    /**
     * Records the direction of the last menu animation, so crossing the 50 px line starts one
     * animation rather than one per scroll event.
     */
    private boolean bottomMenuVisible = true;
    /**
     * Billing helper bound to this activity. onCreate connects it and onResume rebinds it only
     * when it reports subscriptions need checking, while onStop releases it unconditionally.
     */
    private final TeamListFetcher subscriptionHelper = new TeamListFetcher(this);

    /**
     * Asks the Play review library for a review flow only on API 21 and above, and only when
     * MatchUtils says a review is due. The request completes asynchronously and hands its Task to
     * launchReviewFlow.
     */
    private void requestInAppReview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && MatchUtils.shouldShowAppReview(this)) {
            ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(request -> launchReviewFlow(reviewManager, request));
        }
    }

    /**
     * Completion callback for the launched review flow. Its result is not used because the Play
     * review API does not report whether a review was actually left.
     */
    private static void ignoreReviewResult(@SuppressWarnings("unused") Task ignored) {
    }

    /**
     * Launches the dialog only if fetching ReviewInfo succeeded, and clears the review-due flag at
     * launch time. A failed request therefore leaves the flag set for a later attempt, while a
     * launched one is not asked for again.
     */
    private void launchReviewFlow(ReviewManager reviewManager, Task request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
            Task reviewFlow = reviewManager.launchReviewFlow(this, reviewInfo);
            MatchUtils.setDoAppReview(this, false);
            reviewFlow.addOnCompleteListener(MatchesMultiLeague::ignoreReviewResult);
        }
    }

    /**
     * Rebuilds the current day with fromClick false, so the scroll position is kept and no
     * fallback note is shown. onDataUpdated posts it to the UI thread.
     */
    private void refreshMatches() {
        populateMatches(selectedDate, false, false);
    }

    /**
     * Starts an update with code 100. Only if MatchUtils reports it actually started does the
     * strip switch to its in-progress backgrounds, the icon spin and the button get disabled,
     * which stops repeat taps. onDataUpdated and the next populateMatches undo this once
     * updateInProgress is cleared.
     */
    private void startDatabaseUpdate(LinearLayout lastUpdateRefreshView, ImageView lastUpdateRefreshImage, @SuppressWarnings("unused") View view) {
        if (MatchUtils.startDatabaseUpdate(context, 100, false)) {
            updateInProgress = true;
            lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
            lastUpdateRefreshView.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
            lastUpdateRefreshImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate));
            lastUpdateRefreshView.setEnabled(false);
        }
    }

    /**
     * Opens settings, marking this screen as the caller through the "parent" extra, with a
     * slide-in-from-right transition.
     */
    private void openSettingsFromDrawer(@SuppressWarnings("unused") View view) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("parent", "multiLeague");
        startActivity(intent);
        MatchUtils.setActivityTransition((Activity) context, R.anim.move_in_from_right, R.anim.move_out_to_left);
    }

    /**
     * Drawer variant of startDatabaseUpdate. It closes the drawer first, then applies the same
     * in-progress styling only when the update starts.
     */
    private void updateDatabaseFromDrawer(DrawerLayout drawerLayout, LinearLayout lastUpdateRefreshView, ImageView lastUpdateRefreshImage, @SuppressWarnings("unused") View view) {
        drawerLayout.closeDrawers();
        if (MatchUtils.startDatabaseUpdate(context, 100, false)) {
            updateInProgress = true;
            lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
            lastUpdateRefreshView.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
            lastUpdateRefreshImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate));
            lastUpdateRefreshView.setEnabled(false);
        }
    }

    /**
     * Saves the show-team-names switch for this division and rebuilds the day. fromClick is false,
     * so the scroll position is kept.
     */
    private void onOptionSwitchChanged(@SuppressWarnings("unused") CompoundButton buttonView, boolean isChecked) {
        MatchUtils.setDisplayTeamNames(this, isChecked, division);
        populateMatches(selectedDate, false, false);
    }

    /**
     * Same as openSettingsFromDrawer, wired to the toolbar settings icon that onCreate shows only
     * for division 1.
     */
    private void openSettingsFromIcon(@SuppressWarnings("unused") View view) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("parent", "multiLeague");
        startActivity(intent);
        MatchUtils.setActivityTransition((Activity) context, R.anim.move_in_from_right, R.anim.move_out_to_left);
    }

    /**
     * Scroll listener, attached only on API 23 and above. Once scrollY exceeds 50 it hides the
     * bottom menu and slides the strip away, and below 50 it brings both back; at exactly 50
     * nothing changes. Example: scrolling from 40 to 60 with the menu visible flips
     * bottomMenuVisible and starts one pair of 700 ms animations, and further scrolling above 50
     * returns early.
     */
    private void onScrollAnimateBottomMenu(@SuppressWarnings("unused") View view, @SuppressWarnings("unused") int scrollX, int scrollY, @SuppressWarnings("unused") int oldScrollX, @SuppressWarnings("unused") int oldScrollY) {
        ObjectAnimator menuAnimation;
        ObjectAnimator containerAnimation;
        if (bottomMenuVisible && scrollY > 50) {
            bottomMenuVisible = false;
            menuAnimation = ObjectAnimator.ofFloat(bottomMenuOptions, "TranslationY", bottomMenuOptions.getHeight());
            containerAnimation = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX", lastUpdateTextHolder.getWidth());
        } else if (!bottomMenuVisible && scrollY < 50) {
            bottomMenuVisible = true;
            menuAnimation = ObjectAnimator.ofFloat(bottomMenuOptions, "TranslationY", 0);
            containerAnimation = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX", 0);
        } else {
            return;
        }

        menuAnimation.setDuration(700);
        containerAnimation.setDuration(700);
        menuAnimation.start();
        containerAnimation.start();
    }

    /**
     * Opens a date picker seeded with selectedDate, and this activity receives the choice in
     * onDateSet. Calendar and DatePickerDialog both use 0-based months, so the month passes
     * through unchanged.
     */
    private void showDatePicker(@SuppressWarnings("unused") View view) {
        datePickerDialog = new DatePickerDialog(this, this, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Looks up the nearest earlier match day for this division, starting from selectedDate, and
     * rebuilds with fromClick true, which scrolls to the top. A toast reports when there is none.
     * Any exception is swallowed, and the local database is closed in finally in every case.
     */
    private void showPreviousMatchDate(@SuppressWarnings("unused") View view) {
        LeagueDatabase database = null;
        try {
            database = new LeagueDatabase(this);
            database.openDatabase();
            // The boolean gives the search direction: false here, true in showNextMatchDate.
            Calendar previousDate = database.findNextMatchDate(division, selectedDate.getTimeInMillis(), false);
            if (null == previousDate) {
                Toast.makeText(context, context.getString(R.string.noPreviousMatches), Toast.LENGTH_LONG).show();
            } else {
                // Set to 00:01, the same time onCreate uses for today, so every day query gets the
                // same kind of timestamp.
                previousDate.set(Calendar.HOUR_OF_DAY, 0);
                previousDate.set(Calendar.MINUTE, 1);
                populateMatches(previousDate, true, false);
            }
        } catch (Exception e) {
        } finally {
            MatchUtils.closeEventDbHelper(database);
        }
    }

    /**
     * Mirror of showPreviousMatchDate that searches forward from selectedDate and shows a
     * different toast when nothing is left.
     */
    private void showNextMatchDate(@SuppressWarnings("unused") View view) {
        LeagueDatabase database = null;
        try {
            database = new LeagueDatabase(this);
            database.openDatabase();
            Calendar nextDate = database.findNextMatchDate(division, selectedDate.getTimeInMillis(), true);
            if (null == nextDate) {
                Toast.makeText(context, context.getString(R.string.noMoreMatches), Toast.LENGTH_LONG).show();
            } else {
                nextDate.set(Calendar.HOUR_OF_DAY, 0);
                nextDate.set(Calendar.MINUTE, 1);
                populateMatches(nextDate, true, true);
            }
        } catch (Exception e) {
        } finally {
            MatchUtils.closeEventDbHelper(database);
        }
    }

    /**
     * Posted from onResume with a one-second delay, so the subscription dialog comes after the
     * list has been built.
     */
    private void checkForUpdates() {
        subscriptionHelper.showSubscriptionDialog(-1);
    }

    /**
     * Layout-change callback added when a non-click rebuild has a saved offset.
     * ScrollView.scrollTo clamps to the current content height, so it retries on every layout pass
     * and clears pendingScrollY only once getScrollY reaches the target. Example: with a target of
     * 1200 and content that can only scroll to 800, the target stays until a later layout allows
     * 1200; after that the listener remains attached but does nothing.
     */
    private void restoreScrollPosition(ScrollView mainScrollView, @SuppressWarnings("unused") View view, @SuppressWarnings("unused") int left, @SuppressWarnings("unused") int top, @SuppressWarnings("unused") int right, @SuppressWarnings("unused") int bottom, @SuppressWarnings("unused") int oldLeft, @SuppressWarnings("unused") int oldTop, @SuppressWarnings("unused") int oldRight, @SuppressWarnings("unused") int oldBottom) {
        if (this.pendingScrollY > 0) {
            mainScrollView.scrollTo(0, this.pendingScrollY);
            if (mainScrollView.getScrollY() >= this.pendingScrollY) {
                this.pendingScrollY = 0;
            }
        }
    }

    /**
     * Orders fixtures by the Calendar stored under "matchDateTime". The JSONObject holds the
     * Calendar object itself, which is why the cast works. If either value is missing or of
     * another type, the error is logged and the pair is treated as equal, so the sort still
     * finishes.
     */
    private static int compareMatchDates(JSONObject lhs, JSONObject rhs) {
        try {
            Calendar lefty = (Calendar) lhs.get("matchDateTime");
            Calendar righty = (Calendar) rhs.get("matchDateTime");
            if (lefty.before(righty)) {
                return -1;
            } else return lefty.equals(righty) ? 0 : 1;
        } catch (Exception e) {
            Log.e("Sorting Matches", e.toString());
            return 0;
        }
    }

    /**
     * Opens match details, passing the fixture's own division rather than this screen's, the match
     * id, the displayed day as teamOrWeek, and the current scroll offset as yPosition. A null
     * ScrollView sends 0.
     */
    public void openMatchDetails(ScrollView mainScrollView, int division, int matchID, long teamOrWeek, @SuppressWarnings("unused") View view) {
        int scrollPosition;
        if (null != mainScrollView) {
            scrollPosition = mainScrollView.getScrollY();
        } else {
            scrollPosition = 0;
        }

        Intent intent = new Intent(this.context, MatchDetailsActivity.class)
                .putExtra("parent", "multiLeague")
                .putExtra("division", division)
                .putExtra("matchID", matchID)
                .putExtra("teamOrWeek", teamOrWeek)
                .putExtra("yPosition", scrollPosition);
        context.startActivity(intent);
        MatchUtils.setActivityTransition((Activity) this.context, R.anim.move_in_from_right, R.anim.move_out_to_left);
    }

    /**
     * Tapping a row's division banner opens MatchesActivity for that row's division, so one line
     * can lead to its league list.
     */
    private void openDivisionMatches(int division, @SuppressWarnings("unused") View view) {
        MatchUtils.startActivityWithTransition(this, MatchesActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, division);
    }

    /**
     * Tries the YouTube app scheme first. startActivity throws when no app handles that URI, and
     * the fallback then opens the short web link for the same id. A toast appears only if both
     * attempts fail.
     */
    private void playYoutubeVideo(String videoId, @SuppressWarnings("unused") View view) {
        try {
            Uri uri = Uri.parse("vnd.youtube:" + videoId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri = Uri.parse("https://youtu.be/" + videoId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception error) {
                Toast.makeText(this, getString(R.string.errorPlayingYoutube), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Click target for a row's alarm icon. viewId is the icon's id, matchID + 1000, which lets
     * setMatchAlarm find the icon and swap its image.
     */
    private void toggleAlarm(int matchID, int division, int viewId, @SuppressWarnings("unused") View view) {
        setMatchAlarm(matchID, division, viewId);
    }

    /**
     * Reached on the UI thread from onSubscriptionCompleted. It hands the purchase to the helper,
     * which can lead to onCategoryEnabled.
     */
    private void handleSubscriptionResult(String sku, long expiryTimeMillis) {
        subscriptionHelper.enableCategory(sku, expiryTimeMillis);
    }


    /**
     * Rebuilds the content area for one day. fromClick marks user navigation: the list scrolls to
     * the top and, if the requested day was empty, a note names the day shown instead. Every exit,
     * including the early return when nothing is found and any exception, passes through finally,
     * which closes the cursor and database and runs the new-season check. Exceptions are only
     * logged, so rows added before a failure stay on screen.
     */
    private void populateMatches(Calendar date, boolean fromClick, boolean goingForward) {
        DateFormat formatter;
        DateFormat dateFormatter;
        // formatter is for the last-update timestamp and dateFormatter for day labels.
        // Locale.ENGLISH fixes the AM/PM marker regardless of device language.
        if (useMonthFirstDate) {
            formatter = new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH);
            dateFormatter = new SimpleDateFormat("M/dd", Locale.ENGLISH);
        } else {
            formatter = new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);
            dateFormatter = new SimpleDateFormat("dd/M", Locale.ENGLISH);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.content_section);
        DecimalFormat decimalFormat = new DecimalFormat();
        // Read once per rebuild. The mascot setting is fetched for division 21, the only division
        // the result-icon branch below handles.
        final boolean displayTeamNames = MatchUtils.isDisplayTeamNames(this, division);
        final boolean useResultsMascot = MatchUtils.getUseResultsMascot(this, 21);

        try {
            database = new LeagueDatabase(this);
            database.openDatabase();
            // Old rows are dropped and a fresh vertical LinearLayout becomes the only child, and
            // every note and row below is added to it.
            constraintLayout.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(linearParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            constraintLayout.addView(linearLayout);
            final ScrollView mainScrollView = (ScrollView) findViewById(R.id.activity_main_scrollview);
            // A user-driven change resets the scroll and any pending restore, so an old offset is
            // not applied to a different day. Otherwise a saved offset is reapplied after layout.
            if (fromClick) {
                mainScrollView.scrollTo(0, 0);
                this.pendingScrollY = 0;
            } else if (this.pendingScrollY > 0) {
                mainScrollView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> restoreScrollPosition(mainScrollView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            }

            // Tries the requested day first. If it is empty, the code looks forward for the next
            // match day, then backward, and shows that day instead.
            this.matchesCursor = database.getMatchesForDay(division, date.getTimeInMillis());
            if (null == this.matchesCursor || !matchesCursor.moveToFirst()) {
                MatchUtils.closeCursor(this.matchesCursor);
                this.matchesCursor = null;
                Calendar nextDate = database.findNextMatchDate(division, date.getTimeInMillis(), true);
                if (null == nextDate) {
                    nextDate = database.findNextMatchDate(division, date.getTimeInMillis(), false);
                }

                // The fallback day is set to 00:01 before querying, like every other day lookup in
                // this class.
                if (nextDate != null) {
                    nextDate.set(Calendar.HOUR_OF_DAY, 0);
                    nextDate.set(Calendar.MINUTE, 1);
                    this.matchesCursor = database.getMatchesForDay(division, nextDate.getTimeInMillis());
                }
                if (null != this.matchesCursor && matchesCursor.moveToFirst()) {
                    // The note appears only for user navigation; automatic rebuilds switch days
                    // silently. nextDate cannot be null here, because the non-empty cursor was
                    // loaded from it.
                    if (fromClick) {
                        TextView msgTemplate = new TextView(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 5);
                        msgTemplate.setLayoutParams(params);
                        msgTemplate.setTypeface(Typeface.MONOSPACE);
                        msgTemplate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        msgTemplate.setTextColor(MatchUtils.getTeamAccentColor(this, MatchUtils.defaultLeagueId));
                        linearLayout.addView(msgTemplate);
                        Objects.requireNonNull(nextDate);
                        // An earlier fallback day means nothing exists on or after the requested
                        // day; otherwise the text says nothing is scheduled until the fallback
                        // day. Example: picking a Tuesday when the next fixtures are on Saturday
                        // gives the second message naming both days.
                        if (nextDate.before(date)) {
                            msgTemplate.setText(getString(R.string.noMatchesOnOrAfter, MatchUtils.getWeekdayName(this, date.get(Calendar.DAY_OF_WEEK), false) + " " + dateFormatter.format(date.getTime())));
                        } else {
                            msgTemplate.setText(getString(R.string.noMatchesScheduledUntil, MatchUtils.getWeekdayName(this, date.get(Calendar.DAY_OF_WEEK), false) + " " + dateFormatter.format(date.getTime()), MatchUtils.getWeekdayName(this, nextDate.get(Calendar.DAY_OF_WEEK), false) + " " + dateFormatter.format(nextDate.getTime())));
                        }
                    }
                } else {
                    // No match day in either direction. A centred bold notice is shown and the
                    // requested day stays selected.
                    MatchUtils.closeCursor(this.matchesCursor);
                    this.matchesCursor = null;

                    TextView noMatchesMsg = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    noMatchesMsg.setLayoutParams(params);
                    noMatchesMsg.setPadding(15, 15, 15, 15);
                    noMatchesMsg.setGravity(Gravity.CENTER);
                    noMatchesMsg.setTypeface(null, Typeface.BOLD);
                    noMatchesMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                    noMatchesMsg.setText(getString(R.string.noUpcomingMatches));
                    noMatchesMsg.setTextColor(MatchUtils.getTeamAccentColor(this, MatchUtils.defaultLeagueId));
                    linearLayout.addView(noMatchesMsg);
                    nextDate = date;
                }
                // The header label and selectedDate follow the day actually shown, so the
                // previous/next arrows and the date picker continue from there.
                TextView menuSelect_txt = (TextView) findViewById(R.id.menuSelect_txt);
                menuSelect_txt.setText(MatchUtils.getWeekdayName(this, nextDate.get(Calendar.DAY_OF_WEEK), false) + " " + dateFormatter.format(nextDate.getTime()));
                selectedDate = nextDate;
            } else {
                TextView menuSelect_txt = (TextView) findViewById(R.id.menuSelect_txt);
                menuSelect_txt.setText(MatchUtils.getWeekdayName(this, date.get(Calendar.DAY_OF_WEEK), false) + " " + dateFormatter.format(date.getTime()));
                selectedDate = date;
            }

            // Nothing to list, so the method returns here; finally still closes everything and
            // runs the season check.
            if (null == this.matchesCursor) {
                return;
            }
            this.matchesCursor.moveToFirst();

            decimalFormat.setDecimalSeparatorAlwaysShown(true);
            decimalFormat.setMaximumFractionDigits(4);
            decimalFormat.setMinimumFractionDigits(4);
            TextView lastUpdate = (TextView) findViewById(R.id.lastUpdateDate);
            LinearLayout refreshButton = (LinearLayout) findViewById(R.id.lastUpdateRefreshView);
            ImageView refreshImage = (ImageView) findViewById(R.id.lastUpdateRefreshImage);

            // Time of the last update for this division's competition code. A value of 0 or less
            // leaves the label unchanged and skips the freshness colours at the end.
            long lastUpdateMillis = MatchUtils.getLastUpdateTime(this, MatchUtils.getCompetitionCode(MatchUtils.defaultLeagueId, division));
            Calendar lastUpdateTime = null;
            if (lastUpdateMillis > 0) {
                lastUpdateTime = Calendar.getInstance();
                lastUpdateTime.setTimeInMillis(lastUpdateMillis);
                lastUpdate.setText(MatchUtils.getWeekdayName(this, lastUpdateTime.get(Calendar.DAY_OF_WEEK), true) + " " + formatter.format(lastUpdateTime.getTime()));
            }

            // If an update is still running when the list is rebuilt, for example one onResume
            // just started, the spinner and in-progress backgrounds are kept. Otherwise any
            // leftover rotation is cleared. The refresh button is disabled only while updating.
            boolean enableRefresh = true;
            if (updateInProgress) {
                refreshImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
                lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
                refreshButton.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
                enableRefresh = false;
            } else {
                refreshImage.clearAnimation();
            }

            refreshButton.setEnabled(enableRefresh);

            // Set by any row with a live status other than postponed. It decides whether the
            // freshness window at the end is 5 or 120 minutes.
            boolean matchInProgress = false;
            // One blink animation object shared by every live-status label on the page.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
            // Column indices are looked up once by name and reused for every row of the cursor.
            int columnMatchID = this.matchesCursor.getColumnIndex("match_id");
            int columnTeamA = this.matchesCursor.getColumnIndex("team_a");
            int columnTeamB = this.matchesCursor.getColumnIndex("team_b");
            int columnDateAndTime = this.matchesCursor.getColumnIndex("dateandtime");
            int columnGroupNumber = this.matchesCursor.getColumnIndex("grpDeCopa");
            int columnTVs = this.matchesCursor.getColumnIndex("TVchn");
            int columnNameA = this.matchesCursor.getColumnIndex("nameA");
            int columnNameB = this.matchesCursor.getColumnIndex("nameB");
            int columnGoalsA = this.matchesCursor.getColumnIndex("goals_a");
            int columnGoalsB = this.matchesCursor.getColumnIndex("goals_b");
            int columnPenalsA = this.matchesCursor.getColumnIndex("penales_a");
            int columnPenalsB = this.matchesCursor.getColumnIndex("penales_b");
            int columnProgressStatus = this.matchesCursor.getColumnIndex("inProgress");
            int columnStatusDate = this.matchesCursor.getColumnIndex("statusDateTime");
            int columnVideoURL = this.matchesCursor.getColumnIndex("vURL");
            int columnDivision = this.matchesCursor.getColumnIndex("division");
            // The programming country filters each row's TV channels. The language picks the name
            // translation for division 91 and which of two video entries to prefer.
            String desiredTV = MatchUtils.getProgrammingCountry(this);
            final String desiredLang = MatchUtils.getLanguage(this);
            boolean isDesiredLangSpanish = desiredLang.equalsIgnoreCase("es");
            Calendar rightNow = Calendar.getInstance();
            // Rows are copied into JSONObjects first, so the cursor can be closed and the fixtures
            // sorted by converted kick-off time before any view is built.
            ArrayList<JSONObject> matchesForDay = new ArrayList<>();
            do {
                int matchDivision = this.matchesCursor.getInt(columnDivision);
                JSONObject fixtureJSON = new JSONObject();
                fixtureJSON.put("matchID", this.matchesCursor.getInt(columnMatchID));
                fixtureJSON.put("groupNo", this.matchesCursor.getInt(columnGroupNumber));
                fixtureJSON.put("progressStatus", this.matchesCursor.getInt(columnProgressStatus));
                fixtureJSON.put("matchDivision", matchDivision);
                fixtureJSON.put("penalesA", this.matchesCursor.getInt(columnPenalsA));
                fixtureJSON.put("penalesB", this.matchesCursor.getInt(columnPenalsB));
                fixtureJSON.put("golesA", this.matchesCursor.getInt(columnGoalsA));
                fixtureJSON.put("golesB", this.matchesCursor.getInt(columnGoalsB));
                fixtureJSON.put("abbrA", this.matchesCursor.getString(columnTeamA));
                fixtureJSON.put("abbrB", this.matchesCursor.getString(columnTeamB));
                // A null name is stored as an empty string, which later means the abbreviation is
                // shown instead. Division 91 names are passed through TeamNameFormatter for the
                // chosen language, and other divisions use the stored text.
                if (this.matchesCursor.isNull(columnNameA)) {
                    fixtureJSON.put("nameA", "");
                } else {
                    String originalTeamNameOrAbbrv;
                    if (91 == matchDivision) {
                        originalTeamNameOrAbbrv = TeamNameFormatter.translateText(this.matchesCursor.getString(columnNameA), desiredLang);
                    } else {
                        originalTeamNameOrAbbrv = this.matchesCursor.getString(columnNameA);
                    }
                    fixtureJSON.put("nameA", originalTeamNameOrAbbrv);
                }

                if (this.matchesCursor.isNull(columnNameB)) {
                    fixtureJSON.put("nameB", "");
                } else {
                    String teamNameOrAbrv;
                    if (91 == matchDivision) {
                        teamNameOrAbrv = TeamNameFormatter.translateText(this.matchesCursor.getString(columnNameB), desiredLang);
                    } else {
                        teamNameOrAbrv = this.matchesCursor.getString(columnNameB);
                    }
                    fixtureJSON.put("nameB", teamNameOrAbrv);
                }

                fixtureJSON.put("videoURL", this.matchesCursor.getString(columnVideoURL));
                // Both times are converted using the time zone of the row's own division and
                // stored as Calendar objects. The sort and the live-minute code read them back by
                // cast.
                fixtureJSON.put("statusDateTime", MatchUtils.convertTimeZone(this.matchesCursor.getString(columnStatusDate), true, MatchUtils.getTimeZoneForLeague(matchDivision)));
                fixtureJSON.put("matchDateTime", MatchUtils.convertTimeZone(this.matchesCursor.getString(columnDateAndTime), true, MatchUtils.getTimeZoneForLeague(matchDivision)));
                // The raw string is kept for formatMatchDate, with a trailing "49" replaced by
                // "00"; any other ending is left unchanged.
                fixtureJSON.put("matchDateAsString", this.matchesCursor.getString(columnDateAndTime).replaceAll("49$", "00"));
                fixtureJSON.put("televisoras", this.matchesCursor.getString(columnTVs));
                matchesForDay.add(fixtureJSON);
            } while (this.matchesCursor.moveToNext());

            // The cursor is closed as soon as every row has been copied, before any view is
            // inflated.
            MatchUtils.closeCursor(this.matchesCursor);
            if (matchesForDay.size() > 1) {
                Collections.sort(matchesForDay, MatchesMultiLeague::compareMatchDates);
            }

            for (int matchIndex = 0; matchIndex < matchesForDay.size(); matchIndex++) {
                JSONObject fixture = matchesForDay.get(matchIndex);
                int matchID = fixture.getInt("matchID");
                int fixtureDivision = fixture.getInt("matchDivision");

                // The row's view id is matchID and the alarm icon gets matchID + 1000, so
                // findViewById(alarmID) in setMatchAlarm finds the icon and not the row. Example:
                // match 57 gives row id 57 and alarm id 1057.
                int alarmID = matchID + 1000;
                int progressStatus = fixture.getInt("progressStatus");

                int penalsA = fixture.getInt("penalesA");
                int penalsB = fixture.getInt("penalesB");
                int goalsA = fixture.getInt("golesA");
                int goalsB = fixture.getInt("golesB");
                // A shoot-out counts as played only when either side has a non-zero penalty count.
                boolean penalsPlayed = penalsA > 0 || penalsB > 0;

                // Inflated without attaching, then added at the end of the loop body once all its
                // fields are filled.
                View rowView = LayoutInflater.from(this).inflate(R.layout.template_matches, linearLayout, false);
                rowView.setId(matchID);

                // Only divisions 1 and 3 of this screen make rows open details. The match id, the
                // row's division and the shown day are captured per row, so each listener opens
                // its own match.
                if (1 == this.division || 3 == this.division) {
                    long selectedDayMillis = selectedDate.getTimeInMillis();
                    rowView.setOnClickListener(view -> openMatchDetails(mainScrollView, fixtureDivision, matchID, selectedDayMillis, view));
                }

                LinearLayout divisionInfo = (LinearLayout) rowView.findViewById(R.id.match_division_details);
                divisionInfo.setVisibility(LinearLayout.VISIBLE);
                divisionInfo.setOnClickListener(view -> openDivisionMatches(fixtureDivision, view));

                ((ImageView) rowView.findViewById(R.id.match_division_img)).setImageResource(MatchUtils.getHeaderIcon(fixtureDivision));
                String headerName;
                // Divisions 81 and 91 use dedicated title strings; every other division takes its
                // name from MatchUtils.getLeagueName.
                if (81 == fixtureDivision) {
                    headerName = getString(R.string.uefaChLgTitles);
                } else if (91 == fixtureDivision) {
                    headerName = getString(R.string.worldcup_2022_soccer);
                } else {
                    headerName = MatchUtils.getLeagueName(fixtureDivision);
                }
                ((TextView) rowView.findViewById(R.id.match_division_name)).setText(headerName);

                // Check for results mascot icons...
                int hostDrawable = 0;
                int visitingDrawable = 0;

                // Result icons replace flags only when the mascot setting is on, the row is
                // division 21 and its status is 2. Goals and penalties are summed per side.
                // Example: 1+4 against 1+3 gives 5 > 4, so home gets variant 1 and the visitor
                // variant 3; equal sums give both variant 2.
                if (useResultsMascot && fixtureDivision == 21 && progressStatus == 2) {
                    int resultsHomeTeam = goalsA + penalsA;
                    int resultsAwayTeam = goalsB + penalsB;

                    if (resultsHomeTeam > resultsAwayTeam) {
                        hostDrawable = 1;
                        visitingDrawable = 3;
                    } else if (resultsHomeTeam < resultsAwayTeam)  {
                        hostDrawable = 3;
                        visitingDrawable = 1;
                    } else {
                        hostDrawable = 2;
                        visitingDrawable = 2;
                    }
                }

                boolean homeShowAbbrv;
                int viewResId;
                String homeName;

                // Home team...
                ImageView teamFlag = (ImageView) rowView.findViewById(R.id.match_hometeam_img);
                // With no stored name, the abbreviation is shown and its text is always visible.
                // An abbreviation containing a "(L..." tag gets a level icon in place of a flag,
                // and the tag is then cut out. Example: "ABC(L4)" picks "level4" and displays
                // "ABC". The regex is greedy, removing everything from the first "(L" to the last
                // ")".
                if (fixture.getString("nameA").isEmpty()) {
                    homeName = fixture.getString("abbrA");
                    homeShowAbbrv = true;
                    viewResId = MatchUtils.getFlagResource(homeName, 2, fixtureDivision);
                    if (homeName.contains("(L")) {
                        if (homeName.contains("(L3")) {
                            viewResId = MatchUtils.getFlagResource("level3", 2, fixtureDivision);
                        } else if (homeName.contains("(L4")) {
                            viewResId = MatchUtils.getFlagResource("level4", 2, fixtureDivision);
                        } else if (homeName.contains("(L5")) {
                            viewResId = MatchUtils.getFlagResource("level5", 2, fixtureDivision);
                        } else if (homeName.contains("(L6")) {
                            viewResId = MatchUtils.getFlagResource("level6", 2, fixtureDivision);
                        } else if (homeName.contains("(L7a")) {
                            viewResId = MatchUtils.getFlagResource("level7a", 2, fixtureDivision);
                        } else if (homeName.contains("(L7b")) {
                            viewResId = MatchUtils.getFlagResource("level7b", 2, fixtureDivision);
                        } else if (homeName.contains("(L7c")) {
                            viewResId = MatchUtils.getFlagResource("level7c", 2, fixtureDivision);
                        }
                        homeName = homeName.replaceFirst("\\(L.+\\)", "");
                    }
                } else {
                    // With a name, the abbreviation still selects the flag or result icon. The
                    // text is forced visible only when no logo was found, that is when the
                    // resource is unknown_logo.
                    homeName = fixture.getString("nameA");
                    if (hostDrawable > 0) {
                        viewResId = MatchUtils.getResultDrawable(fixture.getString("abbrA"), hostDrawable, fixtureDivision);
                    } else {
                        viewResId = MatchUtils.getFlagResource(fixture.getString("abbrA"), 2, fixtureDivision);
                    }
                    homeShowAbbrv = viewResId == R.drawable.unknown_logo;
                }
                teamFlag.setImageResource(viewResId);

                TextView teamName = (TextView) rowView.findViewById(R.id.match_hometeam_name);
                // The name shows when the user's switch is on or when no usable logo exists. "TBD"
                // in any letter case is replaced by the localized string.
                if (displayTeamNames || homeShowAbbrv) {
                    if (homeName.equalsIgnoreCase("TBD")) {
                        homeName = getString(R.string.tbd);
                    }
                    teamName.setText(homeName);
                } else {
                    teamName.setVisibility(View.GONE);
                }

                // Away team...
                teamFlag = (ImageView) rowView.findViewById(R.id.match_awayteam_img);
                // The away side follows the same rules using nameB, abbrB and visitingDrawable.
                boolean awayShowAbbrv;
                String awayName;
                if (fixture.getString("nameB").isEmpty()) {
                    awayName = fixture.getString("abbrB");
                    awayShowAbbrv = true;
                    viewResId = MatchUtils.getFlagResource(awayName, 2, fixtureDivision);
                    if (awayName.contains("(L")) {
                        if (awayName.contains("(L3")) {
                            viewResId = MatchUtils.getFlagResource("level3", 2, fixtureDivision);
                        } else if (awayName.contains("(L4")) {
                            viewResId = MatchUtils.getFlagResource("level4", 2, fixtureDivision);
                        } else if (awayName.contains("(L5")) {
                            viewResId = MatchUtils.getFlagResource("level5", 2, fixtureDivision);
                        } else if (awayName.contains("(L6")) {
                            viewResId = MatchUtils.getFlagResource("level6", 2, fixtureDivision);
                        } else if (awayName.contains("(L7a")) {
                            viewResId = MatchUtils.getFlagResource("level7a", 2, fixtureDivision);
                        } else if (awayName.contains("(L7b")) {
                            viewResId = MatchUtils.getFlagResource("level7b", 2, fixtureDivision);
                        } else if (awayName.contains("(L7c")) {
                            viewResId = MatchUtils.getFlagResource("level7c", 2, fixtureDivision);
                        }
                        awayName = awayName.replaceFirst("\\(L.+\\)", "");
                    }
                } else {
                    awayName = fixture.getString("nameB");
                    if (visitingDrawable > 0) {
                        viewResId = MatchUtils.getResultDrawable(fixture.getString("abbrB"), visitingDrawable, fixtureDivision);
                    } else {
                        viewResId = MatchUtils.getFlagResource(fixture.getString("abbrB"), 2, fixtureDivision);
                    }
                    awayShowAbbrv = viewResId == R.drawable.unknown_logo;
                }
                teamFlag.setImageResource(viewResId);

                teamName = (TextView) rowView.findViewById(R.id.match_awayteam_name);
                if (displayTeamNames || awayShowAbbrv) {
                    if (awayName.equalsIgnoreCase("TBD")) {
                        awayName = getString(R.string.tbd);
                    }
                    teamName.setText(awayName);
                } else {
                    teamName.setVisibility(View.GONE);
                }

                // Division 91 and 81 rows with a match id below 621 show a group label. Group
                // numbers 1 to 26 become letters by adding 64 to the character code, so 1 gives
                // 'A' and 8 gives 'H'; any other number is shown as digits.
                if (91 == fixtureDivision || 81 == fixtureDivision) {
                    if (matchID < 621) {
                        int groupNumber = fixture.getInt("groupNo");
                        String groupName;
                        if (groupNumber > 0 && groupNumber < 27) {
                            groupName = getResources().getString(R.string.group) + " " + ((char) (64 + groupNumber));
                        } else {
                            groupName = getResources().getString(R.string.group) + " " + groupNumber;
                        }

                        TextView groupTitle = (TextView) rowView.findViewById(R.id.match_group);
                        groupTitle.setVisibility(View.VISIBLE);
                        groupTitle.setText(groupName);
                    }
                }

                String matchStatus = "";
                // Every status above 0 except 3 fills the score slot, and status 12 shows the
                // victory-awarded text instead. Example: 2-2 with penalties 4 and 3 renders "2 (4)
                // - (3) 2". For status 9, the kick-off time later replaces this text, but
                // matchStatus still feeds the postponed label.
                if (progressStatus > 0 && progressStatus != 3) {
                    TextView matchInfo = (TextView) rowView.findViewById(R.id.match_datetime_or_results);
                    if (progressStatus != 12) {
                        if (penalsPlayed) {
                            matchStatus = goalsA + " (" + penalsA + ") - (" + penalsB + ") " + goalsB;
                        } else {
                            matchStatus = goalsA + " - " + goalsB;
                        }
                        matchInfo.setText(matchStatus);
                    } else {
                        matchInfo.setText(getString(R.string.victoryAwardedTo));
                    }
                }

                TextView matchProgress = (TextView) rowView.findViewById(R.id.match_progress);
                // Statuses other than 0, 2 and 12 get a blinking label mapped below, and every one
                // of them except 9 marks the day as having a live match.
                if (0 != progressStatus && 2 != progressStatus && 12 != progressStatus) {
                    // every live status except "postponed" counts as a match in progress
                    if (progressStatus != 9) {
                        matchInProgress = true;
                    }

                    String displayString = "";
                    // Minute counters appear only on division 1 of this screen, measured from
                    // statusDateTime while that time is 0 to 110 minutes (6,600,000 ms) in the
                    // past. Status 6 adds 45 and status 7 adds 90; the rest count from 0 and cap
                    // at 45. Example: status 6 with 50 minutes elapsed gives 95, shown as "'90+5",
                    // while status 4 after 30 minutes shows "'30".
                    if (1 == this.division && progressStatus != 3) {
                        Calendar statusTime = (Calendar) fixture.get("statusDateTime");
                        long timeSinceStart = rightNow.getTimeInMillis() - statusTime.getTimeInMillis();
                        if (timeSinceStart >= 0 && timeSinceStart < 6600000L) {
                            long elapsedTime;
                            elapsedTime = timeSinceStart / 60000L;
                            if (progressStatus == 6) {
                                elapsedTime += 45;
                                if (elapsedTime < 91) {
                                    displayString = " - '" + elapsedTime;
                                } else {
                                    displayString = " - '90+" + (elapsedTime - 90);
                                }
                            } else if (progressStatus == 7) {
                                elapsedTime += 90;
                                if (elapsedTime < 121) {
                                    displayString = " - '" + elapsedTime;
                                } else {
                                    displayString = " - '120+" + (elapsedTime - 120);
                                }
                            } else {
                                if (elapsedTime < 46) {
                                    displayString = " - '" + elapsedTime;
                                } else {
                                    displayString = " - '45+" + (elapsedTime - 45);
                                }
                            }
                        }
                    }

                    matchProgress.setAnimation(animation);
                    if (progressStatus == 1) {
                        matchProgress.setText(getString(R.string.inProgress));
                    } else if (progressStatus == 3) {
                        matchProgress.setText(getString(R.string.delayed));
                    } else if (progressStatus == 4) {
                        matchProgress.setText(getString(R.string.firstHalf) + displayString);
                    } else if (progressStatus == 5) {
                        matchProgress.setText(getString(R.string.halfTime));
                    } else if (progressStatus == 6) {
                        matchProgress.setText(getString(R.string.secondHalf) + displayString);
                    } else if (progressStatus == 7) {
                        matchProgress.setText(getString(R.string.overtime) + displayString);
                    } else if (progressStatus == 8) {
                        matchProgress.setText(getString(R.string.onHold));
                    } else if (progressStatus == 9) {
                        // The postponed label keeps the score text on a new line unless that text
                        // contains "0 - 0".
                        String finalResults;
                        if (matchStatus.contains("0 - 0")) {
                            finalResults = "";
                        } else {
                            finalResults = "\n" + matchStatus;
                        }
                        matchProgress.setText(getString(R.string.postponed) + finalResults);
                    } else if (progressStatus == 10) {
                        matchProgress.setText(getString(R.string.penaltyKicks));
                    }
                } else {
                    String victor;
                    // Status 12 names the winner: by penalties when a shoot-out happened,
                    // otherwise by goals, with ties going to side B. Statuses 0 and 2 hide the
                    // label.
                    if (progressStatus == 12) {
                        if (penalsPlayed) {
                            victor = (penalsA > penalsB) ? fixture.getString("nameA") : fixture.getString("nameB");
                        } else {
                            victor = (goalsA > goalsB) ? fixture.getString("nameA") : fixture.getString("nameB");
                        }
                        matchProgress.setText(victor);
                    } else {
                        matchProgress.setVisibility(View.GONE);
                    }
                }

                String youtubeChannel = "";
                String youtubeURL = "";
                String val;
                // Highlight links are parsed only for statuses 2 and 12, from the comma-separated
                // videoURL, and values of 5 characters or fewer are ignored. Accepted shapes are
                // one item (a bare id, not for division 11), two items (label,id) or four
                // (label,id,label,id); any other count shows no button.
                if (progressStatus == 2 || progressStatus == 12) {
                    try {
                        val = fixture.getString("videoURL");
                        if (val.length() > 5) {
                            String[] countryAndURL = val.split(",");
                            if (countryAndURL.length == 2 || countryAndURL.length == 4 || (countryAndURL.length == 1 && 11 != fixtureDivision)) {
                                // For a single id, the channel label depends on the division (21,
                                // 31 or 41). Any other division leaves it empty, and an empty
                                // label keeps the button hidden.
                                if (countryAndURL.length == 1) {
                                    youtubeURL = countryAndURL[0];

                                    if (21 == fixtureDivision) {
                                        youtubeChannel = "/Liga BBVA MX";
                                    } else if (31 == fixtureDivision) {
                                        youtubeChannel = "/LaLiga";
                                    } else if (41 == fixtureDivision) {
                                        youtubeChannel = "/Major League Soccer";
                                    }
                                } else if (countryAndURL.length == 2) {
                                    if (countryAndURL[0].contains("(MX)")) {
                                        String countryCode = MatchUtils.getCountryCode();
                                        if (countryCode.equalsIgnoreCase("MX")) {
                                            youtubeChannel = "/" + countryAndURL[0].replace("(MX)", "");
                                            youtubeURL = countryAndURL[1];
                                        }
                                    } else if (countryAndURL[0].contains("(US)")) {
                                        String countryCode = MatchUtils.getCountryCode();
                                        if (countryCode.equalsIgnoreCase("US")) {
                                            youtubeChannel = "/" + countryAndURL[0].replace("(US)", "");
                                            youtubeURL = countryAndURL[1];
                                        }
                                    } else {
                                        youtubeChannel = countryAndURL[0];
                                        youtubeURL = countryAndURL[1];
                                    }
                                } else {
                                    String countryCode = MatchUtils.getCountryCode();
                                    if (countryCode.equalsIgnoreCase("MX")) {
                                        if (countryAndURL[0].contains("(MX)")) {
                                            youtubeChannel = "/" + countryAndURL[0].replace("(MX)", "");
                                            youtubeURL = countryAndURL[1];
                                        }
                                        if (countryAndURL[2].contains("(MX)")) {
                                            youtubeChannel = "/" + countryAndURL[2].replace("(MX)", "");
                                            youtubeURL = countryAndURL[3];
                                        }
                                    } else if (countryCode.equalsIgnoreCase("US")) {
                                        if (countryAndURL[0].contains("(US)")) {
                                            youtubeChannel = "/" + countryAndURL[0].replace("(US)", "");
                                            youtubeURL = countryAndURL[1];
                                        } else if (countryAndURL[2].contains("(US)")) {
                                            youtubeChannel = "/" + countryAndURL[2].replace("(US)", "");
                                            youtubeURL = countryAndURL[3];
                                        }
                                    }
                                    if ((youtubeURL.isEmpty())) {
                                        if (isDesiredLangSpanish) {
                                            youtubeChannel = countryAndURL[0];
                                            youtubeURL = countryAndURL[1];
                                        } else {
                                            youtubeChannel = countryAndURL[2];
                                            youtubeURL = countryAndURL[3];
                                        }
                                    }
                                }
                                // The button appears only when both a label and an id exist. The
                                // id is copied to an effectively final local for the lambda, and
                                // the label is selected, a state TextView needs for marquee
                                // scrolling.
                                if (!(youtubeChannel.isEmpty()) && !(youtubeURL.isEmpty())) {
                                    ((TextView) rowView.findViewById(R.id.youtube_channel)).setText(youtubeChannel);
                                    LinearLayout videoButton = (LinearLayout) rowView.findViewById(R.id.video_button);
                                    videoButton.setVisibility(View.VISIBLE);
                                    String finalYoutubeURL = youtubeURL;
                                    videoButton.setOnClickListener(view -> playYoutubeVideo(finalYoutubeURL, view));
                                    rowView.findViewById(R.id.youtube_channel).setSelected(true);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        // a malformed video entry only leaves the video button hidden
                    }
                }

                // Scheduled (0) and postponed (9) rows show the kick-off time and may offer a
                // reminder; every other status hides the alarm icon.
                if (progressStatus == 0 || progressStatus == 9) {
                    if (progressStatus != 3 && progressStatus != 12) {
                        // The reminder moment is 30 minutes before kick-off, so the icon is
                        // offered only while that moment is still ahead. Example: kick-off in 20
                        // minutes gives a negative value and hides the icon. This shifts the
                        // stored Calendar itself, and the row does not read it again afterwards.
                        Calendar matchTime = (Calendar) fixture.get("matchDateTime");
                        matchTime.set(Calendar.MINUTE, matchTime.get(Calendar.MINUTE) - 30);
                        Date currentDate = new Date();
                        long matchStartTime = matchTime.getTimeInMillis() - currentDate.getTime();

                        ImageView matchAlarm = rowView.findViewById(R.id.match_alarm);
                        if (matchStartTime > 0) {
                            // Re-identified as matchID + 1000 so setMatchAlarm can find it. Its
                            // image reflects the alarm flag stored in the database for this match
                            // and division.
                            matchAlarm.setId(alarmID);
                            if (database.isAlarmSet(matchID, fixtureDivision)) {
                                matchAlarm.setImageResource(R.drawable.alarm_button_activated);
                            } else {
                                matchAlarm.setImageResource(R.drawable.alarm_button);
                            }
                            matchAlarm.setOnClickListener(view -> toggleAlarm(matchID, fixtureDivision, alarmID, view));
                        } else {
                            matchAlarm.setVisibility(View.GONE);
                        }

                        TextView textResults = rowView.findViewById(R.id.match_datetime_or_results);
                        textResults.setText(MatchUtils.formatMatchDate(this, fixture.getString("matchDateAsString"), fixtureDivision, false));
                    }
                } else {
                    ((ImageView) rowView.findViewById(R.id.match_alarm)).setVisibility(View.GONE);
                }

                // TV channels are hidden for finished rows (statuses 2 and 12), for an empty list,
                // and when getChannelNames finds nothing for the chosen country.
                TextView televisoras = rowView.findViewById(R.id.match_televisoras);
                if (progressStatus == 2 || progressStatus == 12) {
                    televisoras.setVisibility(View.GONE);
                } else {
                    if (fixture.getString("televisoras").equalsIgnoreCase("")) {
                        televisoras.setVisibility(View.GONE);
                    } else {
                        String tvchnl = MatchUtils.getChannelNames(fixture.getString("televisoras"), desiredTV);
                        if (tvchnl.equalsIgnoreCase("")) {
                            televisoras.setVisibility(View.GONE);
                        } else {
                            televisoras.setText(tvchnl);
                        }
                    }
                }

                linearLayout.addView(rowView);
            }

            // Example: with no live match, an update 90 minutes ago gets the good colours and one
            // 3 hours ago the warning colours. The colours are skipped while updating, because the
            // in-progress look was already applied.
            if (null != lastUpdateTime) {
                Calendar upToDateTime = Calendar.getInstance();
                // When a match is in progress, we check if the score has been updated in the
                // last 5 minutes. If no match is in progress, check if in the last 2 hours...
                upToDateTime.add(Calendar.MINUTE, matchInProgress ? -5 : -120);
                if (!updateInProgress) {
                    if (lastUpdateTime.compareTo(upToDateTime) >= 0) {
                        lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_goodstatus);
                        refreshButton.setBackgroundResource(R.drawable.updatebutton_goodstatus);
                    } else {
                        lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_warningstatus);
                        refreshButton.setBackgroundResource(R.drawable.updatebutton_warningstatus);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only logged, and rows already added stay visible.
            Log.e("Matches.populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(this.matchesCursor);
            MatchUtils.closeEventDbHelper(this.database);
            // The new-season check runs after every rebuild, once the cursor and database are
            // closed.
            MatchUtils.doNewSeasonIfNeeded(this);
        }
    }

    /**
     * Toggles the reminder for one match. If the database says it is set, an intent equal to the
     * scheduled one is rebuilt and cancelled. Otherwise the match is read, the reminder is set for
     * 30 minutes before kick-off, and MatchUtils schedules it. Each branch updates the stored flag
     * and the icon found by alarmID, and finally closes the shared cursor and database, even after
     * an early return.
     */
    private void setMatchAlarm(int matchID, int division, int alarmID) {
        SimpleDateFormat sdfmt = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        int leagueIDoffset = MatchUtils.getLeagueOffset(division);
        
        try {
            database = new LeagueDatabase(this);
            database.openDatabase();
            if (database.isAlarmSet(matchID, division)) {
                // PendingIntent matching ignores extras but compares action, data and target
                // component together with the request code. This intent, with an empty matchInfo,
                // therefore identifies the alarm that was scheduled with the full text.
                Intent intent = new Intent(this, AlarmHandler.class)
                        .setAction("SET_ALARM_ACTION")
                        .putExtra("matchInfo", "");
                int matchIDoffset = leagueIDoffset + matchID;
                intent = intent.putExtra("matchID", matchIDoffset)
                        .setData(Uri.parse("tracker://" + matchIDoffset));
                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists from API 23 on, so it is added only there.
                // FLAG_UPDATE_CURRENT returns the matching PendingIntent, which is then cancelled
                // both on its own and in AlarmManager.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    pendingIntent = PendingIntent.getBroadcast(this, matchIDoffset, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(this, matchIDoffset, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                pendingIntent.cancel();
                manager.cancel(pendingIntent);
                database.saveIsSet(matchID, "false", division);
                database.close();
                ImageView matchAlarm = findViewById(alarmID);
                matchAlarm.setImageResource(R.drawable.alarm_button);
            } else {
                matchesCursor = database.getMatchDetails(matchID, division);
                if (null != this.matchesCursor && matchesCursor.moveToFirst()) {
                    int columnDateAndTime = matchesCursor.getColumnIndex("dateandtime");
                    int columnTeamA = matchesCursor.getColumnIndex("team_a");
                    int columnTeamB = matchesCursor.getColumnIndex("team_b");
                    int columnNameA = matchesCursor.getColumnIndex("nameA");
                    int columnNameB = matchesCursor.getColumnIndex("nameB");

                    final String displayLanguage = MatchUtils.getLanguage(this);
                    // A null kick-off time ends the method silently, while a conversion exception
                    // also shows a toast.
                    Calendar matchTime = null;
                    try {
                        matchTime = MatchUtils.convertTimeZone(matchesCursor.getString(columnDateAndTime), true, MatchUtils.getTimeZoneForLeague(division));
                        if (null == matchTime) {
                            return;
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
                        MatchUtils.closeCursor(this.matchesCursor);
                        MatchUtils.closeEventDbHelper(this.database);
                        return;
                    }

                    String teamNames;
                    // The reminder text uses stored names, translated for division 91. Failing
                    // that, it uses the abbreviation with its "(L..." tag cut out, and if there is
                    // no tag, the TBD string. The result reads like "Home VS Away".
                    if (matchesCursor.isNull(columnNameA)) {
                        String abrvA = matchesCursor.getString(columnTeamA);
                        if (abrvA.contains("(L")) {
                            teamNames = abrvA.replaceFirst("\\(L.+\\)", "") + " VS ";
                        } else {
                            teamNames = getString(R.string.tbd) + " VS ";
                        }
                    } else {
                        String teamNameOrAbbrv;
                        teamNameOrAbbrv = matchesCursor.getString(columnNameA);
                        if (91 == division) {
                            teamNameOrAbbrv = TeamNameFormatter.translateText(teamNameOrAbbrv, displayLanguage);
                        }
                        teamNames = teamNameOrAbbrv + " VS ";
                    }

                    if (!matchesCursor.isNull(columnNameB)) {
                        String teamNameB = matchesCursor.getString(columnNameB);
                        if (91 == division) {
                            teamNameB = TeamNameFormatter.translateText(teamNameB, displayLanguage);
                        }
                        teamNames += teamNameB;
                    } else {
                        String abrvB = matchesCursor.getString(columnTeamB);
                        if (abrvB.contains("(L")) {
                            teamNames += abrvB.replaceFirst("\\(L.+\\)", "");
                        } else {
                            teamNames += getString(R.string.tbd);
                        }
                    }

                    // The time text is formatted before the 30-minute shift, so the notice shows
                    // the real kick-off time while the delay targets 30 minutes earlier.
                    String matchDateTime = sdfmt.format(matchTime.getTime());
                    matchTime.set(Calendar.MINUTE, matchTime.get(Calendar.MINUTE) - 30);
                    Date currentDate = new Date();
                    // A delay from now in milliseconds. Example: kick-off in 2 hours gives about
                    // 5,400,000 ms, and a negative value means the reminder moment has passed.
                    long matchStartTime = matchTime.getTimeInMillis() - currentDate.getTime();
                    if (matchStartTime < 0) {
                        Toast.makeText(this, teamNames + " " + getString(R.string.matchStartedOrAboutTo), Toast.LENGTH_LONG).show();
                        return;
                    }

                    String leagueName = "";
                    if (81 == division) {
                        leagueName = getString(R.string.uefaChLgTitles);
                    } else if (91 == division) {
                        leagueName = getString(R.string.worldcup);
                    } else {
                        leagueName = MatchUtils.getLeagueName(division);
                    }

                    Intent intent = new Intent(getApplicationContext(), AlarmHandler.class).setAction("SET_ALARM_ACTION")
                            .putExtra("matchInfo", matchDateTime + " - " + teamNames + " (" + leagueName + ")");
                    int matchIDoffset = matchID + leagueIDoffset;
                    intent = intent.putExtra("matchID", matchIDoffset)
                            .setData(Uri.parse("tracker://" + matchIDoffset));
                    // The stored flag and the icon change only when scheduling reports success.
                    if (MatchUtils.scheduleExactAlarm(this, intent, matchStartTime, matchIDoffset, true)) {
                        database.saveIsSet(matchID, "true", division);
                        ImageView matchAlarm = findViewById(alarmID);
                        matchAlarm.setImageResource(R.drawable.alarm_button_activated);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Helper.setAlarm", e.toString());
        } finally {
            MatchUtils.closeCursor(this.matchesCursor);
            MatchUtils.closeEventDbHelper(this.database);
        }
    }

    /**
     * While the drawer is closed, every touch is checked for a swipe between screens. Division 1
     * leads to help and division 2, division 2 sits between 1 and 4, and division 4 between 2 and
     * 3. Any other division sits between 4 and the matches-of-interest screen. A handled swipe
     * consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            Intent left, right;
            if (1 == this.division) {
                left = new Intent(this.context, HelpActivity.class);
                right = new Intent(this.context, MatchesMultiLeague.class);
                right.putExtra("division", 2);
            } else if (2 == this.division) {
                left = new Intent(this.context, MatchesMultiLeague.class);
                left.putExtra("division", 1);
                right = new Intent(this.context, MatchesMultiLeague.class);
                right.putExtra("division", 4);
            } else if (4 != this.division) {
                left = new Intent(this.context, MatchesMultiLeague.class);
                left.putExtra("division", 4);
                right = new Intent(this.context, MatchesOfInterestActivity.class);
            } else {
                left = new Intent(this.context, MatchesMultiLeague.class);
                left.putExtra("division", 2);
                right = new Intent(this.context, MatchesMultiLeague.class);
                right.putExtra("division", 3);
            }
            boolean swipeHandled = MatchUtils.handleSwipeNavigation(event, this, left, right);
            if (swipeHandled) {
                return true;
            }
            // Below API 23 onCreate attaches no scroll-change listener, so the same 50 px
            // show/hide animation runs here each time a finger lifts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && event.getAction() == MotionEvent.ACTION_UP) {
                ScrollView scrollView = (ScrollView) findViewById(R.id.activity_main_scrollview);
                ObjectAnimator menuAnimation;
                final ObjectAnimator containerAnimation;
                if (this.bottomMenuVisible && scrollView.getScrollY() > 50) {
                    this.bottomMenuVisible = false;
                    menuAnimation = ObjectAnimator.ofFloat(this.bottomMenuOptions, "TranslationY", this.bottomMenuOptions.getHeight());
                    containerAnimation = ObjectAnimator.ofFloat(this.lastUpdateContainer, "TranslationX", this.lastUpdateTextHolder.getWidth());
                } else if (!this.bottomMenuVisible && scrollView.getScrollY() < 50) {
                    this.bottomMenuVisible = true;
                    menuAnimation = ObjectAnimator.ofFloat(this.bottomMenuOptions, "TranslationY", 0);
                    containerAnimation = ObjectAnimator.ofFloat(this.lastUpdateContainer, "TranslationX", 0);
                } else {
                    return super.dispatchTouchEvent(event);
                }

                menuAnimation.setDuration(700);
                containerAnimation.setDuration(700);
                menuAnimation.start();
                containerAnimation.start();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MatchUtils.handleNavigation(this, item);
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatchUtils.applyLanguage(this);
        setContentView(R.layout.activity_default);
        MatchUtils.onActivityCreate(this);
        // The billing client is connected only when the helper says subscriptions need checking,
        // and results come back through the SubscriptionListener methods below.
        if (subscriptionHelper.needToCheckSubscriptions()) {
            subscriptionHelper.connectBillingClient();
            subscriptionHelper.setListener(this);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // teamOrWeek carries a day in milliseconds, and onCategoryEnabled passes the current one.
        // The value -1 means open today at 00:01.
        long matchTimes = getIntent().getLongExtra("teamOrWeek", -1);
        this.pendingScrollY = getIntent().getIntExtra("yPosition", 0);
        this.division = getIntent().getIntExtra("division", 1);

        this.selectedDate = Calendar.getInstance();
        if (matchTimes == -1) {
            this.selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            this.selectedDate.set(Calendar.MINUTE, 1);
        } else {
            this.selectedDate.setTimeInMillis(matchTimes);
        }

        setTitle(getString(R.string.matches));
        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, MatchUtils.defaultLeagueId));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, MatchUtils.defaultLeagueId));
        try {
            String title;
            // Divisions 1, 2 and 4 have their own logo and subtitle, and every other value gets
            // the cup logo. The drawer below hides the entry for the current screen using the same
            // mapping.
            if (this.division == 1) {
                Objects.requireNonNull(getSupportActionBar()).setLogo(R.drawable.baseline_1st_division_36);
                title = getString(R.string.matches1stDivision);
            } else if (this.division == 2) {
                Objects.requireNonNull(getSupportActionBar()).setLogo(R.drawable.baseline_2nd_division_36);
                title = getString(R.string.matches2ndDivision);
            } else if (this.division == 4) {
                Objects.requireNonNull(getSupportActionBar()).setLogo(R.drawable.baseline_female_division_36);
                title = getString(R.string.matchesFemaleDivision);
            } else {
                Objects.requireNonNull(getSupportActionBar()).setLogo(R.drawable.baseline_copa_36);
                title = getString(R.string.matchesCopa);
            }
            toolbar.setSubtitle(title);
        } catch (Exception e) {
            Log.e("MatchesMultiLeague", "getSupportActionBar error: " + e.toString());
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        if (1 == this.division) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_matches_1stDivisions);
            if (null != item) {
                item.setVisible(false);
            }
        } else if (2 == this.division) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_matches_2ndDivisions);
            if (null != item) {
                item.setVisible(false);
            }
        } else if (4 == this.division) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_matches_femaleLeagues);
            if (null != item) {
                item.setVisible(false);
            }
        } else {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_matches_copaGames);
            if (null != item) {
                item.setVisible(false);
            }
        }

        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.content_section);
        constraintLayout.setPadding(MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 8), MatchUtils.dpToPx(this, 16), MatchUtils.dpToPx(this, 45));
        constraintLayout.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.content_header_section);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.header_tab_and_arrows, linearLayout, true);
        linearLayout.setVisibility(LinearLayout.VISIBLE);

        // The views the scroll and touch animations move are stored in fields here, before any
        // scroll or touch callback can use them.
        this.bottomMenuOptions = (ConstraintLayout) findViewById(R.id.bottom_menu_options);
        this.bottomMenuOptions.setVisibility(LinearLayout.VISIBLE);
        this.lastUpdateContainer = (LinearLayout) findViewById(R.id.lastUpdateContainer);
        this.lastUpdateContainer.setVisibility(LinearLayout.VISIBLE);
        this.lastUpdateTextHolder = (LinearLayout) findViewById(R.id.lastUpdateTextHolder);
        this.lastUpdateTextHolder.bringToFront();

        LinearLayout lastUpdateRefreshView = (LinearLayout) findViewById(R.id.lastUpdateRefreshView);
        ImageView lastUpdateRefreshImage = (ImageView) findViewById(R.id.lastUpdateRefreshImage);
        // The refresh button and the drawer's update button receive the same strip views, so
        // either can switch it to the in-progress look.
        lastUpdateRefreshView.setOnClickListener(view -> startDatabaseUpdate(lastUpdateRefreshView, lastUpdateRefreshImage, view));

        ((Button) findViewById(R.id.nav_button_settings)).setOnClickListener(this::openSettingsFromDrawer);
        ((Button) findViewById(R.id.nav_button_update_db)).setOnClickListener(view -> updateDatabaseFromDrawer(drawer, lastUpdateRefreshView, lastUpdateRefreshImage, view));

        LinearLayout optionSwitch_container = (LinearLayout) findViewById(R.id.optionSwitch_container);
        optionSwitch_container.setVisibility(LinearLayout.VISIBLE);
        optionSwitch_container.bringToFront();
        SwitchCompat optionSwitch = findViewById(R.id.optionSwitch);
        // The switch is set before its listener is attached, so restoring the saved value does not
        // trigger a rebuild.
        if (MatchUtils.isDisplayTeamNames(this, division)) {
            optionSwitch.setChecked(true);
        }
        optionSwitch.setOnCheckedChangeListener(this::onOptionSwitchChanged);
        
        if (this.division == 1) {
            ImageView settingsIcon = (ImageView) findViewById(R.id.settings);
            settingsIcon.setVisibility(ImageView.VISIBLE);
            settingsIcon.bringToFront();
            settingsIcon.setOnClickListener(this::openSettingsFromIcon);
        }

        // setOnScrollChangeListener exists only from API 23; older devices run the animation from
        // dispatchTouchEvent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ScrollView scrollView = (ScrollView) findViewById(R.id.activity_main_scrollview);
            scrollView.setOnScrollChangeListener(this::onScrollAnimateBottomMenu);
        }

        RelativeLayout arrowsLayout = findViewById(R.id.header_tab_and_arrows);
        arrowsLayout.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
        RelativeLayout menuSelect_RL = findViewById(R.id.menuSelect_RL);
        menuSelect_RL.setOnClickListener(this::showDatePicker);
        ImageView select_previous = findViewById(R.id.select_previous);
        // The previous and next arrows search from selectedDate, which populateMatches keeps equal
        // to the day shown.
        select_previous.setOnClickListener(this::showPreviousMatchDate);
        registerForContextMenu(select_previous);

        ImageView select_next = findViewById(R.id.select_next);
        select_next.setOnClickListener(this::showNextMatchDate);
        registerForContextMenu(select_next);
        // Called last in setup; the review dialog appears only if MatchUtils reports that a review
        // is due.
        requestInAppReview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDateSet(@SuppressWarnings("unused") DatePicker view, int year, int month, int day) {
        try {
            if (this.selectedDate.get(Calendar.YEAR) != year || this.selectedDate.get(Calendar.MONTH) != month || this.selectedDate.get(Calendar.DAY_OF_MONTH) != day) {
                // noinspection MagicConstant
                this.selectedDate.set(Calendar.YEAR, year);
                // noinspection MagicConstant
                this.selectedDate.set(Calendar.MONTH, month);
                // noinspection MagicConstant
                this.selectedDate.set(Calendar.DAY_OF_MONTH, day);
                populateMatches(selectedDate, true, true);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        MatchUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout sponsorView = (LinearLayout) findViewById(R.id.tagviewlayout);
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_layout);
            MatchUtils.shareScreenshot(this, contentView, sponsorView, null, adLayout, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        AdView adsLayout = (AdView) findViewById(R.id.theads_layout);
        if (adsLayout.getVisibility() == View.VISIBLE) {
            int currHeight = MatchUtils.getAdViewHeight(this.context);
            if (currHeight == 0) {
                MatchUtils.setAdViewHeight(this, adsLayout.getHeight());
            }
        }
        MatchUtils.clearSharedState();
        MatchUtils.closeCursor(this.matchesCursor);
        MatchUtils.closeEventDbHelper(this.database);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityResume(this);
        if (subscriptionHelper.needToCheckSubscriptions()) {
            subscriptionHelper.setActivity(this);
            subscriptionHelper.setListener(this);
        }

        // This instance serves only the existence check; populateMatches replaces it with an
        // opened one.
        this.database = new LeagueDatabase(this);
        if (!this.database.doesDatabaseExist()) {
            Intent intent = new Intent(this, SplashscreenActivity.class);
            startActivity(intent);
            finish();
        }

        // Read before populateMatches, which chooses its date patterns from this value.
        this.useMonthFirstDate = MatchUtils.isDateFormatMMDD(this);
        MatchUtils.setListener(this);
        updateInProgress = false;
        if (MatchUtils.updateIfNeeded(this, this.division, false) || MatchUtils.isUpdating(this)) {
            updateInProgress = true;
        }

        // fromClick is false, so pendingScrollY survives and an offset received in the intent is
        // restored after layout.
        populateMatches(this.selectedDate, false, true);
        final Handler handler = new Handler();
        handler.postDelayed(this::checkForUpdates, 1000L);
    }

    @Override
    public void onStop() {
        subscriptionHelper.releaseBillingClient();
        super.onStop();
    }

    @Override
    public void onCategoryEnabled() {
        try {
            if (subscriptionHelper.getPendingRequestCount() == 0) {
                Intent intent = new Intent(context, MatchesMultiLeague.class)
                        .putExtra("parent", "multiLeague")
                        .putExtra("division", this.division)
                        .putExtra("teamOrWeek", this.selectedDate.getTimeInMillis())
                        .putExtra("yPosition", this.pendingScrollY);
                finish();
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("newCategoryEnabled", e.toString());
        }
    }

    @Override
    public void onSubscriptionsChanged() {
    }

    @Override
    public void onBillingConnected(boolean subs) {
        try {
            subscriptionHelper.checkExistingSubscriptions();
        } catch (Exception e) {
            Log.e("subscriptionsConnected", e.toString());
        }
    }

    @Override
    public void onSubscriptionCompleted(final String sku, final long expiryTimeMillis) {
        try {
            runOnUiThread(() -> handleSubscriptionResult(sku, expiryTimeMillis));
        } catch (Exception e) {
            Log.e("subscriptionCompleted", e.toString());
        }
    }

    @Override
    public void onDataUpdated(int status) {
        if (status == 100 || this.division == status % 10 || updateInProgress) {
            updateInProgress = false;
            runOnUiThread(this::refreshMatches);
        }
    }
}
