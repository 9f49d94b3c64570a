// Stand-in for AndroidX AppCompatActivity (renamed app.startup2.CompatActivity).
package app.startup2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.y_2;

import java.util.ArrayList;

public class CompatActivity extends y_2 {
    private static final ArrayList<CompatActivity> active = new ArrayList<>();

    /** As AppCompatDelegate does after the app locales change: the app's live activities are recreated. */
    public static void recreateActive(Context app) {
        for (CompatActivity activity : new ArrayList<>(active)) {
            if (activity.getApplicationContext() == app) activity.recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active.add(this);
    }

    @Override
    protected void onDestroy() {
        active.remove(this);
        super.onDestroy();
    }
}
