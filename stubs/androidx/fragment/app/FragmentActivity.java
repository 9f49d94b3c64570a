// Stand-in for AndroidX FragmentActivity.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;

public class FragmentActivity extends ComponentActivity {
    private static final String FRAGMENTS = "android:support:fragments";
    private final FragmentManager fragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<Bundle> states = savedInstanceState.getParcelableArrayList(FRAGMENTS);
            if (states != null) {
                fragments.restoreState(states);
            }
        }
        super.onCreate(savedInstanceState);
        fragments.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(Fragment.VIEW_CREATED);
        fragments.execPendingActions(true);
        fragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.execPendingActions(true);
        fragments.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the class, tag, container id and arguments of each added fragment, while
        // AndroidX also keeps each fragment's own saved state and the back stack.
        outState.putParcelableArrayList(FRAGMENTS, fragments.saveState());
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchDestroy();
    }
}
