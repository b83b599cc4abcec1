/*
 * Builds a statistics screen for one league division, showing one category at a time as a list of
 * rows built in code. Categories are picked from a context menu or stepped through with left and
 * right arrows, and every change goes through showCategory. showCategory clears the content area,
 * opens the league database, and reads a cursor of player totals or team rankings. It turns each
 * cursor row into a flag, a name and a value, with a proportional bar for team rankings. The
 * division, the current category and its two neighbours are shared fields. onResume redraws the
 * current category, and onDataUpdated redraws it again after a matching data update.
 */
package com.calridor.futbolLaLiga;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.league.AppStateHolder;
import app.league.TeamNameFormatter;

/**
 * Screen activity that also acts as the navigation-drawer item listener and, through
 * AppStateHolder, receives data-update notices in onDataUpdated.
 */
public class StatisticsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppStateHolder{

    /**
     * Division code read from the launching intent or from MatchUtils.selectedDivision. It selects
     * the flags, colours, titles, queries and category sequence used everywhere below.
     */
    private int division;
    /**
     * Menu item ids of the categories the left and right arrows open; showCategory rewrites both
     * on every call so they always surround selectedOption.
     */
    private int previousOption;
    private int nextOption;
    /**
     * Menu item id of the category on screen; refreshCurrentCategory redraws it and showCategory
     * compares against it before overwriting.
     */
    private int selectedOption;
    /**
     * Kept as fields so both the finally block of showCategory and onPause can close whatever was
     * last opened.
     */
    private Cursor cursor                           = null;
    private LeagueDatabase statsDatabase = null;
    /**
     * The activity itself, kept so the update button handler can pass a Context without qualifying
     * this.
     */
    private final Context context = this;

    /**
     * Redraws the current category without changing it, so showCategory keeps the scroll position
     * because the id is unchanged.
     */
    private void refreshCurrentCategory() {
        showCategory(selectedOption);
    }

    /**
     * Opens SettingsActivity through MatchUtils, sliding the new screen in from the right while
     * this one moves out to the left.
     */
    private void openSettings(View view) {
        MatchUtils.startActivityWithTransition(StatisticsActivity.this,
                SettingsActivity.class,
                R.anim.move_in_from_right,
                R.anim.move_out_to_left,
                -1);
    }

