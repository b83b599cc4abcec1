/*
 * Static helpers for a football app: sharing a screenshot of a match screen, mapping league and
 * event codes to drawables, posting match notifications, converting match times between time
 * zones, recording the first-run date, and starting a league database refresh. The screenshot and
 * update paths both start a background thread, change or read shared static state (adsEnabled,
 * interstitialAdShown), then post a Runnable back through a Handler made on the calling thread.
 * That Handler is what brings their follow-up work back to the caller's thread. The other helpers
 * are stateless lookups or one-shot Android API calls.
 */
package com.calridor.futbolLaLiga;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import callback.CallbackResult;
import fullscreenad.FullScreenAd;
import openad.OpenAd;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MatchUtils {

    /**
     * Starts at -1 before any value is assigned; nothing in the code shown reads or writes it
     * afterwards.
     */
    private static int cachedScreenWidth = -1;
    private static float swipeStartX;
    private static float swipeStartY;

    /**
     * Public mutable flags shared by every caller in the process; defaultLeagueCode starts as "3".
     */
    public static boolean lastUpdateFailed = false;
    public static String defaultLeagueCode = "3";
    public static String emptyDefault = "";

    public static boolean adsEnabled;
    /**
     * In startDatabaseUpdate it decides the no-internet notice: false shows a blocking dialog and
     * sets it true, true shows only a toast. A successful background update resets it to false.
     */
    public static boolean interstitialAdShown;
    public static boolean defaultFavoriteSelected;

    private static AdView adView;
    private static FullScreenAd fullScreenAd;
    private static OpenAd openAd;
    /**
     * Resolved once when the class is loaded, through getOverridePendingTransitionMethod.
     */
    private static final Method reflectedMethod = getOverridePendingTransitionMethod();

    /** Callback sin acción. */
    private static void ignoreCallbackResult(CallbackResult result) {}

    /**
     * Captures rootView to a JPEG in the cache and opens a share chooser for it, after showing
     * only the lineup. It needs a thread with a Looper, because of new Handler(), and attached
     * views, because of getHandler(). A failure before the thread starts only shows the
     * problemOccurred toast.
     */
    public static void shareScreenshot(
            final Context context, final View rootView, final View lineup,
            final View reserves, final View extraInfoView, final boolean onlyConfrontation) {


        try {
            final Toast err = Toast.makeText(context, context.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG);
            final ProgressDialog dialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.processing), true);
            final Handler handler = new Handler();
            // The visibility of extraInfoView is saved before it is hidden so r can pass it on;
            // with no extra view, GONE is used.
            final int extraInfoVisibility = (extraInfoView != null) ? extraInfoView.getVisibility() : View.GONE;
            // r is posted in the finally block, so it runs whether the capture succeeds or throws.
            final Runnable r = () -> MatchUtils.shareViewsDelayed(extraInfoView, extraInfoVisibility, lineup, reserves, rootView, dialog);
            new Thread(){
                @Override
                public void run() {
                    try {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String timeMachine = String.valueOf(context.getCacheDir());
                        String directoryPath = timeMachine +  File.separator +"images";
                        // Names are unique to the second, for example
                        // FLMcapture20240101093000.jpeg under cache/images; two shares in the same
                        // second reuse the same name.
                        String pathModel = directoryPath +File.separator+"FLMcapture"+ sdf.format(cal.getTime() ) +".jpeg";

                        // Se realiza el show del layout de los lineups
                        lineup.getHandler().post(() -> lineup.setVisibility(View.VISIBLE));

                        // Desaparecer los reservas y la info complementaria
                        if(reserves != null)
                            reserves.getHandler().post(() -> {
                                // With onlyConfrontation, the match_lineup and match_reserves
                                // containers are also hidden, so only the rest of rootView is
                                // drawn; restoreLineupViews shows them again.
                                if(onlyConfrontation) {
                                    rootView.findViewById(R.id.match_lineup).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.match_reserves).setVisibility(View.GONE);
                                }
                                reserves.setVisibility(View.GONE);
                            });

                        if(extraInfoView != null)
                            extraInfoView.getHandler().post(() -> extraInfoView.setVisibility(View.GONE));

                        // Esperar (como máximo 50 intentos) a que se apliquen los cambios de visibilidad
                        int count = 50;
                        // The loop polls every 100 ms until the posted changes are visible, for at
                        // most 50 rounds (about 5 seconds). It then waits another second before
                        // drawing, even if the changes never showed.
                        while ( (lineup.getVisibility() != View.VISIBLE
                                || (reserves != null && !(reserves.getVisibility() == View.GONE))
                                || (extraInfoView != null && !(extraInfoView.getVisibility() == View.GONE)))
                                && count != 0) {

                            Thread.sleep(100);
                            --count;
                        }
                        Thread.sleep(1000);

                        // Crear Bitmap y declarar variable para dibujar la vista raíz
                        int width = rootView.getWidth();
                        int height = rootView.getHeight();
                        // Both bitmaps take rootView's current size, so a view that has not been
                        // laid out has width or height 0, and createBitmap throws into the catch.
                        Bitmap b1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        c.drawBitmap(b1, 0, 0, null);

                        // Capturar desde la vista raíz
                        rootView.draw(c);
                        FileOutputStream out; File file = new File(pathModel);
                        // mkdirs treats the whole path, file name included, as directories.
                        // Deleting the last one leaves the images folder in place, so the
                        // FileOutputStream below can create the file.
                        file.mkdirs();
                        if(file.exists())
                            file.delete();

                        out = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting, so the image is as large as it
                        // gets.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, out);

                        // Liberar de peso y cerrar el objeto
                        out.flush(); out.close();

                        // Accion de compartir imagen
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/jpg");
                        File media = new File(pathModel);
                        // The authority is the package name plus ".provider", which has to match a
                        // FileProvider declared with that authority. Otherwise getUriForFile
                        // throws and the error toast is shown.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", media);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.shareMessage));
                        Intent chooser = Intent.createChooser(sendIntent, null);
                        // NEW_TASK lets the chooser start even when context is not an Activity.
                        chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                        handler.post(r);
                    }
                    catch(Exception e) {err.show();}
                    finally { handler.post(r); }
                }
            }.start();
        }
        catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a numeric league id to its header drawable. For example, 31 gives header_icon_laliga,
     * and an id not listed, such as 10, falls through to transparent, so -1 is never returned.
     */
    public static int getHeaderIcon(int leagueID) {
        int layoutID = -1;
        switch (leagueID){
            /**Premier League*/
            case 11: layoutID=R.drawable.header_icon_premier;break;
            /**EFL Championship*/
            case 12: layoutID=R.drawable.header_icon_eflchampionship;break;
            /**Fa Cup*/
            case 13: layoutID=R.drawable.header_icon_facup;break;
            /**Women's Super League*/
            case 14: layoutID=R.drawable.header_icon_womenssuperleague;break;
            /**Liga MX*/
            case 21: layoutID=R.drawable.header_icon_ligamx;break;
            /**Liga Expansion MX*/
            case 22: layoutID=R.drawable.header_icon_expansion;break;
            /**Liga MX Fem*/
            case 24: layoutID=R.drawable.header_icon_ligamxfemenil;break;
            /**La Liga*/
            case 31: layoutID=R.drawable.header_icon_laliga;break;
            /**La Liga SmartBank*/
            case 32: layoutID=R.drawable.header_icon_smartbank;break;
            /**Copa del rey*/
            case 33:
                layoutID = R.drawable.header_icon_copadelrey;
                break;
            /**Spain Femenil*/
            case 34:
                layoutID = R.drawable.header_icon_spainfemenil;
                break;
            /**MLS*/
            case 41: layoutID=R.drawable.header_icon_mls;break;
            /**NWSL*/
            case 44: layoutID=R.drawable.header_icon_nwsl;break;
            /**UEFA CHAMP LEAGUE**/
            case 81: layoutID=R.drawable.header_icon_uefach;break;
            /**Worldcup**/
            case 91: layoutID=R.drawable.header_icon_worldcup;break;
            default:
                layoutID = R.drawable.transparent;
                break;
        }
        return layoutID;
    }

    private static void dismissDelayed(final ProgressDialog dialog) {
        // The dialog is dismissed 2000 ms later, on the Looper of the thread that calls this.
        new Handler().postDelayed(dialog::dismiss, 2000);
    }

    /**
     * Builds and posts an inbox-style notification on the league's channel. Posting again with the
     * same notificationId replaces the earlier notification.
     */
    public static void showNotification(
            Context context, Intent intent, int notificationId,
            String title, String body, int league_id) {

        //Get an instance of NotificationManager//
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notificationChannelId = getNotificationChannelId(context, league_id);

        int notifColor = Color.BLUE;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, notificationChannelId);

        mBuilder.setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setLights(notifColor, 500, 500)
                .setVibrate(new long[] {400, 200, 200, 200})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(title);


        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.setBigContentTitle(context.getResources().getString(R.string.app_name));

        // With no body, the title is the only expanded line. Otherwise each newline-separated part
        // of the body becomes its own line, so "1-0\n2-0" gives two lines.
        if(body == null)
            inboxStyle.addLine(title);
        else {
            for(String line : body.split("\n"))
                inboxStyle.addLine(line);
        }

        mBuilder.setStyle(inboxStyle);

        //Si no hay intent se usa uno vacío.
        if (intent == null) {
            // An empty Intent gets no data and no flags, so tapping the notification has no target
            // to open.
            intent = new Intent();
        }
        else {
            intent.setData(Uri.parse("tracker://" + notificationId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Cuando la API es superior al API 22 se añade FLAG_IMMUTABLE
        int flag = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT;
        // FLAG_IMMUTABLE is added from API 23 upward, because the condition is greater than
        // LOLLIPOP_MR1 (22).
        PendingIntent pIntent = PendingIntent.getActivity(context, -2, intent, flag);
        mBuilder.setContentIntent(pIntent);

            /* Ahora es seguro mostrar la notificación */
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Matches event codes without regard to case, so "ta" and "TA" both give the yellow card. "G"
     * and "P" share the goal icon, and unknown codes give transparent. eventoTipo must not be
     * null, since equalsIgnoreCase is called on it.
     */
    public static int getEventIcon(String eventoTipo)
    {
        if (eventoTipo.equalsIgnoreCase("TR"))
            return R.drawable.tarjeta_roja;
        else if (eventoTipo.equalsIgnoreCase("TA"))
            return R.drawable.tarjeta_amarilla;
        else if (eventoTipo.equalsIgnoreCase("DT"))
            return R.drawable.doble_tarjeta;
        else if (eventoTipo.equalsIgnoreCase("G") || eventoTipo.equalsIgnoreCase("P"))
            return R.drawable.gol;
        else if (eventoTipo.equalsIgnoreCase("AG"))
            return R.drawable.autogol;
        else if (eventoTipo.equalsIgnoreCase("PF"))
            return R.drawable.penal_fallado;
        else if (eventoTipo.equalsIgnoreCase("In"))
            return R.drawable.cambio_in;
        else if (eventoTipo.equalsIgnoreCase("Out"))
            return R.drawable.cambio_out;
        else if (eventoTipo.equalsIgnoreCase("INFO"))
            return R.drawable.info;
        else
            return R.drawable.transparent;
    }

    /**
     * Has the parameter shape of a dialog click listener plus a leading context. It opens the
     * exact-alarm permission screen before closing the dialog.
     */
    private static void openAlarmSettings(final Context context, DialogInterface dialog, int id) {
        Intent intent=new Intent();
        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        context.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Convierte la zona horaria a la deseada, recibe la fecha y hora que deseamos convertir y la zona horaria */
    public static Calendar convertTimeZone(String stringDate, boolean up, TimeZone sourceTimezone) {

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tzLocal = TimeZone.getDefault();

        try {

            Calendar calendar = Calendar.getInstance();
            Date date=sdf.parse(stringDate);
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 3);

            // Both offsets are taken at 03:00 of the given day, not at the given time, and are cut
            // to whole hours by integer division. A +5:30 zone counts as 5.
            int SourceTimezoneOffset = sourceTimezone.getOffset(calendar.getTime().getTime()) / 3600000;
            int DestinTimezoneOffset = tzLocal.getOffset(calendar.getTime().getTime()) / 3600000;
            // The string is parsed again because the calendar's hour was changed to 3 only for the
            // offset lookup.
            date=sdf.parse(stringDate);
            calendar.setTime(date);

            // Example: source UTC+1, local UTC-5. With up, 20:00 gets -6 hours and becomes 14:00;
            // without up, it gets +6 hours and becomes 02:00 of the next day. A string that does
            // not match yyyy-MM-dd HH:mm:ss makes the method return null.
            if (up)
                calendar.add(Calendar.HOUR_OF_DAY, DestinTimezoneOffset - SourceTimezoneOffset); // Hacia adelante.
            else
                calendar.add(Calendar.HOUR_OF_DAY, SourceTimezoneOffset - DestinTimezoneOffset); // Hacia atras.

            return calendar;
        }
        catch (Exception e) { return null; }
    }

    /** En la primera ejecución guarda la fecha de instalación y devuelve 0. */
    public static long getInstallationDate(Context context) {

        // Returns the stored value, so the first call returns 0 and only later calls return the
        // saved time. If reading preferences throws, the result is 0.
        long dateInstall = 0;
        try {
            /**Obteniendo fecha de instalacion*/
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            dateInstall=preferences.getLong("installationDate", 0);
            if(dateInstall==0) {

                Calendar calendar = Calendar.getInstance();
                long now=calendar.getTimeInMillis();
                /**Guardando la fecha de instalacion de la app*/
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("installationDate", now);
                edit.apply();
            }
        }
        catch (Exception e) { Log.e("getInstallDate", e.toString()); }

        return dateInstall;

    }

    private static void setViewVisibility(View view, int visibility){
        view.setVisibility(visibility);
    }

    /**
     * league_id and leagueName get startDatabaseUpdate's dbReferenceId and request code.
     * adsEnabled is read again after the one-second pause, so updateAll runs only if the flag is
     * false at that second check.
     */
    private static void updateDatabase(Context context, int league_id, String leagueName){

        if (MatchUtils.adsEnabled) {
            try {
                Thread.sleep(1000);
            } catch ( Exception e) {
                // Just keep continuing the normal code flow.
            }
        }

        if (!MatchUtils.adsEnabled) {

            LeagueDatabase leagueDB = new LeagueDatabase(context);
            leagueDB.updateAll(league_id, leagueName);
        }
    }

    public static OpenAd getOpenAd() {
        return openAd;
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Inicia el proceso para realizar el Update de la Base de Datos */
    public static boolean startDatabaseUpdate(Context context, final int leagueId, boolean showDialog)  {

        // Returns true as soon as the background update is started, not when it finishes; without
        // a network it returns false after a notice.
        if(isNetworkAvailable(context)) {

            // Obtener el identificador de la consulta
            String request_code;

            // Ids 100, 99 and those below 10 ask for every supported league. Any other id is sent
            // as getMenuLeagueId(leagueId) minus 1000, turned into a string.
            if(leagueId == 100 || leagueId == 99 || leagueId < 10)
                request_code = new SubscriptionManager(context).getSupportedLeagues();
            else request_code = "" + (getMenuLeagueId(leagueId)-1000);

            // Identificador de la liga en la base de datos
            final int dbReferenceId = ((leagueId > 10 && leagueId < 99) ? (leagueId%10) : leagueId);
            // When showDialog is false the dialog is null, and that null is what listenerDelayed
            // receives.
            final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, "", context.getResources().getString(R.string.updating_pleaseWait), true) : null;

            final Handler handler = new Handler();
            final Runnable runnable = () -> MatchUtils.listenerDelayed(dialog, dbReferenceId);
            final String final_leagueReq = request_code;

            new Thread() {
                @Override
                public void run() {
                    // interstitialAdShown is reset only when updateDatabase returns without
                    // throwing. The runnable is posted in every case, so the caller's thread
                    // always gets control back.
                    try { MatchUtils.updateDatabase(context, dbReferenceId, final_leagueReq); interstitialAdShown = false; }
                    catch (Exception e) { Log.e("updateDBOnBkgd_inThread", e.toString()); }
                    finally { handler.post(runnable); }
                }
            }.start();
            return true;
        }
        else {
            // The first no-internet failure gets a modal dialog and sets the flag. Later failures
            // get only a centered toast until a successful update clears the flag.
            if(interstitialAdShown) {
                // Con un toast
                final Toast noInternet = Toast.makeText(context, context.getResources().getString(R.string.noInternet_forUpdate), Toast.LENGTH_LONG);
                noInternet.setGravity(Gravity.CENTER, 0, 0);
                noInternet.show();
            }
            else{
                // Con un dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.noInternet_forUpdate))
                        .setCancelable(false)
                        .setNeutralButton("OK", MatchUtils::cancelDialog);

                AlertDialog alert = builder.create();
                alert.show();
                interstitialAdShown = true;
            }
            return false;
        }
    }

    /** Número de jornada de la competición */
    public static int getCompetitionName(int competitionId, Context context) {
        // Returns the value of LeagueDatabase.getJornadaNumber for the given id.
        return new LeagueDatabase(context).getJornadaNumber(competitionId);
    }

    /**
     * Shows view and the match_lineup and match_reserves containers again, the same views that
     * shareScreenshot hides when onlyConfrontation is set.
     */
    private static void restoreLineupViews(View view, View rootView) {
        view.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.match_lineup).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.match_reserves).setVisibility(View.VISIBLE);
    }
}
