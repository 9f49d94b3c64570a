/*
 * Robolectric tests of the consent check, the subscription plan dialog, premium status and ad
 * handling, run against canned store data. BillingConnection.setTestResults supplies the
 * product-details JSON and the purchase JSON that the app's next store query sees. Null for both
 * means no products and no purchase, and reset() restores that after every test. Results are read
 * from MainActivity fields (adsEnabled, bannerAdView, interstitialAd, adViewContainer), from
 * TheAppl.settings.isPremium(), and from the default preferences, toasts, logs and the open
 * dialog.
 */
package com.dravera.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.internal.consent_sdk.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.c7;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingConnection;

@RunWith(RobolectricTestRunner.class)
public class PremiumAdsTest {

    /**
     * One subscription product with four base plans in the order 6, 1, 3 and 12 months; the dialog
     * is expected to list them by length instead: 1 month at index 0, then 3, 6 and 12.
     */
    static final String PRODUCT = "{\"productId\":\"sudoku_sub1\",\"type\":\"subs\",\"subscriptionOfferDetails\":["
            + plan("1-6", "P6M", "4.99") + "," + plan("1-1", "P1M", "0.99") + "," + plan("1-3", "P3M", "2.99") + ","
            + plan("y", "P1Y", "8.99") + "]}";
    /**
     * A purchase of that product with purchaseState 1 and autoRenewing true, which the tests
     * expect to turn ads off and to show as order GPA.1 with the renew-on text.
     */
    static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"sudoku_sub1\",\"purchaseToken\":\"tok\","
            + "\"purchaseState\":1,\"autoRenewing\":true}";

    /**
     * plan("1-1", "P1M", "0.99") gives basePlanId 1-1, offerIdToken t1-1 and one pricing phase of
     * period P1M priced €0.99, which the dialog shows as "1 month — €0.99".
     */
    static String plan(String id, String period, String price) {
        return "{\"basePlanId\":\"" + id + "\",\"offerIdToken\":\"t" + id + "\",\"pricingPhases\":[{\"billingPeriod\":\""
                + period + "\",\"formattedPrice\":\"€" + price + "\"}]}";
    }

