// Stand-in for Play Billing's alternative-billing client (R8 name n3.s_2); behaves as n3.a_2.
package n3;

import android.content.Context;

import androidx.emoji2.text.g_2;

import app.billing.PurchasesCallback;

import i6.y_2;

public final class s_2 extends a_2 {
    public s_2(y_2 pendingPurchases, Context context, g_2 builder) {
        super(pendingPurchases, context, builder);
    }

    public s_2(y_2 pendingPurchases, Context context, PurchasesCallback purchasesListener, g_2 builder) {
        super(pendingPurchases, context, purchasesListener, builder);
    }
}
