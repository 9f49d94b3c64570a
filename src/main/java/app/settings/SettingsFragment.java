/*
 * Builds the settings screen. onAttach keeps the host MainActivity. onCreateView inflates the
 * layout, fills the language spinner from a fixed list and the stored preference, binds the
 * switches to the shared CellStyle and attaches listener objects whose index picks the action. The
 * listener classes read the public fields activity and languages back from this fragment. The
 * subscription texts are filled by refreshSubscription when the view is created and again on every
 * onStart, so they follow the current CellStyle values.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.CellStyle;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import com.google.android.gms.internal.consent_sdk.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;

import java.util.ArrayList;
import java.util.Objects;

import language.LanguageItem;
import app.ui.ToastUtil;

public class SettingsFragment extends Fragment {
    /**
     * Stays null when the context is not a MainActivity; every listener that uses it checks for
     * null first.
     */
    public MainActivity activity;
    public Spinner langSpinner;
    /**
     * Raw list of LanguageItem. Its positions are the spinner positions, and SelectionListener
     * looks items up by them.
     */
    public ArrayList languages;

    /**
     * These views are assigned in onCreateView, and refreshSubscription writes to them, so it must
     * not run before the view exists.
     */
    public TextView premiumText;
    public TextView expiryText;
    public TextView renewText;
    public TextView infoText;
    public Button subSettingsButton;
    public Button subPremiumButton;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // On a failed cast the failure is reported instead of thrown, leaving activity null.
            this.activity = (MainActivity) context;
        } catch (ClassCastException e) {
            app.util.FailureLog.reportClassCast(context, " должен реализовывать интерфейс OnMainFragmentListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_settings, container, false);

        // Language Spinner Initialization
        langSpinner = root.findViewById(R.id.spinnerLang);
        
        // Build Languages list
        languages = new ArrayList();
        // The first entry's null code stands for the system default. It matches a missing
        // preference, because getString below returns its null default.
        languages.add(new LanguageItem(null, getString(R.string.lang_system)));
        languages.add(new LanguageItem("en", getString(R.string.lang_en)));
        languages.add(new LanguageItem("ar", getString(R.string.lang_ar)));
        languages.add(new LanguageItem("bn", getString(R.string.lang_bn)));
        languages.add(new LanguageItem("de", getString(R.string.lang_de)));
        languages.add(new LanguageItem("es", getString(R.string.lang_es)));
        languages.add(new LanguageItem("fr", getString(R.string.lang_fr)));
        languages.add(new LanguageItem("hi", getString(R.string.lang_hi)));
        languages.add(new LanguageItem("it", getString(R.string.lang_it)));
        languages.add(new LanguageItem("iw", getString(R.string.lang_iw)));
        languages.add(new LanguageItem("ja", getString(R.string.lang_ja)));
        languages.add(new LanguageItem("ko", getString(R.string.lang_ko)));
        languages.add(new LanguageItem("pl", getString(R.string.lang_pl)));
        languages.add(new LanguageItem("pt", getString(R.string.lang_pt)));
        languages.add(new LanguageItem("ru", getString(R.string.lang_ru)));
        languages.add(new LanguageItem("tr", getString(R.string.lang_tr)));
        languages.add(new LanguageItem("zh", getString(R.string.lang_zh)));

        // Adapter
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item, languages);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        langSpinner.setAdapter(adapter);

        // Set Current Selection
        SharedPreferences prefs = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        String current = prefs.getString("app_lang", null);
        boolean found = false;
        // Objects.equals also matches null to null. A stored "it" selects index 8; a code not in
        // the list leaves found false.
        for (int i = 0; i < languages.size(); i++) {
            if (Objects.equals(((LanguageItem) languages.get(i)).code, current)) {
                langSpinner.setSelection(i);
                found = true;
                break;
            }
        }
        if (!found) {
            langSpinner.setSelection(0);
        }

        // Set Listener for changes
        langSpinner.setOnItemSelectedListener(new SelectionListener(this, 0));

        root.findViewById(R.id.ibExit).setOnClickListener(new ActionClickListener(this, 0));

        // The same CellStyle instance is shared by the switches and refreshSubscription.
        TheAppl theApp = (TheAppl) requireActivity().getApplication();
        CellStyle styleCell = theApp.cellStyle;

        Switch trueSw = root.findViewById(R.id.swNumTrue);
        Switch selectSw = root.findViewById(R.id.swNumSelect);
        Switch selectAnySw = root.findViewById(R.id.swNumSelectAny);

        // Checked states are set before any listener is attached, so these calls do not write
        // values back into CellStyle.
        trueSw.setChecked(styleCell.numTrueShow);
        selectSw.setChecked(styleCell.numSelectShow);
        selectAnySw.setChecked(styleCell.numSelectAnyShow);

        trueSw.setOnCheckedChangeListener(new NumberSwitchListener(this, styleCell, 0));
        selectSw.setOnCheckedChangeListener(new NumberSwitchListener(this, styleCell, 1));
        selectAnySw.setOnCheckedChangeListener(new NumberSwitchListener(this, styleCell, 2));

        this.premiumText = root.findViewById(R.id.subPremium);
        this.expiryText = root.findViewById(R.id.subExpiry);
        this.renewText = root.findViewById(R.id.subRenew);
        this.infoText = root.findViewById(R.id.subInfo);

        this.subSettingsButton = root.findViewById(R.id.bSubSettings);
        this.subPremiumButton = root.findViewById(R.id.bSubPremium);

        subSettingsButton.setOnClickListener(new ActionClickListener(this, 1));
        subPremiumButton.setOnClickListener(new ActionClickListener(this, 2));

        // Needs the four text views and the premium button assigned just above.
        refreshSubscription();

        // The code maps consent status 3, 1, 2 and 0 to a suffix on the button; any other value
        // keeps the label from the layout.
        int status = ((ConsentInformation) ConsentComponent.get(getContext()).consentInformation.zzb()).getConsentStatus();

        Button bAgreemEU = root.findViewById(R.id.bAgreemEU);
        String buttonText = getContext().getString(R.string.pref_ads);

        if (status == 3) { 
            bAgreemEU.setText(buttonText + " (OK)");
        } else if (status == 1) {
            bAgreemEU.setText(buttonText + " (NOT)");
        } else if (status == 2) {
            bAgreemEU.setText(buttonText + " (REQUIRED)");
        } else if (status == 0) {
            bAgreemEU.setText(buttonText + " (UNKNOWN)");
        }
        bAgreemEU.setOnClickListener(new ActionClickListener(this, 3));


        // Screen Confidentiality (PP)
        Button bConfidentiality = root.findViewById(R.id.bConfidentiality);
        bConfidentiality.setOnClickListener(new LinkClickListener(this, 2));

        Button bWebSite = root.findViewById(R.id.bDravera);
        bWebSite.setOnClickListener(new LinkClickListener(this, 3));

        // Social Media
        root.findViewById(R.id.btnFacebook).setOnClickListener(new LinkClickListener(this, 5));
        root.findViewById(R.id.btnInstagram).setOnClickListener(new LinkClickListener(this, 6));
        root.findViewById(R.id.btnTelegram).setOnClickListener(new LinkClickListener(this, 7));
        // Index 8 is not a named case in LinkClickListener and falls into its default branch.
        root.findViewById(R.id.btnWhatsapp).setOnClickListener(new LinkClickListener(this, 8));
        root.findViewById(R.id.btnWebsite).setOnClickListener(new LinkClickListener(this, 0));
        root.findViewById(R.id.btnEmail).setOnClickListener(new LinkClickListener(this, 1));

        Button bHelpCreateGame = root.findViewById(R.id.bHelpCreateGame);
        // theApp is passed, but this constructor does not keep it.
        bHelpCreateGame.setOnClickListener(new ActionClickListener(this, theApp, 4));

        Button bHelpGame = root.findViewById(R.id.bHelpGame);
        bHelpGame.setOnClickListener(new ActionClickListener(this, theApp, 5));

        Button bDebugPuzzles = root.findViewById(R.id.bDebugPuzzles);

        Button bGiveFeedback = root.findViewById(R.id.bGiveFeedback);
        bGiveFeedback.setOnClickListener(new LinkClickListener(this, 4));

        TextView tvVersion = root.findViewById(R.id.tvVersion);
        tvVersion.setText(String.format("%s (%d) - %s", 
            "1.14.4", 94, "21.09.26 16:15"));

        return root;
    }

    /**
     * Tries primaryUrl first. Any exception from startActivity, such as no installed app for the
     * scheme, makes it open fallbackUrl through ToastUtil.openUrl.
     */
    public static void openLink(Context ctx, String primaryUrl, String fallbackUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrl));
            ctx.startActivity(intent);
        } catch (Exception e) {
            // If no app handles the link (e.g., WhatsApp is not installed), open the web address instead
            ToastUtil.openUrl(ctx, fallbackUrl);
        }
    }

    @Override
    public final void onStart() {
        this.mCalled = true;
        // Runs on every start, so subscription values changed while the screen was hidden show on
        // return.
        refreshSubscription();
    }

    /**
     * Copies label, hintText, errorText and titleText from CellStyle into the texts. With visible
     * true the three detail texts show and the premium button is hidden; with false the details
     * are hidden and the button shows.
     */
    public final void refreshSubscription() {
        TheAppl theApp = (TheAppl) requireActivity().getApplication();
        CellStyle styleCell = theApp.cellStyle;

        premiumText.setText(styleCell.label);
        String info = styleCell.hintText;
        expiryText.setText(info);
        renewText.setText(styleCell.errorText);
        infoText.setText(styleCell.titleText);

        boolean visible = styleCell.visible;

        expiryText.setVisibility(visible ? View.VISIBLE : View.GONE);
        renewText.setVisibility(visible ? View.VISIBLE : View.GONE);
        infoText.setVisibility(visible ? View.VISIBLE : View.GONE);

        subPremiumButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
