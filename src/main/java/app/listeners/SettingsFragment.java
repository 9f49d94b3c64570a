/*
 * Settings screen fragment for SettingsActivity: loadPreferenceScreen inflates the root preference
 * XML, selects the requested screen, fills the subscription rows from the app's shared CellStyle,
 * tags the ads row with the current consent status, attaches listeners to several preferences and
 * writes the version text. The fragment listens for shared preference changes only between
 * onResume and onPause. CellStyle is filled by MultiStepResultObserver kind 2, so the subscription
 * rows show whatever it held when the screen was loaded.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import adutil.OwnerListener;

import app.dispatch.ImportListener;
import app.db.CellStyle;
import app.util3.MultiHandler;
import app.view.MultiAdapter;

import com.dravera.sudoku.R;
import com.dravera.sudoku.SettingsActivity;
import com.dravera.sudoku.TheAppl;
import com.google.android.gms.internal.consent_sdk.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;

import feedback.FeedbackListener;

import app.util.FailureLog;

import prefs.BasePreferenceFragment;
import prefs.PreferenceListAdapter;
import prefs.PreferenceXmlInflater;
import androidx.preference.PreferenceManager;
import prefs.RefreshRunnable;

import textutil.StringUtils;

public class SettingsFragment extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onAttach when the context is a SettingsActivity; a context of any other type is
     * reported and leaves this field unchanged.
     */
    public SettingsActivity activity;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            activity = (SettingsActivity)context;
        } catch (final ClassCastException e) {
            FailureLog.reportClassCast(context, " должен реализовывать интерфейс OnFragmentInteractionListener");
        }
    }

    @Override
    public void onPause() {
        // mCalled is set directly instead of calling super.onPause(); the fragment machinery
        // checks this flag after the callback returns, and onResume does the same.
        mCalled = true;
        // This removes the listener registered in onResume; the two calls must stay paired.
        prefsUtil.preferenceScreen.b.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        mCalled = true;
        prefsUtil.preferenceScreen.b.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void loadPreferenceScreen(final String key) {
        final PreferenceManager prefsUtil = this.prefsUtil;
        if (prefsUtil != null) {
            final PreferenceGroup oldPreferenceScreen;
            final PreferenceScreen preferenceScreen;
            PreferenceScreen preferenceScreen1;
            final Context context = requireContext();
            // noCommit stays true while the XML is inflated and j runs; afterwards the pending
            // editor, if any, is applied once and the flag is cleared, so preference writes made
            // during inflation go out in a single apply.
            prefsUtil.noCommit = true;
            final PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, prefsUtil);
            final XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
            final PreferenceGroup rootPreferences;
            // The parser is closed in finally, so it is released even when inflation throws.
            try {
                rootPreferences = inflater.inflate(parser);
            } finally {
                parser.close();
            }
            preferenceScreen = (PreferenceScreen)rootPreferences;
            preferenceScreen.j(prefsUtil);
            final SharedPreferences.Editor editor = prefsUtil.editor;
            if (editor != null) {
                editor.apply();
            }
            prefsUtil.noCommit = false;
            // A non-null key picks a nested screen via x; if that lookup yields anything but a
            // PreferenceScreen, an illegal argument is reported and the method returns before any
            // listeners or texts below are set.
            if (key != null) {
                final Preference preference = preferenceScreen.x(key);
                if (!(preference instanceof PreferenceScreen)) {
                    FailureLog.reportIllegalArgument(StringUtils.concat("Preference object with key ", key, " is not a PreferenceScreen"));
                    return;
                }
                preferenceScreen1 = (PreferenceScreen)preference;
            } else {
                preferenceScreen1 = preferenceScreen;
            }
            // Only a different screen triggers the swap: the old screen's m is called, the new one
            // is stored, havePreferences is set, and once initDone is true message 1 is sent
            // unless one is already queued, so several swaps before it is handled produce one
            // message.
            if (preferenceScreen1 != (oldPreferenceScreen = prefsUtil.preferenceScreen)) {
                if (oldPreferenceScreen != null) {
                    oldPreferenceScreen.m();
                }
                prefsUtil.preferenceScreen = preferenceScreen1;
                havePreferences = true;
                if (initDone) {
                    final Handler handler = this.handler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
            final Preference colorLineOutPref = findPreference("COLOR_LINE_OUT");
            colorLineOutPref.e = new MultiAdapter(this, 12);
            final TheAppl theAppl = (TheAppl) getActivity().getApplication();
            final CellStyle cellStyle = theAppl.cellStyle;
            // The four subscription rows are null-checked, so the XML may leave them out;
            // subPremium only gets label through u, while subExpiry, subRenew and subInfo also
            // sync S with CellStyle.visible.
            final Preference subPremiumPref1 = findPreference("subPremium");
            if (subPremiumPref1 != null) {
                subPremiumPref1.u(cellStyle.label);
            }
            final Preference subExpiryPref1 = findPreference("subExpiry");
            if (subExpiryPref1 != null) {
                subExpiryPref1.u(cellStyle.hintText);
                final boolean cellStyleVisible = cellStyle.visible;
                // S is written only when it differs from visible; the adapter's refresh runnable
                // is then removed and posted again, so at most one copy is queued. For example,
                // after a premium status sets visible to true, a row whose S is false becomes true
                // and triggers one refresh.
                if (subExpiryPref1.S != cellStyleVisible) {
                    subExpiryPref1.S = cellStyleVisible;
                    final PreferenceListAdapter summaryProvider = subExpiryPref1.c0;
                    if (summaryProvider != null) {
                        final Handler summaryHandler = summaryProvider.handler;
                        final RefreshRunnable summaryRunnable = summaryProvider.refreshRunnable;
                        summaryHandler.removeCallbacks(summaryRunnable);
                        summaryHandler.post(summaryRunnable);
                    }
                }
            }
            final Preference subRenewPref1 = findPreference("subRenew");
            if (subRenewPref1 != null) {
                subRenewPref1.u(cellStyle.errorText);
                final boolean cellStyleVisible = cellStyle.visible;
                if (subRenewPref1.S != cellStyleVisible) {
                    subRenewPref1.S = cellStyleVisible;
                    final PreferenceListAdapter summaryProvider = subRenewPref1.c0;
                    if (summaryProvider != null) {
                        final Handler summaryHandler = summaryProvider.handler;
                        final RefreshRunnable summaryRunnable = summaryProvider.refreshRunnable;
                        summaryHandler.removeCallbacks(summaryRunnable);
                        summaryHandler.post(summaryRunnable);
                    }
                }
            }
            final Preference subInfoPref1 = findPreference("subInfo");
            if (subInfoPref1 != null) {
                subInfoPref1.u(cellStyle.titleText);
                final boolean cellStyleVisible = cellStyle.visible;
                if (subInfoPref1.S != cellStyleVisible) {
                    subInfoPref1.S = cellStyleVisible;
                    final PreferenceListAdapter summaryProvider = subInfoPref1.c0;
                    if (summaryProvider != null) {
                        final Handler summaryHandler = summaryProvider.handler;
                        final RefreshRunnable summaryRunnable = summaryProvider.refreshRunnable;
                        summaryHandler.removeCallbacks(summaryRunnable);
                        summaryHandler.post(summaryRunnable);
                    }
                }
            }
            final Preference subSettingsPref1 = findPreference("prefSubSettings");
            subSettingsPref1.e = new FailureLog(26);
            final Preference adsPref1 = findPreference("prefsAds");
            // The consent status is read each time the screen loads; statuses 0 to 3 append a tag
            // in parentheses to the ads row's D and pass the result to u, and any other value
            // leaves u uncalled.
            final ConsentInformation consentInformation = (ConsentInformation) ConsentComponent.get(getContext()).consentInformation.zzb();
            int consentStatus = consentInformation.getConsentStatus();
            if (consentStatus == 3) { // OBTAINED
                adsPref1.u(adsPref1.D + " (OK)");
            } else if (consentStatus == 1) { // NOT
                adsPref1.u(adsPref1.D + " (NOT)");
            } else if (consentStatus == 2) { // REQUIRED
                adsPref1.u(adsPref1.D + " (REQUIRED)");
            } else if (consentStatus == 0) { // UNKNOWN
                adsPref1.u(adsPref1.D + " (UNKNOWN)");
            }
            adsPref1.e = new MultiHandler(this, 12);
            final Preference cPref = findPreference("pref_confidentiality");
            cPref.e = new ImportListener(this, 20);
            final Preference programmerPref = findPreference("prefsProgrammer");
            programmerPref.e = new OwnerListener(this);
            final Preference feedBackPref = findPreference("prefsGiveFeedback");
            feedBackPref.e = new FeedbackListener();
            final Preference aboutPref = findPreference("prefsVersion");
            // The version text is built from fixed values with the pattern name (number) - stamp;
            // it is not read from the package at run time.
            String toastMessage = String.format(
                    "%s (%d) - %s",
                    "1.14.4",
                    Integer.valueOf(94),
                    "21.09.26 16:15"
            );
            aboutPref.u(toastMessage);
            return;
        }
        // Reached only when prefsUtil is null: none of the screen is built and
        // FailureLog.throwIllegalState is called instead.
        app.util.FailureLog.throwIllegalState("This should be called after super.onCreate.");
    }

    /**
     * This listener is registered in onResume and removed in onPause, but it does nothing with the
     * change.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
    }

}
