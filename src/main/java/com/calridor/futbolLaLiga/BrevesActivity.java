/*
 * News: the developer messages of the supported leagues, newest first, in the user's language.
 * Once shown they are marked read, so the drawers built afterwards (MatchUtils.configureNavMenu,
 * hasNewDevMessages) stop announcing new messages. Started from the drawer, from
 * MatchesOfInterestActivity's swipe and from a developer-message notification.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.league.AppStateHolder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BrevesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder {

    private LeagueDatabase leagueDB = null;
    private Cursor messagesCursor = null;
    private final Context context = this;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (!drawerLayout.isDrawerOpen(GravityCompat.START)){
            // MatchesOfInterestActivity (all matches, no extra) swipes on to this screen
            Intent intent_main = new Intent(context, MatchesOfInterestActivity.class);
            Intent intent_secondary = new Intent(context, HelpActivity.class);

            if (MatchUtils.handleSwipeNavigation(event, this, intent_main, intent_secondary))
                return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MatchUtils.handleNavigation(this, item);
        return true;
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatchUtils.applyLanguage(this);

        setContentView(R.layout.activity_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MatchUtils.onActivityCreate(this);

        int viewHeight = MatchUtils.getAdViewHeight(this);
        if (viewHeight > 0)
            ((AdView) findViewById(R.id.theads_layout)).setMinimumHeight(viewHeight);

        // Not a league screen: coloured as the default league, as MatchesOfInterestActivity does for -1
        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
        setTitle(getResources().getString(R.string.nav_breves));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, MatchUtils.defaultLeagueId));

        final NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        final MenuItem menuToHide = navigationView.getMenu().findItem(R.id.nav_breves);
        if (menuToHide != null)
            menuToHide.setVisible(false);

        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));
        LayoutInflater.from(this).inflate(R.layout.breves_content, contentSection, true);

        final Button btnSettings = findViewById(R.id.nav_button_settings);
        btnSettings.setOnClickListener(this::openSettings);

        final Button btnUpdateDb = findViewById(R.id.nav_button_update_db);
        btnUpdateDb.setOnClickListener(this::updateDatabase);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        MatchUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            MatchUtils.shareScreenshot(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    findViewById(R.id.tagviewlayout), null, findViewById(R.id.ad_layout), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        MatchUtils.clearSharedState();
        MatchUtils.closeCursor(messagesCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityStop(this);
        MatchUtils.setListener(this);
        onIndexChanged(100);
    }

    @Override
    public void onIndexChanged(int whichLeague) {
        // Developer messages only come with a full update (100)
        if (whichLeague == 100)
            runOnUiThread(this::populateView);
    }

    private void openSettings(View view) {
        MatchUtils.startActivityWithTransition(this, SettingsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    private void updateDatabase(View view) {
        MatchUtils.startDatabaseUpdate(context, 100, true);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    private void populateView() {
        final LinearLayout messagesList = findViewById(R.id.breves_list);
        // The first child is the "no messages" line
        messagesList.removeViews(1, messagesList.getChildCount() - 1);

        final boolean isSpanish = MatchUtils.getLanguage(this).equalsIgnoreCase("es");
        final SimpleDateFormat dateFormat = new SimpleDateFormat(MatchUtils.isDateFormatMMDD(this) ? "M/dd/yyyy" : "dd/M/yyyy");

        try {
            leagueDB = new LeagueDatabase(this);
            leagueDB.openDatabase();
            messagesCursor = leagueDB.getMessages();

            if (messagesCursor != null && messagesCursor.moveToFirst()) {
                final int colDate = messagesCursor.getColumnIndex("dateandtime");
                final int colMessage = messagesCursor.getColumnIndex("message");
                final int colNew = messagesCursor.getColumnIndex("bNew");
                final int colDivision = messagesCursor.getColumnIndex("division");

                do {
                    final int msgDivision = messagesCursor.getInt(colDivision);
                    final View rowView = LayoutInflater.from(this).inflate(R.layout.breves_message, messagesList, false);

                    final Calendar msgDate = MatchUtils.convertTimeZone(messagesCursor.getString(colDate), true, MatchUtils.getTimeZoneForLeague(msgDivision));
                    ((TextView) rowView.findViewById(R.id.breves_message_date)).setText(
                            (msgDate == null ? messagesCursor.getString(colDate) : dateFormat.format(msgDate.getTime()))
                                    + " - " + MatchUtils.getLeagueName(msgDivision));

                    // Messages are stored as "Spanish text [english] English text"
                    final String message = messagesCursor.getString(colMessage);
                    final TextView messageText = rowView.findViewById(R.id.breves_message_text);
                    messageText.setText(isSpanish ? message.replaceFirst("\\s\\[english][\\s\\S]*", "")
                            : message.replaceFirst("[\\s\\S]*\\[english]", "").trim());
                    if ("true".equalsIgnoreCase(messagesCursor.getString(colNew)))
                        messageText.setTypeface(null, Typeface.BOLD);

                    messagesList.addView(rowView);
                } while (messagesCursor.moveToNext());
            }
            MatchUtils.closeCursor(messagesCursor);

            leagueDB.markMessagesAsRead();
        } catch (Exception e) {
            Log.e("breves_populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(messagesCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }

        findViewById(R.id.breves_empty).setVisibility(messagesList.getChildCount() == 1 ? View.VISIBLE : View.GONE);
    }
}
