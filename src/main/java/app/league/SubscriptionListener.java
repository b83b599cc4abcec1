/*
 * Callback contract with four notifications: a subscription string with its expiry, two bare
 * events, and a billing connection flag.
 */
package app.league;

public interface SubscriptionListener {
    void onSubscriptionCompleted(String subscription, long expiry);

    void onCategoryEnabled();

    void onSubscriptionsChanged();

    void onBillingConnected(boolean connected);
}