    /**
     * Asks MatchUtils to start a database update with the value 100, the same value onDataUpdated
     * treats as relevant to every division, then closes all drawers.
     */
    private void updateDatabase(View view) {
        MatchUtils.startDatabaseUpdate(context, 100, true);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    /**
     * Left arrow handler; previousOption was set by the last showCategory call, so each press
     * steps one category back around the cycle.
     */
    private void showPreviousCategory(View view) {
        showCategory(previousOption);
    }

    /**
     * Right arrow handler, the mirror of showPreviousCategory using nextOption.
     */
    private void showNextCategory(View view) {
        showCategory(nextOption);
    }

    /**
     * Runs one second after onResume and hands the current division to the fetcher's
     * showSubscriptionDialog.
     */
    private void refreshDivisionData(TeamListFetcher sm) {
        sm.showSubscriptionDialog(division);
    }
    /**
     * Rebuilds the content area for one category id. The if/else chain sets the arrow neighbours,
     * the header title and, for team rankings, the stat name passed to the database. The try block
     * then adds one row per cursor row. The neighbours form a cycle: goleo, the two individual
     * card lists, victories, draws, defeats, goals for and against, shots, shots on target,
     * corners, yellow and red card totals, offside, titles, championships01 to 05, and back to
     * goleo. For divisions 81 and 91 the cycle jumps from championships01 straight to goleo. An id
     * matching no branch leaves the neighbours unchanged and the title empty.
     */
    private void showCategory(int optSelection) {
        ConstraintLayout c_section = findViewById(R.id.content_section);
        // 5 dp in pixels, reused as the row's bottom margin, the horizontal padding of texts and
        // flags, and the width of the stub bar drawn for a zero value.
        int linearMargin = MatchUtils.dpToPx(StatisticsActivity.this, 5);
        String categoria = "";
        String menuTitle = "";
        // One accent colour per division, applied to every text created below so rows match the
        // toolbar.
        int color_txt = MatchUtils.getTeamAccentColor(StatisticsActivity.this, division);

        // Dropping the previous views is required; otherwise each call would stack another full
        // list under the old one.
        c_section.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(StatisticsActivity.this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        c_section.addView(linearLayout);
        // The scroll view returns to the top only when a different category is chosen. A refresh
        // of the same id, as from onDataUpdated or onResume, keeps the reader's position.
        if(optSelection != selectedOption) {
            ScrollView sc_view = findViewById(R.id.activity_main_scrollview);
            sc_view.scrollTo(0, 0);
        }
        // Assigned only after the comparison above, which needs the old value.
        selectedOption = optSelection;
        if(optSelection == R.id.menuOpt_goleo)
        {
            // These two divisions skip championships02 to 05, so stepping back from goleo lands on
            // championships01, matching the skip in championships01's nextOption.
            if((81 == division) || (91 == division)) {
                previousOption = R.id.menuOpt_championships01;
            }
            else {
                previousOption = R.id.menuOpt_championships05;
            }
            nextOption = R.id.menuOpt_amonestaciones_individuales;

            menuTitle = getResources().getString(R.string.individualGoals);
        }
        else if(optSelection == R.id.menuOpt_amonestaciones_individuales)
        {
            previousOption = R.id.menuOpt_goleo;
            nextOption = R.id.menuOpt_expulsiones_individuales;

            menuTitle = getResources().getString(R.string.individualYellowCards);
        }
        else if(optSelection == R.id.menuOpt_expulsiones_individuales)
        {
            previousOption = R.id.menuOpt_amonestaciones_individuales;
            nextOption = R.id.menuOpt_victorias;

            menuTitle = getResources().getString(R.string.individualRedCards);
        }
        else if(optSelection == R.id.menuOpt_victorias)
        {
            previousOption = R.id.menuOpt_expulsiones_individuales;
            nextOption = R.id.menuOpt_empates;

            // categoria is the stat name handed to getRankingByStat; the three individual
            // categories above leave it at its initial value because they query by tipo instead.
            categoria = "ganados";
            menuTitle = getResources().getString(R.string.victories);
        }
        else if(optSelection == R.id.menuOpt_empates)
        {
            previousOption = R.id.menuOpt_victorias;
            nextOption = R.id.menuOpt_derrotas;

            categoria = "empatados";
            menuTitle = getResources().getString(R.string.draws);
        }
        else if(optSelection == R.id.menuOpt_derrotas)
        {
            previousOption = R.id.menuOpt_empates;
            nextOption = R.id.menuOpt_golesAnotados;

            categoria = "perdidos";
            menuTitle = getResources().getString(R.string.defeats);
        }
        else if(optSelection == R.id.menuOpt_golesAnotados)
        {
            previousOption = R.id.menuOpt_derrotas;
            nextOption = R.id.menuOpt_golesRecibidos;

            categoria = "gAnotados";
            menuTitle = getResources().getString(R.string.goalsScored);
        }
        else if(optSelection == R.id.menuOpt_golesRecibidos)
        {
            previousOption = R.id.menuOpt_golesAnotados;
            nextOption = R.id.menuOpt_tiros;

            categoria = "gRecibidos";
            menuTitle = getResources().getString(R.string.goalsPermitted);
        }
        else if(optSelection == R.id.menuOpt_tiros)
        {
            previousOption = R.id.menuOpt_golesRecibidos;
            nextOption = R.id.menuOpt_alArco;

            categoria = "tiros";
            menuTitle = getResources().getString(R.string.shots);
        }
        else if(optSelection == R.id.menuOpt_alArco)
        {
            previousOption = R.id.menuOpt_tiros;
            nextOption = R.id.menuOpt_corner;

            categoria = "tirosAlArco";
            menuTitle = getResources().getString(R.string.shotsOnTarget);
        }
        else if(optSelection == R.id.menuOpt_corner)
        {
            previousOption = R.id.menuOpt_alArco;
            nextOption = R.id.menuOpt_amonestados;

            categoria = "esquina";
            menuTitle = getResources().getString(R.string.cornerKicks);
        }
        else if(optSelection == R.id.menuOpt_amonestados)
        {
            previousOption = R.id.menuOpt_corner;
            nextOption = R.id.menuOpt_expulsados;

            categoria = "amarillas";
            menuTitle = getResources().getString(R.string.totalYellowCards);
        }
        else if(optSelection == R.id.menuOpt_expulsados)
        {
            previousOption = R.id.menuOpt_amonestados;
            nextOption = R.id.menuOpt_offside;

            categoria = "rojas";
            menuTitle = getResources().getString(R.string.totalRedCards);
        }
        else if(optSelection == R.id.menuOpt_offside)
        {
            previousOption = R.id.menuOpt_expulsados;
            nextOption = R.id.menuOpt_titulos;

            categoria = "offside";
            menuTitle = getResources().getString(R.string.offside);
        }
        else if(optSelection == R.id.menuOpt_titulos)
        {
            previousOption = R.id.menuOpt_offside;
            nextOption = R.id.menuOpt_championships01;

            categoria = "titles";
            menuTitle = getResources().getString(R.string.titles);
        }
        else if(optSelection == R.id.menuOpt_championships01)
        {
            previousOption = R.id.menuOpt_titulos;
            // Completes the short cycle for divisions 81 and 91, where championships01 is followed
            // directly by goleo.
            if((81 == division) || (91 == division)) {
                nextOption = R.id.menuOpt_goleo;
            }
            else {
                nextOption = R.id.menuOpt_championships02;
            }
            Resources res = getResources();
            // Division 41 gives every championship slot its own stat and title, while other
            // divisions use the generic ones. onCreateContextMenu renames the matching menu
            // entries the same way.
            if(41 == division)
            {
                categoria = "shield";
                menuTitle = res.getString(R.string.supportersShield);
            }
            else {
                categoria = "second";
                menuTitle = res.getString(R.string.subtitles);
            }
        }
        else if(optSelection == R.id.menuOpt_championships02)
        {
            previousOption = R.id.menuOpt_championships01;
            nextOption = R.id.menuOpt_championships03;

            if(41 == division)
            {
                categoria = "usOpenCup";
                menuTitle = getResources().getString(R.string.usOpenCup);
            }
            else {
                categoria = "titlesCopa";
                menuTitle = getResources().getString(R.string.copaTitles);
            }
        }
        else if(optSelection == R.id.menuOpt_championships03)
        {
            previousOption = R.id.menuOpt_championships02;
            nextOption = R.id.menuOpt_championships04;

            if(41 == division)
            {
                categoria = "conferenceSeason";
                menuTitle = getResources().getString(R.string.conferenceRegSeasonChamp);
            }
            else if(21 != division) {
                categoria = "titlesUEFAChLg";
                menuTitle = getResources().getString(R.string.uefaChLgTitles);
            }
            else {
                categoria = "titlesConcacaf";
                menuTitle = getResources().getString(R.string.concacafTitles);
            }
        }
        else if(optSelection == R.id.menuOpt_championships04)
        {
            previousOption = R.id.menuOpt_championships03;
            nextOption = R.id.menuOpt_championships05;

            if(41 == division)
            {
                categoria = "conferencePlayoffs";
                menuTitle = getResources().getString(R.string.conferencePlayoffsChamp);
            }
            else if(21 == division) {
                categoria = "campDeCamp";
                menuTitle = getResources().getString(R.string.champOfChamps);
            }
            else {
                categoria = "titlesUEFASprCup";
                menuTitle = getResources().getString(R.string.uefaSprCup);
            }
        }
        else if(optSelection == R.id.menuOpt_championships05)
        {
            previousOption = R.id.menuOpt_championships04;
            nextOption = R.id.menuOpt_goleo;

            if(41 == division)
            {
                categoria = "titlesConcacaf";
                menuTitle = getResources().getString(R.string.concacafTitles);
            }
            else if(21 == division) {
                categoria = "supercopa";
                menuTitle = getResources().getString(R.string.superCopaMX);
            }
            else if(31 == division) {
                categoria = "titlesSpainSupercopa";
                menuTitle = getResources().getString(R.string.spanishSuperCup);
            }
            else {
                categoria = "communityShield";
                menuTitle = getResources().getString(R.string.communityShieldTitles);
            }
        }
        // The header shows the category title on one line, cut with an ellipsis at the end when it
        // is too long.
        TextView menuSelectionView = findViewById(R.id.menuSelect_txt);
        menuSelectionView.setText(menuTitle);
        menuSelectionView.setMaxLines(1);
        menuSelectionView.setSingleLine();
        menuSelectionView.setEllipsize(TextUtils.TruncateAt.END);
        // Single container for every row. The numeric ids given to its children are only used by
        // the RelativeLayout rules inside it, and they restart at 1 on each call.
        RelativeLayout relativeLayout = new RelativeLayout(StatisticsActivity.this);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        relativeLayout.setLayoutParams(relativeLayoutParams);
        linearLayout.addView(relativeLayout);

        // Any exception while querying or building rows is logged, leaving whatever rows were
        // already added. The finally block still closes the cursor and database.
        try
        {
            // A fresh database helper is opened on every call and closed in the finally block, so
            // no connection outlives a single redraw.
            statsDatabase = new LeagueDatabase(StatisticsActivity.this);
            statsDatabase.openDatabase();

            // The three per-player categories share one row layout: team flag, person name, and
            // total.
            if(
                    (optSelection == R.id.menuOpt_goleo) ||
                            (optSelection == R.id.menuOpt_amonestaciones_individuales) ||
                            (optSelection == R.id.menuOpt_expulsiones_individuales)
            )
            {
                // Query type passed to getPlayerEventTotals: 0 for goals, 1 for yellow cards, 2
                // for red cards, following the menu id tested.
                int tipo;
                if(optSelection == R.id.menuOpt_goleo)
                {
                    tipo = 0;
                }
                else if(optSelection == R.id.menuOpt_amonestaciones_individuales)
                {
                    tipo = 1;
                }
                else {
                    tipo = 2;
                }

                // A null cursor or an empty one (moveToFirst false) draws no rows, leaving only
                // the header title changed.
                cursor = statsDatabase.getPlayerEventTotals(tipo, division);
                if(cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Columns are looked up by name once, before the loop, and reused for
                        // every row.
                        int columnIndex_team = cursor.getColumnIndex("team");
                        int columnIndex_person = cursor.getColumnIndex("person");
                        int columnIndex_total = cursor.getColumnIndex("total");

                        boolean firstLine = true;
                        // Each player row takes two ids, the flag at resourceId and the total at
                        // resourceId + 1; the person layout gets none. Rows therefore start at ids
                        // 1, 3, 5 and so on.
                        int resourceId = 1;
                        do {
                            ImageView imageViewTeam = new ImageView(StatisticsActivity.this);
                            imageViewTeam.setId(resourceId);
                            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            // The first row pins its flag to the top of the container and every
                            // later flag hangs below the previous one, which is how rows stack
                            // vertically.
                            if (firstLine) {
                                imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                firstLine = false;

                            } else {
                                // resourceId is even-offset by then: for the second row it is 3,
                                // so 3 - 2 = 1 is the first row's flag.
                                imageViewParams.addRule(RelativeLayout.BELOW, resourceId - 2);
                            }
                            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            imageViewParams.setMargins(0, 0, 0, linearMargin);
                            imageViewTeam.setPadding(0, 0, linearMargin, 0);

                            imageViewTeam.setLayoutParams(imageViewParams);
                            String shortName = cursor.getString(columnIndex_team);
                            // The flag image comes from the team short name in the team column and
                            // the division.
                            imageViewTeam.setImageResource(MatchUtils.getFlagResource(shortName, 1, division));
                            relativeLayout.addView(imageViewTeam);
                            resourceId++;

                            // Total, aligned to the right edge of the row
                            LinearLayout totalLinearLayout = new LinearLayout(StatisticsActivity.this);
                            // Gets the id just after the flag, so for a row whose flag is 5 the
                            // total holder is 6.
                            totalLinearLayout.setId(resourceId);
                            RelativeLayout.LayoutParams totalLinearLayoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            totalLinearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            // Matching the flag's top and bottom gives the total the same height
                            // as the flag, and its vertical centre gravity lines the number up
                            // with the image.
                            totalLinearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 1);
                            totalLinearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 1);
                            totalLinearLayout.setLayoutParams(totalLinearLayoutParams);
                            totalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            totalLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            relativeLayout.addView(totalLinearLayout);
                            resourceId++;

                            TextView totalTextView = new TextView(StatisticsActivity.this);
                            LinearLayout.LayoutParams totalTextViewParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            totalTextView.setLayoutParams(totalTextViewParams);
                            totalTextView.setPadding(linearMargin, 0, linearMargin, 0);
                            totalTextView.setTextColor(color_txt);
                            totalTextView.setText(cursor.getString(columnIndex_total));
                            totalLinearLayout.addView(totalTextView);

                            // Person name, between the team logo and the total
                            LinearLayout personLinearLayout = new LinearLayout(StatisticsActivity.this);
                            RelativeLayout.LayoutParams personLinearLayoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            // After two increments resourceId - 2 is this row's flag and
                            // resourceId - 1 its total. The name fills the space between them and
                            // gets cut off there rather than overlapping the number.
                            personLinearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 2);
                            personLinearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 2);
                            personLinearLayoutParams.addRule(RelativeLayout.RIGHT_OF, resourceId - 2);
                            personLinearLayoutParams.addRule(RelativeLayout.LEFT_OF, resourceId - 1);
                            personLinearLayout.setLayoutParams(personLinearLayoutParams);
                            personLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            personLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            relativeLayout.addView(personLinearLayout);

                            TextView personTextView = new TextView(StatisticsActivity.this);
                            LinearLayout.LayoutParams personTextViewParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            personTextView.setLayoutParams(personTextViewParams);
                            personTextView.setTextColor(color_txt);
                            personTextView.setText(cursor.getString(columnIndex_person));
                            // A single-line ellipsized name keeps each row one flag high however
                            // long the person name is.
                            personTextView.setMaxLines(1);
                            personTextView.setSingleLine();
                            personTextView.setEllipsize(TextUtils.TruncateAt.END);
                            personLinearLayout.addView(personTextView);
                        } while (cursor.moveToNext());
                    }
                }

            }
            else {
                // Team rankings use the columns name, abbr and diferencia; the value column is
                // read as text for labels and as a number for bar lengths.
                cursor = statsDatabase.getRankingByStat(categoria, division);
                if(cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex_team = cursor.getColumnIndex("name");
                        int columnIndex_team_abbr = cursor.getColumnIndex("abbr");
                        int columnIndex_score = cursor.getColumnIndex("diferencia");

                        // Bar thickness is a fixed 10 dp for every row; only the width varies.
                        int barHeight = MatchUtils.dpToPx(this, 10);
                        boolean firstLine = true;
                        // Defaults used only until the first non-zero row overwrites them. relleno
                        // becomes the width scale for all later bars and ajuste the constant extra
                        // length added to each.
                        float ajuste = 0.01f;
                        float relleno = 1.000f;
                        int resourceId = 1;
                        // Id of the first row's full-width bar holder that later bars align their
                        // left and right edges to.
                        int barID = 1;
                        // Read once here because only division 91 needs it, to translate team
                        // names inside the loop.
                        String language = MatchUtils.getLanguage(this);
                        do {
                            String teamAbbr;
                            ImageView imageViewTeam = new ImageView(StatisticsActivity.this);
                            imageViewTeam.setId(resourceId);
                            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            // Every team row uses four ids (flag, name, bar holder, and a fourth
                            // for the value or bar), so resourceId - 4 is always the previous
                            // row's flag. Worked case: the second row's flag is 5, and 5 - 4 = 1.
                            if (firstLine) {
                                imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            } else {
                                imageViewParams.addRule(RelativeLayout.BELOW, resourceId - 4);
                                imageViewParams.addRule(RelativeLayout.ALIGN_LEFT, resourceId - 4);
                            }
                            imageViewParams.setMargins(0, 0, 0, linearMargin);

                            imageViewTeam.setLayoutParams(imageViewParams);
                            imageViewTeam.setPadding(0, 0, linearMargin, 0);

                            teamAbbr = cursor.getString(columnIndex_team_abbr);
                            imageViewTeam.setImageResource(MatchUtils.getFlagResource(teamAbbr, 1, division));
                            relativeLayout.addView(imageViewTeam);
                            resourceId++;

                            LinearLayout teamLinearLayout = new LinearLayout(StatisticsActivity.this);
                            teamLinearLayout.setId(resourceId);
                            RelativeLayout.LayoutParams teamLinearLayoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            // Name holder sits right of its own flag and takes the flag's height,
                            // so all three parts of the row share one vertical band.
                            teamLinearLayoutParams.addRule(RelativeLayout.RIGHT_OF, resourceId-1);
                            teamLinearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 1);
                            teamLinearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 1);
                            teamLinearLayout.setLayoutParams(teamLinearLayoutParams);
                            teamLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            teamLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            relativeLayout.addView(teamLinearLayout);
                            resourceId++;

                            TextView teamTextView = new TextView(StatisticsActivity.this);
                            LinearLayout.LayoutParams teamTextViewParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            teamTextView.setLayoutParams(teamTextViewParams);
                            teamTextView.setTextColor(color_txt);
                            String nombreEquipo = cursor.getString(columnIndex_team);
                            // Only division 91 passes team names through TeamNameFormatter with
                            // the current language; other divisions show the database name as is.
                            if(91 == division) {
                                nombreEquipo = TeamNameFormatter.translateText(nombreEquipo, language);
                            }
                            teamTextView.setText(nombreEquipo);
                            teamTextView.setMaxLines(1);
                            teamTextView.setSingleLine();
                            teamTextView.setEllipsize(TextUtils.TruncateAt.END);
                            // Fixing the name at exactly 5 ems gives every row the same name
                            // width, so all bars begin at the same x position.
                            teamTextView.setMinEms(5);
                            teamTextView.setMaxEms(5);
                            teamLinearLayout.addView(teamTextView);

                            // The value is read as an int only to test for zero; the bar widths
                            // below read it again as a float.
                            int score = cursor.getInt(columnIndex_score);
                            // Zero skips the scale entirely. It draws a stub bar linearMargin wide
                            // and the value right of it, using ids resourceId and resourceId + 1
                            // so the row still consumes four ids.
                            if (score == 0) {
                                // A zero value shows a minimal bar followed by the value
                                LinearLayout barLinearLayout = new LinearLayout(StatisticsActivity.this);
                                barLinearLayout.setId(resourceId);
                                RelativeLayout.LayoutParams barLinearLayoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT
                                );
                                barLinearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 1);
                                barLinearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 1);
                                barLinearLayoutParams.addRule(RelativeLayout.RIGHT_OF, resourceId - 1);
                                barLinearLayout.setLayoutParams(barLinearLayoutParams);
                                barLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                barLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                relativeLayout.addView(barLinearLayout);

                                LinearLayout barContent = new LinearLayout(StatisticsActivity.this);
                                // Fixed 5 dp width instead of a weight, so a zero row still shows
                                // a visible mark.
                                LinearLayout.LayoutParams barContentParams = new LinearLayout.LayoutParams(
                                        linearMargin,
                                        barHeight
                                );
                                barContent.setLayoutParams(barContentParams);
                                barContent.setOrientation(LinearLayout.HORIZONTAL);

                                barContent.setBackground(MatchUtils.getBarBackground(this, division));
                                barLinearLayout.addView(barContent);

                                // Label holder id follows the stub bar's id so its rules can point
                                // back at the stub with textViewID - 1.
                                int textViewID = resourceId + 1;
                                LinearLayout text_and_bar_LL = new LinearLayout(StatisticsActivity.this);
                                text_and_bar_LL.setId(textViewID);
                                RelativeLayout.LayoutParams text_and_bar_LLParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT
                                );
                                text_and_bar_LLParams.addRule(RelativeLayout.ALIGN_TOP, textViewID - 1);
                                text_and_bar_LLParams.addRule(RelativeLayout.ALIGN_BOTTOM, textViewID - 1);
                                text_and_bar_LLParams.addRule(RelativeLayout.RIGHT_OF, textViewID - 1);
                                text_and_bar_LL.setLayoutParams(text_and_bar_LLParams);
                                text_and_bar_LL.setOrientation(LinearLayout.HORIZONTAL);
                                text_and_bar_LL.setGravity(Gravity.CENTER_VERTICAL);
                                relativeLayout.addView(text_and_bar_LL);

                                TextView score_txt = new TextView(StatisticsActivity.this);
                                LinearLayout.LayoutParams score_txtParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                score_txt.setLayoutParams(score_txtParams);
                                score_txt.setPadding(linearMargin, 0, linearMargin, 0);
                                score_txt.setTextColor(color_txt);
                                score_txt.setText(cursor.getString(columnIndex_score));
                                text_and_bar_LL.addView(score_txt);

                                // Worked ids: with the flag at 1 and the name at 2, the stub is 3
                                // and the label 4, barID becomes 3 and resourceId moves to 5 for
                                // the next row.
                                barID = resourceId;
                                resourceId = textViewID + 1;
                            } else {
                                // Only the first non-zero row comes here if it is the first line.
                                // It builds the reference bar at full available width, and its
                                // value sets relleno for every later row.
                                if (firstLine) {
                                    // The first row sets the full bar width that later rows scale against
                                    LinearLayout barLinearLayout = new LinearLayout(StatisticsActivity.this);
                                    barLinearLayout.setId(resourceId);
                                    RelativeLayout.LayoutParams barLinearLayoutParams = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    // Holder for the value text pinned to the right edge; later
                                    // rows' bars end where this row's bar ends because they align
                                    // to barID, not to this holder.
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 1);
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 1);
                                    barLinearLayout.setLayoutParams(barLinearLayoutParams);
                                    barLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    barLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    relativeLayout.addView(barLinearLayout);
                                    // Worked ids for a first row at 1: name 2, value holder 3, so
                                    // barID is 4, the layout that holds the full bar.
                                    barID = resourceId + 1;

                                    TextView textView = new TextView(StatisticsActivity.this);
                                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    textView.setLayoutParams(textViewParams);
                                    textView.setPadding(linearMargin, 0, linearMargin, 0);
                                    textView.setTextColor(color_txt);
                                    textView.setText(cursor.getString(columnIndex_score));
                                    barLinearLayout.addView(textView);

                                    LinearLayout text_and_bar_LL = new LinearLayout(StatisticsActivity.this);
                                    text_and_bar_LL.setId(barID);
                                    RelativeLayout.LayoutParams text_and_bar_LLParams = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    // The bar holder spans from right of the name (barID - 2) to
                                    // left of the value (barID - 1), so its width is whatever
                                    // space those two leave.
                                    text_and_bar_LLParams.addRule(RelativeLayout.ALIGN_TOP, barID - 1);
                                    text_and_bar_LLParams.addRule(RelativeLayout.ALIGN_BOTTOM, barID - 1);
                                    text_and_bar_LLParams.addRule(RelativeLayout.RIGHT_OF, barID - 2);
                                    text_and_bar_LLParams.addRule(RelativeLayout.LEFT_OF, barID - 1);
                                    // Worked example: a first value of 50 gives ajuste 50 * 0.02 =
                                    // 1 and relleno 51, so the first bar counts as 51 units of the
                                    // full width.
                                    relleno = cursor.getFloat(columnIndex_score);
                                    ajuste = relleno * 0.02f;
                                    relleno += ajuste;
                                    text_and_bar_LL.setLayoutParams(text_and_bar_LLParams);
                                    text_and_bar_LL.setOrientation(LinearLayout.HORIZONTAL);
                                    text_and_bar_LL.setGravity(Gravity.CENTER_VERTICAL);
                                    relativeLayout.addView(text_and_bar_LL);

                                    LinearLayout barContent = new LinearLayout(StatisticsActivity.this);
                                    // MATCH_PARENT fills the holder between name and value, making
                                    // this the 100 percent reference length.
                                    LinearLayout.LayoutParams barContentParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            barHeight
                                    );

                                    barContent.setLayoutParams(barContentParams);
                                    barContent.setOrientation(LinearLayout.HORIZONTAL);

                                    barContent.setBackground(MatchUtils.getBarBackground(this, division));
                                    text_and_bar_LL.addView(barContent);
                                    // Worked: barID 4 makes the next row start at 5, again four
                                    // ids per row.
                                    resourceId = barID + 1;
                                } else {
                                    // Later non-zero rows draw a bar scaled to the first row's
                                    // value inside a holder laid exactly over the reference bar's
                                    // span.
                                    LinearLayout barLinearLayout = new LinearLayout(StatisticsActivity.this);
                                    barLinearLayout.setId(resourceId);
                                    RelativeLayout.LayoutParams barLinearLayoutParams = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 1);
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 1);
                                    // Aligning both edges to barID gives every later bar holder
                                    // the same left edge and maximum width as the first row's bar.
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, barID);
                                    barLinearLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, barID);
                                    barLinearLayout.setLayoutParams(barLinearLayoutParams);
                                    barLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    barLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    // With weightSum set to relleno, a child weighted by its value
                                    // takes that share of the holder. Example: first value 50
                                    // gives relleno 51, and a value of 25 weighted 26 fills about
                                    // 26 / 51 of the span.
                                    barLinearLayout.setWeightSum(relleno);
                                    relativeLayout.addView(barLinearLayout);

                                    LinearLayout barContent = new LinearLayout(StatisticsActivity.this);
                                    // Zero width plus a weight lets LinearLayout size the bar from
                                    // the weight; the same ajuste added to every bar keeps small
                                    // values visible, so a value of 1 is still weighted 2 of 51.
                                    LinearLayout.LayoutParams barContentParams = new LinearLayout.LayoutParams(
                                            0,
                                            barHeight,
                                            cursor.getFloat(columnIndex_score) + ajuste
                                    );
                                    barContent.setLayoutParams(barContentParams);
                                    barContent.setOrientation(LinearLayout.HORIZONTAL);

                                    barContent.setBackground(MatchUtils.getBarBackground(this, division));
                                    barLinearLayout.addView(barContent);
                                    // Moves past the bar holder id; the value view that follows
                                    // takes the next one.
                                    resourceId++;
                                    // Bars close to full width get their value placed beside them
                                    float barFraction = cursor.getFloat(columnIndex_score) / relleno;
                                    // At 95 percent or more, the value goes in its own layout
                                    // right of the bar holder instead of inside it, next to the
                                    // bar's end.
                                    if (barFraction >= 0.950f) {
                                        LinearLayout text_and_bar = new LinearLayout(StatisticsActivity.this);
                                        text_and_bar.setId(resourceId);
                                        RelativeLayout.LayoutParams text_and_bar_LLParams = new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        text_and_bar_LLParams.addRule(RelativeLayout.RIGHT_OF, resourceId - 1);
                                        text_and_bar_LLParams.addRule(RelativeLayout.ALIGN_TOP, resourceId - 1);
                                        text_and_bar_LLParams.addRule(RelativeLayout.ALIGN_BOTTOM, resourceId - 1);
                                        text_and_bar.setLayoutParams(text_and_bar_LLParams);
                                        text_and_bar.setOrientation(LinearLayout.HORIZONTAL);
                                        text_and_bar.setGravity(Gravity.CENTER_VERTICAL);
                                        relativeLayout.addView(text_and_bar);

                                        // Counts the value holder's id so the row totals four ids.
                                        resourceId++;

                                        TextView score_txt = new TextView(StatisticsActivity.this);
                                        LinearLayout.LayoutParams score_txtParams = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        score_txt.setLayoutParams(score_txtParams);
                                        score_txt.setPadding(linearMargin, 0, 0, 0);
                                        score_txt.setTextColor(color_txt);
                                        score_txt.setText(cursor.getString(columnIndex_score));
                                        text_and_bar.addView(score_txt);
                                    } else {
                                        // Below 95 percent the value text is added inside the bar
                                        // holder directly after the bar, and its id keeps the
                                        // four-per-row count.
                                        TextView score_txt = new TextView(StatisticsActivity.this);
                                        score_txt.setId(resourceId);
                                        LinearLayout.LayoutParams score_txtParams = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        score_txt.setLayoutParams(score_txtParams);
                                        score_txt.setPadding(linearMargin, 0, 0, 0);
                                        score_txt.setTextColor(color_txt);
                                        score_txt.setText(cursor.getString(columnIndex_score));
                                        barLinearLayout.addView(score_txt);
                                        resourceId++;
                                    }
                                }
                            }
                            // Set after every row, including a zero first row, so first-line
                            // handling happens at most once. A zero first row never sets barID
                            // beyond its stub, so later bars align to that stub.
                            firstLine = false;
                        } while (cursor.moveToNext());

                    }
                }
            }
        }
        catch(Exception ex)
        {
            // Logged with the tag used elsewhere in this activity; nothing is shown to the user.
            Log.e("StatisticsActivity", "populateView error: " + ex.toString());
        }
        finally
        {
            // Both close calls run on success and on failure.
            MatchUtils.closeCursor(cursor);
            MatchUtils.closeEventDbHelper(statsDatabase);
        }
    }

    @Override
    public void onDataUpdated(int newDivision) {
        // An update for another division is ignored unless its value is 100, the value
        // updateDatabase sends. Because onResume passes the current division, that call always
        // proceeds.
        if (newDivision != 100 && newDivision != division) {
            return;
        }

        // Notices may arrive off the main thread, and showCategory touches views, so the redraw is
        // routed to the UI thread.
        runOnUiThread(this::refreshCurrentCategory);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Swipe navigation only works while the start drawer is closed; with it open, touches go
        // straight to the normal dispatch so the drawer can be used.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            Intent leagueIntent;
            // The two swipe targets depend on the division. Division 21 opens
            // RelegationTableActivity instead of TablaGeneralActivity, and divisions 81 and 91
            // open MatchesActivity instead of ForecastsActivity.
            if(21 == division) {
                leagueIntent = new Intent(StatisticsActivity.this, RelegationTableActivity.class);
            }
            else {
                leagueIntent = new Intent(StatisticsActivity.this, TablaGeneralActivity.class);
            }
            Intent matchesIntent;
            if((81 == division) || (91 == division)) {
                matchesIntent = new Intent(StatisticsActivity.this, MatchesActivity.class);
            }
            else {
                matchesIntent = new Intent(StatisticsActivity.this, ForecastsActivity.class);
            }
            // Both targets receive the division under the same key onCreate reads, so the next
            // screen keeps the current league.
            leagueIntent.putExtra("division", division);
            matchesIntent.putExtra("division", division);

            // Returning true when MatchUtils takes the swipe keeps the gesture away from the views
            // beneath.
            if(MatchUtils.handleSwipeNavigation(event, this, leagueIntent, matchesIntent))
            {
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer choices are all handled by MatchUtils; returning true marks the item as handled.
        MatchUtils.handleNavigation(this, item);

        return true;
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer; only a second press, with it closed, leaves the
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item ) {
        // Any chosen context item id goes to showCategory, which expects one of the category ids
        // from team_diff_menu.
        showCategory(item.getItemId());
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout and strings inflate in the chosen language.
        MatchUtils.applyLanguage(this);

        setContentView(R.layout.activity_default);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MatchUtils.onActivityCreate(StatisticsActivity.this);

        Intent intent = getIntent();
        // -1 marks a launch without a division extra. In that case the last shared selection is
        // used, or the default league if none was ever set.
        division = intent.getIntExtra("division", -1);
        if(-1 == division) {
            MatchUtils.setLeagueForDrawerMenu(StatisticsActivity.this, 0);
            division = (MatchUtils.selectedDivision != -1) ? MatchUtils.selectedDivision  : MatchUtils.defaultLeagueId;
        }

        // Written back to the shared field so other screens opened from here see the same
        // division.
        MatchUtils.selectedDivision = division;

        // Starting neighbours and category before onResume's first redraw, which recomputes both
        // neighbours and replaces the header text.
        previousOption = R.id.menuOpt_championships02;
        nextOption = R.id.menuOpt_amonestados;
        selectedOption = R.id.menuOpt_goleo;

        try
        {
            // Setting the logo is wrapped because getSupportActionBar can return null; a failure
            // is logged and the rest of setup continues.
            getSupportActionBar().setLogo(MatchUtils.getHeaderIcon(division));
        }
        catch(Exception ex)
        {
            Log.e("StatisticsActivity", "getSupportActionBar error: " + ex.toString());
        }
        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(R.string.nav_stats));
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this, division));
        String subtitle = "";
        // Divisions 81 and 91 use fixed competition titles as subtitle; every other division shows
        // the league name from MatchUtils.
        if(81 == division) {
            subtitle = getString(R.string.uefaChLgTitles);
        }
        else if(91 == division) {
            subtitle = getString(R.string.worldcup);
        }
        else {
            subtitle = MatchUtils.getLeagueName(division);
        }
        toolbar.setSubtitle(subtitle);

        ConstraintLayout c_section = findViewById(R.id.content_section);
        // Padding of 16 dp on the sides, 8 dp on top and 24 dp at the bottom, converted to pixels
        // for this screen's density.
        c_section.setPadding(MatchUtils.dpToPx(StatisticsActivity.this, 16),
                MatchUtils.dpToPx(StatisticsActivity.this, 8),
                MatchUtils.dpToPx(StatisticsActivity.this, 16),
                MatchUtils.dpToPx(StatisticsActivity.this, 24));
        c_section.setBackgroundResource(MatchUtils.getTeamBackground(this, division));

        LinearLayout headerSectionHolder = findViewById(R.id.content_header_section);
        LayoutInflater inflater = LayoutInflater.from(StatisticsActivity.this);
        // Inflates the header with the category label and the two arrows into the header holder,
        // which is hidden by default and made visible here.
        inflater.inflate(R.layout.header_tab_and_arrows, headerSectionHolder, true);
        headerSectionHolder.setVisibility(View.VISIBLE);

        findViewById(R.id.nav_button_settings).setOnClickListener(view -> openSettings(view));

        findViewById(R.id.nav_button_update_db).setOnClickListener(view -> updateDatabase(view));

        // The toggle ties the toolbar's navigation button to the drawer; syncState sets its icon
        // to the drawer's current state.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.drawer_menu_nav_view);
        // MatchUtils fills the drawer menu before this activity becomes the listener for its
        // items.
        MatchUtils.setupDrawerMenu(this, navigationView);

        navigationView.setNavigationItemSelectedListener(this);

        // The drawer entry for this statistics screen is hidden so it cannot reopen itself; the
        // null check covers menus without that item.
        MenuItem nav_statistics = navigationView.getMenu().findItem(R.id.nav_liga_statistics);
        if(null != nav_statistics)
        {
            nav_statistics.setVisible(false);
        }

        findViewById(R.id.header_tab_and_arrows).setBackgroundResource(MatchUtils.getTeamBackground(this, division));

        View menuSelectionView = findViewById(R.id.menuSelect_RL);

        TextView menuSelection = findViewById(R.id.menuSelect_txt);
        // Prompt shown until the first redraw replaces it with the category title.
        menuSelection.setText(getResources().getString(R.string.pressForCategory));

        // A normal tap on the category label opens the same context menu that a long press would,
        // through registerForContextMenu below.
        menuSelectionView.setOnClickListener(view -> openContextMenu(view));
        registerForContextMenu(menuSelectionView);

        ImageView leftArrow = findViewById(R.id.select_previous);
        leftArrow.setOnClickListener(view -> showPreviousCategory(view));
        // Each arrow is also registered for a context menu, but onCreateContextMenu adds items
        // only for the category label.
        registerForContextMenu(leftArrow);

        ImageView rightArrow = findViewById(R.id.select_next);
        rightArrow.setOnClickListener(view -> showNextCategory(view));
        registerForContextMenu(rightArrow);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        int viewId = v.getId();

        // Only the category label gets entries; for any other view nothing is inflated or added.
        if(viewId == R.id.menuSelect_RL)
        {
            super.onCreateContextMenu(menu, v, menuInfo);
            menu.setHeaderTitle(R.string.pressForCategory);
            inflater.inflate(R.menu.team_diff_menu, menu);
            // Renames the generic championship entries so the menu titles match the ones
            // showCategory shows for the same division.
            if(41 == division) {
                menu.findItem(R.id.menuOpt_championships01).setTitle(R.string.supportersShield);
                menu.findItem(R.id.menuOpt_championships02).setTitle(R.string.usOpenCup);
                menu.findItem(R.id.menuOpt_championships03).setTitle(R.string.conferenceRegSeasonChamp);
                menu.findItem(R.id.menuOpt_championships04).setTitle(R.string.conferencePlayoffsChamp);
                menu.findItem(R.id.menuOpt_championships05).setTitle(R.string.concacafTitles);
            }
            else if(21 == division) {
                menu.findItem(R.id.menuOpt_championships03).setTitle(R.string.concacafTitles);
                menu.findItem(R.id.menuOpt_championships04).setTitle(R.string.champOfChamps);
                menu.findItem(R.id.menuOpt_championships05).setTitle(R.string.superCopaMX);
            }
            else if(31 == division) {
                menu.findItem(R.id.menuOpt_championships05).setTitle(R.string.spanishSuperCup);
            }
            else if((81 == division) || (91 == division)) {
                menu.findItem(R.id.menuOpt_championships02).setVisible(false);
                menu.findItem(R.id.menuOpt_championships02).setEnabled(false);
                menu.findItem(R.id.menuOpt_championships03).setVisible(false);
                menu.findItem(R.id.menuOpt_championships03).setEnabled(false);
                menu.findItem(R.id.menuOpt_championships04).setVisible(false);
                menu.findItem(R.id.menuOpt_championships04).setEnabled(false);
                menu.findItem(R.id.menuOpt_championships05).setVisible(false);
                menu.findItem(R.id.menuOpt_championships05).setEnabled(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // MatchUtils teardown runs before the framework's own onDestroy.
        MatchUtils.onActivityDestroy(StatisticsActivity.this);
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Share takes a screenshot of the root content view; the tag view layout and ad layout are
        // passed along for MatchUtils to use.
        if (id == R.id.action_share) {
            LinearLayout linearLayout = findViewById(R.id.tagviewlayout);

            ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
            // First child of the system content frame, which is the view set by setContentView.
            View view_2_shot = vg.getChildAt(0);

            LinearLayout adLayout = findViewById(R.id.ad_layout);

            MatchUtils.shareScreenshot(StatisticsActivity.this, view_2_shot, linearLayout, null, adLayout, false);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Ads, shared state, and any cursor or database still open are released before the
        // activity leaves the foreground.
        MatchUtils.releaseAds();
        MatchUtils.clearSharedState();
        MatchUtils.closeCursor(cursor);
        MatchUtils.closeEventDbHelper(statsDatabase);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchUtils.onActivityResume(this);

        // division below 1 uses the same fallback as onCreate, from the shared selection or the
        // default league.
        if(division < 1) {
            MatchUtils.setLeagueForDrawerMenu(this, 0);
            division = (MatchUtils.selectedDivision != -1) ? MatchUtils.selectedDivision  : MatchUtils.defaultLeagueId;
        }
        MatchUtils.selectedDivision = division;

        // Registers this activity to receive onDataUpdated calls.
        MatchUtils.setListener(this);
        // Passing the current division always passes the filter in onDataUpdated, so every resume
        // redraws the selected category.
        onDataUpdated(division);

        TeamListFetcher sm = new TeamListFetcher(StatisticsActivity.this);
        // A Handler created without a looper uses the calling thread's, here the main thread. The
        // fetcher call therefore runs there one second after resuming.
        new Handler().postDelayed(() -> refreshDivisionData(sm), 1000);
    }
}
