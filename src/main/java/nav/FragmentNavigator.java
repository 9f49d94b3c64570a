package nav;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.t_2;

public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void replace(l0_2 manager, t_2 fragment, String tag, boolean addToBackStack) {
        app.navigation.FragmentNavigator.show(manager, fragment, tag, addToBackStack);
    }
}
