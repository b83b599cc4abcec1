/*
 * Shows a standings table for one division with promedio, points and games-played columns, split
 * into two tabs labelled by season year. onCreate works out the division from the intent or from
 * shared MatchUtils state, then styles the toolbar, drawer and header and wires the tab buttons.
 * onResume repeats the division fallback, registers this activity as the listener and reaches
 * populateView through onDataUpdated. populateView reads a cursor from LeagueDatabase for the
 * chosen tab, builds one row per team and closes the cursor and database in its finally block;
 * onPause closes them as well. Touch events outside the drawer check go to MatchUtils swipe
 * handling first.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.league.AppStateHolder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the drawer's item listener and as an AppStateHolder, whose onDataUpdated callback is
 * how a resume or another MatchUtils caller asks for the table to be redrawn.
 */
public class RelegationTableActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder {

    /**
     * Held in fields rather than locals so that onPause can close whatever populateView last
     * opened.
     */
    private LeagueDatabase leagueDB = null;
    private Cursor standingsCursor = null;
    /**
     * Division id taken from the intent extra, or from the MatchUtils fallback when the extra is
     * missing; it selects colours, icons, flags and the cursor query.
     */
    private int division;
    private final Context context = this;
    /**
     * Chooses which tab's standings populateView loads; the two tab click handlers set it.
     */
    private boolean firstTabSelected = true;
    /**
     * Tab that is currently drawn: 0 before the first draw, then 1 or 2. populateView compares it
     * with firstTabSelected and returns early when the requested tab is already shown, so tapping
     * the active tab does nothing.
     */
    private int selectedTab = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (!drawerLayout.isDrawerOpen(GravityCompat.START)){
            Intent intent_secondary;
            Intent intent_main = new Intent(context,TablaGeneralActivity.class);
            intent_main.putExtra("division", division);

            // Division 21 swipes to StatisticsActivity with the raw division; every other division
            // swipes to MatchesOfInterestActivity, with the extra replaced by
            // getCompetitionCode(division, 1).
            if (division == 21) {
                intent_secondary = new Intent(context, StatisticsActivity.class);
                intent_secondary.putExtra("division", division);
            }
            else {
                intent_secondary = new Intent(context, MatchesOfInterestActivity.class);
                intent_secondary.putExtra("division",MatchUtils.getCompetitionCode(division,1));
            }

            if (MatchUtils.handleSwipeNavigation(event, this,intent_main,intent_secondary))
                return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MatchUtils.handleNavigation(this,item);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }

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
        // Runs before setContentView so the language applied here is in place when the layout and
        // its strings are inflated.
        MatchUtils.applyLanguage( this);

