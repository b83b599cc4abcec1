// Stand-in for Google Play Billing's BillingClient (com.android.billingclient): a store that answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects at once, supports subscriptions, serves product details from stubs/billing-catalog.txt (read relative
 * to the working directory), owns no purchase and ends every purchase flow as cancelled by the user. The
 * connection is reported at once; every other listener is posted to the main looper.
 */
public class BillingClient {
    private static final File CATALOG = new File("stubs/billing-catalog.txt");
    /** What the store owns: always empty here. */
    private static final List<Purchase> purchases = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int connectionState = 0;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** 0 disconnected, 2 connected, 3 closed. */
    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = 2;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        connectionState = 3;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Only these two features report OK and all others FEATURE_NOT_SUPPORTED, while Play
        // Billing answers from the device's store.
        boolean supported = FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.PRODUCT_DETAILS.equals(feature);
        return new BillingResult(supported ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<String> productIds = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            productIds.add(product.productId);
        }
        List<ProductDetails> details = readCatalog(productIds);
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>(purchases);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    /** Reports the flow as launched, then posts USER_CANCELED with no purchases to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Answers OK for any token, where Play Billing's answer depends on the purchase.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /** One offer a line: productId|basePlanId|offerId|offerTags|phases (format in the file's header). */
    private static List<ProductDetails> readCatalog(List<String> productIds) {
        Map<String, ProductDetails> found = new LinkedHashMap<>();
        // Details come from this file, not from Google Play. A missing or unreadable file is
        // logged and yields an empty list.
        try (BufferedReader reader = new BufferedReader(new FileReader(CATALOG))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.split("\\|");
                if (line.startsWith("#") || cols.length < 5 || !productIds.contains(cols[0])) continue;
                List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                for (String phase : cols[4].split(";")) {
                    String[] p = phase.trim().split("\\s+");
                    phases.add(new ProductDetails.PricingPhase(p[0], Long.parseLong(p[1]), p[2], Integer.parseInt(p[3]), p[4]));
                }
                // Offer tokens here are productId:basePlanId:offerId, not Play's opaque strings.
                // Several lines for one product become its offers, in file order.
                found.computeIfAbsent(cols[0], ProductDetails::new).offers.add(new ProductDetails.SubscriptionOfferDetails(
                        cols[0] + ":" + cols[1] + ":" + cols[2], Arrays.asList(cols[3].split(",")), phases));
            }
        } catch (IOException e) {
            Log.e("BillingClient", "catalogue: " + e);
        }
        return new ArrayList<>(found.values());
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String PRODUCT_DETAILS = "fff";
    }
}
