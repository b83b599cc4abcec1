package app.league;

public interface AppStateHolder {

    void onIndexChanged(int index);
}
