/*
 * Activity that hosts the settings fragment. It adds the fragment only on first creation and
 * finishes with RESULT_OK when back is pressed.
 */
package com.dravera.sudoku;

import android.os.Bundle;

import app.listeners.BaseBillingActivity;
import app.listeners.SettingsFragment;
import app.navigation.FragmentNavigator;
import app.ui.ActionClickListener;

/**
 * Hosts the preference screen. Back and the exit button return RESULT_OK, so the caller reloads
 * the settings.
 */
public class SettingsActivity extends BaseBillingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        findViewById(R.id.ibExit).setOnClickListener(new ActionClickListener(this, 5));
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator.show(getSupportFragmentManager(), new SettingsFragment(), "settings", false);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK);
        finish();
    }
}
