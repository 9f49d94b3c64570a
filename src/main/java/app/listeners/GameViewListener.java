/*
 * One method, so a lambda can implement it.
 */
package app.listeners;

/**
 * Receives taps on a GameView board as cell coordinates: x is the column, y the row, both 0..8.
 */
public interface GameViewListener {
    void onCellClick(int x, int y);
}
