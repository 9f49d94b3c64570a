/*
 * Holds a single final reference to a MainActivity, set at construction.
 */
package app.listeners;

import com.dravera.sudoku.MainActivity;

public final class MainActivityHolder {

    public final MainActivity activity;

    public MainActivityHolder(final MainActivity activity) {
        this.activity = activity;
    }

}
