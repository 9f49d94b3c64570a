package app.ui;

import androidx.lifecycle.p0_2;

/**
 * Holds no state; the fragment keeps everything in its own fields.
 */
public class GameCreateViewModel extends p0_2 {

}
