/*
 * Static helpers shared by the app's activities: ad lifecycle hooks, preference-backed getters and
 * setters, notification channel setup, month and result-icon lookups, and a background data
 * reload. Activities call onActivityCreate, onActivityStop and onActivityDestroy from their own
 * lifecycle so that the one static banner reference is set up, resumed or torn down in step with
 * them. Most readers use the default SharedPreferences and return a fixed fallback on any
 * exception, so callers never have to catch anything. The banner, the cached screen width and the
 * channel ids sit in static fields and last as long as the process.
 */
package com.calridor.futbolLaLiga;

import ads.AdsInitializer;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import app.league.AppStateHolder;
import handlers.HandlerHolder;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.json.JSONObject;
import repository.MatchRepository;

public class MatchUtils {

    /**
     * Public mutable statics that any class can read or write directly; this class takes no lock
     * around them, so callers on different threads see whatever was written last.
     */
    public static String language;
    public static String defaultLeagueCode = "3";
    public static boolean adsEnabled;
    public static boolean lastUpdateFailed;
    public static boolean debugToasts;
    public static boolean adsEnabled2;
    public static AppStateHolder appState;

    public static final String NOTIFICATION_CHANNEL = "NOTIFICATION_CHANNEL";

    /**
     * -1 marks "not measured yet"; getScreenWidth replaces it on its first call and reuses the
     * value from then on.
     */
    private static int cachedScreenWidth = -1;

    /**
     * The single banner shared by all activities; the lifecycle methods below test it for null
     * before calling into it.
     */
    private static AdView adView;

    private static MatchRepository rew;

    private static HandlerHolder tr;

    /**
     * Resolved once when the class loads; if the helper returns null, setActivityTransition does
     * nothing.
     */
    private static final Method reflectedMethod = getOverridePendingTransitionMethod();

    // Notification channel ids, filled once the channel has been created
    private static String upcomingMatchesChannelId = null;
    /**
     * Each id stays null until its channel has been created; after that getNotificationChannelId
     * returns the cached id without touching NotificationManager again.
     */
    private static String matchEventsChannelId = null;
    private static String leagueInfoChannelId = null;

