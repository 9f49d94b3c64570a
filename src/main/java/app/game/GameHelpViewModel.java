package app.game;

import androidx.lifecycle.p0_2;

/**
 * Declares no fields or methods of its own; all behaviour comes from its superclass.
 */
public class GameHelpViewModel extends p0_2 {}
