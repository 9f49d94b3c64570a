package app.navigation;

import androidx.fragment.app.a_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.t_2;

import com.dravera.sudoku.R;

/**
 * Shows a screen fragment in R.id.container. The commit is queued, so it runs after any pop that
 * was queued before it.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void show(l0_2 manager, t_2 fragment, String tag, boolean addToBackStack) {
        a_2 transaction = new a_2(manager);
        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