    /**
     * Always returns a JSONObject and never null: an empty one for a missing key, a stored "{}",
     * unparsable JSON or any other failure.
     */
    public static JSONObject getMatchNotificationSettings(Context context, int league) {
        try {
            // League values above zero get a per-league key, so league 5 reads
            // "matchNotificationSettings_" plus getLeagueSuffix(5); zero or negative values share
            // the plain key.
            String key = league > 0 ? "matchNotificationSettings_" + getLeagueSuffix(league) : "matchNotificationSettings";
            String settings = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "{}");
            // Skips the parser for the default value; the comparison ignores case, although "{}"
            // has no letters.
            if (settings.equalsIgnoreCase("{}")) {
                return new JSONObject();
            }
            return new JSONObject(settings);
        } catch (Exception e) {
            Log.e("getMatchNotificationStg", e.toString());
            return new JSONObject();
        }
    }

    public static void onActivityCreate(Activity context) {

        try {
            // Copied into a local so the null check and the call below act on the same reference,
            // even if the static field changes in between.
            AdView adView = MatchUtils.adView;
            if (adView != null) {
                try {
                    // Any exception from this call is swallowed so that ad initialization and the
                    // banner setup below still run.
                    adView.a();
                } catch (Exception e) {
                    // ignore
                }
            }
            // The lambda passes the initialization status on to onAdsInitialized once the SDK
            // reports it, which may happen after this method has returned.
            AdsInitializer.initialize(context, status -> onAdsInitialized(status));
            initAndShowBannerAd(context);
            // StrictMode is switched on only when the last update failed. The thread policy logs
            // network calls made on this thread, and the VM policy watches for leaked activities,
            // closables and SQLite objects.
            if (lastUpdateFailed) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks()
                        .detectLeakedClosableObjects().detectLeakedSqlLiteObjects().build());
            }
        } catch (Exception e) {
            Log.e("onCreate", e.toString());
        }
    }

    // Only league 22 keeps a four-points counter
    public static int getFourPointsUses(Context context, int league) {
        // Any other league returns 0 without reading preferences, so no "fourPts_" key is ever
        // read for it.
        if (22 != league) {
            return 0;
        }
        try {
            // For league 22 the key is "fourPts_22"; a missing value gives 0.
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("fourPts_" + league, 0);
        } catch (Exception e) {
            Log.e("getMaxUse4pts", e.toString());
            return 0;
        }
    }

    public static void onActivityDestroy(Activity activity) {
        // The lookup sits outside the try, but a null result still fails inside the try on
        // removeAllViews, and that failure is only logged.
        AdView view = (AdView) activity.findViewById(R.id.theads_layout);
        try {
            // Child views are removed before a() is called on the view.
            view.removeAllViews();
            view.a();
        } catch (Exception e) {
            Log.e("onDestroy", e.toString());
        }
    }

    // Result icons of league 21 teams (1 = won, 2 = draw, else lost); other teams use the generic lookup
    public static int getResultDrawable(String team, int result, int league) {
        // Leagues other than 21 go straight to getDefaultResultDrawable with the team and league.
        if (21 != league) {
            return getDefaultResultDrawable(team, 2, league);
        }
        // Each level of the nest tests one team code together with its "f"-prefixed variant,
        // without regard to case, so "CA", "ca" and "fca" all reach the same icons. A code that
        // matches none of the levels falls through to the generic lookup.
        if (!team.equalsIgnoreCase("ca") && !team.equalsIgnoreCase("fca")) {
            if (!team.equalsIgnoreCase("atls") && !team.equalsIgnoreCase("fatls")) {
                if (!team.equalsIgnoreCase("chv") && !team.equalsIgnoreCase("fchv")) {
                    if (!team.equalsIgnoreCase("caz") && !team.equalsIgnoreCase("fcaz")) {
                        if (!team.equalsIgnoreCase("juarez") && !team.equalsIgnoreCase("fjuarez")) {
                            if (!team.equalsIgnoreCase("leon") && !team.equalsIgnoreCase("fleon")) {
                                if (!team.equalsIgnoreCase("lobo") && !team.equalsIgnoreCase("flobo")) {
                                    if (!team.equalsIgnoreCase("maza") && !team.equalsIgnoreCase("fmaza")) {
                                        if (!team.equalsIgnoreCase("mor") && !team.equalsIgnoreCase("fmor")) {
                                            if (!team.equalsIgnoreCase("mont") && !team.equalsIgnoreCase("fmont")) {
                                                if (!team.equalsIgnoreCase("nec") && !team.equalsIgnoreCase("fnec")) {
                                                    if (!team.equalsIgnoreCase("pac") && !team.equalsIgnoreCase("fpac")) {
                                                        if (!team.equalsIgnoreCase("pue") && !team.equalsIgnoreCase("fpue")) {
                                                            if (!team.equalsIgnoreCase("qro")
                                                                    && !team.equalsIgnoreCase("fqro")) {
                                                                if (!team.equalsIgnoreCase("asl")
                                                                        && !team.equalsIgnoreCase("fasl")) {
                                                                    if (!team.equalsIgnoreCase("san")
                                                                            && !team.equalsIgnoreCase("fsan")) {
                                                                        if (!team.equalsIgnoreCase("tol")
                                                                                && !team.equalsIgnoreCase("ftol")) {
                                                                            if (!team.equalsIgnoreCase("tig")
                                                                                    && !team.equalsIgnoreCase("ftig")) {
                                                                                if (!team.equalsIgnoreCase("pum")
                                                                                        && !team.equalsIgnoreCase("fpum")) {
                                                                                    if (!team.equalsIgnoreCase("tiju")
                                                                                            && !team.equalsIgnoreCase("ftiju")) {
                                                                                        if (!team.equalsIgnoreCase("vera")
                                                                                                && !team.equalsIgnoreCase("fvera")) {
                                                                                            return getDefaultResultDrawable(team, 2, league);
                                                                                        }
                                                                                        // Within a matched team, 1 picks the won icon and 2
                                                                                        // the draw icon; every other value, including 0 or a
                                                                                        // negative number, picks the lost icon.
                                                                                        if (result == 1) {
                                                                                            return R.drawable.results_veracruz_won;
                                                                                        }
                                                                                        if (result == 2) {
                                                                                            return R.drawable.results_veracruz_draw;
                                                                                        }
                                                                                        return R.drawable.results_veracruz_lost;
                                                                                    }
                                                                                    if (result == 1) {
                                                                                        return R.drawable.results_tijuana_won;
                                                                                    }
                                                                                    if (result == 2) {
                                                                                        return R.drawable.results_tijuana_draw;
                                                                                    }
                                                                                    return R.drawable.results_tijuana_lost;
                                                                                }
                                                                                if (result == 1) {
                                                                                    return R.drawable.results_pumas_won;
                                                                                }
                                                                                if (result == 2) {
                                                                                    return R.drawable.results_pumas_draw;
                                                                                }
                                                                                return R.drawable.results_pumas_lost;
                                                                            }
                                                                            if (result == 1) {
                                                                                return R.drawable.results_tigres_won;
                                                                            }
                                                                            if (result == 2) {
                                                                                return R.drawable.results_tigres_draw;
                                                                            }
                                                                            return R.drawable.results_tigres_lost;
                                                                        }
                                                                        if (result == 1) {
                                                                            return R.drawable.results_toluca_won;
                                                                        }
                                                                        if (result == 2) {
                                                                            return R.drawable.results_toluca_draw;
                                                                        }
                                                                        return R.drawable.results_toluca_lost;
                                                                    }
                                                                    if (result == 1) {
                                                                        return R.drawable.results_santos_won;
                                                                    }
                                                                    if (result == 2) {
                                                                        return R.drawable.results_santos_draw;
                                                                    }
                                                                    return R.drawable.results_santos_lost;
                                                                }
                                                                if (result == 1) {
                                                                    return R.drawable.results_sanluis_won;
                                                                }
                                                                if (result == 2) {
                                                                    return R.drawable.results_sanluis_draw;
                                                                }
                                                                return R.drawable.results_sanluis_lost;
                                                            }
                                                            if (result == 1) {
                                                                return R.drawable.results_queretaro_won;
                                                            }
                                                            if (result == 2) {
                                                                return R.drawable.results_queretaro_draw;
                                                            }
                                                            return R.drawable.results_queretaro_lost;
                                                        }
                                                        if (result == 1) {
                                                            return R.drawable.results_puebla_won;
                                                        }
                                                        if (result == 2) {
                                                            return R.drawable.results_puebla_draw;
                                                        }
                                                        return R.drawable.results_puebla_lost;
                                                    }
                                                    if (result == 1) {
                                                        return R.drawable.results_pachuca_won;
                                                    }
                                                    if (result == 2) {
                                                        return R.drawable.results_pachuca_draw;
                                                    }
                                                    return R.drawable.results_pachuca_lost;
                                                }
                                                if (result == 1) {
                                                    return R.drawable.results_necaxa_won;
                                                }
                                                if (result == 2) {
                                                    return R.drawable.results_necaxa_draw;
                                                }
                                                return R.drawable.results_necaxa_lost;
                                            }
                                            if (result == 1) {
                                                return R.drawable.results_monterrey_won;
                                            }
                                            if (result == 2) {
                                                return R.drawable.results_monterrey_draw;
                                            }
                                            return R.drawable.results_monterrey_lost;
                                        }
                                        if (result == 1) {
                                            return R.drawable.results_morelia_won;
                                        }
                                        if (result == 2) {
                                            return R.drawable.results_morelia_draw;
                                        }
                                        return R.drawable.results_morelia_lost;
                                    }
                                    if (result == 1) {
                                        return R.drawable.results_mazatlan_won;
                                    }
                                    if (result == 2) {
                                        return R.drawable.results_mazatlan_draw;
                                    }
                                    return R.drawable.results_mazatlan_lost;
                                }
                                if (result == 1) {
                                    return R.drawable.results_lobos_won;
                                }
                                if (result == 2) {
                                    return R.drawable.results_lobos_draw;
                                }
                                return R.drawable.results_lobos_lost;
                            }
                            if (result == 1) {
                                return R.drawable.results_leon_won;
                            }
                            if (result == 2) {
                                return R.drawable.results_leon_draw;
                            }
                            return R.drawable.results_leon_lost;
                        }
                        if (result == 1) {
                            return R.drawable.results_juarez_won;
                        }
                        if (result == 2) {
                            return R.drawable.results_juarez_draw;
                        }
                        return R.drawable.results_juarez_lost;
                    }
                    if (result == 1) {
                        return R.drawable.results_cruzazul_won;
                    }
                    if (result == 2) {
                        return R.drawable.results_cruzazul_draw;
                    }
                    return R.drawable.results_cruzazul_lost;
                }
                if (result == 1) {
                    return R.drawable.results_chivas_won;
                }
                if (result == 2) {
                    return R.drawable.results_chivas_draw;
                }
                return R.drawable.results_chivas_lost;
            }
            if (result == 1) {
                return R.drawable.results_atlas_won;
            }
            if (result == 2) {
                return R.drawable.results_atlas_draw;
            }
            return R.drawable.results_atlas_lost;
        }
        if (result == 1) {
            // For example, team "fca" with result 2 in league 21 fails the outermost test and
            // returns results_america_draw.
            return R.drawable.results_america_won;
        }
        if (result == 2) {
            return R.drawable.results_america_draw;
        }
        return R.drawable.results_america_lost;
    }

    public static void releaseAds() {
        try {
            // Local copy so the null check and the call on c() use the same instance.
            AdView adView = MatchUtils.adView;
            if (adView != null) {
                // Failures here are ignored, so callers can call this whenever they like, even
                // when no banner was ever created.
                adView.c();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Month 0..11; shortName picks the short form
    public static String getMonthName(Context context, int month, boolean shortName) {
        // Each case chooses between two string resources; when shortName is true it picks the
        // resource without the "_long" suffix.
        Resources resources = context.getResources();
        switch (month) {
            case 0:
                return resources.getString(shortName ? R.string.january : R.string.january_long);
            case 1:
                return resources.getString(shortName ? R.string.february : R.string.february_long);
            case 2:
                return resources.getString(shortName ? R.string.march : R.string.march_long);
            case 3:
                return resources.getString(shortName ? R.string.april : R.string.april_long);
            case 4:
                return resources.getString(shortName ? R.string.may : R.string.may_long);
            case 5:
                return resources.getString(shortName ? R.string.june : R.string.june_long);
            case 6:
                return resources.getString(shortName ? R.string.july : R.string.july_long);
            case 7:
                return resources.getString(shortName ? R.string.august : R.string.august_long);
            case 8:
                return resources.getString(shortName ? R.string.september : R.string.september_long);
            case 9:
                return resources.getString(shortName ? R.string.october : R.string.october_long);
            case 10:
                return resources.getString(shortName ? R.string.november : R.string.november_long);
            // Catches 11 and every value outside 0..11, negatives included, so getMonthName(ctx,
            // 12, false) returns the December long name instead of throwing.
            default:
                return resources.getString(shortName ? R.string.december : R.string.december_long);
        }
    }

    public static void onActivityStop(Activity context) {

        try {
            // The false flag is passed the same way to the interstitial, rewarded and visit-count
            // helpers, so every stop adds one to the stored visit count rather than resetting it.
            MatchUtils.initInterstitial(context, false);
            MatchUtils.initializeRewardedAd(context, false);
            MatchUtils.incrementVisitCount(context, false);
            // Resume the banner, or create it if there is none yet
            AdView adView = MatchUtils.adView;
            if (adView == null) {
                MatchUtils.initAndShowBannerAd(context);
            } else {
                // A banner that already exists is reused through d(); only a missing one is
                // rebuilt, which avoids creating a second banner on each stop.
                adView.d();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean getNewSeasonFlag(Context context, int league) {
        try {
            // The key uses the league suffix, so it matches the per-league keys read by
            // getMatchNotificationSettings; an absent key reads as false.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("newSeason_" + getLeagueSuffix(league), false);
        } catch (Exception e) {
            Log.e("getNewSeasonFlag", e.toString());
            return false;
        }
    }

    // Counts visits; reset sets the counter back to zero
    public static void incrementVisitCount(Context context, boolean reset) {
        try {
            // A null context falls back to the application context, which lets code without an
            // activity record a visit.
            if (context == null) {
                context = GlobalApplication.getAppContext();
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Starts at 0 so that a reset writes zero; otherwise the stored count plus one is
            // written, so a stored 4 becomes 5.
            int visits = 0;
            if (!reset) {
                visits = preferences.getInt("onResumeWasCalled", 0) + 1;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("onResumeWasCalled", visits);
            // apply() writes in the background, so a getVisitCount that runs right after this sees
            // the new value from the in-memory preferences.
            editor.apply();
            if (debugToasts) {
                // Only shown when debugToasts is on, and it shows the value just written.
                Toast.makeText(context, "Visited: " + visits, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Creates the notification channel on first use (API 26+) and returns its id
    public static String getNotificationChannelId(Context context, int channelType) {
        // NotificationChannel exists only from API 26, so older devices, and any channelType other
        // than 1, 2 or 3, get the constant NOTIFICATION_CHANNEL.
        if (Build.VERSION.SDK_INT >= 26) {
            if (channelType == 1) {
                String channelId = upcomingMatchesChannelId;
                if (channelId != null) {
                    return channelId;
                }
                // The cached field is filled before the channel is created; if creation throws,
                // later calls return the cached id anyway.
                upcomingMatchesChannelId = context.getString(R.string.notif_ID_upcomingMatches);
                String name = context.getString(R.string.notif_name_upcomingMatches);
                // All three channels use the same importance argument and turn on vibration; only
                // the id and the name resources differ.
                NotificationChannel channel = new NotificationChannel(upcomingMatchesChannelId, name, 3);
                channel.enableVibration(true);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                return upcomingMatchesChannelId;
            }
            if (channelType == 2) {
                String channelId = matchEventsChannelId;
                if (channelId != null) {
                    return channelId;
                }
                // Same steps as the upcoming-matches branch, cached in its own field.
                matchEventsChannelId = context.getString(R.string.notif_ID_matchEvents);
                String name = context.getString(R.string.notif_name_matchEvents);
                NotificationChannel channel = new NotificationChannel(matchEventsChannelId, name, 3);
                channel.enableVibration(true);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                return matchEventsChannelId;
            }
            if (channelType == 3) {
                String channelId = leagueInfoChannelId;
                if (channelId != null) {
                    return channelId;
                }
                // Same steps again for the league-info channel.
                leagueInfoChannelId = context.getString(R.string.notif_ID_leagueInfo);
                String name = context.getString(R.string.notif_name_leagueInfo);
                NotificationChannel channel = new NotificationChannel(leagueInfoChannelId, name, 3);
                channel.enableVibration(true);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                return leagueInfoChannelId;
            }
        }
        return NOTIFICATION_CHANNEL;
    }

    public static void clearSharedState() {
        // Any later reader of appState must handle null until something assigns it again.
        appState = null;
    }

    public static int getVisitCount(Context context) {
        int visits = 0;
        try {
            // Reads the same "onResumeWasCalled" key that incrementVisitCount writes; a missing
            // key or any failure gives 0.
            visits = PreferenceManager.getDefaultSharedPreferences(context).getInt("onResumeWasCalled", 0);
        } catch (Exception e) {
            // ignore
        }
        return visits;
    }

    // Rebuilds the data of the selected leagues in the background behind a progress dialog
    public static void reloadAllData(Activity activity) {
        // The dialog is indeterminate and opened on the calling thread; it stays up until the
        // posted dismissTask runs.
        ProgressDialog dialog = ProgressDialog.show(activity, "", "Reactualizando, por favor espere un momento", true);
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the UI thread, for the dismissal to be posted back there.
        Handler handler = new Handler();
        Runnable dismissTask = () -> dismissProgressDialog(dialog);
        new Thread() {
            @Override
            public void run() {
                try {
                    // The database work runs on this new thread so the calling thread, which holds
                    // the dialog, is not blocked.
                    DatabaseHelper database = new DatabaseHelper(activity);
                    database.prepare();
                    // The selected leagues come as one string and each test is a substring match
                    // on a single digit, so a value of "13" clears leagues 11 and 31, and any "1"
                    // in the string, as in "10", also matches the first test.
                    String leagues = new LeagueSettings(activity).getSelectedLeagues();
                    if (leagues.contains("1")) {
                        database.clearLeague(11);
                    }
                    if (leagues.contains("2")) {
                        database.clearLeague(21);
                    }
                    if (leagues.contains("3")) {
                        database.clearLeague(31);
                    }
                    if (leagues.contains("4")) {
                        database.clearLeague(41);
                    }
                    if (leagues.contains("8")) {
                        database.clearLeague(81);
                    }
                    if (leagues.contains("9")) {
                        database.clearLeague(91);
                    }
                    // finishDataReload runs only after every selected league has been cleared, and
                    // the selection is saved under key 100 only after that; an exception at any
                    // step skips the steps that follow it.
                    MatchUtils.finishDataReload(database);
                    database.saveValue(100, leagues);
                } catch (Exception e) {
                    // ignore
                } finally {
                    // Posting from finally means the dialog is dismissed even when an exception
                    // ends the reload early, and it is dismissed on the handler's thread, not this
                    // one.
                    handler.post(dismissTask);
                }
            }
        }.start();
    }

    public static String getProgrammingCountry(Context context) {
        try {
            // "MX" is returned both when the key is absent and when reading throws.
            return PreferenceManager.getDefaultSharedPreferences(context).getString("tvCountry", "MX");
        } catch (Exception e) {
            Log.e("getProgrammingCountry", e.toString());
            return "MX";
        }
    }

    public static void saveLastUpdate(Context context, int league) {
        // League 100 is ignored here, so no "updateTimestamp_100" key is ever written.
        if (100 == league) {
            return;
        }
        try {
            // Milliseconds since the epoch, stored as a long under "updateTimestamp_" plus the
            // league number, for example "updateTimestamp_21".
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong("updateTimestamp_" + league, timeInMillis);
            editor.apply();
        } catch (Exception e) {
            Log.e("saveLastUpdate", e.toString());
        }
    }

    public static MatchRepository getMatchRepository() {
        // Returns the static rew as it is; nothing here creates it, so the result is null until it
        // has been assigned.
        return rew;
    }

    public static void saveLastUpdateWithData(Context context, int league) {
        try {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // Kept apart from the plain update timestamp by its own "timestampWData_" prefix.
            editor.putLong("timestampWData_" + league, timeInMillis);
            editor.apply();
            // Runs only after the timestamp write succeeds; an exception in the steps above skips
            // it and is only logged.
            saveUpdateState(context, league, 0);
        } catch (Exception e) {
            Log.e("saveLastUpdateWithData", e.toString());
        }
    }

    public static HandlerHolder getTeamRepository() {
        // Returns the static tr as it is, with no lazy creation, just like getMatchRepository.
        return tr;
    }

    public static void setActivityTransition(Activity activity, int enterAnim, int exitAnim) {
        Method method = reflectedMethod;
        if (method != null) {
            try {
                // The two ints are boxed and passed as the reflected method's arguments; a failed
                // call is logged and the activity is left without a custom transition.
                method.invoke(activity, enterAnim, exitAnim);
            } catch (Exception e) {
                Log.e("setActivityAnimation", e.toString());
            }
        }
    }

    public static int getScreenWidth(Activity activity) {
        // Get display dimensions once and cache the width
        if (cachedScreenWidth == -1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            // Only the horizontal size is kept. Because the field is static, the width measured
            // through the first activity is returned on every later call, whatever activity is
            // passed.
            cachedScreenWidth = screenSize.x;
        }
        return cachedScreenWidth;
    }

    public static void setAdViewHeight(Context context, int height) {

        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edtr = sharedPref.edit();
            // The value is stored without checks, so zero or negative heights are saved as given.
            edtr.putInt("adViewHeight", height);
            edtr.apply();
        } catch (Exception e) {
            Log.e("setAdViewHeight", e.toString());
        }
    }
}
