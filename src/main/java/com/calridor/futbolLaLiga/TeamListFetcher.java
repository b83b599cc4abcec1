/*
 * Sells and tracks Google Play subscriptions for leagues, ad-free use and a super-fan tier, and
 * keeps the results in the default SharedPreferences so other code can check access without the
 * store. A caller attaches an activity or context and connects the BillingClient.
 * queryProductDetails then stores offer tokens, prices and trial lengths as JSON under
 * "subscriptionOptions", and launchSubscriptionBilling starts a purchase. Purchase callbacks and
 * checkExistingSubscriptions pass each Purchase to handlePurchase, whose "sku,expiryMillis," pairs
 * are queued under "subsToEnable" and turned by enableSubscriptions and enableCategory into
 * "leagueSubscription_<id>" expiry times. isSubscriptionActive and isLeagueAdSupported read those
 * times along with rewarded-ad and interstitial timestamps, and showSubscriptionDialog uses them
 * to pick a sale dialog, an interstitial ad or an upgrade overlay.
 */
package com.calridor.futbolLaLiga;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.league.SubscriptionListener;
import app.league.AppStateHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TeamListFetcher {
    /**
     * Per-product purchase state, one of the int constants declared below; handlePurchase sets it
     * to active or pending, and onQueryPurchases first resets it to expired, so after a full query
     * any product left not active gets its stored expiry cleared.
     */
    private int noAdsState = 0;
    private int englishSoccerState = 0;
    private int spanishSoccerState = 0;
    private int mexicanSoccerState = 0;
    private int usaSoccerState = 0;
    private int superFanState = 0;
    /**
     * Count of category enablements still in flight; enableSubscriptions adds one per queued pair,
     * and dismissLoadingDialog, or a failure while dispatching, takes one off, so callers can poll
     * getPendingRequestCount to know when all enablements have finished.
     */
    private int pendingRequests = 0;
    /**
     * Built lazily by initBillingClient and set back to null by releaseBillingClient, so
     * connectBillingClient must run again before any query or purchase after a release.
     */
    private BillingClient billingClient = null;
    private Activity activity = null;
    /**
     * League ids used as the suffix of the "leagueSubscription_" preference keys; "0" stands for
     * the no-ads product and "99" for the super-fan product, and the two key strings below share
     * that prefix to store the rewarded-ad window and the last interstitial display time.
     */
    public final String zeroLeagueId = "0", defaultLeagueId = "99", adSupportedKey = "AD_SUPPORTED",
            interstitialAdSupportedKey = "INTERSTITIAL_AD_SUPPORTED";
    /**
     * Base product ids; purchases and product details for the discount variants and for
     * "super_fan_v2" are folded back onto these ids before anything is stored.
     */
    public final String noAdsSku = "no_ads", englishSoccerSku = "english_soccer",
            spanishSoccerSku = "spanish_soccer", mexicanSoccerSku = "mexican_soccer",
            usaSoccerSku = "usa_soccer", superFanSku = "super_fan";

    /**
     * Discount product ids; onProductDetailsResponse strips everything from "_discount" onward, so
     * their offers merge into the plan of the matching base id, e.g. "usa_soccer_discount_a" into
     * "usa_soccer".
     */
    public final String noAdsDiscountSku = "no_ads_discount_a",
            englishSoccerDiscountSku = "english_soccer_discount_a",
            spanishSoccerDiscountSku = "spanish_soccer_discount_a",
            mexicanSoccerDiscountSku = "mexican_soccer_discount_a",
            usaSoccerDiscountSku = "usa_soccer_discount_a",
            superFanDiscountSku = "super_fan_discount_a";

    /**
     * Values for the six per-product state fields; -1 and 0 are never written by the code shown,
     * while handlePurchase writes 1 or 3 and onQueryPurchases writes 2.
     */
    public final int unknownState = -1, inactiveState = 0, activeState = 1, activeStateAlt = 1, expiredState = 2, pendingState = 3;
    /**
     * Set to true when a full purchase query starts and back to false by handlePurchase when it
     * meets an unacknowledged purchase; only if it is still true afterwards does onQueryPurchases
     * clear the whole not-acknowledged token list.
     */
    private boolean restoringPurchases;
    private Context appContext = null;
    private boolean billingConnected = false;
    private SubscriptionListener listener = null;
    /**
     * Keys are base product ids plus the full discount ids, with "super_fan_v2" stored under
     * "super_fan"; launchSubscriptionBilling looks the caller's id up here and must wait for a
     * product query to fill the map first.
     */
    private final Map<String, ProductDetails> productDetailsBySku = new HashMap<>();
    /**
     * Length in minutes of the ad-supported window granted by a rewarded ad; isSubscriptionActive
     * uses a third of it (40 minutes) as the shortened tolerance and rejects stored windows that
     * reach further ahead than this.
     */
    public final int adSnoozeMinutes = 120;
    /**
     * Callback for acknowledgePurchase; only a 0 (OK) response is logged, and the token stays in
     * "subscriptionsNotAck" until a later query sees the purchase as acknowledged.
     */
    private final AcknowledgePurchaseResponseListener ackListener = billingResult -> {
        try {
            if (billingResult.getResponseCode() == 0) {
                Log.i("subsAck", "Subscription was acknowoledge successfully");
            }
        } catch (Exception e) {
            Log.e("ackPurchase", e.toString());
        }
    };

    /**
     * Keeps the activity, which is needed to launch the billing flow, show ads and recreate the
     * screen after a reward, and also uses it as the context for preferences, dialogs and toasts.
     */
    TeamListFetcher(Activity activity) {
        this.activity = activity;
        this.appContext = activity;
    }

    /**
     * Context-only form; the activity stays null until setActivity is called, so the paths that
     * launch billing, show ads or recreate the screen need setActivity first.
     */
    TeamListFetcher(Context context) {
        this.appContext = context;
    }

    /**
     * Creates the client once, with purchasesListener as the receiver of purchase results and
     * pending purchases enabled; later calls reuse the same client.
     */
    private void initBillingClient() {
        try {
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(appContext).setListener(purchasesListener).enablePendingPurchases().build();
            }
        } catch (Exception e) {
            Log.e("init", e.toString());
        }
    }

    /**
     * Returns true when a purchase re-check is due: when no check was ever stored, when the stored
     * time is later than now, or when more than a day has passed. Example: saved Monday 10:00 and
     * now Tuesday 11:00, so Monday 10:00 plus one day is Tuesday 10:00, which is before now, and
     * the result is true; at Tuesday 09:00 it would be false.
     */
    private boolean isSubsCheckDue() {
        try {
            long savedCalendar = PreferenceManager.getDefaultSharedPreferences(appContext).getLong("subsCheckTimestamp", 0);
            // A stored value of 0, also the default when the key is missing, counts as never
            // checked.
            if (savedCalendar == 0) {
                return true;
            }
            Calendar now = Calendar.getInstance();
            Calendar subsCheck = Calendar.getInstance();
            subsCheck.setTimeInMillis(savedCalendar);

            // A timestamp later than the device clock cannot come from a past check, so a check is
            // forced rather than waiting a day from a future time.
            if (subsCheck.after(now)) {
                return true;
            }

            subsCheck.add(Calendar.DATE, 1);
            return subsCheck.before(now);
        } catch (Exception e) {
            Log.e("isADaySinceLastSubsChck", e.toString());
            return true;
        }
    }

    /**
     * True when "subscriptionsNotAck" holds at least one purchase token whose acknowledgement has
     * not yet been confirmed by a later purchase query.
     */
    private boolean hasSubsTokensNotAck() {
        try {
            String subs = PreferenceManager.getDefaultSharedPreferences(appContext).getString("subscriptionsNotAck", "");
            return subs != null && !subs.isEmpty();
        } catch (Exception e) {
            Log.e("getSubsTokensNotAck", e.toString());
            return false;
        }
    }

    /**
     * Reads the flag that onPurchasesUpdated and onQueryPurchases set whenever handlePurchase
     * reported a pending purchase.
     */
    private boolean hasPendingSubscriptions() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("subscriptionsPending", false);
        } catch (Exception e) {
            Log.e("subscriptionsPending", e.toString());
            return false;
        }
    }

    /**
     * Reads the expiry millis stored under "leagueSubscription_" plus the id, returning null when
     * it is 0, missing or unreadable; with shift the result gets five days of grace. Example: a
     * stored expiry of 1 June 12:00 is returned as 6 June 12:00 when shift is true.
     */
    private Calendar getLeagueSubscriptionExpiry(String leagueId, boolean shift) {
        try {
            long savedCalendar = PreferenceManager.getDefaultSharedPreferences(appContext).getLong("leagueSubscription_" + leagueId, 0);
            if (savedCalendar > 0) {
                Calendar result = Calendar.getInstance();
                result.setTimeInMillis(savedCalendar);
                if (shift) {
                    result.add(Calendar.DATE, 5);
                }
                return result;
            }

            return null;
        } catch (Exception e) {
            Log.e("getLeagueSubscriptnExp", e.toString());
            return null;
        }
    }

    /**
     * Returns the queued "sku,expiryMillis," pairs that are still waiting for enableCategory, or
     * an empty string.
     */
    private String getSubsToEnable() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("subsToEnable", "");
        } catch (Exception e) {
            Log.e("subscriptionsToEnabled", e.toString());
        }
        return "";
    }

    /**
     * With reset the value replaces the queue outright; otherwise it is appended with every
     * "pending," marker removed. Example: a queue of "english_soccer,111," plus
     * "pending,usa_soccer,222," gives "english_soccer,111,usa_soccer,222,".
     */
    private void saveSubsToEnable(String value, boolean reset) {
        try {
            if (appContext == null) appContext = GlobalApplication.getAppContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor e = pref.edit();

            // A null value passed with reset false throws here and is caught below, so nothing is
            // saved in that case.
            value = reset ? value : pref.getString("subsToEnable", "") +
                    value.replace("pending,", "");

            e.putString("subsToEnable", value);
            e.apply();
        } catch (Exception e) {
            Log.e("subscriptionsToEnabled", e.toString());
        }
    }

    /**
     * Stores the current time; isSubsCheckDue compares against it, so calling this after a
     * successful purchase query postpones the next required check by a day.
     */
    private void saveSubsCheckTimestamp() {
        try {
            Calendar now = Calendar.getInstance();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor e = pref.edit();
            e.putLong("subsCheckTimestamp", now.getTimeInMillis());
            e.apply();
        } catch (Exception e) {
            Log.e("setSubsCheckTimestamp", e.toString());
        }
    }

    /**
     * Keeps a comma-terminated list of purchase tokens; add appends the token only if the list
     * does not already contain it, remove deletes "token," and the literal "ALL" empties the list.
     * Example: "a," plus add "b" gives "a,b,", and then removing "a" gives "b,".
     */
    private void setSubscriptionNotAck(String subscription, boolean add) {
        try {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(appContext);
            String notAckChunk = shared.getString("subscriptionsNotAck", "");
            String notAck;
            if (add) {
                notAck = notAckChunk.contains(subscription) ? notAckChunk :
                        notAckChunk + subscription + ",";
            } else {
                notAck = subscription.equalsIgnoreCase("ALL") ? "" :
                        notAckChunk.replace(subscription + ",", "");
            }
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("subscriptionsNotAck", notAck);
            editor.apply();
        } catch (Exception e) {
            Log.e("setSubscriptionNotAck", e.toString());
        }
    }

    /**
     * Stores 1 when both billing feature checks pass, -1 when the last one reports not supported;
     * getSubscriptionsSupported returns 0 until either is written.
     */
    private void setSubscriptionsSupported(int supported) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor e = pref.edit();
            e.putInt("subscriptionsSupported", supported);
            e.apply();
        } catch (Exception e) {
            Log.e("setLeagueSubscriptnExp", e.toString());
        }
    }

    /**
     * Persists whether any purchase is still pending so that needToCheckSubscriptions keeps asking
     * for a query until it clears.
     */
    private void setSubscriptionsPending(boolean pending) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor e = pref.edit();
            e.putBoolean("subscriptionsPending", pending);
            e.apply();
        } catch (Exception e) {
            Log.e("subscriptionsPending", e.toString());
        }
    }

    /**
     * Removes trial, promo and winback offer tokens for one base product from the stored options,
     * leaving the regular and discount tokens; it reads and writes the preference itself. A
     * product missing from the options throws and is only logged.
     */
    private void removeFreeTrialTokens(String subscription) {
        try {
            JSONObject subscriptionOptions = getSubscriptionOptions();
            JSONObject subscriptionPlans = subscriptionOptions.getJSONObject(subscription);

            subscriptionPlans.remove("monthly-trial-token");
            subscriptionPlans.remove("semestral-trial-token");
            subscriptionPlans.remove("yearly-trial-token");

            subscriptionPlans.remove("monthly-promo-token");
            subscriptionPlans.remove("semestral-promo-token");
            subscriptionPlans.remove("yearly-promo-token");

            subscriptionPlans.remove("monthly-winback-token");
            subscriptionPlans.remove("semestral-winback-token");
            subscriptionPlans.remove("yearly-winback-token");

            setSubscriptionOptions(subscriptionOptions);
        } catch (Exception e) {
            Log.e("removeFreeTrial", e.toString());
        }
    }

    /**
     * Handles results from a billing flow. On OK or already-owned it either runs a full purchase
     * query, when no list is given, or converts each purchase with handlePurchase, records pending
     * status, queues the enablements and starts them; other codes only show a toast, and a
     * disconnect also triggers a reconnect.
     */
    private void onPurchasesUpdated(BillingResult billingResult,
                                    List<Purchase> purchases) {
        try {
            Toast toast;
            switch (billingResult.getResponseCode()) {
                case 0:
                case 7:
                    String subsEnabled = "";
                    // Code 7 (already owned) can arrive without a purchase list, so the owned
                    // purchases are fetched with a separate query, whose callback repeats the same
                    // enabling steps.
                    if (purchases == null) {
                        checkExistingSubscriptions();
                    } else {
                        for (Purchase purchase : purchases) {
                            subsEnabled += handlePurchase(purchase);
                        }

                        // handlePurchase returns a "pending," marker for each pending purchase
                        // that was newly marked or has an unrecognised state, so one marker
                        // anywhere in the combined string is enough to flag pending.
                        if (subsEnabled.contains("pending")) {
                            setSubscriptionsPending(true);
                            toast = Toast.makeText(appContext, appContext.getString(R.string.transactionIsPending),
                                    Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            if (listener != null) listener.onSubscriptionsChanged();
                        }

                        // The pairs are saved before enableSubscriptions runs because that method
                        // prefers the stored queue over its argument; saving first keeps the new
                        // pairs from being skipped when older ones are already queued.
                        if (!subsEnabled.isEmpty())
                            saveSubsToEnable(subsEnabled, false);

                        enableSubscriptions(subsEnabled);
                    }
                    break;
                case 1:
                    // Handle an error caused by a user cancelling the purchase flow.
                    toast = Toast.makeText(appContext, appContext.getString(R.string.transactionCancelled),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                // -3 and 2 are the library's timeout and service-unavailable codes; both get the
                // network message.
                case -3:
                case 2:
                    toast = Toast.makeText(appContext, appContext.getString(R.string.noNetworkOrTimeout),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                // -1 means the service connection was lost, so a reconnect is started before
                // telling the user.
                case -1:
                    connectBillingClient();
                    toast = Toast.makeText(appContext, appContext.getString(R.string.noNetworkOrTimeout),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                default:
                    toast = Toast.makeText(appContext, appContext.getString(R.string.problemOccurred),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
            }
        } catch (Exception e) {
            Log.e("PurchasesUpdatedListenr", e.toString());
        }
    }

    /**
     * Listener given to the BillingClient builder; it forwards every purchase update to
     * onPurchasesUpdated.
     */
    private final PurchasesUpdatedListener purchasesListener = (billingResult, purchaseList) -> onPurchasesUpdated(billingResult, purchaseList);

    /**
     * Target of the runOnUiThread call in enableSubscriptions, so the progress dialog and Handler
     * in enableCategory are created on the UI thread.
     */
    private void enableCategoryOnUi(String subscription, long expiry) {
        enableCategory(subscription, expiry);
    }

    /**
     * Rebuilds the whole "subscriptionOptions" JSON from a product-details response: for each base
     * product id it stores the pending flag, offer tokens under keys like "yearly-token" or
     * "monthly-promo-trial-token", the lowest non-zero price per offer key, its cycle count, any
     * discount percentage and free-trial length in days. Products missing from the response are
     * dropped from the stored JSON, and listeners are told afterwards.
     */
    private void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            // Splits an ISO 8601 billing period into number and unit pairs, e.g. "P1W3D" gives
            // "1W" and "3D".
            Pattern pattern = Pattern.compile("(\\d+)(.)");
            JSONObject subscriptionOptions = new JSONObject();
            // Read before the new object is built so that the pending flag survives a refresh of
            // product details.
            JSONObject prevSubscriptionOptions = getSubscriptionOptions();

            for (ProductDetails productDetails : productDetailsList) {
                try {
                    String productId = "";
                    productId = productDetails.getProductId();
                    // The discount product keeps its own entry in the lookup map under its full
                    // id, because launchSubscriptionBilling must hand the store the exact product,
                    // while its offers are written into the base product's plan.
                    if (productId.contains("_discount")) {
                        productDetailsBySku.put(productId, productDetails);
                        productId = productId.replaceAll("_discount.*", "");
                    } else {
                        // "super_fan_v2" is the id actually queried for super fan, so its details
                        // and offers are filed under "super_fan".
                        if (productId.equalsIgnoreCase("super_fan_v2"))
                            productId = superFanSku;
                        productDetailsBySku.put(productId, productDetails);
                    }

                    JSONObject subscriptionPlans;
                    if (subscriptionOptions.has(productId)) {
                        subscriptionPlans = subscriptionOptions.getJSONObject(productId);
                    } else {
                        subscriptionPlans = new JSONObject();
                    }

                    // A plan with no previous pending flag, or none at all, starts as not pending.
                    if (prevSubscriptionOptions.has(productId)) {
                        JSONObject prevSubscriptionPlan = prevSubscriptionOptions.getJSONObject(productId);
                        if (prevSubscriptionPlan.has("pending"))
                            subscriptionPlans.put("pending", prevSubscriptionPlan.getBoolean("pending"));
                        else subscriptionPlans.put("pending", false);
                    } else {
                        subscriptionPlans.put("pending", false);
                    }

                    List<ProductDetails.SubscriptionOfferDetails> offerDetailsList =
                            productDetails.getSubscriptionOfferDetails();
                    // Products without subscription offers still get an entry holding only the
                    // pending flag.
                    if (offerDetailsList == null) {
                        subscriptionOptions.put(productId, subscriptionPlans);
                        continue;
                    }

                    for (ProductDetails.SubscriptionOfferDetails offerDetails :
                            offerDetailsList) {
                        String period = "";
                        List<ProductDetails.PricingPhase> pricingPhaseList =
                                offerDetails.getPricingPhases().getPricingPhaseList();
                        // The offer tags list is turned into one string such as "[yearly,
                        // discount-30]", and plain substring tests on it choose the key prefix.
                        String offerId = offerDetails.getOfferTags().toString();

                        // The prefix is "yearly-", "semestral-" or, when neither appears,
                        // "monthly-", then promo, winback or discount is added in that order of
                        // precedence. Example: tags "[yearly, discount-30]" give
                        // "yearly-discount-".
                        if (offerId.contains("yearly"))
                            period = "yearly-";
                        else
                            if (offerId.contains("semestral")) period = "semestral-";
                            else period = "monthly-";

                        if (offerId.contains("promo")) period += "promo-";
                        else if (offerId.contains("winback")) period += "winback-";
                        else if (offerId.contains("discount")) {
                            period += "discount-";
                            // Keeps only the digits of the whole tag string; "[yearly,
                            // discount-30]" stores "30" under "yearly-discount-percentage", and a
                            // tag with more than one number would concatenate them.
                            subscriptionPlans.put(period + "percentage", offerId.replaceAll("[^0-9]", ""));
                        }

                        boolean isFreeTrial = false;
                        // Offers tagged "free-trial" store their token under "trial-token", which
                        // removeFreeTrialTokens later deletes once the product has been bought.
                        if (offerId.contains("free-trial")) {
                            isFreeTrial = true;
                            subscriptionPlans.put(period + "trial-token", offerDetails.getOfferToken());
                        } else subscriptionPlans.put(period + "token", offerDetails.getOfferToken());

                        // Reset to 0 for each offer, so an offer without a free phase overwrites
                        // any trial length an earlier offer wrote under the same key.
                        subscriptionPlans.put(period + "trial-duration", 0);

                        for (ProductDetails.PricingPhase pricingPhase :
                                pricingPhaseList) {
                            // Only week and day units are summed, so "P1W3D" gives 7 + 3 = 10
                            // days, and a month or year unit adds nothing.
                            if (pricingPhase.getPriceAmountMicros() == 0) {
                                // free phase: sum its billing period (weeks and days) into days
                                int months = 0;
                                Matcher matcher = pattern.matcher(pricingPhase.getBillingPeriod());

                                try {
                                    while (matcher.find()) {
                                        String prefix = matcher.group(1);
                                        String sulfix = matcher.group(2);

                                        if (prefix == null || sulfix == null) continue;

                                        // Any other unit falls through the switch and adds nothing
                                        // to the total.
                                        switch (sulfix) {
                                            case "W":
                                                months += Integer.parseInt(prefix) * 7;
                                                break;
                                            case "D":
                                                months += Integer.parseInt(prefix);
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("period parse failed", e.toString());
                                    months = 0;
                                }

                                subscriptionPlans.put(period + "trial-duration", months);
                                continue;
                            }

                            // Free-trial offers contribute only their token and trial length;
                            // their paid phases are not priced.
                            if (!isFreeTrial) {
                                // Keeps the cheapest paid phase for this key, so an introductory
                                // price beats the full recurring price. Example: phases of
                                // 19990000 and 49990000 micros keep 19990000 with its formatted
                                // price and cycle count.
                                if (!subscriptionPlans.has(period + "priceMicros") ||
                                        pricingPhase.getPriceAmountMicros() < subscriptionPlans.getLong(period + "priceMicros")) {
                                    subscriptionPlans.put(period + "priceMicros", pricingPhase.getPriceAmountMicros());
                                    // Removes a trailing ".00"-like ending, e.g. "$49.00" becomes
                                    // "$49".
                                    String price = pricingPhase.getFormattedPrice().replaceFirst(".00$", "");
                                    subscriptionPlans.put(period + "price", price);
                                    subscriptionPlans.put(period + "cycles", pricingPhase.getBillingCycleCount());

                                    String currency = pricingPhase.getPriceCurrencyCode();
                                    // The currency is stored once per plan, not per offer, so the
                                    // last cheaper phase to win sets it.
                                    if (currency.equalsIgnoreCase("MXN"))
                                        currency = "Pesos";
                                    subscriptionPlans.put("currency", currency);
                                }
                            }
                        }
                    }

                    // Also written when only some offers failed, since the catch below covers the
                    // whole product and the plan is put here only if the loop completes.
                    subscriptionOptions.put(productId, subscriptionPlans);
                } catch (Exception e) {
                    Log.e("productLoopFailed", e.toString());
                }
            }

            // Replaces the stored options even if some products failed in the loop above.
            setSubscriptionOptions(subscriptionOptions);
            if (listener != null) listener.onSubscriptionsChanged();
        }
    }

    /**
     * Asks the store for details of all twelve subscription products, the six base ids with
     * "super_fan_v2" in place of "super_fan" plus the six discount ids; results arrive
     * asynchronously in onProductDetailsResponse. With no BillingClient built yet the call throws
     * and is only logged.
     */
    public void queryProductDetails() {
        try {
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(noAdsSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(englishSoccerSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(spanishSoccerSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(mexicanSoccerSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(usaSoccerSku)
                            .setProductType("subs")
                            .build());

            // The super-fan product is queried under its "_v2" id; the response handler maps it
            // back to "super_fan".
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("super_fan_v2")
                            .setProductType("subs")
                            .build());

            // Discount variants are queried separately so that their details land in
            // productDetailsBySku under their own ids.
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(noAdsDiscountSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(englishSoccerDiscountSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(spanishSoccerDiscountSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(mexicanSoccerDiscountSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(usaSoccerDiscountSku)
                            .setProductType("subs")
                            .build());

            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(superFanDiscountSku)
                            .setProductType("subs")
                            .build());

            QueryProductDetailsParams queryParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            // The callback runs on a billing thread, not necessarily the caller's.
            billingClient.queryProductDetailsAsync(queryParams, (billingResult, productDetailsList) -> {
                onProductDetailsResponse(billingResult, productDetailsList);
            });
        } catch (Exception e) {
            Log.e("getSubscriptionsInfo", e.toString());
        }
    }

    /**
     * Scheduled callback that ends the wait started by launchSubscriptionBilling when product
     * details were missing; it does not retry the purchase.
     */
    private void showStoreNotReady(ProgressDialog prg) {
        prg.dismiss();
        Toast toast = Toast.makeText(appContext, appContext.getString(R.string.storeNotReady),
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Starts the purchase flow for one product id using an offer token from the stored options. If
     * the details are not loaded yet it starts a query, shows a progress dialog for 4 seconds and
     * then a "store not ready" toast, so the user must try again. A synchronous failure to launch
     * shows a toast, and codes 7 and -1 also re-query purchases or reconnect.
     */
    public void launchSubscriptionBilling(String subscription, String offerCode) {
        try {
            ProductDetails productDetails = productDetailsBySku.get(subscription);
            // The id must match a key in productDetailsBySku, either a base id or a full discount
            // id.
            if (productDetails == null) {
                queryProductDetails();
                ProgressDialog dialog = ProgressDialog.show(appContext, "",
                        appContext.getString(R.string.communicatingWithStore), true);
                // Handler() binds to the calling thread's Looper, so this branch has to run on a
                // thread that has one, such as the UI thread.
                new Handler().postDelayed(() -> showStoreNotReady(dialog), 4000);
            } else {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerCode)
                                .build());

                // The offer is flagged as personalized price for the store's purchase screen.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setIsOfferPersonalized(true)
                        .build();

                // Needs the activity given to the constructor or to setActivity; code 0 only means
                // the store screen opened, and the actual result comes through onPurchasesUpdated.
                BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                Toast toast;
                switch (billingResult.getResponseCode()) {
                    case 0:
                        return; // the purchase flow was launched
                    // Already owned: a purchase query reapplies the existing subscription instead
                    // of buying again.
                    case 7:
                        checkExistingSubscriptions();
                        break;
                    case -3:
                    case 2:
                        toast = Toast.makeText(appContext, appContext.getString(R.string.noNetworkOrTimeout),
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    case 1:
                        toast = Toast.makeText(appContext, appContext.getString(R.string.transactionCancelled),
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    case -1:
                        connectBillingClient();
                        toast = Toast.makeText(appContext, appContext.getString(R.string.noNetworkOrTimeout),
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    default:
                        toast = Toast.makeText(appContext, appContext.getString(R.string.problemOccurred),
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                }
            }

        } catch (Exception e) {
            Toast toast = Toast.makeText(appContext, appContext.getString(R.string.problemOccurred),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Log.e("launchSubsBilling", e.toString());
        }
    }

    /**
     * Closes the store connection and drops the client, the activity and the context; afterwards
     * connectBillingClient rebuilds the client, while methods without a fallback to
     * GlobalApplication's context fail until setActivity runs again.
     */
    public void releaseBillingClient() {
        try {
            if (billingClient != null)
                billingClient.endConnection();
        } catch (Exception e) {
            Log.e("encBillingClient", e.toString());
        } finally {
            billingClient = null;
            activity = null;
            appContext = null;
        }
    }

    /**
     * Converts one Purchase into "sku,expiryMillis," pairs for products whose computed expiry is
     * newer than the stored one, or into "pending," markers. It also updates the per-product
     * states, starts acknowledgement of new purchases and clears trial tokens and the pending flag
     * of bought plans.
     */
    private String handlePurchase(final Purchase purchase) {
        StringBuilder subsEnabled = new StringBuilder();

        try {
            String token = purchase.getPurchaseToken();
            List<String> subscriptions = purchase.getProducts();
            Calendar now = Calendar.getInstance();
            int state = purchase.getPurchaseState();

            // Purchases that are already acknowledged have their token removed from the
            // not-acknowledged list; new ones are added to it and acknowledged asynchronously.
            if (state == Purchase.PurchaseState.PURCHASED) {
                if (purchase.isAcknowledged()) {
                    setSubscriptionNotAck(token, false);
                } else {
                    // Marks that an unacknowledged purchase was seen, so onQueryPurchases keeps
                    // the not-acknowledged list.
                    restoringPurchases = false;
                    setSubscriptionNotAck(token, true);
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(token)
                                    .build();
                    // Runs on the BillingClient, so this path needs a connected client.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackListener);
                }

                // Estimates the next renewal as the day of the month of the original purchase,
                // moved to the current month and year, and pushed one month ahead if that is more
                // than three days past. Example: bought 15 Mar 2023 and now 20 Jun 2024 gives 15
                // Jun 2024, which is before 17 Jun, so the result is 15 Jul 2024; on 16 Jun 2024
                // it would stay 15 Jun 2024.
                Calendar expirationDate = Calendar.getInstance();
                expirationDate.setTimeInMillis(purchase.getPurchaseTime());
                // Setting the year first and then adding the month difference also handles earlier
                // months. Example: bought 5 Nov and now 10 Feb gives 5 Nov of this year, and
                // adding 1 - 10 = -9 months gives 5 Feb.
                expirationDate.set(Calendar.YEAR, now.get(Calendar.YEAR));

                int mes = now.get(Calendar.MONTH);
                mes = mes - expirationDate.get(Calendar.MONTH);
                expirationDate.add(Calendar.MONTH, mes);

                // Subtracting three days from now means a renewal date in the last three days is
                // still used as is instead of being pushed a month ahead.
                now.add(Calendar.DATE, -3);
                if (expirationDate.before(now)) expirationDate.add(Calendar.MONTH, 1);

                // Loaded once for all products of this purchase and written back after the loop
                // with their pending flags cleared.
                JSONObject subscriptionOptions = getSubscriptionOptions();
                for (String subscription : subscriptions) {
                    try {
                        String supportedLeagueCode = "";

                        // Maps base, discount and "_v2" ids to one base id and its league code,
                        // and marks the product active; the league codes match those used by
                        // enableCategory and onQueryPurchases.
                        switch (subscription) {
                            case noAdsSku:
                            case noAdsDiscountSku:
                                subscription = noAdsSku;
                                supportedLeagueCode = zeroLeagueId;
                                noAdsState = activeState;
                                break;
                            case englishSoccerSku:
                            case englishSoccerDiscountSku:
                                subscription = englishSoccerSku;
                                supportedLeagueCode = "1";
                                englishSoccerState = activeState;
                                break;
                            case spanishSoccerSku:
                            case spanishSoccerDiscountSku:
                                subscription = spanishSoccerSku;
                                supportedLeagueCode = "3";
                                spanishSoccerState = activeState;
                                break;
                            case mexicanSoccerSku:
                            case mexicanSoccerDiscountSku:
                                subscription = mexicanSoccerSku;
                                supportedLeagueCode = "2";
                                mexicanSoccerState = activeState;
                                break;
                            case usaSoccerSku:
                            case usaSoccerDiscountSku:
                                subscription = usaSoccerSku;
                                supportedLeagueCode = "4";
                                usaSoccerState = activeState;
                                break;
                            case superFanSku:
                            case superFanDiscountSku:
                            case "super_fan_v2":
                                subscription = superFanSku;
                                supportedLeagueCode = defaultLeagueId;
                                superFanState = activeState;
                                break;
                        }
                        Calendar previousExpiration = getLeagueSubscriptionExpiry(supportedLeagueCode, false);

                        // Only a later expiry is queued, so repeated queries of the same purchase
                        // do not queue the same enablement again.
                        if (previousExpiration == null || previousExpiration.before(expirationDate)) {
                            subsEnabled.append(subscription).append(",").append(expirationDate.getTimeInMillis()).append(",");
                        }
                        // A product missing from the stored options throws at the lookup below,
                        // and the catch only skips that product.
                        removeFreeTrialTokens(subscription);
                        JSONObject subscriptionPlan =
                                subscriptionOptions.getJSONObject(subscription);
                        subscriptionPlan.put("pending", false);
                    } catch (Exception ignored) {
                    }
                }

                setSubscriptionOptions(subscriptionOptions);
            } else if (state == Purchase.PurchaseState.PENDING) {
                JSONObject subscriptionOptions = getSubscriptionOptions();
                for (String subscription : subscriptions) {
                    try {
                        switch (subscription) {
                            case noAdsSku:
                            case noAdsDiscountSku:
                                subscription = noAdsSku;
                                noAdsState = pendingState;
                                break;
                            case englishSoccerSku:
                            case englishSoccerDiscountSku:
                                subscription = englishSoccerSku;
                                englishSoccerState = pendingState;
                                break;
                            case spanishSoccerSku:
                            case spanishSoccerDiscountSku:
                                subscription = spanishSoccerSku;
                                spanishSoccerState = pendingState;
                                break;
                            case mexicanSoccerSku:
                            case mexicanSoccerDiscountSku:
                                subscription = mexicanSoccerSku;
                                mexicanSoccerState = pendingState;
                                break;
                            case usaSoccerSku:
                            case usaSoccerDiscountSku:
                                subscription = usaSoccerSku;
                                usaSoccerState = pendingState;
                                break;
                            case superFanSku:
                            case superFanDiscountSku:
                            case "super_fan_v2":
                                subscription = superFanSku;
                                superFanState = pendingState;
                                break;
                        }

                        JSONObject subscriptionPlan = subscriptionOptions.getJSONObject(subscription);
                        if (!subscriptionPlan.getBoolean("pending")) {
                            subscriptionPlan.put("pending", true);

                            subsEnabled.append("pending,");
                        }
                    } catch (Exception ignored) {
                    }
                }
                setSubscriptionOptions(subscriptionOptions);
            } else {
                subsEnabled.append("pending,");
            }
        } catch (Exception e) {
            Log.e("handlePurchase", e.toString());
        }


        // Returns an empty string when nothing needs enabling and on any exception.
        return subsEnabled.toString();
    }

    /**
     * Handles a full query of owned subscriptions. Every product starts as expired, handlePurchase
     * marks owned ones active or pending, the results are queued and enabled, the check time is
     * saved, and the stored expiry of every product not found active is cleared.
     */
    private void onQueryPurchases(BillingResult billingResult,
                                  List<Purchase> purchases) {
        // Reset before the loop so that only purchases in this response can make a product active.
        restoringPurchases = true;
        noAdsState = expiredState;
        englishSoccerState = expiredState;
        spanishSoccerState = expiredState;
        mexicanSoccerState = expiredState;
        usaSoccerState = expiredState;
        superFanState = expiredState;

        try {
            if (billingResult.getResponseCode() == 0) {
                String subsEnabled = "";

                // A successful response is expected to carry a list; a null list would throw here
                // and the catch would skip all later steps.
                for (Purchase purchase : purchases) {
                    subsEnabled = subsEnabled + handlePurchase(purchase);
                }

                // Unlike onPurchasesUpdated, this also clears the pending flag when no pending
                // purchase is left.
                setSubscriptionsPending(subsEnabled.contains("pending"));

                if (!subsEnabled.isEmpty()) saveSubsToEnable(subsEnabled, false);

                // Recorded only on a successful query, so a failed one leaves the next check still
                // due.
                saveSubsCheckTimestamp();

                enableSubscriptions(subsEnabled);

                // Cleared only when no purchase needed acknowledging in this response, which is
                // when every token has been confirmed by the store.
                if (restoringPurchases) setSubscriptionNotAck("ALL", false);

                // A stored expiry of 0 makes getLeagueSubscriptionExpiry return null, so
                // isSubscriptionActive treats the product as not bought.
                if (noAdsState != activeState) setLeagueSubscriptionExpiry(zeroLeagueId, 0);
                // The league matching MatchUtils.spanishFootballMenuId is skipped, using the same
                // rule as isLeagueActive where menu id minus 1000 is the league code, e.g. 1003
                // for "3".
                if (englishSoccerState != activeState && MatchUtils.spanishFootballMenuId != 1001)
                    setLeagueSubscriptionExpiry("1", 0);
                if (spanishSoccerState != activeState && MatchUtils.spanishFootballMenuId != 1003)
                    setLeagueSubscriptionExpiry("3", 0);
                if (mexicanSoccerState != activeState && MatchUtils.spanishFootballMenuId != 1002)
                    setLeagueSubscriptionExpiry("2", 0);
                if (usaSoccerState != activeState && MatchUtils.spanishFootballMenuId != 1004)
                    setLeagueSubscriptionExpiry("4", 0);
                if (superFanState != activeState) setLeagueSubscriptionExpiry("99", 0);

            }
        } catch (Exception e) {
            Log.e("queryPurchaseAsync", e.toString());
        }
    }

    /**
     * Queries all owned subscriptions asynchronously; the result goes to onQueryPurchases. Without
     * a built client the call throws and is only logged.
     */
    public void checkExistingSubscriptions() {
        try {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType("subs")
                    .build();

            billingClient.queryPurchasesAsync(queryPurchasesParams,
                    (billingResult, purchaseList) -> onQueryPurchases(billingResult, purchaseList));
        } catch (Exception e) {
            Log.e("checkExistingSubs", e.toString());
        }
    }

    /**
     * Writes the expiry for the league matching a product id and removes its pair from the queue.
     * A progress dialog is shown while a background thread waits up to 20 seconds for
     * MatchUtils.isUpdating to finish, and the dialog is closed about two seconds after the write,
     * when listeners get onCategoryEnabled.
     */
    public void enableCategory(String subscription, long expiry) {
        try {
            if (appContext == null) appContext = GlobalApplication.getAppContext();

            String leagueId;
            // Base, discount and "_v2" ids all map to the same league; an unknown id is logged and
            // returns without touching the queue.
            switch (subscription) {
                case superFanSku:
                case superFanDiscountSku:
                case "super_fan_v2":
                    leagueId = defaultLeagueId;
                    break;
                case noAdsSku:
                case noAdsDiscountSku:
                    leagueId = zeroLeagueId;
                    break;
                case englishSoccerSku:
                case englishSoccerDiscountSku:
                    leagueId = "1";
                    break;
                case mexicanSoccerSku:
                case mexicanSoccerDiscountSku:
                    leagueId = "2";
                    break;
                case spanishSoccerSku:
                case spanishSoccerDiscountSku:
                    leagueId = "3";
                    break;
                case usaSoccerSku:
                case usaSoccerDiscountSku:
                    leagueId = "4";
                    break;
                default: {
                    Log.i("enableCategory", "Got an unsupported category: " + subscription);
                    return;
                }
            }

            // A context that cannot host a dialog makes show fail; the enablement still goes ahead
            // without a dialog.
            ProgressDialog dialog = null;
            try {
                dialog = ProgressDialog.show(appContext,
                        appContext.getString(R.string.enablingSubscription),
                        appContext.getString(R.string.pleaseWait), true);
            } catch (Exception ignored) {
            }

            // Created on the calling thread so the closing steps run back on it, which is why
            // enableSubscriptions moves this call to the UI thread when it has an activity.
            final Handler handler = new Handler();
            ProgressDialog finalDialog = dialog;
            final Runnable runnable = () -> dismissLoadingDialogDelayed(finalDialog);
            final String finalLeagueId = leagueId;
            new Thread() {
                public void run() {
                    // wait up to 20 seconds while an update is running
                    int safety = 20;
                    // Polls once a second for at most 20 tries, then writes anyway even if the
                    // update is still running.
                    while (safety > 0 && MatchUtils.isUpdating(appContext)) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception ignored) {
                        }

                        safety--;
                    }

                    try {
                        // The caller's expiry is written as given, even when the stored one is
                        // later.
                        setLeagueSubscriptionExpiry(finalLeagueId, expiry);
                        String subsToEnable = getSubsToEnable();
                        // Removes only the exact "sku,expiry," pair. Example:
                        // "english_soccer,111,usa_soccer,222," after enabling english_soccer with
                        // 111 becomes "usa_soccer,222,".
                        subsToEnable = subsToEnable.replace(subscription + "," +
                                expiry + ",", "");
                        saveSubsToEnable(subsToEnable, true);
                    } catch (Exception e) {
                        Log.e("subscribeTo", e.toString());
                    } finally {
                        // Runs even if the write failed, so the dialog is always closed and the
                        // pending count always drops.
                        handler.post(runnable);
                    }
                }
            }.start();
        } catch (Exception e) {
            pendingRequests--;
            Log.e("enableCategory", e.toString());
            if (listener != null) listener.onCategoryEnabled();
        }
    }

    /**
     * Last step of an enablement: decrements the pending count, closes the dialog if there is one
     * and always notifies the listener.
     */
    private void dismissLoadingDialog(ProgressDialog dialog) {
        try {
            pendingRequests--;

            if (dialog != null) dialog.dismiss();
        } catch (Exception e) {
        } finally {
            if (listener != null) listener.onCategoryEnabled();
        }
    }

    /**
     * Adds a further two-second delay before the dialog is closed, on a Handler bound to the
     * current thread.
     */
    private void dismissLoadingDialogDelayed(ProgressDialog dialog) {
        new Handler().postDelayed(() -> dismissLoadingDialog(dialog), 2000);
    }

    /**
     * Builds the client if needed and connects it unless it is already connected (state 2) or
     * connecting (state 1); listeners hear only of a successful setup.
     */
    public void connectBillingClient() {
        try {
            initBillingClient();
            if (billingClient.getConnectionState() != 2 && billingClient.getConnectionState() != 1)
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // A failed setup changes nothing here; billingConnected stays at its
                        // earlier value.
                        if (billingResult.getResponseCode() == 0) {
                            billingConnected = true;
                            if (listener != null) listener.onBillingConnected(true);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        billingConnected = false;
                    }
                });
        } catch (Exception e) {
            Log.e("connectBillingClient", e.toString());
        }
    }

    /**
     * Goes through the queued "sku,expiryMillis," pairs and enables each, through the listener
     * when one is set, otherwise through enableCategory on the UI thread via the activity, or
     * directly. The stored queue wins over the argument whenever it is not empty, and each
     * dispatched pair adds one to the pending count.
     */
    public void enableSubscriptions(String subscriptionsNotEnabled) {
        try {
            String prevSubscriptionsNotEnabled = getSubsToEnable();
            // The stored queue already includes any pairs saved just before this call, so using it
            // also retries pairs whose earlier enablement never finished.
            if (!prevSubscriptionsNotEnabled.isEmpty())
                subscriptionsNotEnabled = prevSubscriptionsNotEnabled;

            if (!subscriptionsNotEnabled.isEmpty()) {
                // entries are "subscription,expiryMillis," pairs
                String[] subsChunks = subscriptionsNotEnabled.split(",");
                // Each processed pair advances x twice, once in finally and once in the loop,
                // while a skipped chunk advances it once. Example: "pending,english_soccer,111,"
                // gives chunks "pending", "english_soccer" and "111"; x=0 is skipped, x=1 uses
                // chunk 2 as expiry, and x then ends at 3.
                for (int x = 0; x < subsChunks.length; x++) {
                    // Empty chunks and "pending" markers are single chunks with no expiry after
                    // them.
                    if (subsChunks[x].isEmpty() || subsChunks[x].equalsIgnoreCase("pending"))
                        continue;
                    pendingRequests++;
                    try {
                        if (listener != null)
                            listener.onSubscriptionCompleted(subsChunks[x], Long.parseLong(subsChunks[x + 1]));
                        else if (activity != null) {
                            String category = subsChunks[x];
                            long expiry = Long.parseLong(subsChunks[x + 1]);
                            activity.runOnUiThread(() -> {
                                enableCategoryOnUi(category, expiry);
                            });
                        } else {
                            enableCategory(subsChunks[x], Long.parseLong(subsChunks[x + 1]));
                        }
                    } catch (Exception e) {
                        pendingRequests--;
                    } finally {
                        // Also skips the expiry chunk when parsing fails; a name without a
                        // following number throws, and the pending count is taken back in the
                        // catch above.
                        x++;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("subscriptionsNotEnabled", e.toString());
        }
    }

    /**
     * Returns the stored options JSON, or a new empty object when none is stored or it cannot be
     * parsed, so callers always get an object to update.
     */
    public JSONObject getSubscriptionOptions() {
        try {
            String shared = PreferenceManager.getDefaultSharedPreferences(appContext).getString("subscriptionOptions", null);
            return shared == null ? new JSONObject() : new JSONObject(shared);
        } catch (Exception e) {
            Log.e("getSubscriptionOptions", e.toString());
            return new JSONObject();
        }
    }

    /**
     * Falls back to GlobalApplication's context after releaseBillingClient, since this is called
     * from billing callbacks that may run after a release.
     */
    public void setSubscriptionOptions(JSONObject subscriptionOptions) {
        try {
            if (appContext == null) appContext = GlobalApplication.getAppContext();
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("subscriptionOptions", subscriptionOptions.toString());
            editor.apply();
        } catch (Exception e) {
            Log.e("setSubscriptionOptions", e.toString());
        }
    }

    /**
     * Stores an expiry, or a timestamp for the ad keys, in millis; 0 makes
     * getLeagueSubscriptionExpiry return null, and the same key format is used for the
     * ad-supported and interstitial entries.
     */
    public void setLeagueSubscriptionExpiry(String leagueId, long timeInMillis) {
        try {
            if (appContext == null)
                appContext = GlobalApplication.getAppContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor e = pref.edit();
            e.putLong("leagueSubscription_" + leagueId, timeInMillis);
            e.apply();
        } catch (Exception e) {
            Log.e("setLeagueSubscriptnExp", e.toString());
        }
    }

    /**
     * Stores the sale description in the "spanishMessage|otherMessage|expiryMillis|shown" form
     * read by showSubscriptionDialog; an empty string removes the sale.
     */
    public void setSubscriptionSale(String subscriptionsSale) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor e = pref.edit();
            e.putString("subscriptionSale", subscriptionsSale);
            e.apply();
        } catch (Exception e) {
            Log.e("setSubscriptionsSaleMsg", e.toString());
        }
    }

    /**
     * Converts a main-menu id into a league code by subtracting 1000, e.g. 1002 gives "2", and
     * checks it with the super-fan and ad-supported fallbacks; a menu id that maps to 0 is never
     * active.
     */
    public boolean isLeagueActive(int mainMenuLeagueId, boolean shouldCheckDefaultLeague) {
        int leagueId = MatchUtils.getMenuLeagueId(mainMenuLeagueId);
        if (leagueId == 0) return false;
        leagueId = leagueId - 1000;
        return isSubscriptionActive(Integer.toString(leagueId), shouldCheckDefaultLeague, true, false);
    }

    /**
     * Decides access to a league by checking, in order: the default league code, always allowed;
     * the league's own expiry plus five days of grace; the super-fan expiry; and then, except for
     * the no-ads id "0", a rewarded-ad window and the interstitial timing rules.
     * shouldShortenTolerance moves each expiry forty minutes earlier.
     */
    public boolean isSubscriptionActive(String leagueId, boolean shouldCheckDefaultLeague,
                                        boolean shouldCheckAdSupportedLeague, boolean shouldShortenTolerance) {
        try {
            // The default league is free and skips every stored value.
            if (leagueId.equalsIgnoreCase(MatchUtils.defaultLeagueCode)) return true;

            Calendar now = Calendar.getInstance();
            // Five days of grace are added, so a renewal the device has not yet seen does not cut
            // access at once.
            Calendar expiry = getLeagueSubscriptionExpiry(leagueId, true);
            if (expiry != null) {
                // With the shortened tolerance, an expiry of 12:00 counts only until 11:20.
                if (shouldShortenTolerance) expiry.add(Calendar.MINUTE, -(adSnoozeMinutes / 3));
                if (expiry.after(now)) {
                    return true;
                }
            }

            // A super-fan subscription, id "99", unlocks every league; this step is skipped when
            // the league asked about is "99" itself.
            if (shouldCheckDefaultLeague && !leagueId.equals(defaultLeagueId)) {
                expiry = getLeagueSubscriptionExpiry(defaultLeagueId, true);

                if (expiry != null) {
                    if (shouldShortenTolerance) expiry.add(Calendar.MINUTE, -(adSnoozeMinutes / 3));
                    if (expiry.after(now)) {
                        return true;
                    }
                }
            }

            // The ad checks never apply to the no-ads product, so watching an ad never counts as
            // paying to remove ads.
            if (!leagueId.equalsIgnoreCase(zeroLeagueId) && shouldCheckAdSupportedLeague) {
                expiry = getLeagueSubscriptionExpiry(adSupportedKey, false);

                if (expiry != null) {
                    if (shouldShortenTolerance) expiry.add(Calendar.MINUTE, -(adSnoozeMinutes / 3));
                    // onRewardedAdEarned stores now plus 120 minutes, so a valid window lies
                    // between now and now plus 120 minutes. Example: rewarded at 12:00 stores
                    // 14:00; checked at 13:00 with the shortened tolerance, 13:20 is after 13:00,
                    // 14:00 is restored and is not after 15:00, so the league is active.
                    if (expiry.after(now)) {
                        if (shouldShortenTolerance) expiry.add(Calendar.MINUTE, adSnoozeMinutes / 3);
                        now.add(Calendar.MINUTE, adSnoozeMinutes);
                        // A stored time more than 120 minutes ahead is cleared below and falls
                        // through to the interstitial rules.
                        if (!expiry.after(now))
                            return true;
                        // The 0 written here makes the next lookup return null.
                        setLeagueSubscriptionExpiry(adSupportedKey, 0);
                    }
                }

                // The interstitial key holds the time the last interstitial or rewarded
                // interstitial was shown.
                expiry = getLeagueSubscriptionExpiry(interstitialAdSupportedKey, false);
                now = Calendar.getInstance();

                // On the first call the current time is stored but the call still returns false;
                // calls within the next four hours then return true.
                if (expiry == null) {
                    setLeagueSubscriptionExpiry(interstitialAdSupportedKey, now.getTimeInMillis());
                } else if (expiry.after(now)) {
                    setLeagueSubscriptionExpiry(interstitialAdSupportedKey, 100);
                } else {
                    // Access lasts four hours after the last display. Example: shown at 08:00, a
                    // check at 10:00 returns true.
                    expiry.add(Calendar.HOUR_OF_DAY, 4);
                    if (expiry.after(now)) {
                        return true;
                    } else {

                        // Compared against the count from MatchUtils.getVisitCount: below 20
                        // allows access until twelve hours after the display, and below 10 allows
                        // it afterwards. Example: shown at 08:00 with count 15, a check at 15:00
                        // is before 20:00 and returns true, while a check at 21:00 fails both
                        // tests.
                        int technicalReturns = MatchUtils.getVisitCount(appContext);
                        expiry.add(Calendar.HOUR_OF_DAY, 8);
                        // At exactly twelve hours after the display both comparisons are false and
                        // only the four-day rule below can grant access.
                        if (now.before(expiry) && technicalReturns < 20) {
                            return true;
                        } else if (expiry.before(now) && technicalReturns < 10) {
                            return true;
                        } else {
                            // The total is now twelve hours plus four days after the last display;
                            // once that has passed, access is granted and the display time is
                            // stored as two hours ago, which starts a new four-hour window with
                            // two hours left.
                            expiry.add(Calendar.DATE, 4);
                            if (expiry.before(now)) {
                                now.add(Calendar.HOUR_OF_DAY, -2);
                                setLeagueSubscriptionExpiry(interstitialAdSupportedKey, now.getTimeInMillis());
                                return true;
                            }
                        }
                    }
                }

            }

            return false;
        } catch (Exception e) {
            Log.e("isLeagueSubscrptnCurrnt", e.toString());
            return false;
        }
    }

    /**
     * Reports whether ad-based access is or was recently in use: true during a valid rewarded
     * window, within 21 days after one ended, or within 21 days after the last interstitial
     * display. Future-dated entries are cleared along the way.
     */
    public boolean isLeagueAdSupported() {
        try {
            Calendar now = Calendar.getInstance();
            Calendar expiry = getLeagueSubscriptionExpiry(adSupportedKey, false);
            if (expiry != null) {
                // Same window test as in isSubscriptionActive: the stored end must lie between now
                // and now plus 120 minutes.
                if (expiry.after(now)) {
                    now.add(Calendar.MINUTE, adSnoozeMinutes);
                    if (!expiry.after(now))
                        return true;
                    // A window reaching too far ahead is cleared, and the result then depends on
                    // the interstitial entry.
                    setLeagueSubscriptionExpiry(adSupportedKey, 0);
                } else {
                    // Example: a rewarded window that ended 10 days ago still returns true, while
                    // one that ended 25 days ago does not.
                    expiry.add(Calendar.DATE, 21);
                    if (expiry.after(now)) return true;
                }
            }

            now = Calendar.getInstance();
            // now is refreshed because the branch above may have moved it 120 minutes ahead.
            expiry = getLeagueSubscriptionExpiry(interstitialAdSupportedKey, false);
            if (expiry != null) {
                // A future display time is reset to 100 millis and the method returns false.
                if (expiry.after(now)) {
                    setLeagueSubscriptionExpiry(interstitialAdSupportedKey, 100);
                } else {
                    // Returns true when the last display was less than 21 days ago.
                    expiry.add(Calendar.DATE, 21);
                    return expiry.after(now);
                }
            }

            return false;
        } catch (Exception e) {
            Log.e("isLeagueAdSupportd(div)", e.toString());
            return false;
        }
    }

    public void setListener(SubscriptionListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the subscription feature and then a second feature string; 1 is stored only when both
     * return 0, -1 only when the last one checked returns -2 (not supported), and any other result
     * leaves the stored value unchanged. Without a built client the call throws and is only
     * logged.
     */
    public void checkSubscriptionsSupported() {
        try {
            int responseCode = billingClient.isFeatureSupported("subscriptions").getResponseCode();

            if (responseCode == 0) {
                // The second check runs only when subscriptions themselves are supported, so a -2
                // from either check leads to -1.
                responseCode = billingClient.isFeatureSupported("fff").getResponseCode();
                if (responseCode == 0) {
                    setSubscriptionsSupported(1);
                }
            }

            if (responseCode == -2) {
                setSubscriptionsSupported(-1);
            }
        } catch (Exception e) {
            Log.e("areSubscriptionsSupprtd", e.toString());
        }
    }

    /**
     * Returns 1, -1, or 0 when no check has stored a result; showSubscriptionDialog shows the
     * subscribe button only for 1.
     */
    public int getSubscriptionsSupported() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getInt("subscriptionsSupported", 0);
        } catch (Exception e) {
            Log.e("areSubscriptionSupportd", e.toString());
        }

        return 0;
    }

    /**
     * Counts the enabled leagues that are currently active, treating each character of the stored
     * string as one league code. Example: "13" checks "1" and "3" and returns 2 if both pass. On
     * an exception it returns 1.
     */
    public int countActiveLeagues() {
        try {
            String supportedLeagues = getSupportedLeagues();
            int active = 0;
            // Each league code is assumed to be one character; super fan and the ad rules are
            // included in each check.
            for (int x = 0; x < supportedLeagues.length(); x++) {
                if (isSubscriptionActive(supportedLeagues.substring(x, x + 1), true, true, false))
                    active++;
            }
            return active;
        } catch (Exception e) {
            Log.e("getTotalActiveLeagues", e.toString());
        }

        return 1;
    }

    /**
     * Returns the enabled leagues as one string of single-character codes, defaulting to
     * MatchUtils.defaultLeagueCode.
     */
    public String getSupportedLeagues() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("SupportedLeagues", MatchUtils.defaultLeagueCode);
        } catch (Exception e) {
            Log.e("getSupportedLeagues", e.toString());
        }

        return MatchUtils.defaultLeagueCode;
    }

    /**
     * Adds a code by appending it unless already present, and removes it by deleting every
     * occurrence. Example: "13" plus "2" gives "132", and removing "3" from "132" gives "12".
     */
    public void manageSupportedLeague(String leagueId, boolean add) {
        try {
            String supportedLeagues = getSupportedLeagues();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            // Adding a code that is already present writes nothing.
            if (add && supportedLeagues.contains(leagueId)) return;
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("SupportedLeagues", add ? supportedLeagues + leagueId :
                    supportedLeagues.replace(leagueId, ""));
            editor.apply();
        } catch (Exception e) {
            Log.e("manageSupportedLeague", e.toString());
        }
    }

    public String getSubscriptionSale() {
        String subscriptionSale = "";

        try {
            subscriptionSale = PreferenceManager.getDefaultSharedPreferences(appContext).getString("subscriptionSale", "");
        } catch (Exception ignored) {
        }

        return subscriptionSale;
    }

    /**
     * Inclusive range test on the visit count from MatchUtils.getVisitCount.
     */
    private static boolean isUsageInRange(Context context, int lo, int hi) {
        int visits = MatchUtils.getVisitCount(context);
        return visits >= lo && visits <= hi;
    }

    /**
     * Inclusive range test on whole days since the installation time from MatchUtils; partial days
     * are dropped. Example: installed 36 hours ago counts as 1 day.
     */
    private static boolean isInstallAgeInRange(Context context, int lo, int hi) {
        long days = (Calendar.getInstance().getTimeInMillis() - MatchUtils.getInstallationDate(context)) / 86400000L;
        return days >= lo && days <= hi;
    }

    /**
     * Chooses and shows at most one prompt for a league menu id, where -1 means no particular
     * league: a sale dialog for the default football league when fewer than two leagues are
     * active, an interstitial ad, or an overlay with subscribe, back-to-default and watch-ad
     * buttons. The choice is kept in showDialog, where 0 means show nothing.
     */
    public void showSubscriptionDialog(int leagueId) {
        try {
            int activeLeagues = countActiveLeagues();
            int currentLeagueId = MatchUtils.getMenuLeagueId(leagueId);
            String saleMessage = "";
            boolean showSale = false;
            boolean endsToday = false;
            int showDialog = 0;

            // Sales are offered only to users with fewer than two active leagues and only on the
            // league whose menu id matches MatchUtils.spanishFootballMenuId.
            if (activeLeagues < 2) {
                if (MatchUtils.spanishFootballMenuId == currentLeagueId) {
                    // sale format: "spanishMessage|otherMessage|expiryMillis|shown"
                    String subsSale = getSubscriptionSale();
                    // The sale string splits into
                    // "spanishMessage|otherMessage|expiryMillis|shown"; an expired sale is
                    // deleted, and otherwise it is shown while not yet shown or once it ends
                    // within a day. Example: a sale ending in three days with "false" is shown and
                    // rewritten with "true"; with less than a day left it is shown again with the
                    // ends-today label and then deleted.
                    if (!subsSale.isEmpty()) {
                        String[] subsSaleChunks = subsSale.split("\\|");
                        Calendar now = Calendar.getInstance();
                        Calendar saleExpiry = Calendar.getInstance();
                        saleExpiry.setTimeInMillis(Long.parseLong(subsSaleChunks[2]));

                        // Past the sale end the sale is removed and nothing is shown here, so the
                        // league checks below still run.
                        if (now.after(saleExpiry)) setSubscriptionSale("");
                        else {
                            now.add(Calendar.DAY_OF_YEAR, 1);
                            // now has just moved a day ahead, so now.after(saleExpiry) means the
                            // sale ends within the next 24 hours; the "false" test searches the
                            // whole string, messages included.
                            showSale = subsSale.contains("false") || now.after(saleExpiry);

                            if (showSale) {
                                saleMessage = MatchUtils.getLanguage(appContext).equalsIgnoreCase("es") ? subsSaleChunks[0] :
                                        subsSaleChunks[1];

                                // The last showing removes the sale, so it is not shown again
                                // after today.
                                if (now.after(saleExpiry)) {
                                    endsToday = true;
                                    setSubscriptionSale("");
                                } else
                                    setSubscriptionSale(subsSaleChunks[0] + "|" + subsSaleChunks[1] + "|" +
                                            subsSaleChunks[2] + "|true");
                            }

                            if (showSale) showDialog = 4;
                        }
                    }
                }
            }

            // The default football league itself never gets the interstitial or the overlay; for
            // others the menu id minus 1000 gives the league code, e.g. 1004 gives "4".
            if (showDialog == 0 && MatchUtils.spanishFootballMenuId != currentLeagueId) {
                currentLeagueId = currentLeagueId - 1000;
                String leagueCode = Integer.toString(currentLeagueId);

                // A prompt is considered for the general case when fewer than two leagues are
                // active, or for a specific league that is not active, including super-fan and ad
                // access.
                if ((leagueId == -1 && activeLeagues < 2) ||
                        leagueId > 0 && !isSubscriptionActive(leagueCode, true, true, false)) {
                    // An interstitial is chosen only when none is flagged as loaded, ads are not
                    // removed, and the user is not both at 11 to 15 visits and 11 to 15 days since
                    // install; otherwise the overlay is shown.
                    if (!MatchUtils.interstitialLoaded &&
                            !isSubscriptionActive(zeroLeagueId, false, false, false) &&
                            (!isUsageInRange(appContext, 11, 15) || !isInstallAgeInRange(appContext, 11, 15))) {
                        // With no interstitial loaded, showDialog stays 0 and nothing is shown.
                        if (MatchUtils.getInterstitialAd() != null) showDialog = 6;
                    } else showDialog = 3;
                }
            }

            if (showDialog != 0) {

                // Sale dialog: the special message "discount50" is replaced by a localized text
                // chosen by the country code from MatchUtils, and any other message is shown as it
                // is.
                if (showDialog == 4) {
                    final Dialog saleDialog = new Dialog(appContext);
                    saleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    saleDialog.setContentView(R.layout.dialog_sale);
                    saleDialog.setCancelable(true);
                    saleDialog.setCanceledOnTouchOutside(true);
                    try {
                        saleDialog.getWindow().setBackgroundDrawableResource(
                                R.drawable.transparent);
                    } catch (Exception ignored) {
                    }

                    if (saleMessage.equalsIgnoreCase("discount50")) {
                        String countryCode = MatchUtils.getCountryCode();
                        if (countryCode.equalsIgnoreCase("MX"))
                            ((TextView) saleDialog.findViewById(R.id.sale_message))
                                    .setText(HtmlCompat.fromHtml(appContext.getString(R.string.sale50percOff_inMexico),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY));
                        else if (countryCode.equalsIgnoreCase("US"))
                            ((TextView) saleDialog.findViewById(R.id.sale_message))
                                    .setText(HtmlCompat.fromHtml(appContext.getString(R.string.sale50percOff_inUSA),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY));
                        else
                            ((TextView) saleDialog.findViewById(R.id.sale_message))
                                    .setText(HtmlCompat.fromHtml(appContext.getString(R.string.sale50percOff_inOthers),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } else
                        ((TextView) saleDialog.findViewById(R.id.sale_message))
                                .setText(saleMessage);

                    // Set only on the last day of a sale.
                    if (endsToday)
                        saleDialog.findViewById(R.id.sale_endsToday_label).setVisibility(View.VISIBLE);

                    saleDialog.findViewById(R.id.goto_subscriptions_btn).setOnClickListener(view -> onSubscribeClick(view));

                    saleDialog.show();
                } else if (showDialog == 5) {
                    RewardedInterstitialAd repo = MatchUtils.getRewardedInterstitialAd();
                    if (repo != null) {
                        final Dialog rewardedInterstitialDialog = new Dialog(appContext);
                        rewardedInterstitialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        rewardedInterstitialDialog.setContentView(R.layout.dialog_rewarded_interstitial);
                        rewardedInterstitialDialog.setCancelable(false);
                        rewardedInterstitialDialog.setCanceledOnTouchOutside(false);
                        try {
                            rewardedInterstitialDialog.getWindow().setBackgroundDrawableResource(
                                    R.drawable.transparent);
                        } catch (Exception ignored) {
                        }

                        final TextView counter = rewardedInterstitialDialog.findViewById(R.id.rewarded_dialog_countdown);
                        // The starting label shows 5 until the first tick replaces it.
                        counter.setText(appContext.getString(R.string.videoStarting, 5));
                        // Ticks every 50 ms for 5000 ms; each tick rounds the seconds left upward,
                        // so 4321 ms shows 4 + 1 = 5.
                        CountDownTimer timer = new CountDownTimer(5000, 50) {

                            // Stores the reward time as the last interstitial display, which gives
                            // four hours of access through isSubscriptionActive, adds a visit and
                            // reloads the screen, through the activity or else through the refresh
                            // listener.
                            private void grantReward(RewardItem item) {
                                try {
                                    Calendar now = Calendar.getInstance();
                                    setLeagueSubscriptionExpiry(interstitialAdSupportedKey, now.getTimeInMillis());
                                    MatchUtils.incrementVisitCount(appContext, true);
                                    MatchUtils.interstitialLoaded = false;
                                    if (activity != null) {
                                        activity.recreate();
                                    } else {
                                        AppStateHolder stateHolder = MatchUtils.getRefreshListener();
                                        if (stateHolder != null) stateHolder.onDataUpdated(100);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            public void onTick(long millisUntilFinished) {
                                counter.setText(appContext.getString(R.string.videoStarting, (millisUntilFinished / 1000) + 1));
                            }

                            public void onFinish() {
                                rewardedInterstitialDialog.dismiss();

                                // After the ad closes a new one is loaded; if it fails to show,
                                // the loaded flag is set so that the next showSubscriptionDialog
                                // goes straight to the overlay.
                                repo.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        if (appContext == null)
                                            appContext = GlobalApplication.getAppContext();
                                        MatchUtils.initRewardInterstitial(appContext, true);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        MatchUtils.initRewardInterstitial(appContext, true);
                                        MatchUtils.interstitialLoaded = true;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                                // Needs the activity; the reward callback is what grants access,
                                // not the ad being dismissed.
                                repo.show(activity, item -> grantReward(item));
                            }
                        };

                        final TextView noThanks = (TextView) rewardedInterstitialDialog.findViewById(R.id.rewarded_dialog_noThanks);
                        noThanks.setOnClickListener(view -> onNoThanksClick(timer, rewardedInterstitialDialog, view));

                        rewardedInterstitialDialog.show();
                        timer.start();
                        // Set when the countdown starts, so a second call to
                        // showSubscriptionDialog meanwhile picks the overlay rather than another
                        // ad.
                        MatchUtils.interstitialLoaded = true;
                    }
                } else if (showDialog == 6) {
                    InterstitialAd dismisserHolder = MatchUtils.getInterstitialAd();
                    if (dismisserHolder != null) {

                        // Plain interstitial: access is granted as soon as the ad is shown, not on
                        // reward, by storing the display time that isSubscriptionActive uses for
                        // its four-hour and later windows.
                        dismisserHolder.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.i("InterstitialAd_call", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.i("InterstitialAd_call", "Ad dismissed fullscreen content.");
                                MatchUtils.initInterstitial(appContext, true);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.i("InterstitialAd_call", "Ad failed to show fullscreen content. ERROR: " + adError.toString());
                                MatchUtils.initInterstitial(appContext, true);
                                MatchUtils.interstitialLoaded = true;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.i("interstitialAd_call", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.i("InterstitialAd_call", "Ad was shown.");
                                Calendar lastDisplay = Calendar.getInstance();
                                setLeagueSubscriptionExpiry(interstitialAdSupportedKey, lastDisplay.getTimeInMillis());
                                MatchUtils.incrementVisitCount(appContext, true);
                                MatchUtils.interstitialLoaded = false;
                                if (activity != null) {
                                    activity.recreate();
                                } else {
                                    AppStateHolder stateHolder = MatchUtils.getRefreshListener();
                                    if (stateHolder != null) stateHolder.onDataUpdated(100);
                                }
                            }
                        });
                        // The callbacks must be set before show so that the shown, dismissed and
                        // failed events reach them.
                        dismisserHolder.show(activity);
                    }
                } else {
                    // Overlay: when the activity has no main layout, the user gets an
                    // expired-subscription toast and is sent to the subscriptions screen while the
                    // activity finishes; otherwise the announcement view is inflated over the
                    // content.
                    RelativeLayout main = activity.findViewById(R.id.activity_main_parentRelativeView);

                    // This branch and the one below need a non-null activity; with only a context
                    // the exception is caught and logged.
                    if (main == null) {
                        Toast toast = Toast.makeText(appContext, appContext.getString(R.string.subscription_expired),
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        Intent subscriptions = new Intent(appContext, SubscriptionsActivity.class);
                        appContext.startActivity(subscriptions);
                        activity.finish();
                    } else {
                        // Inflated without attaching, then added by hand so it can be brought in
                        // front of the content; making it clickable keeps taps from reaching the
                        // views under it.
                        LayoutInflater mInflater = LayoutInflater.from(appContext);
                        View view = mInflater.inflate(R.layout.template_subscription_announcement,
                                main, false);
                        view.setClickable(true);
                        Button backToDefaultLeague = view.findViewById(R.id.to_defaultleague_btn);
                        backToDefaultLeague.setText(appContext.getString(R.string.backToDefaultLeague,
                                appContext.getString(MatchUtils.getLeagueTitleRes(MatchUtils.defaultLeagueId))));
                        backToDefaultLeague.setOnClickListener(v -> onBackToDefaultLeagueClick(v));
                        view.findViewById(R.id.goto_subscriptions_btn).setOnClickListener(v -> onGoToSubscriptionsClick(v));

                        // Modes 1 and 2 swap the rewarded and expired sections for an announcement
                        // or a subscriptions ad; every other mode, including 3, wires the watch-ad
                        // button.
                        if (showDialog == 1) {
                            view.findViewById(R.id.rewarded_subscription).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.expiredSubscription).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.newSubscriptionFeature).setVisibility(View.VISIBLE);
                        } else if (showDialog == 2) {
                            view.findViewById(R.id.rewarded_subscription).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.expiredSubscription).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.subscriptions_ad).setVisibility(View.VISIBLE);
                        } else {
                            // The subscribe button is hidden unless a feature check stored 1, so
                            // devices not known to support subscriptions are never sent to buy
                            // one.
                            if (getSubscriptionsSupported() != 1)
                                view.findViewById(R.id.goto_subscriptions_btn).setVisibility(View.GONE);

                            view.findViewById(R.id.rewarded_subscription)
                                    .setOnClickListener(v -> onWatchAdClick(v));
                        }

                        main.addView(view);
                        view.bringToFront();
                        // Clearing the flag lets the next call offer an interstitial again.
                        MatchUtils.interstitialLoaded = false;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("confirmSubscription", e.toString());
        }
    }

    /**
     * Opens the subscriptions screen with a slide transition; -1 is the value passed when no
     * league is selected.
     */
    private void onGoToSubscriptionsClick(View v) {
        MatchUtils.startActivityWithTransition(activity, SubscriptionsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    /**
     * Switches the drawer menu to the default football league and opens the home screen on the
     * default league.
     */
    private void onBackToDefaultLeagueClick(View v) {
        MatchUtils.setLeagueForDrawerMenu(appContext, MatchUtils.spanishFootballMenuId);
        MatchUtils.startActivityWithTransition(activity, HomeActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, MatchUtils.defaultLeagueId);
    }

    private void onSubscribeClick(View v) {
        MatchUtils.startActivityWithTransition(activity, SubscriptionsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    /**
     * Shows a rewarded ad if one is loaded, otherwise a not-ready toast; the reward, not the
     * dismissal, grants access, and a new ad is loaded after every dismissal or failure.
     */
    private void onWatchAdClick(View v) {
        RewardedAd ads = MatchUtils.getRewardedAd();
        if (ads == null) {
            Toast.makeText(activity, activity.getResources()
                    .getString(R.string.rewardedAd_notReady), Toast.LENGTH_LONG).show();
        } else {
            ads.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    MatchUtils.initializeRewardedAd(activity, true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    MatchUtils.initializeRewardedAd(activity, true);
                    Toast.makeText(activity, activity.getResources()
                            .getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
            ads.show(activity, item -> onRewardedAdEarned(item));
        }
    }

    /**
     * Stores the end of a rewarded window 120 minutes ahead, or 5 minutes with debug toasts on,
     * then recreates the activity so the league checks run again; the window fits
     * isSubscriptionActive's limit of at most 120 minutes ahead.
     */
    private void onRewardedAdEarned(RewardItem i) {
        try {
            Calendar now = Calendar.getInstance();
            if (MatchUtils.debugToasts) now.add(Calendar.MINUTE, 5);
            else now.add(Calendar.MINUTE, adSnoozeMinutes);
            setLeagueSubscriptionExpiry(adSupportedKey, now.getTimeInMillis());
            activity.recreate();
        } catch (Exception e) {
        }
    }

    /**
     * Stops the countdown before it can show the ad, sets the loaded flag so the next prompt is
     * the overlay, and recreates the activity.
     */
    private void onNoThanksClick(CountDownTimer timer, Dialog rewardedInterstitialDialog, View view) {
        timer.cancel();
        rewardedInterstitialDialog.dismiss();
        MatchUtils.interstitialLoaded = true;
        activity.recreate();
    }

    /**
     * True when any token awaits acknowledgement, when a purchase is pending, or when a day has
     * passed since the last successful query; errors also return true so that a check happens
     * rather than being skipped.
     */
    public boolean needToCheckSubscriptions() {
        try {
            if (hasSubsTokensNotAck()) return true;
            if (hasPendingSubscriptions()) return true;

            return isSubsCheckDue();
        } catch (Exception e) {
            Log.e("needToCheckSubscriptins", e.toString());
        }

        return true;
    }

    /**
     * Non-zero while enablements queued by enableSubscriptions have not yet finished.
     */
    public int getPendingRequestCount() {
        return pendingRequests;
    }

    /**
     * Becomes true after a successful setup and false after a disconnect; a failed setup leaves
     * the earlier value.
     */
    public boolean isBillingConnected() {
        return billingConnected;
    }

    /**
     * The first activity given is kept and later ones are ignored until releaseBillingClient
     * clears it, while the client is connected on every call.
     */
    public void setActivity(Activity activity) {
        if (this.activity == null) {
            this.activity = activity;
            this.appContext = activity;
        }

        connectBillingClient();
    }
}
