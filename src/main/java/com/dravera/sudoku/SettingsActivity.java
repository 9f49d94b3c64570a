package com.dravera.sudoku;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.listeners.BaseBillingActivity;
import app.listeners.SettingsFragment;
import app.navigation.FragmentNavigator;

/**
 * Hosts the preference screen. Back returns RESULT_OK, so the caller reloads the settings.
 */
public class SettingsActivity extends BaseBillingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (savedInstanceState == null) {
            FragmentNavigator.show(q(), new SettingsFragment(), "settings", false);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
