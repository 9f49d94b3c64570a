/*
 * Implementers write only onFieldClicked; the default onCellClick forwards each board tap to it
 * unchanged.
 */
package board;

import app.listeners.GameViewListener;

/**
 * The board listener under the name the creation tutorial uses.
 */
public interface FieldListener extends GameViewListener {
    void onFieldClicked(int x, int y);

    @Override
    default void onCellClick(int x, int y) {
        onFieldClicked(x, y);
    }
}
