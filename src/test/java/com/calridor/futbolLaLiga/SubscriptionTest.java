/*
 * Tests the subscriptions screen against the BillingClient the tests run with, whose purchase list
 * is a static field reached by reflection and emptied after each test. openCatalogue builds
 * SubscriptionsActivity and idles until a store price is on screen; card then picks one card by
 * index. TeamListFetcher is asked afterwards whether a subscription or league counts as active.
 * The last test seeds preferences so that TransfersActivity, on a league that is not active, shows
 * its gate panel, then checks where the panel's button leads.
 */
package com.calridor.futbolLaLiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** The subscription catalogue, a purchase, and the gate on a league that is not active. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @After
    public void clearPurchases() throws Exception {
        // The list is static, so a purchase added by one test would otherwise be restored in every
        // later one.
        storePurchases().clear();
    }

    @SuppressWarnings("unchecked")
    private static List<Purchase> storePurchases() throws Exception {
        // get(null) reads a static field; getDeclaredField throws if BillingClient has no field by
        // this name, and the unchecked cast assumes it holds Purchase objects.
        Field f = BillingClient.class.getDeclaredField("purchases");
        f.setAccessible(true);
        return (List<Purchase>) f.get(null);
    }

    /** Opens the catalogue and waits until the store's answer has been turned into cards. */
    private static SubscriptionsActivity openCatalogue() {
        SubscriptionsActivity a = Robolectric.buildActivity(SubscriptionsActivity.class).setup().get();
        // "$19" is the first card's price, so its presence means the store's reply has been
        // rendered into cards.
        AppHarness.idleUntil(() -> AppHarness.visibleTexts(a.findViewById(R.id.content_section)).contains("$19"));
        return a;
    }

    private static ViewGroup card(SubscriptionsActivity a, int index) {
        // The cards are the children of content_section's first child, in catalogue order: 0 is no
        // ads, 1 English, and so on.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.content_section)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void catalogueShowsStorePricesAndTheFreeTrial() {
        SubscriptionsActivity a = openCatalogue();
        List<String> texts = AppHarness.visibleTexts(a.findViewById(R.id.content_section));
        // no ads, then English, Mexican and USA (the default league, Spanish, is free and has no card)
        assertEquals(3, Collections.frequency(texts, "$29"));
        assertTrue(texts.containsAll(List.of("$19", "$349", "$499", a.getString(R.string.cancelAnytime))));
        // the super fan card: the monthly plan's free-trial offer, stored as "monthly-trial-token"
        TextView monthly = card(a, 4).findViewById(R.id.subscribe_monthly_btn_price);
        assertEquals(a.getString(R.string.freeTrial), monthly.getText().toString());
    }

    @Test
    public void purchaseThatEndsUnpaidActivatesNothing() {
        SubscriptionsActivity a = openCatalogue();
        // The test store ends this purchase unpaid; the idle lets the flow report back before the
        // checks.
        card(a, 0).findViewById(R.id.subscribe_monthly_btn).performClick();
        AppHarness.idle(500);
        assertEquals(a.getString(R.string.transactionCancelled), ShadowToast.getTextOfLatestToast());
        // Nothing is activated and the card still shows its price rather than the active text.
        assertFalse(new TeamListFetcher(a).isSubscriptionActive("0", false, false, false));
        assertEquals("$19", ((TextView) card(a, 0).findViewById(R.id.subscribe_monthly_btn_price)).getText().toString());
    }

    @Test
    public void ownedSubscriptionIsRestoredAndItsLeagueActive() throws Exception {
        // A purchase already owned, acknowledged and timed now, with an empty signature;
        // openCatalogue must restore it.
        storePurchases().add(new Purchase("{\"productIds\":[\"english_soccer\"],\"purchaseToken\":\"t1\",\"acknowledged\":true,"
                + "\"purchaseTime\":" + System.currentTimeMillis() + "}", ""));
        SubscriptionsActivity a = openCatalogue();
        // idleUntil returns whether the condition was met, so the test fails if card 1 never shows
        // the active text.
        assertTrue(AppHarness.idleUntil(() -> a.getString(R.string.active).contentEquals(
                ((TextView) card(a, 1).findViewById(R.id.subscribe_monthly_btn_price)).getText())));
        TeamListFetcher billing = new TeamListFetcher(a);
        // Only the bought product counts: league 11 is active while subscription "2" is not.
        assertTrue(billing.isLeagueActive(11, false));
        assertFalse(billing.isSubscriptionActive("2", false, false, false));
    }

    @Test
    public void gateOnInactiveLeagueLeadsBackToTheDefaultLeague() {
        // second week, a dozen visits, the free interstitial window long over: the gate shows its panel
        long day = 86_400_000L, now = System.currentTimeMillis();
        // Installed 12 days ago, 12 resumes, and the interstitial timestamp one day old.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("installationDate", now - 12 * day).putInt("onResumeWasCalled", 12)
                .putLong("leagueSubscription_INTERSTITIAL_AD_SUPPORTED", now - day).commit();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TransfersActivity.class).putExtra("division", 21);
        TransfersActivity a = Robolectric.buildActivity(TransfersActivity.class, in).setup().get();
        AppHarness.idle(500);
        // After 500 ms the panel is still absent; after 700 ms more its button exists, so the gate
        // appears after a delay.
        assertNull(a.findViewById(R.id.to_defaultleague_btn));
        AppHarness.idle(700);
        View back = a.findViewById(R.id.to_defaultleague_btn);
        assertNotNull(back);
        back.performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Besides the division, the button must store leagueForMenu, which otherwise reads 0 here.
        assertEquals(31, home.getIntExtra("division", -1));
        assertEquals(1003, PreferenceManager.getDefaultSharedPreferences(a).getInt("leagueForMenu", 0));
    }
}
