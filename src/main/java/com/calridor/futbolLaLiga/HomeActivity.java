/*
 * Home of one league for the user's team: the team's details (as the drawer header shows them) and
 * its upcoming matches. With no team chosen ("app") it shows the league's header and the league's
 * upcoming matches. Started with the int extra "division" from the drawer and from the
 * subscription dialog's "back to the default league".
 */
package com.calridor.futbolLaLiga;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A league screen: division comes from the extras, and every resume redraws through
 * onDataUpdated(100) whatever the division.
 */
public class HomeActivity extends LeagueScreenActivity {

    /**
     * Fields so closeData can close them on pause; homeCursor holds first the team row, then the
     * matches.
     */
    private LeagueDatabase leagueDB = null;
    private Cursor homeCursor = null;

    @Override
    protected Intent[] getSwipeIntents() {
        // MatchesOfInterestActivity swipes on to this screen with the same division
        Intent intent_main = new Intent(context, MatchesOfInterestActivity.class);
        // Both swipes carry the same division, so the league does not change.
        intent_main.putExtra("division", division);
        // Swiping the other way opens the league's match list.
        Intent intent_secondary = new Intent(context, MatchesActivity.class);
        intent_secondary.putExtra("division", division);
        return new Intent[] {intent_main, intent_secondary};
    }

    @Override
    protected int getTitleRes() {
        return R.string.home_title;
    }

    @Override
    protected int getHiddenMenuItem() {
        // Hides this screen's own entry in its drawer.
        return R.id.nav_home;
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        LayoutInflater.from(this).inflate(R.layout.home_content, contentSection, true);
    }

