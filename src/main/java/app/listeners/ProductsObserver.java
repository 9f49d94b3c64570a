/*
 * Waits for the billing view model's plans to deliver a non-empty product list, then removes the
 * activity's observers from plans before starting the purchase, so later list updates do not start
 * another purchase.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dravera.sudoku.MainActivity;

import java.util.List;

public final class ProductsObserver implements Observer {

    public final MainActivity activity;

    public ProductsObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object list) {
        final List productList = (List)list;
        if (productList != null && !productList.isEmpty()) {
            activity.billingViewModel.plans.removeObservers(activity);
            activity.startPurchase(productList);
        }
    }

}
