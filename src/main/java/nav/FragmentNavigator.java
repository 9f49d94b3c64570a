package nav;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void replace(FragmentManager manager, Fragment fragment, String tag, boolean addToBackStack) {
        app.navigation.FragmentNavigator.show(manager, fragment, tag, addToBackStack);
    }
}
