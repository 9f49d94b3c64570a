/*
 * Holds no state or behavior beyond the ViewModel base class.
 */
package app.game;

import androidx.lifecycle.ViewModel;

public class GameHelpViewModel extends ViewModel {}
