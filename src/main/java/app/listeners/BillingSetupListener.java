/*
 * Reports whether billing is ready through the view model's live data, and queries existing
 * purchases only when setup succeeds.
 */
package app.listeners;

import android.util.Log;

import app.listeners.BillingViewModel;

import billing.BillingResult;

/**
 * Billing client state listener: once connected, the existing purchases are queried.
 */
public final class BillingSetupListener {
    public final BillingViewModel viewModel;

    public BillingSetupListener(BillingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onBillingSetupFinished(BillingResult result) {
        Log.d("BillingViewModel", "PAY: 1. onBillingSetupFinished: " + result.responseCode);
        // A response code of 0 is the billing library's success code; every other code marks
        // billing as not ready.
        if (result.responseCode == 0) {
            // postValue works from any thread, and observers are notified on the main thread.
            viewModel.billingReady.postValue(Boolean.TRUE);
            viewModel.queryPurchases();
        } else {
            viewModel.billingReady.postValue(Boolean.FALSE);
        }
    }
}
