/*
 * Static helpers used across screens: they format match kickoff labels, detect when a league's
 * season has rolled over and reset that league's tables, load and cache three kinds of full-screen
 * ads plus the banner, and build the navigation drawer. State lives in static fields, so the ad
 * loaders and the drawer builder share the same cached ad objects. setupDrawerMenu shows the
 * rewarded-ad menu item only after initializeRewardedAd has filled rewardedAd. Most methods read
 * or write the default SharedPreferences and catch their own exceptions, logging or returning a
 * fallback instead of throwing to callers.
 */
package com.calridor.futbolLaLiga;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import app.league.AppStateHolder;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MatchUtils{

    public static AppStateHolder adController;

    public static boolean adsEnabled;
    public static boolean adsInitialized;
    /**
     * When true, each ad loader below picks the test ad unit string resource instead of the live
     * one. It is read at load time, so changing it affects only later loads.
     */
    public static boolean useTestAds;

    /**
     * Holds the InterstitialAd loaded by initInterstitial. Null means nothing is cached, and null
     * is also what triggers a new load.
     */
    private static InterstitialAd appOpenAd;

    /**
     * Holds the RewardedInterstitialAd loaded by initRewardInterstitial, with the same rule that
     * null means reload.
     */
    private static RewardedInterstitialAd interstitialAd;
    /**
     * Cached rewarded ad. setupDrawerMenu checks it for null to decide whether the rewarded-ad
     * menu item may be shown.
     */
    private static RewardedAd rewardedAd;
    /**
     * Banner view looked up by initAndShowBannerAd. It is static so the failure listener can still
     * hide it after that method has returned.
     */
    private static AdView adView;
    public static boolean interstitialLoaded;
    public static String language;
    public static String cachedUpdateUrl;
    private static String cachedValue = null;

    /**
     * League used for single-league drawers, after passing through getMenuLeagueId, and used
     * directly as the header league when no league is selected.
     */
    public static int defaultLeagueId = 31;

    /**
     * Builds the kickoff label for a match. convertTimeZone converts the raw string into the
     * league's time zone, and the resulting minute and second act as markers checked in a fixed
     * order: minute 39, minute 49, second 39, then second 49. A time carrying both a marked minute
     * and a marked second therefore takes the minute branch. Any exception, from parsing,
     * resources or formatting, yields the date-not-confirmed text.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMatchDate(Context context, String rawDateStr, int materiaID, boolean showTz){
        try{
            DateFormat timeFormat;
            DateFormat datePreTimeFormat;
            // isDateFormatMMDD decides day-month order. The full formats use English so the AM/PM
            // marker stays in English, while the date-only formats use the default locale. For
            // example, a 19:30 kickoff on March 9 prints as 3/09 7:30 PM or 09/3 7:30 PM.
            if(isDateFormatMMDD(context)){
                timeFormat = new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH);
                datePreTimeFormat = new SimpleDateFormat("M/dd");
            }else{
                timeFormat = new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);
                datePreTimeFormat = new SimpleDateFormat("dd/M");
            }

            Calendar cal = convertTimeZone(rawDateStr, true, MatchUtils.getTimeZoneForLeague(materiaID));
            String matchDate = "";

            // A null calendar means the raw string could not be converted, and it is reported the
            // same way as an unconfirmed date.
            if(cal == null || cal.get(Calendar.MINUTE) == 39){
                matchDate = context.getResources().getString(R.string.dateNotConfirmed);
            }else{

                // The date is known but not the time, so only the weekday and date are shown,
                // followed by the time-to-be-defined text.
                if(cal.get(Calendar.MINUTE) == 49){
                    matchDate = getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK), true)+ " "
                            + datePreTimeFormat.format(cal.getTime()) + " - "
                            + context.getResources().getString(R.string.timeToBeDefined);
                }else if(cal.get(Calendar.SECOND) == 39){
                    matchDate = context.getResources().getString(R.string.matchNotConfirmed);
                }else if(cal.get(Calendar.SECOND) == 49){
                    matchDate = context.getResources().getString(R.string.reprogrammedTo)
                            + " " + getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK), true)
                            + " " + timeFormat.format(cal.getTime());
                }else{
                    // Normal case: localized weekday name, then date and time.
                    matchDate = getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK), true)+ " "
                            + timeFormat.format(cal.getTime());

                    if(showTz){
                        // The suffix uses the device zone, not the league zone. The region prefix
                        // is stripped and underscores become spaces, so America/New_York becomes
                        // New York, while Mexico_City is swapped for its Spanish name before the
                        // underscore step.
                        matchDate = matchDate + " (" + TimeZone.getDefault().getID().replaceAll(".*/", "")
                                .replaceAll("Mexico_City", "Ciudad de México").replaceAll("_", " ") + ")";
                    }
                }

            }

            return matchDate;

        }catch (Exception e){
            return context.getResources().getString(R.string.dateNotConfirmed);
        }
    }

    /**
     * Checks each supported league for a season rollover since its last stored refresh. For each
     * league digit in getSupportedLeagues, it compares the stored newSeasonTimestamp with a
     * boundary date computed from today. If the stamp is older, it raises that league's new-season
     * flag, makes sure its tables exist and clears tables 8 and 11. If any league rolled over, one
     * database update is started at the end. The database is opened up front and handed to
     * closeEventDbHelper in finally, so it is released even when a step throws.
     */
    public static void doNewSeasonIfNeeded(Activity activity){

        LeagueDatabase cDB = null;

        try{
            TeamListFetcher pHelper = new TeamListFetcher(activity);
            String supportedLeagues = pHelper.getSupportedLeagues();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

            // Fixed argument handed later to startDatabaseUpdate. leagueFlags only records which
            // leagues rolled over, and its only use is the non-empty test at the end.
            int doLeagueUpdate = 100;
            String leagueFlags = "";

            cDB = new LeagueDatabase(activity);
            cDB.openDatabase();

            // contains matches the digit anywhere in the supported-league string, so each league
            // is tested on its own.
            if(supportedLeagues.contains("1")){

                boolean newSeasonValuesFetched = MatchUtils.isNewSeason(activity, 11);
                // The key suffix here is a fixed literal, while setNewSeasonTimestamp builds its
                // suffix through getMenuLeagueId. A missing key reads as -1 and the league is
                // skipped, so a league is never reset before a stamp exists under this key.
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1001, -1);

                if(!newSeasonValuesFetched && localTimestamp != -1){

                    Calendar newSeasonDate = Calendar.getInstance();

                    // Calendar months are zero-based, so 6 is July. The boundary is July 1 of the
                    // current season: in March of year Y the year drops to Y-1, giving July 1 of
                    // Y-1, and in September it stays July 1 of Y. July itself also falls back to
                    // the previous year. The time of day is carried over from now, not reset to
                    // midnight.
                    if(newSeasonDate.get(Calendar.MONTH) <= 6){
                        newSeasonDate.add(Calendar.YEAR, -1);
                    }

                    newSeasonDate.set(Calendar.MONTH, Calendar.JULY);
                    newSeasonDate.set(Calendar.DAY_OF_MONTH, 1);

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        // The flag is stored before the tables are touched. If a database call
                        // then throws, the flag stays set, the exception goes to the outer catch
                        // and no update is started.
                        MatchUtils.setNewSeasonFlag(activity, true, 11);

                        cDB.createAllTables(11);
                        cDB.dropOrClearTable(cDB.tableName(8,11), false);
                        cDB.dropOrClearTable(cDB.tableName(11, 11), false);

                        leagueFlags = leagueFlags + "1";
                    }
                }
            }

            if(supportedLeagues.contains("2")){

                boolean newSeasonValuesFetched = MatchUtils.isNewSeason(activity, 21);
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1002, -1);

                if(!newSeasonValuesFetched && localTimestamp != -1) {

                    Calendar newSeasonDate = Calendar.getInstance();

                    // This league uses a different rule. From July onward (month above 5) the
                    // boundary is June 10 of this year. From January to June it is December 15 of
                    // the previous year, so in April of Y the boundary is December 15 of Y-1.
                    if(newSeasonDate.get(Calendar.MONTH) > 5){
                        newSeasonDate.set(Calendar.MONTH, Calendar.JUNE);
                        newSeasonDate.set(Calendar.DAY_OF_MONTH, 10);
                    }else{
                        newSeasonDate.add(Calendar.YEAR, -1);
                        newSeasonDate.set(Calendar.MONTH, Calendar.DECEMBER);
                        newSeasonDate.set(Calendar.DAY_OF_MONTH, 15);
                    }

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        MatchUtils.setNewSeasonFlag(activity, true, 21);

                        cDB.createAllTables(21);
                        cDB.dropOrClearTable(cDB.tableName(8,21), false);
                        cDB.dropOrClearTable(cDB.tableName(11,21), false);

                        leagueFlags = leagueFlags + "2";
                    }
                }
            }

            if(supportedLeagues.contains("3")){

                boolean newSeasonValuesFetched = MatchUtils.isNewSeason(activity, 31);
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1003, -1);

                if(!newSeasonValuesFetched && localTimestamp != -1) {

                    Calendar newSeasonDate = Calendar.getInstance();

                    // Same July 1 rule as the first league.
                    if(newSeasonDate.get(Calendar.MONTH) <= 6){
                        newSeasonDate.add(Calendar.YEAR, -1);
                    }

                    newSeasonDate.set(Calendar.MONTH, Calendar.JULY);
                    newSeasonDate.set(Calendar.DAY_OF_MONTH, 1);

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        MatchUtils.setNewSeasonFlag(activity, true, 31);

                        cDB.createAllTables(31);
                        cDB.dropOrClearTable(cDB.tableName(8,31), false);
                        cDB.dropOrClearTable(cDB.tableName(11,31), false);

                        leagueFlags = leagueFlags + "3";
                    }
                }
            }

            if(supportedLeagues.contains("4")){

                boolean newSeasonValuesFetched = MatchUtils.isNewSeason(activity, 41);
                long localTimestamp = prefs.getLong("newSeasonTimestamp_" + 1004, -1);


                if(!newSeasonValuesFetched && localTimestamp != -1) {

                    Calendar newSeasonDate = Calendar.getInstance();

                    // The boundary is February 1. In January, or in February before the 20th, it
                    // falls in the previous year: on February 10 of Y it is February 1 of Y-1, and
                    // on February 25 it is February 1 of Y.
                    if(newSeasonDate.get(Calendar.MONTH) == 0 || (newSeasonDate.get(Calendar.MONTH) == 1 && newSeasonDate.get(Calendar.DAY_OF_MONTH) < 20)){
                        newSeasonDate.add(Calendar.YEAR, -1);
                    }

                    newSeasonDate.set(Calendar.MONTH, Calendar.FEBRUARY);
                    newSeasonDate.set(Calendar.DAY_OF_MONTH, 1);

                    if(localTimestamp < newSeasonDate.getTimeInMillis()){

                        MatchUtils.setNewSeasonFlag(activity, true, 41);

                        cDB.createAllTables(41);
                        cDB.dropOrClearTable(cDB.tableName(8,41), false);
                        cDB.dropOrClearTable(cDB.tableName(11,41), false);

                        leagueFlags = leagueFlags + "4";
                    }
                }
            }


            // A single update covers every league that rolled over, rather than one update per
            // league.
            if(leagueFlags.length() > 0){
                startDatabaseUpdate(activity, doLeagueUpdate, true);
            }
        }catch(Exception e){
            // Errors are only logged. Leagues flagged before the failure stay flagged.
            Log.e("doNewSeasonIfNeeded", e.toString());
        }finally{
            closeEventDbHelper(cDB);
        }
    }

    /**
     * Loads and caches a rewarded ad unless product 99 is purchased. A cached ad is reused unless
     * forceReset is set or isRewardedAdExpired reports it stale. Loading is asynchronous: the
     * method returns before the callback fills rewardedAd, stamps the load time and shows the
     * drawer's rewarded-ad item. That item stays hidden when product 0 is purchased. A failed load
     * clears the cache and hides the item.
     */
    public static void initializeRewardedAd(final Activity activity, boolean forceReset){
        try{
            if(forceReset  || isRewardedAdExpired(activity)){
                // Dropping the reference is enough to force the load below.
                rewardedAd = null;
            }

            if(rewardedAd == null){
                final TeamListFetcher pHelper = new TeamListFetcher(activity);
                if(!pHelper.isPurchased("99", false, true,true)){

                    String rewardedAdUnit = useTestAds ? activity.getString(R.string.ad_unit_rewardedtest) : activity.getString(R.string.ad_unit_rewarded);

                    RewardedAd.load(activity, rewardedAdUnit, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rwAd){
                            rewardedAd = rwAd;
                            saveRewardedAdStamp(activity);

                            if(!pHelper.isPurchased("0", true, true,true)){
                                NavigationView navView = activity.findViewById(R.id.drawer_menu_nav_view);
                                if(navView != null){
                                    navView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(true);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError){
                            adError.c();
                            rewardedAd = null;
                            NavigationView navView = activity.findViewById(R.id.drawer_menu_nav_view);
                            if(navView != null){
                                navView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(false);
                            }
                        }
                    });
                }
            }
        }catch(Exception e){
            Log.e("initializeRewardedAd", e.toString());
        }


    }

    /**
     * Same cache-or-load pattern for the rewarded interstitial, with isRewardedInterstitialExpired
     * and its two fixed arguments deciding when the cached ad is dropped. On success the ad is
     * stored and its stamp updated. On failure the field stays null, so the next call tries again.
     */
    public static void initRewardInterstitial(Context context, boolean forceReset){
        try{
            if(forceReset || isRewardedInterstitialExpired(context, 12, 45)){
                interstitialAd = null;
            }

            if (interstitialAd == null) {

                TeamListFetcher pHelper = new TeamListFetcher(context);
                if(!pHelper.isPurchased("99", false, true,true)){

                    String rewardedInterstitialAdUnit = useTestAds ? context.getString(R.string.ad_unit_rewardedInterstitialTest) : context.getString(R.string.ad_unit_rewardedInterstitial);

                    RewardedInterstitialAd.load(context, rewardedInterstitialAdUnit, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd rwInterstitialAd){
                            interstitialAd = rwInterstitialAd;
                            updateRewardedInterstitialStamp(context);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError){
                            adError.c();
                        }
                    });
                }
            }

        }catch (Exception e){
            Log.e("initRewardInterstitial", e.toString());
        }
    }

    /**
     * Same pattern for the plain interstitial held in appOpenAd. isInterstitialAdDue decides when
     * the cached ad is dropped, and a success records the time through setInterstitialAdStamp.
     */
    public static void initInterstitial(Context context, boolean forceReset){

        try{
            if(forceReset || isInterstitialAdDue(context, 12, 45)){
                appOpenAd = null;
            }

            if (appOpenAd == null) {

                TeamListFetcher pHelper = new TeamListFetcher(context);
                if(!pHelper.isPurchased("99", false, true,true)){

                    String adUnit = useTestAds ? context.getString(R.string.ad_unit_interstitialTest) : context.getString(R.string.ad_unit_interstitial);

                    InterstitialAd.load(context, adUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd adObject) {
                            appOpenAd = adObject;
                            setInterstitialAdStamp(context);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            adError.c();
                        }
                    });
                }
            }
        }catch (Exception e){
            Log.e("initInterstitial", e.toString());
        }

    }

    /**
     * Walks down the wrapper chain until it finds an Activity. Activity is itself a
     * ContextWrapper, so the Activity test has to come first inside the loop. A null context, or
     * one that is not a wrapper, ends the loop and returns null.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Stores a per-country limit under fourPts_ plus the country code. Any code other than 22
     * returns at once, so the only key ever written is fourPts_22.
     */
    public static void setMaxUse4pts(Context context, int maxUse, int countryCode){
        if(22 != countryCode){
            return;
        }

        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fourPts_" + countryCode, maxUse);
            editor.apply();
        }catch(Exception e){
            Log.e("setMaxUse4pts", e.toString());
        }

    }

    /**
     * Writes the league's new-season flag under a key built by getMenuLeagueId. apply updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public static void setNewSeasonFlag(Context activityContext, boolean newSeason, int menuLeagueId){
        try{
            SharedPreferences leagSelectPref = PreferenceManager.getDefaultSharedPreferences(activityContext);
            SharedPreferences.Editor prefEdit = leagSelectPref.edit();
            prefEdit.putBoolean("newSeason_" + getMenuLeagueId(menuLeagueId), newSeason);
            prefEdit.apply();
        }catch(Exception e){
            Log.e("setNewSeasonFlag", e.toString());
        }
    }

    /**
     * Records the current time as the league's last season refresh. doNewSeasonIfNeeded reads
     * newSeasonTimestamp_ keys and skips any league whose key is absent.
     */
    public static void setNewSeasonTimestamp(Context activityContext, int menuLeagueId){
        try{
            Calendar newSeasonDate = Calendar.getInstance();
            SharedPreferences leagSelectPref = PreferenceManager.getDefaultSharedPreferences(activityContext);
            SharedPreferences.Editor prefEdit = leagSelectPref.edit();
            prefEdit.putLong("newSeasonTimestamp_" + getMenuLeagueId(menuLeagueId), newSeasonDate.getTimeInMillis());
            prefEdit.apply();
        }catch(Exception e){
            Log.e("setNewSeasonTimestamp", e.toString());
        }
    }

    /**
     * Saves the country code as a string under the tvCountry key.
     */
    public static void setProgrammingCountry(Context activity, String countryCode){
        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

            SharedPreferences.Editor prefEdit = prefs.edit();
            prefEdit.putString("tvCountry", countryCode);
            prefEdit.apply();
        }catch (Exception e){
            Log.e("setProgrammingCountry", e.toString());
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dp at density
     * 2.625 gives 42.0 + 0.5 = 42.5, which truncates to 42. The cast truncates toward zero, so
     * this rounding holds for non-negative results.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns the stored banner height, or 0 when none is stored or the read fails. The banner
     * code treats 0 as no minimum height.
     */
    public static int getAdViewHeight(Context context){
        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("adViewHeight", 0);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Shows and loads the banner unless product 0 is purchased, in which case the banner and its
     * border are hidden. A stored height is applied as the minimum first, so the slot keeps its
     * size while loading. backupBannerUsed becomes true only once loadAd has been called, and the
     * catch hides the views only when the failure happened before that point.
     */
    public static void initAndShowBannerAd(Activity activity){

        boolean backupBannerUsed = false;

        try{
            adView = (AdView) activity.findViewById(R.id.theads_layout);

            TeamListFetcher pHelper = new TeamListFetcher(activity);

            LinearLayout bottomBorder = activity.findViewById(R.id.ad_bottomBorder);
            if(!pHelper.isPurchased("0", true, true,false)){

                adView.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.VISIBLE);

                int adHeight = MatchUtils.getAdViewHeight(activity);

                if(adHeight > 0){
                    adView.setMinimumHeight(adHeight);
                }

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);
                backupBannerUsed = true;

                // The listener is attached after loadAd. On a failed load it hides both views,
                // ignores any error from hiding them, and still calls the parent handler in
                // finally. The l override is empty.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        try{
                            adError.c();
                            adView.setVisibility(View.GONE);
                            bottomBorder.setVisibility(View.GONE);
                        }catch (Exception e){
                        }finally{
                            super.onAdFailedToLoad(adError);
                        }
                    }

                    @Override
                    public void l(){}

                });
            }else{
                adView.setVisibility(View.GONE);
                bottomBorder.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("initAndShowBannerAd", e.toString());

            if(!backupBannerUsed){
                try{
                    activity.findViewById(R.id.theads_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);
                }catch (Exception e2){
                    Log.e("initAndShowBannerAd", e2.toString());
                }
            }
        }
    }

    /**
     * Builds the drawer for the current league choice. With one supported league it always uses
     * the default league and lists its items directly. Otherwise it shows either the expanded menu
     * for the selected league, with a back button and the other leagues' groups, or the collapsed
     * league list when none is selected. The rewarded-ad item is shown only when ads apply and a
     * rewarded ad is already cached. Any exception is swallowed, leaving the drawer as far as it
     * got.
     */
    public static void setupDrawerMenu(Activity activity, NavigationView navView){
        try{
            TeamListFetcher pHelper = new TeamListFetcher(activity);
            String supportedLeagues = pHelper.getSupportedLeagues();
            boolean showAds = !pHelper.isPurchased("0", true, true, false);

            int selectedLeague = getLeagueForDrawerMenu(activity);
            navView.setItemIconTintList(null);

            // A length of 1 means exactly one league digit is supported.
            if(supportedLeagues.length() == 1){
                selectedLeague = getMenuLeagueId(MatchUtils.defaultLeagueId);
                if(showAds && rewardedAd != null){
                    NavigationView drawerNavView = activity.findViewById(R.id.drawer_menu_nav_view);
                    if(drawerNavView != null){
                        drawerNavView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(true);
                    }
                }
                setDrawerMenuItems(activity, navView, selectedLeague, true);
            }else{
                // The menu is cleared first so nothing from an earlier build remains.
                navView.getMenu().clear();
                if(selectedLeague > 0){
                    navView.j(R.menu.activity_drawer_multileague_selected);
                    Button backButton = (Button) activity.findViewById(R.id.nav_button_menuback);
                    backButton.setVisibility(View.VISIBLE);
                    backButton.setOnClickListener(clickedView -> onMenuBackClicked(activity, navView, clickedView));

                    // Hide the selected league's group and the leagues this build does not support
                    if(1001 == selectedLeague || !supportedLeagues.contains("1")){
                        navView.getMenu().setGroupVisible(R.id.group_english_football, false);
                    }
                    if(1002 == selectedLeague || !supportedLeagues.contains("2")){
                        navView.getMenu().setGroupVisible(R.id.group_mexican_football, false);
                    }
                    if(1003 == selectedLeague || !supportedLeagues.contains("3")){
                        navView.getMenu().setGroupVisible(R.id.group_spanish_football, false);
                    }
                    if(1004 == selectedLeague || !supportedLeagues.contains("4")){
                        navView.getMenu().setGroupVisible(R.id.group_usa_football, false);
                    }
                    if(1008 == selectedLeague || !supportedLeagues.contains("8")){
                        navView.getMenu().setGroupVisible(R.id.group_uefach_football, false);
                    }
                    // The World Cup group is also hidden once the current year passes a fixed
                    // cutoff, whatever the selection.
                    Calendar now = Calendar.getInstance();
                    if(1009 == selectedLeague || !supportedLeagues.contains("9") || now.get(Calendar.YEAR) > 2022){
                        navView.getMenu().setGroupVisible(R.id.group_worldcup_football, false);
                    }
                }else{
                    navView.j(R.menu.activity_drawer_multileague_collapsed);
                    ((Button) activity.findViewById(R.id.nav_button_menuback)).setVisibility(View.GONE);
                    if(showAds && rewardedAd != null){
                        NavigationView drawerNavView = activity.findViewById(R.id.drawer_menu_nav_view);
                        if(drawerNavView != null){
                            drawerNavView.getMenu().findItem(R.id.nav_rewarded_ad).setVisible(true);
                        }
                    }
                }
                setDrawerMenuItems(activity, navView, selectedLeague, false);
            }

            int headerLeague;
            // Selection 0 means no league is chosen, and the header falls back to defaultLeagueId.
            // Otherwise getCompetitionCode maps the menu id, with argument 1.
            if(selectedLeague == 0){
                headerLeague = MatchUtils.defaultLeagueId;
            }else{
                headerLeague = getCompetitionCode(selectedLeague, 1);
            }

            navView.n(navView.g(0));
            // The header view obtained here receives the league background and is then filled in
            // by setupNavHeader.
            View headerView = navView.i(R.layout.nav_header_home);
            headerView.setBackgroundResource(getTeamBackground(activity, headerLeague));
            setupNavHeader(activity, headerView, headerLeague);
        }catch (Exception e){}
    }

    // Looks up Activity.overridePendingTransition(int, int) by reflection
    private static Method getOverridePendingTransitionMethod(){
        try{
            Class<Activity> activityClass = Activity.class;
            // getMethod finds public methods, inherited ones included. Any lookup failure returns
            // null, so callers must check for null before invoking.
            return activityClass.getMethod("overridePendingTransition", int.class, int.class);
        }catch (Exception e){
            return null;
        }
    }
}
