/*
 * Each update builds a new MultiAdapter from the stored view model and kind, so no adapter state
 * carries over between updates.
 */
package app.billing;

import java.util.List;

import app.listeners.BillingViewModel;
import app.view.MultiAdapter;

import billing.BillingResult;

/**
 * Purchases-updated listener of the billing client: new purchases go through the view model's
 * purchase update handling (MultiAdapter.onPurchasesUpdated).
 */
public final class PurchasesCallback {
    public final BillingViewModel viewModel;
    public final int kind;

    public PurchasesCallback(BillingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    public void onPurchasesUpdated(BillingResult result, List<?> purchases) {
        // The result and the untyped purchase list are passed through unchanged.
        new MultiAdapter(viewModel, kind).onPurchasesUpdated(result, purchases);
    }
}
