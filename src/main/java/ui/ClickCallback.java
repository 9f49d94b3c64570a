/*
 * Implementers write only onGameOpenRequested; the default onCellClick passes each mini-board
 * tap's coordinates to it unchanged.
 */
package ui;

import app.listeners.GameViewListener;

/**
 * The board listener of a history row: a tap on its mini board asks to open that game.
 */
public interface ClickCallback extends GameViewListener {
    void onGameOpenRequested(int x, int y);

    @Override
    default void onCellClick(int x, int y) {
        onGameOpenRequested(x, y);
    }
}
