package app.main;

import androidx.lifecycle.p0_2;

/**
 * Declares no members of its own; MainFragment requests it through ViewModelStoreHelper.
 */
public class MainViewModel extends p0_2 {
}
