/*
 * Builds one replace transaction into the container, adding it to the back stack only when the
 * caller asks.
 */
package app.navigation;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.dravera.sudoku.R;

/**
 * Shows a screen fragment in R.id.container. The commit is queued, so it runs after any pop that
 * was queued before it.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void show(FragmentManager manager, Fragment fragment, String tag, boolean addToBackStack) {
        BackStackRecord transaction = new BackStackRecord(manager);
        // Replace removes whatever fragment is in the container, then adds the new one under tag.
        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            // The entry is named by tag. Without it, back does not return to the screen that was
            // replaced.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