    @Override
    protected void closeData() {
        MatchUtils.closeCursor(homeCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
    }

    @Override
    protected void redrawOnResume() {
        // 100 passes the check in the inherited onDataUpdated for every division, so resuming
        // always redraws.
        onDataUpdated(100);
    }

    @Override
    protected void populateView() {
        // "app" means no team is chosen for this league; that value switches both the header and
        // the match query.
        final String myTeam = MatchUtils.getMyTeam(this, division);
        final LinearLayout matchesList = findViewById(R.id.home_matches_list);
        matchesList.removeAllViews();

        final TextView teamName = findViewById(R.id.home_team_name);
        ((ImageView) findViewById(R.id.home_team_logo)).setImageResource(MatchUtils.getFlagResource(myTeam, 2, division));
        // The league title is the fallback header; showTeamDetails replaces it only when the
        // team's row is found.
        teamName.setText(MatchUtils.getLeagueTitleRes(division));
        // The team's lines are shown again below only when the team has a row
        for (int id : new int[] {R.id.home_team_info, R.id.home_team_titles, R.id.home_team_season, R.id.home_team_points, R.id.home_team_results})
            findViewById(id).setVisibility(View.GONE);

        try {
            leagueDB = new LeagueDatabase(this);
            leagueDB.openDatabase();

            // With no team chosen, the team's lines stay hidden and the header keeps the league
            // title.
            if (!myTeam.equalsIgnoreCase("app")) {
                homeCursor = leagueDB.getTeamDetails(myTeam, division);
                if (homeCursor != null && homeCursor.moveToFirst())
                    showTeamDetails(homeCursor, teamName);
                // Closed here because the same field is reassigned to the matches query just
                // below.
                MatchUtils.closeCursor(homeCursor);
            }

            // "homePage" lists the league's and its cup's matches; a team code lists that team's
            // matches in every competition of the league
            homeCursor = leagueDB.getUpcomingMatches(myTeam.equalsIgnoreCase("app") ? "homePage" : myTeam, 0, 10, division);
            // An empty cursor adds no rows, which leaves the no-matches line visible.
            if (homeCursor != null && homeCursor.moveToFirst()) {
                // Column indexes are looked up once and reused for every row.
                final int colTeamA = homeCursor.getColumnIndex("team_a");
                final int colTeamB = homeCursor.getColumnIndex("team_b");
                final int colNameA = homeCursor.getColumnIndex("nameA");
                final int colNameB = homeCursor.getColumnIndex("nameB");
                final int colDate = homeCursor.getColumnIndex("dateandtime");
                final int colTVs = homeCursor.getColumnIndex("TVchn");
                final int colDivision = homeCursor.getColumnIndex("division");
                final int colLeagueName = homeCursor.getColumnIndex("tblName");
                // The user's programming country, used to pick the channel names for each match.
                final String desiredTV = MatchUtils.getProgrammingCountry(this);

                do {
                    final int matchDivision = homeCursor.getInt(colDivision);
                    final View rowView = LayoutInflater.from(this).inflate(R.layout.template_matches, matchesList, false);

                    // The competition line is shown on every row because the list can mix the
                    // league with its cup.
                    rowView.findViewById(R.id.match_division_details).setVisibility(View.VISIBLE);
                    ((ImageView) rowView.findViewById(R.id.match_division_img)).setImageResource(MatchUtils.getHeaderIcon(matchDivision));
                    ((TextView) rowView.findViewById(R.id.match_division_name)).setText(homeCursor.getString(colLeagueName));

                    // Each side gets its own team's crest and name, resolved with the match's
                    // division, not the screen's.
                    showTeam(rowView, R.id.match_hometeam_img, R.id.match_hometeam_name, homeCursor.getString(colTeamA), homeCursor.getString(colNameA), matchDivision);
                    showTeam(rowView, R.id.match_awayteam_img, R.id.match_awayteam_name, homeCursor.getString(colTeamB), homeCursor.getString(colNameB), matchDivision);

                    ((TextView) rowView.findViewById(R.id.match_datetime_or_results)).setText(
                            MatchUtils.formatMatchDate(this, homeCursor.getString(colDate), matchDivision, false));
                    // Upcoming matches have no progress to show and no alarm control here.
                    rowView.findViewById(R.id.match_progress).setVisibility(View.GONE);
                    rowView.findViewById(R.id.match_alarm).setVisibility(View.GONE);

                    final TextView televisoras = rowView.findViewById(R.id.match_televisoras);
                    // A null channel column gives an empty string, and an empty string hides the
                    // line.
                    final String tvChannels = homeCursor.isNull(colTVs) ? "" : MatchUtils.getChannelNames(homeCursor.getString(colTVs), desiredTV);
                    if (tvChannels.isEmpty())
                        televisoras.setVisibility(View.GONE);
                    else
                        televisoras.setText(tvChannels);

                    matchesList.addView(rowView);
                } while (homeCursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the list.
            Log.e("home_populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(homeCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }

        // Shown when no row was added, whether because there were no matches or because of an
        // error.
        findViewById(R.id.home_no_matches).setVisibility(matchesList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    // Same wording as the drawer header (MatchUtils.configureMenuHeader) for the getTeamDetails row
    private void showTeamDetails(Cursor c, TextView teamName) {
        // A null or empty nickname shows the name alone; otherwise the header reads "name -
        // nickname".
        final String nickname = c.getString(c.getColumnIndex("nickname"));
        teamName.setText(nickname == null || nickname.isEmpty() ? c.getString(c.getColumnIndex("name"))
                : c.getString(c.getColumnIndex("name")) + " - " + nickname);

        final TextView info = findViewById(R.id.home_team_info);
        // Founded year and stadium are shown for any team that has a row.
        info.setText(getString(R.string.founded_on) + " " + c.getString(c.getColumnIndex("founded")) + ".\n"
                + getString(R.string.stadium) + ": " + c.getString(c.getColumnIndex("stadium")));
        info.setVisibility(View.VISIBLE);

        final int titles = c.getInt(c.getColumnIndex("titles"));
        final int secondOrShield = c.getInt(c.getColumnIndex("secondOrShield"));
        // Only first-tier leagues (division % 10 == 1) with at least one title or runner-up count
        // get this line; division 41 gives 1 and uses the supporters' shield label, while 12 gives
        // 2 and skips it.
        if (c.getInt(c.getColumnIndex("division")) % 10 == 1 && (titles > 0 || secondOrShield > 0)) {
            final TextView championships = findViewById(R.id.home_team_titles);
            championships.setText(titles + " " + getString(R.string.titles) + ", " + secondOrShield + " "
                    + getString(41 == division ? R.string.supportersShield : R.string.subtitles));
            championships.setVisibility(View.VISIBLE);
        }

        // The standings columns come from a LEFT OUTER JOIN and are null for a team without a row
        if (!c.isNull(c.getColumnIndex("jugados"))) {
            final TextView season = findViewById(R.id.home_team_season);
            season.setText(MatchUtils.getSeasonLabel(this, division));
            season.setVisibility(View.VISIBLE);

            // Read as a string, so only exactly "1" gives the singular: "1 point in 1 matches",
            // but "3 points in 2 matches".
            final String points = c.getString(c.getColumnIndex("puntos"));
            final TextView seasonPoints = findViewById(R.id.home_team_points);
            seasonPoints.setText(points + " " + getString(R.string.point) + (points.equalsIgnoreCase("1") ? "" : "s") + " "
                    + getString(R.string.in) + " " + c.getString(c.getColumnIndex("jugados")) + " " + getString(R.string.matches));
            seasonPoints.setVisibility(View.VISIBLE);

            final TextView results = findViewById(R.id.home_team_results);
            results.setText(c.getString(c.getColumnIndex("ganados")) + " " + getString(R.string.won) + ", "
                    + c.getString(c.getColumnIndex("empatados")) + " " + getString(R.string.draw) + ", "
                    + c.getString(c.getColumnIndex("perdidos")) + " " + getString(R.string.lost));
            results.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null display name falls back to the abbreviation, and "TBD" in any case is replaced by the
     * localized text.
     */
    private void showTeam(View rowView, int imgId, int nameId, String abbr, String name, int matchDivision) {
        ((ImageView) rowView.findViewById(imgId)).setImageResource(MatchUtils.getFlagResource(abbr, 2, matchDivision));
        final String shownName = name == null ? abbr : name;
        ((TextView) rowView.findViewById(nameId)).setText(shownName.equalsIgnoreCase("TBD") ? getString(R.string.tbd) : shownName);
    }
}
