/*
 * Opens places outside the app from the settings screen. The index chosen at construction picks
 * the website, the mail composer, a URL from string resources, the store listing or a social app.
 * Social and website links go through SettingsFragment.openLink, which tries its first address and
 * falls back to the second when starting it throws.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravera.sudoku.R;

import app.ui.ToastUtil;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Index mapping: 0 website, 1 email, 2 confidentiality page, 3 programmer page, 4 feedback, 5
     * to 7 social apps, and any other value (the fragment passes 8) WhatsApp.
     */
    public final int index;
    public final SettingsFragment fragment;
    public LinkClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: // btnWebsite
                // Both addresses are the same, so the fallback retries the same address through
                // ToastUtil.openUrl.
                SettingsFragment.openLink(fragment.requireContext(), "https://studio.example", "https://studio.example");
                return;
            case 1: // btnEmail
                // ACTION_SENDTO with a mailto URI offers only apps that send messages to that
                // address; the address comes from a string resource and the subject is fixed.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + fragment.getString(R.string.pref_contact_email)));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact");
                fragment.startActivity(emailIntent);
                return;
            case 2: // bConfidentiality
                ToastUtil.openUrl(fragment.requireContext(), fragment.getString(R.string.pref_confidentiality_url));
                return;
            case 3: // programmer web page button
                ToastUtil.openUrl(fragment.requireContext(), fragment.getString(R.string.pref_programmer_web_page));
                return;
            case 4: // bGiveFeedback
                // The host activity serves as the Context here; while it is null the click does
                // nothing.
                Context ctx = fragment.activity;
                if (ctx != null) {
                    try {
                        // The market scheme targets the store app for this package; any exception
                        // switches to the web listing for the same package name.
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName())));
                    } catch (Exception e) {
                        // If Play Store isn't available, open official Play Store webpage
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
                    }
                }
                return;
            case 5: // btnFacebook
                // Each social button passes an app-scheme address first and a web address as
                // fallback.
                SettingsFragment.openLink(fragment.getContext(), "fb://page/123456789012345", "https://www.facebook.com/sudokustudio");
                return;
            case 6: // btnInstagram
                SettingsFragment.openLink(fragment.getContext(), "instagram://user?username=sudokustudio", "https://www.instagram.com/sudokustudio");
                return;
            case 7: // btnTelegram
                SettingsFragment.openLink(fragment.getContext(), "tg://resolve?domain=sudokustudio", "https://t.me/sudokustudio");
                return;
            default: // btnWhatsapp
                SettingsFragment.openLink(fragment.getContext(), "whatsapp://send?phone=15555550123", "https://wa.me/15555550123");
        }
    }
}