        setContentView(R.layout.activity_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MatchUtils.onActivityCreate(this);
        Intent intent = getIntent();
        // -1 marks a missing extra. The fallback then uses MatchUtils.selectedDivision unless that
        // is also -1, in which case it uses defaultLeagueId. For example, no extra with
        // selectedDivision = 5 gives division 5.
        division = intent.getIntExtra("division", -1);

        if (division == -1) {
            MatchUtils.setLeagueForDrawerMenu(this, 0);
            division = MatchUtils.selectedDivision == -1 ? MatchUtils.defaultLeagueId : MatchUtils.selectedDivision;
        }
        // Stores the resolved division back into the shared static so later screens and the
        // fallback in onResume see the same league.
        MatchUtils.selectedDivision = division;

        // The action bar call is wrapped because a failure here should only be logged, not stop
        // the screen from being built.
        try {
            getSupportActionBar().setLogo(MatchUtils.getHeaderIcon(division));
        } catch (Exception e) {
            Log.e("RelegationTableActivity", "getSupportActionBar error: " + e.toString());
        }

        int viewHeight = MatchUtils.getAdViewHeight(this);
        // Only a positive height is applied, so the ad view keeps its layout-defined minimum when
        // MatchUtils reports 0 or less.
        if (viewHeight > 0)
            ((AdView) findViewById(R.id.theads_layout)).setMinimumHeight(viewHeight);

        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

        setTitle(getResources().getString(R.string.nav_relegation));

        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this,division));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this,division));
        toolbar.setSubtitle(MatchUtils.getLeagueName(division));

        final NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this,navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        final Menu navigationViewMenu = navigationView.getMenu();
        // Which drawer entry is hidden depends on whether the division is 21; a missing item is
        // tolerated by the null check.
        final MenuItem menuToHide =  navigationViewMenu.findItem(division == 21 ? R.id.nav_liga_relegation : R.id.nav_ascenso_relegation);
        if (menuToHide != null)
            menuToHide.setVisible(false);

        ConstraintLayout contentSection = findViewById(R.id.content_section);
        contentSection.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

        LinearLayout headerSection = findViewById(R.id.content_header_section);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated header directly to headerSection, which is why
        // R.id.header_descenso and the tab buttons can be looked up from the activity afterwards.
        inflater.inflate(R.layout.header_descenso, headerSection,true);
        headerSection.setVisibility(View.VISIBLE);

        final Button btnSettings = findViewById(R.id.nav_button_settings);
        btnSettings.setOnClickListener(this::openSettings);

        final Button btnUpdateDb = findViewById(R.id.nav_button_update_db);
        btnUpdateDb.setOnClickListener(this::updateDatabase);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        final Calendar now = Calendar.getInstance();
        final LinearLayout descensoHeader = findViewById(R.id.header_descenso);
        descensoHeader.setBackgroundResource(MatchUtils.getTeamBackground(this,division));

        final TextView choiceA = findViewById(R.id.btn_choice_a);
        // Calendar.MONTH is zero-based, so months 0 to 5 (January to June) give the first tab the
        // current year and the second tab the next year; from July on both labels move forward one
        // year. For example, month 2 of year Y labels the tabs Y and Y+1, while month 8 labels
        // them Y+1 and Y+2.
        choiceA.setText(now.get(Calendar.MONTH) < 6 ? getResources().getString(R.string.closing_season) + " " + now.get(Calendar.YEAR) : getResources().getString(R.string.closing_season) + " " + (now.get(Calendar.YEAR) + 1));
        choiceA.setOnClickListener(this::selectFirstTab);
        registerForContextMenu(choiceA);

        final TextView choiceB = findViewById(R.id.btn_choice_b);
        choiceB.setText(now.get(Calendar.MONTH) < 6 ? getResources().getString(R.string.closing_season) + " " + (now.get(Calendar.YEAR) + 1) : getResources().getString(R.string.closing_season) + " " + (now.get(Calendar.YEAR) + 2));
        choiceB.setOnClickListener(this::selectSecondTab);
        registerForContextMenu(choiceB);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            // Hands MatchUtils the root content view and several layout sections to build the
            // shared screenshot; other item ids go to the default handling.
            MatchUtils.shareScreenshot(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    findViewById(R.id.tagviewlayout), null,findViewById(R.id.ad_layout), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        MatchUtils.releaseAds();
        MatchUtils.clearSharedState();
        MatchUtils.closeCursor(standingsCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
        super.onPause();

    }

    @Override
    public void onResume () {
        super.onResume();
        MatchUtils.onActivityResume(this);
        // Any division below 1 gets the same fallback chain as in onCreate before it is published
        // to MatchUtils.selectedDivision.
        if (division < 1) {
            MatchUtils.setLeagueForDrawerMenu(this,0);
            division = MatchUtils.selectedDivision == -1 ? MatchUtils.defaultLeagueId : MatchUtils.selectedDivision;
        }
        MatchUtils.selectedDivision = division;
        MatchUtils.setListener(this);
        // Calls its own listener method directly, so the table is drawn on resume without waiting
        // for an external notification.
        onDataUpdated(division);
        final TeamListFetcher subscriptionManager = new TeamListFetcher(this);
        // The subscription dialog is posted one second after resume instead of being shown during
        // it.
        new Handler().postDelayed(() -> runTask(subscriptionManager), 1000);
    }

    @Override
    public void onDataUpdated(int whichLeague) {
        // Redraws for the value 100 or for this activity's own division and ignores every other
        // index. runOnUiThread lets callers on background threads trigger the redraw safely.
        if (whichLeague == 100 || whichLeague == division)
            runOnUiThread(() -> { selectedTab = 0; populateView(); });
    }

    private void openSettings(View view) {
        MatchUtils.startActivityWithTransition(this,
                SettingsActivity.class,
                R.anim.move_in_from_right,
                R.anim.move_out_to_left,-1);

    }

    private void updateDatabase(View view) {
        // Requests an update with the value 100, the same value onDataUpdated accepts for a
        // redraw, then closes the drawers.
        MatchUtils.startDatabaseUpdate(context, 100,true);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawers();

        return;
    }

    private void selectFirstTab(View view) {
        firstTabSelected = true;
        populateView();
    }

    private void selectSecondTab(View view) {
        firstTabSelected = false;
        populateView();
    }

    private void runTask(final TeamListFetcher subscriptionManager) {
        subscriptionManager.showSubscriptionDialog(division);
    }

    private void populateView(){
        // A repeated request for the tab already drawn returns before any views are cleared.
        // Because selectedTab starts at 0, the first call always draws.
        if (firstTabSelected && selectedTab == 1 || !firstTabSelected && selectedTab == 2)
            return;

        final ScrollView scrollView = findViewById(R.id.activity_main_scrollview);
        scrollView.scrollTo(0,0);

        final ConstraintLayout contentSection = findViewById(R.id.content_section);
        // Removes the previous table and leaves 5 dp of side padding and 25 dp of bottom padding
        // around the new one.
        contentSection.removeAllViews();
        contentSection.setPadding(MatchUtils.dpToPx(this,5), 0, MatchUtils.dpToPx(this,5), MatchUtils.dpToPx(this,25));

        final TextView btnFirstTab =  findViewById(R.id.btn_choice_a);
        final TextView btnSecondTab =  findViewById(R.id.btn_choice_b);
        if (firstTabSelected) {
            btnFirstTab.setTextColor(ContextCompat.getColor(this, R.color.black));
            btnFirstTab.setBackgroundResource(R.drawable.button_selectedtab_rect);
            btnSecondTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnSecondTab.setBackgroundResource(R.drawable.button_tab_rect);
            selectedTab = 1;
        }
        else {
            btnSecondTab.setTextColor(ContextCompat.getColor(this, R.color.black));
            btnSecondTab.setBackgroundResource(R.drawable.button_selectedtab_rect);
            btnFirstTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnFirstTab.setBackgroundResource(R.drawable.button_tab_rect);
            selectedTab = 2;
        }

        final LinearLayout tableLayout = new LinearLayout(this);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentSection.addView(tableLayout);

        // Locale.US fixes the decimal separator as a dot, and the minimum and maximum of four
        // fraction digits give every promedio exactly four decimals; 1.5f is shown as "1.5000".
        final DecimalFormat decimals = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);

        decimals.setDecimalSeparatorAlwaysShown(true);
        decimals.setMaximumFractionDigits(4);
        decimals.setMinimumFractionDigits(4);

        // View id counter shared by every row. Each row uses six consecutive ids (number, flag,
        // promedio, points, played, name), so row one takes 1 to 6 and row two takes 7 to 12. The
        // RIGHT_OF and LEFT_OF rules below find a sibling by subtracting from this counter.
        int rowCol = 1;

        try {
            leagueDB = new LeagueDatabase(this);
            leagueDB.openDatabase();
            standingsCursor = leagueDB.getDescensoStandings(firstTabSelected,division);

            // An empty or null cursor adds no rows and leaves the header titles with their layout
            // widths; the finally block still closes both resources.
            if (standingsCursor != null && standingsCursor.moveToFirst()) {

                final int colName = standingsCursor.getColumnIndex("name");
                final int colAbbr = standingsCursor.getColumnIndex("abbr");
                final int colPromedio = standingsCursor.getColumnIndex("promedio");
                final int colJugados = standingsCursor.getColumnIndex("jugados");
                final int colPuntos = standingsCursor.getColumnIndex("puntos");

                final int baseWidth = 55;

                // Screens wider than 480 get columns 10 dp wider (promedio 65, points 45, played
                // 35, number 35 dp) than narrow screens (55, 35, 30, 30 dp).
                final boolean isWideScreen = MatchUtils.getScreenWidth(this) > 480;

                final int promWidth = !isWideScreen ? MatchUtils.dpToPx(this,baseWidth) : MatchUtils.dpToPx(this,baseWidth + 10);
                final int ptsWidth = !isWideScreen ? MatchUtils.dpToPx(this,baseWidth - 20) : MatchUtils.dpToPx(this,baseWidth - 10);
                final int jugadosWidth = !isWideScreen ? MatchUtils.dpToPx(this,baseWidth - 25) : MatchUtils.dpToPx(this,baseWidth - 20);
                final int numberWidth = !isWideScreen ? MatchUtils.dpToPx(this,baseWidth - 25) : MatchUtils.dpToPx(this,baseWidth - 20);

                final TextView promTitle = findViewById(R.id.prom_txt);
                // The header titles use the same widths and the same right-to-left chain (promedio
                // at the right edge, points to its left, played to the left of points) as the row
                // cells, so titles line up with their columns.
                final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(promWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                promTitle.setLayoutParams(params1);

                final TextView ptsTitle = findViewById(R.id.pts_txt);
                final RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ptsWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.LEFT_OF,R.id.prom_txt);
                ptsTitle.setLayoutParams(params2);

                final TextView jugadosTitle = findViewById(R.id.jugados_txt);
                final RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(jugadosWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.addRule(RelativeLayout.LEFT_OF,R.id.pts_txt);
                jugadosTitle.setLayoutParams(params3);

                final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.setMargins(0,2,0,2);

                int position = 0;

                do {
                    final RelativeLayout tableRow = new RelativeLayout(this);
                    tableRow.setLayoutParams(rowParams);
                    tableRow.setBackgroundResource(R.drawable.translucent_rect);
                    tableLayout.addView(tableRow);

                    final TextView txtnumber = new TextView(this);
                    // The id must be set before the next view is created, because the flag's
                    // RIGHT_OF rule uses rowCol-2, which is this number's id; in row one the flag
                    // is id 2 and points to id 1.
                    txtnumber.setId(rowCol++);
                    final RelativeLayout.LayoutParams numberTxtParams = new RelativeLayout.LayoutParams(numberWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                    numberTxtParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    numberTxtParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    txtnumber.setLayoutParams(numberTxtParams);
                    // The position is counted locally in cursor order, so it assumes the query
                    // returns teams already sorted.
                    txtnumber.setText(++position + ".");
                    tableRow.addView(txtnumber);

                    final ImageView imgFlag = new ImageView(this);
                    imgFlag.setId(rowCol++);
                    final RelativeLayout.LayoutParams imgFlagParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgFlagParams.addRule(RelativeLayout.RIGHT_OF,rowCol-2);
                    imgFlag.setLayoutParams(imgFlagParams);
                    imgFlag.setPadding(0,0,5,0);
                    imgFlag.setImageResource(MatchUtils.getFlagResource(standingsCursor.getString(colAbbr),1,division));
                    tableRow.addView(imgFlag);

                    final TextView txt1 = new TextView(this);
                    txt1.setId(rowCol++);
                    final RelativeLayout.LayoutParams txt1Params = new RelativeLayout.LayoutParams(promWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                    txt1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    txt1Params.addRule(RelativeLayout.CENTER_VERTICAL);
                    txt1.setLayoutParams(txt1Params);
                    txt1.setGravity(Gravity.LEFT);
                    txt1.setText(decimals.format(standingsCursor.getFloat(colPromedio)));
                    tableRow.addView(txt1);

                    final TextView txt2 = new TextView(this);
                    txt2.setId(rowCol++);
                    final RelativeLayout.LayoutParams txt2Params = new RelativeLayout.LayoutParams(ptsWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // After the points cell takes id 4, rowCol is 5 and rowCol-2 is 3, the
                    // promedio cell, so points sits to its left; the played cell likewise points
                    // at points.
                    txt2Params.addRule(RelativeLayout.LEFT_OF,rowCol-2);
                    txt2Params.addRule(RelativeLayout.CENTER_VERTICAL);
                    txt2.setLayoutParams(txt2Params);
                    txt2.setGravity(Gravity.LEFT);
                    txt2.setText(standingsCursor.getString(colPuntos));
                    tableRow.addView(txt2);

                    final TextView txt3 = new TextView(this);
                    txt3.setId(rowCol++);
                    final RelativeLayout.LayoutParams txt3Params = new RelativeLayout.LayoutParams(jugadosWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                    txt3Params.addRule(RelativeLayout.LEFT_OF,rowCol-2);
                    txt3Params.addRule(RelativeLayout.CENTER_VERTICAL);
                    txt3.setLayoutParams(txt3Params);
                    txt3.setGravity(Gravity.LEFT);
                    txt3.setText(standingsCursor.getString(colJugados));
                    tableRow.addView(txt3);

                    final TextView txtName = new TextView(this);
                    txtName.setId(rowCol++);
                    final RelativeLayout.LayoutParams txtNameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // With the name at id 6, rowCol is 7: rowCol-2 is 5 (played) and rowCol-5 is 2
                    // (flag), so the name stretches between them and is cut with an ellipsis when
                    // too long.
                    txtNameParams.addRule(RelativeLayout.LEFT_OF,rowCol-2);
                    // placed right of the flag image of this row
                    txtNameParams.addRule(RelativeLayout.RIGHT_OF,rowCol-5);
                    txtNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    txtNameParams.rightMargin = 5;
                    txtName.setLayoutParams(txtNameParams);
                    txtName.setText(standingsCursor.getString(colName));
                    txtName.setMaxLines(1);
                    txtName.setSingleLine();
                    txtName.setEllipsize(TextUtils.TruncateAt.END);
                    tableRow.addView(txtName);

                } while (standingsCursor.moveToNext());
            }
        } catch (Exception e){
            Log.e("relegation_populateView",e.toString());
        } finally {
            MatchUtils.closeCursor(standingsCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }
    }

}
