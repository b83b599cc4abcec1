package app.league;

public interface SubscriptionListener {
    void onEvent(String type, long delay);

    void onRefresh();

    void onDismiss();

    void onToggle(boolean isOn);
}
