/*
 * News: the developer messages of the supported leagues, newest first, in the user's language.
 * Once shown they are marked read, so the drawers built afterwards (MatchUtils.configureNavMenu,
 * hasNewDevMessages) stop announcing new messages. Started from the drawer, from
 * MatchesOfInterestActivity's swipe and from a developer-message notification.
 */
package com.calridor.futbolLaLiga;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Not a league screen, so readExtras is never called and division keeps its default 0; every
 * redraw reads the messages, draws them, then marks them read.
 */
public class BrevesActivity extends LeagueScreenActivity {

    /**
     * Fields rather than locals so that closeData, run on pause, can close whatever populateView
     * left open.
     */
    private LeagueDatabase leagueDB = null;
    private Cursor messagesCursor = null;

    @Override
    protected Intent[] getSwipeIntents() {
        // MatchesOfInterestActivity (all matches, no extra) swipes on to this screen
        Intent intent_main = new Intent(context, MatchesOfInterestActivity.class);
        // A swipe the other way opens Help, which swipes back to this screen.
        Intent intent_secondary = new Intent(context, HelpActivity.class);
        return new Intent[] {intent_main, intent_secondary};
    }

    @Override
    protected boolean isLeagueScreen() {
        // False keeps the toolbar in the default league's colours, shows no league subtitle and
        // posts no subscription dialog.
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.nav_breves;
    }

    @Override
    protected int getHiddenMenuItem() {
        return R.id.nav_breves;
    }

    @Override
    protected void setupContent(ConstraintLayout contentSection) {
        LayoutInflater.from(this).inflate(R.layout.breves_content, contentSection, true);
    }

    @Override
    protected void closeData() {
        MatchUtils.closeCursor(messagesCursor);
        MatchUtils.closeEventDbHelper(leagueDB);
    }

    @Override
    protected void redrawOnResume() {
        // The inherited redrawOnResume would pass division 0, which the check in onDataUpdated
        // rejects, so 100 is passed to get a redraw on every resume.
        onDataUpdated(100);
    }

    @Override
    public void onDataUpdated(int whichLeague) {
        // Developer messages only come with a full update (100)
        if (whichLeague == 100)
            runOnUiThread(this::populateView);
    }

    @Override
    protected void populateView() {
        final LinearLayout messagesList = findViewById(R.id.breves_list);
        // The first child is the "no messages" line
        messagesList.removeViews(1, messagesList.getChildCount() - 1);

        final boolean isSpanish = MatchUtils.getLanguage(this).equalsIgnoreCase("es");
        // The month has no leading zero and the day always has two digits, in the order the user's
        // date setting picks.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(MatchUtils.isDateFormatMMDD(this) ? "M/dd/yyyy" : "dd/M/yyyy");

        try {
            leagueDB = new LeagueDatabase(this);
            leagueDB.openDatabase();
            // The database stays open while the cursor is read and is closed in finally.
            messagesCursor = leagueDB.getMessages();

            if (messagesCursor != null && messagesCursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop, and reused for every row.
                final int colDate = messagesCursor.getColumnIndex("dateandtime");
                final int colMessage = messagesCursor.getColumnIndex("message");
                final int colNew = messagesCursor.getColumnIndex("bNew");
                final int colDivision = messagesCursor.getColumnIndex("division");

                do {
                    final int msgDivision = messagesCursor.getInt(colDivision);
                    final View rowView = LayoutInflater.from(this).inflate(R.layout.breves_message, messagesList, false);

                    // When the stored time cannot be converted (null), the raw database string is
                    // shown instead.
                    final Calendar msgDate = MatchUtils.convertTimeZone(messagesCursor.getString(colDate), true, MatchUtils.getTimeZoneForLeague(msgDivision));
                    ((TextView) rowView.findViewById(R.id.breves_message_date)).setText(
                            (msgDate == null ? messagesCursor.getString(colDate) : dateFormat.format(msgDate.getTime()))
                                    + " - " + MatchUtils.getLeagueName(msgDivision));

                    // Messages are stored as "Spanish text [english] English text"
                    final String message = messagesCursor.getString(colMessage);
                    final TextView messageText = rowView.findViewById(R.id.breves_message_text);
                    // For "Hola [english] Hello" Spanish gets "Hola" and English gets "Hello"; a
                    // message without the marker matches neither pattern and is shown whole in
                    // both languages.
                    messageText.setText(isSpanish ? message.replaceFirst("\\s\\[english][\\s\\S]*", "")
                            : message.replaceFirst("[\\s\\S]*\\[english]", "").trim());
                    // Unread rows are bold; because marking happens after drawing, they are bold
                    // on this visit and plain on the next redraw.
                    if ("true".equalsIgnoreCase(messagesCursor.getString(colNew)))
                        messageText.setTypeface(null, Typeface.BOLD);

                    messagesList.addView(rowView);
                } while (messagesCursor.moveToNext());
            }
            // Closed before markMessagesAsRead, once every row has been drawn.
            MatchUtils.closeCursor(messagesCursor);

            // Runs only if drawing threw nothing, so after a failure the messages stay unread.
            leagueDB.markMessagesAsRead();
        } catch (Exception e) {
            // Rows added before the failure stay on screen.
            Log.e("breves_populateView", e.toString());
        } finally {
            MatchUtils.closeCursor(messagesCursor);
            MatchUtils.closeEventDbHelper(leagueDB);
        }

        // The placeholder stays visible only when no message row was added.
        findViewById(R.id.breves_empty).setVisibility(messagesList.getChildCount() == 1 ? View.VISIBLE : View.GONE);
    }
}
