/*
 * Shows, for one division, a list of that division's teams, each with four checkboxes for
 * match-event notifications (start, goal, red card, end), and saves every change. onCreate sets up
 * the toolbar, header and drawer and reads the division from the intent. onResume settles the
 * division, publishes it to MatchUtils.selectedDivision and rebuilds the list from the database
 * and the stored JSON settings. Each checkbox click goes through a per-event handler into
 * setSubscription, which updates the messaging topic, the in-memory JSON and the stored settings.
 * onPause closes the cursor and database that the rebuild left open.
 */
package com.calridor.futbolLaLiga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;

public class NotificationSettingsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Opened by populateSubscriptionList and left open after a successful build; closed in
     * onPause, or right away if the build throws.
     */
    private Cursor cursor = null;
    private LeagueDatabase database = null;
    /**
     * The same object as this, held as a Context so it can be passed to helpers and cast back to
     * Activity in returnToSettings.
     */
    private final Context context = this;
    /**
     * Taps on the header note since the last toggle; it lives in the instance, so a recreated
     * activity starts again from zero.
     */
    private int tapCount = 0;
    /**
     * JSON keyed by team abbreviation, each entry holding the booleans onStart, onGoal, onRedCard
     * and onEnd; null until populateSubscriptionList loads it, and changed in place by
     * setSubscription.
     */
    private JSONObject subscriptions;
    /**
     * Taken from the intent in onCreate and replaced in onResume when it is below 1.
     */
    private int division;

    /**
     * The topic name joins abbreviation and event, so team "ABC" with event "onGoal" gives
     * "ABC_onGoal". The steps run in order (topic, memory, storage), and an exception only gets
     * logged, so any step already done stays done and the checkbox keeps its new state.
     */
    private void setSubscription(final String abbr, final String event, final boolean cb) {
        try {
            MatchUtils.updateTopicSubscription(abbr + "_" + event, cb, division);
            subscriptions.getJSONObject(abbr).put(event, cb);
            MatchUtils.setMatchNotificationSettings(this, subscriptions, division);
        } catch (Exception ex) {
            Log.e("setSubscription", ex.toString());
        }
    }

    /**
     * Opens the settings screen, finishes this one so it is not left on the back stack, and
     * applies a slide-to-the-right transition; the view argument is not used.
     */
    private void returnToSettings(final View view) {
        startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
        finish();
        MatchUtils.setActivityTransition((Activity)context, R.anim.move_in_from_left, R.anim.move_out_to_right);
    }

    /**
     * Acts only on every tenth tap: taps one to nine just count, the tenth resets the count to
     * zero and flips the test topic, and the twentieth flips it back. The stored flag decides the
     * direction, so the topic and the flag are kept in step.
     */
    private void toggleTestNotifications(final Context context, final View view) {
        tapCount++;
        int tapCounterLimit = 10;
        if (tapCounterLimit == tapCount) {
            tapCount = 0;
            String msg;
            if (MatchUtils.isTestNotificationsEnabled(context)) {
                MatchUtils.updateTopicSubscription("test_grp", false, -1);
                MatchUtils.setTestNotificationsEnabled(context, false);
                msg = "Test Notifications disabled";
            } else {
                MatchUtils.updateTopicSubscription("test_grp", true, -1);
                MatchUtils.setTestNotificationsEnabled(context, true);
                msg = "Test Notifications enabled";
            }
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens settings with a slide-to-the-left transition, the reverse of returnToSettings.
     */
    private void onSettingsButtonClicked(View v) {
        MatchUtils.startActivityWithTransition(this, SettingsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    /**
     * Starts a database update and then closes the drawer, since this button lives in the drawer.
     */
    private void onUpdateDbClicked(View v) {
        MatchUtils.startDatabaseUpdate(context, 100, true);
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked already holds the
     * value the user just chose; the three handlers below work the same way.
     */
    private void onStartToggled(final String abbr, final View checkBoxView) {
        CheckBox checkBox = (CheckBox)checkBoxView;
        setSubscription(abbr, "onStart", checkBox.isChecked());
    }

    private void onGoalToggled(final String abbr, final View checkBoxView) {
        CheckBox checkBox = (CheckBox)checkBoxView;
        setSubscription(abbr, "onGoal", checkBox.isChecked());
    }

    private void onRedCardToggled(final String abbr, final View checkBoxView) {
        CheckBox checkBox = (CheckBox)checkBoxView;
        setSubscription(abbr, "onRedCard", checkBox.isChecked());
    }

    private void onEndToggled(final String abbr, final View checkBoxView) {
        CheckBox checkBox = (CheckBox)checkBoxView;
        setSubscription(abbr, "onEnd", checkBox.isChecked());
    }
    
    /**
     * The content section is cleared first, so each onResume rebuilds the list rather than
     * appending a second copy.
     */
    private void populateSubscriptionList() {
        ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.removeAllViews();

        LinearLayout list = new LinearLayout(this);
        list.setPadding(MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 5), MatchUtils.dpToPx(this, 25));
        list.setOrientation(LinearLayout.VERTICAL);
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        list.setBackgroundResource(R.drawable.translucent_rect);
        contentSection.addView(list);

        try {
            database = new LeagueDatabase(this);
            database.openDatabase();
            cursor = database.getTeamsByDivision(division);

            // With no cursor or no teams, the list stays empty and the subscriptions field keeps
            // its previous value.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    subscriptions = MatchUtils.getMatchNotificationSettings(this, division);
                    // Compares the number of team entries with the number of teams. For example,
                    // 18 stored entries for 20 teams triggers initNotificationSettings and a
                    // reload, so that getJSONObject below finds every team.
                    if (subscriptions.length() < cursor.getCount()) {
                        database.initNotificationSettings(division);
                        subscriptions = MatchUtils.getMatchNotificationSettings(this, division);
                    }
                    // Alternates between 0 and 1, so the first row has no background, the second
                    // is light gray, the third has none, and so on.
                    int isOdd= 0;
                    int colAbbr = cursor.getColumnIndex("abbr");
                    int colTeamName = cursor.getColumnIndex("name");
                    do {
                        // Final so each lambda below captures its own row's team rather than the
                        // cursor's current position.
                        final String abbr = cursor.getString(colAbbr);

                        LinearLayout row = new LinearLayout(this);
                        row.setOrientation(LinearLayout.VERTICAL);
                        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        row.setPadding(0, 0, 0, MatchUtils.dpToPx(this, 2));
                        if (isOdd != 0) {
                            row.setBackgroundResource(R.color.transparent_lightGray);
                        }
                        isOdd = (1 - isOdd);
                        list.addView(row);

                        LinearLayout rowDetail = new LinearLayout(this);
                        rowDetail.setOrientation(LinearLayout.HORIZONTAL);
                        rowDetail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        rowDetail.setPadding(MatchUtils.dpToPx(this, 4), MatchUtils.dpToPx(this, 2), 0, 0);
                        rowDetail.setGravity(Gravity.CENTER_VERTICAL);
                        row.addView(rowDetail);

                        TextView team = new TextView(this);
                        team.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        team.setGravity(Gravity.CENTER_HORIZONTAL);
                        team.setTextSize(12);
                        team.setTypeface(Typeface.MONOSPACE);
                        String teamName = cursor.getString(colTeamName);
                        team.setText(teamName);
                        row.addView(team);

                        LinearLayout logoContainer = new LinearLayout(this);
                        logoContainer.setOrientation(LinearLayout.VERTICAL);
                        // The column weights are .25 (logo), .25, .15, .15 and .2, summing to 1,
                        // so the five columns share the full row width.
                        logoContainer.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, .25f));
                        logoContainer.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        rowDetail.addView(logoContainer);

                        ImageView logo = new ImageView(this);
                        logo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        logo.setImageResource(MatchUtils.getFlagResource(abbr, 1, division));
                        logoContainer.addView(logo);

                        LinearLayout onStartContainer = new LinearLayout(this);
                        onStartContainer.setOrientation(LinearLayout.VERTICAL);
                        onStartContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .25f));
                        onStartContainer.setGravity(Gravity.CENTER);
                        rowDetail.addView(onStartContainer);


                        CheckBox onStart = new CheckBox(this);
                        onStart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // A checkbox starts unchecked and is checked only when the stored value is
                        // true. A team or key missing from the JSON throws here, which ends the
                        // loop and leaves the rows built so far on screen.
                        if (subscriptions.getJSONObject(abbr).getBoolean("onStart")) {
                            onStart.setChecked(true);
                        }
                        onStart.setOnClickListener(view -> onStartToggled(abbr, view));
                        onStartContainer.addView(onStart);

                        LinearLayout onGoalContainer = new LinearLayout(this);
                        onGoalContainer.setOrientation(LinearLayout.VERTICAL);
                        onGoalContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .15f));
                        onGoalContainer.setGravity(Gravity.CENTER);
                        rowDetail.addView(onGoalContainer);

                        CheckBox onGoal = new CheckBox(this);
                        onGoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        if (subscriptions.getJSONObject(abbr).getBoolean("onGoal")) {
                            onGoal.setChecked(true);
                        }
                        onGoal.setOnClickListener(view -> onGoalToggled(abbr, view));
                        onGoalContainer.addView(onGoal);

                        LinearLayout onRedCardContainer = new LinearLayout(this);
                        onRedCardContainer.setOrientation(LinearLayout.VERTICAL);
                        onRedCardContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .15f));
                        onRedCardContainer.setGravity(Gravity.CENTER);
                        rowDetail.addView(onRedCardContainer);

                        CheckBox onRedCard = new CheckBox(this);
                        onRedCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        if (subscriptions.getJSONObject(abbr).getBoolean("onRedCard")) {
                            onRedCard.setChecked(true);
                        }
                        onRedCard.setOnClickListener(view -> onRedCardToggled(abbr, view));
                        onRedCardContainer.addView(onRedCard);

                        LinearLayout onEndContainer = new LinearLayout(this);
                        onEndContainer.setOrientation(LinearLayout.VERTICAL);
                        onEndContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .2f));
                        onEndContainer.setGravity(Gravity.CENTER);
                        rowDetail.addView(onEndContainer);

                        CheckBox onEnd = new CheckBox(this);
                        onEnd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        if (subscriptions.getJSONObject(abbr).getBoolean("onEnd")) {
                            onEnd.setChecked(true);
                        }
                        onEnd.setOnClickListener(view -> onEndToggled(abbr, view));
                        onEndContainer.addView(onEnd);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            // Only the failure path closes here; on success the cursor and database stay open
            // until onPause.
            MatchUtils.closeCursor(cursor);
            MatchUtils.closeEventDbHelper(database);
        }
    }

    /**
     * Returning true marks the item as handled so the drawer shows it as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MatchUtils.handleNavigation(this, menuItem);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and strings below are loaded after the language
        // is applied.
        MatchUtils.applyLanguage(this);

        setContentView(R.layout.activity_default);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MatchUtils.onActivityCreate(this);

        // Without a "division" extra, the current global selection is used, which may be -1;
        // onResume corrects values below 1.
        division = getIntent().getIntExtra("division", MatchUtils.selectedDivision);

        // A failure while styling the action bar is ignored, so it does not stop the rest of the
        // setup.
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setLogo(MatchUtils.getHeaderIcon(division));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception ignored) {}

        ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(R.string.nav_settings));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitle(getResources().getString(R.string.liveNotifications_title));
        // The toolbar's up arrow goes back to settings with a transition, rather than relying on
        // default up navigation.
        toolbar.setNavigationOnClickListener(view -> returnToSettings(view));

        LinearLayout contentHeader = findViewById(R.id.content_header_section);
        // Passing true attaches the inflated header directly to contentHeader, so its note view
        // can be found right after.
        LayoutInflater.from(this).inflate(R.layout.header_notification_settings, contentHeader, true);
        contentHeader.setVisibility(View.VISIBLE);
        contentHeader.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

        // Tapping the note repeatedly toggles the test notification topic
        TextView notificationsNote = contentHeader.findViewById(R.id.notificationsNote_id);
        notificationsNote.setOnClickListener(view -> toggleTestNotifications(this, view));

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        Button settings = findViewById(R.id.nav_button_settings);
        settings.setOnClickListener(view -> onSettingsButtonClicked(view));

        Button updateDb = findViewById(R.id.nav_button_update_db);
        updateDb.setOnClickListener(view -> onUpdateDbClicked(view));
    }

    /**
     * The helper's teardown runs before the framework's, while the activity is still fully alive.
     */
    @Override
    public void onDestroy() {
        MatchUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    /**
     * Pairs with onResume: each resume opens a cursor and database in populateSubscriptionList,
     * and each pause closes them.
     */
    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        MatchUtils.closeCursor(cursor);
        MatchUtils.closeEventDbHelper(database);
        super.onPause();
    }

    /**
     * For example, with no intent extra and a global selection of -1, the division is -1 here and
     * becomes defaultLeagueId. It is then written back to selectedDivision so other screens share
     * it, and the list is rebuilt, picking up any settings changed elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityResume(this);
        if (division < 1) {
            division = MatchUtils.selectedDivision == -1 ? MatchUtils.defaultLeagueId : MatchUtils.selectedDivision;
        }
        MatchUtils.selectedDivision = division;
        populateSubscriptionList();
    }
}
