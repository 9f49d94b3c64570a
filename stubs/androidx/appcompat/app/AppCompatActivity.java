// Stand-in for AndroidX AppCompatActivity.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppCompatActivity extends FragmentActivity {
    private static final ArrayList<WeakReference<AppCompatActivity>> active = new ArrayList<>();

    /** As AppCompatDelegate does after the app locales change: the app's live activities are recreated. */
    public static void recreateActive(Context app) {
        for (WeakReference<AppCompatActivity> ref : new ArrayList<>(active)) {
            AppCompatActivity activity = ref.get();
            if (activity == null) active.remove(ref);
            else if (activity.getApplicationContext() == app) activity.recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active.add(new WeakReference<>(this));
    }

    @Override
    protected void onDestroy() {
        active.removeIf(ref -> ref.get() == this);
        super.onDestroy();
    }
}
