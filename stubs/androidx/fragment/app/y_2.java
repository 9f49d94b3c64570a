// Stand-in for AndroidX FragmentActivity (R8 name y_2).
package androidx.fragment.app;

import android.os.Bundle;

import app.dispatch.DispatchActivity;

import java.util.ArrayList;

public class y_2 extends DispatchActivity {
    private static final String FRAGMENTS = "android:support:fragments";
    private final l0_2 fragments = new l0_2(this, null);

    public l0_2 q() {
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
        fragments.dispatch(t_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(t_2.VIEW_CREATED);
        fragments.x(true);
        fragments.dispatch(t_2.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.x(true);
        fragments.dispatch(t_2.RESUMED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(FRAGMENTS, fragments.saveState());
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(t_2.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(t_2.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchDestroy();
    }
}
