/*
 * Single-method callback that receives a division number when data is updated.
 */
package app.league;

public interface AppStateHolder {

    void onDataUpdated(int division);
}
