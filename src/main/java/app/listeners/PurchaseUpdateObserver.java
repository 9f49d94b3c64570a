/*
 * LiveData observer whose kind picks how a value is handled: kind 0 walks a list of PurchaseRecord
 * reading each one's purchaseState with 1 as the default, kind 1 only casts the value to
 * QueryResult, and any other kind logs a Boolean purchase-update result.
 */
package app.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import billing.PurchaseRecord;
import billing.QueryResult;

import java.util.List;

public final class PurchaseUpdateObserver implements Observer {

    public final int kind;

    public PurchaseUpdateObserver(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(final Object list) {
        switch (kind) {
            case 0: {
                final List <PurchaseRecord> purchaseList = (List <PurchaseRecord>)list;
                if (purchaseList != null) {
                    for (final PurchaseRecord iterator: purchaseList) {
                        iterator.json.optInt("purchaseState", 1);
                    }
                }
                break;
            }
            case 1: {
                final QueryResult querySubscription = (QueryResult)list;
                break;
            }
            default: {
                // The raw value is logged first, then true logs OK and false logs ERROR.
                final Boolean result = (Boolean)list;
                Log.d("LOG_MAIN", "PAY: 5. PurchasesUpdatedListener/ RESULT: " + result);
                if (result) {
                    Log.d("LOG_MAIN", "PAY: 5. PurchasesUpdatedListener OK ");
                }
                else {
                    Log.d("LOG_MAIN", "PAY: 5. PurchasesUpdatedListener ERROR ");
                }
                break;
            }
        }
    }

}
