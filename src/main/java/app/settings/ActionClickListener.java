/*
 * Carries out the settings screen's action buttons. The integer index fixed at construction picks
 * one branch of onClick. Most branches hand off to the host MainActivity held in the fragment's
 * activity field and check it for null first, so those clicks do nothing while the fragment has no
 * host.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.TheAppl;

import app.listeners.ToastResultListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Index mapping: 0 exit, 1 subscription management page, 2 premium plans, 3 privacy options
     * form, 4 create-game help, and any other value game help.
     */
    public final int index;
    public final SettingsFragment fragment;

    /**
     * The application argument is not stored, so this constructor behaves exactly like the
     * two-argument one.
     */
    public ActionClickListener(SettingsFragment fragment, TheAppl appl, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    public ActionClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: // ibExit
                MainActivity activity2 = this.fragment.activity;
                if (activity2 != null) activity2.navigateTo(-1);
                return;

            case 1: // bSubSettings
                Intent settingsIntent = new Intent(Intent.ACTION_VIEW, 
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
                // Unlike the other branches, this one goes through the fragment's context rather
                // than the activity field.
                this.fragment.getContext().startActivity(settingsIntent);
                return;

            case 2: // bSubPremium
                MainActivity mainActivity = this.fragment.activity;
                if (mainActivity != null) {
                    // Screen 0 is opened first and showSubscriptionPlans is called after it, each
                    // on the activity read from the fragment at that moment.
                    mainActivity.openScreen(0, "BACK", null, null, false);
                }
                MainActivity activity3 = this.fragment.activity;
                if (activity3 != null) {
                    activity3.showSubscriptionPlans();
                    return;
                }
                return;

            case 3: // bAgreemEU
                MainActivity host = this.fragment.activity;
                if (host != null) {
                    // The result listener gets the same activity as the form, with 0 as its second
                    // argument.
                    AppUtils.showPrivacyOptionsForm(host, new ToastResultListener(host, 0));
                }
                return;

            case 4: // bHelpCreateGame
                // The flag is cleared whether or not a host exists, so the next openScreen sees it
                // cleared.
                TheAppl.cellStyle.demoCreateShown = false;
                MainActivity host4 = this.fragment.activity;
                if (host4 != null) {
                    host4.openScreen(2, "GAME_NEW", 39, 1, true);
                }
                return;

            default: // bHelpGame
                MainActivity host2 = this.fragment.activity;
                if (host2 != null) {
                    // Here the flag is cleared only when a host exists, unlike case 4.
                    TheAppl.cellStyle.demoGameShown = false;
                    
                    host2.openScreen(1, "GAME_NEW", 39, 0, true);
                }
        }
    }
}