    @After
    public void reset() {
        // The canned results are static, so clearing them keeps one test's purchase from reaching
        // the next.
        BillingConnection.setTestResults(null, null);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void storedConsentIsClearedAtStartAndTheSettingsButtonAnswers() {
        ConsentInformation info = (ConsentInformation) ((c7) ConsentComponent.get(RuntimeEnvironment.getApplication()).consentInformation).zzb();
        // The consent store is seeded with an obtained status and a required privacy option before
        // launch, so finding it empty afterwards shows that the start clears it.
        info.store.preferences.edit().putString("consent_status", "OBTAINED")
                .putString("privacy_options_requirement_status", "REQUIRED").commit();
        AppDriver app = AppDriver.start();
        assertTrue(info.store.preferences.getAll().isEmpty());
        // The consent info update is still requested, yet no form is shown: the UMP log reports
        // the form NOT available, and the banner view is created anyway.
        assertTrue(info.isConsentInfoUpdateCalled());
        assertNull(AppDriver.dialog());
        assertTrue(app.shown("bGameNew"));
        assertTrue(ShadowLog.getLogsForTag("UMP").stream().anyMatch(l -> l.msg.equals("Consent form is NOT available")));
        assertNotNull(((MainActivity) app.activity).bannerAdView);
        app.click("ibSettings");
        // Settings show the privacy-options status as a " (NOT)" suffix, and after the clearing a
        // click opens neither a toast nor a dialog.
        assertEquals(str(R.string.pref_ads) + " (NOT)", app.text("bAgreemEU"));
        app.click("bAgreemEU");
        assertNull(ShadowToast.getLatestToast());
        assertNull(AppDriver.dialog());
    }

    @Test
    public void premiumButtonWithoutProductsOnlySaysLoading() {
        AppDriver app = AppDriver.start();
        // With no product JSON the premium button can only show the loading toast, exactly once,
        // and opens no plan dialog.
        app.click("bPremium");
        assertEquals(str(R.string.sub_plans_loading), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(AppDriver.dialog());
        assertTrue(app.shown("bGameNew"));
    }

    @Test
    public void offeredPlansAreListedAndOnlyAPurchaseTheStoreReportsCounts() {
        BillingConnection.setTestResults(PRODUCT, null);
        AppDriver app = AppDriver.start();
        MainActivity activity = (MainActivity) app.activity;
        app.click("ibSettings").click("bSubPremium");
        assertTrue(app.shown("bGameNew"));
        ListView list = AppDriver.find(AppDriver.dialog().getWindow().getDecorView(), ListView.class);
        assertEquals(4, list.getCount());
        assertEquals("1 month — €0.99", list.getAdapter().getItem(0).toString());
        assertEquals("6 months — €4.99", list.getAdapter().getItem(2).toString());
        assertEquals("12 months — €8.99", list.getAdapter().getItem(3).toString());
        // Picking the 3-month plan while no purchase is reported leaves ads on and premium off:
        // only the store's answer counts, not the click.
        app.dialogItem(1);
        assertTrue(activity.adsEnabled);
        assertFalse(TheAppl.settings.isPremium());

        // Now the next query reports PURCHASE, so the pick made from the premium button ends with
        // ads off, premium on and that button hidden.
        BillingConnection.setTestResults(PRODUCT, PURCHASE);
        app.click("bPremium").dialogItem(0);
        assertFalse(activity.adsEnabled);
        assertTrue(TheAppl.settings.isPremium());
        assertFalse(app.shown("bPremium"));
    }

    @Test
    public void atStartThePremiumStatusIsAskedAndSubscriptionsCanBeManaged() {
        // With no canned results the start-up query finds no subscription, so ads stay on and
        // settings show premium off, no expiry and the offer button.
        AppDriver app = AppDriver.start();
        assertTrue(((MainActivity) app.activity).adsEnabled);
        assertTrue(app.shown("bPremium"));
        assertFalse(TheAppl.settings.isPremium());
        app.click("ibSettings");
        assertEquals(str(R.string.sub_premium_off), app.text("subPremium"));
        assertFalse(app.shown("subExpiry"));
        assertTrue(app.shown("bSubPremium"));
        // bSubSettings starts an activity whose data is the store's subscription management page.
        app.click("bSubSettings");
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions", intent.getDataString());
    }

    @Test
    public void activeSubscriptionTurnsAdsOffAndAStoredFlagAloneDoesNot() {
        BillingConnection.setTestResults(PRODUCT, PURCHASE);
        // The purchase is reported from the first start, so ads are off before any click and the
        // ad container has been emptied.
        AppDriver app = AppDriver.start();
        MainActivity activity = (MainActivity) app.activity;
        assertFalse(activity.adsEnabled);
        assertTrue(TheAppl.settings.isPremium());
        assertFalse(app.shown("bPremium"));
        assertEquals(0, activity.adViewContainer.getChildCount());
        assertFalse(prefs().getBoolean("SKU_SHOW_PREMIUM_BUTTON", true));
        app.click("ibSettings");
        assertEquals(str(R.string.sub_premium_on), app.text("subPremium"));
        assertEquals(str(R.string.sub_order) + " GPA.1", app.text("subInfo"));
        assertEquals(str(R.string.sub_renew_on), app.text("subRenew"));
        assertFalse(app.shown("bSubPremium"));

        // After the results are cleared and the app starts again, SKU_SHOW_PREMIUM_BUTTON is still
        // stored false, yet ads and the premium button return because no purchase is reported.
        BillingConnection.setTestResults(null, null);
        app.controller.pause().stop().destroy();
        app = AppDriver.start();
        assertTrue(((MainActivity) app.activity).adsEnabled);
        assertFalse(TheAppl.settings.isPremium());
        assertTrue(app.shown("bPremium"));
    }

    @Test
    public void leavingAGameGoesThroughTheAdGateWithoutWaiting() {
        AppDriver app = AppDriver.start();
        MainActivity activity = (MainActivity) app.activity;
        // Skips the tutorial so that bGameNewEasy opens the play screen.
        TheAppl.settings.demoGameShown = true;
        assertFalse(prefs().getBoolean("POST_INSTALL_INTERSTITIAL_GRACE_USED", false));
        // Two game exits: the first uses up the post-install grace flag, and on both exits
        // interstitialAd stays null and the menu returns without any dialog in between.
        for (int exit = 1; exit <= 2; exit++) {
            app.click("bGameNew").click("bGameNewEasy");
            assertTrue(app.shown("imagePictureView"));
            app.back();
            assertTrue(app.shown("bGameNew"));
            assertTrue(prefs().getBoolean("POST_INSTALL_INTERSTITIAL_GRACE_USED", false));
            assertNull(activity.interstitialAd);
        }
        assertNull(AppDriver.dialog());
        // The banner container keeps exactly one child view, which itself has no children after
        // the exits.
        ViewGroup container = app.view("ad_view_container");
        assertEquals(1, container.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }
}
