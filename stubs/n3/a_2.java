// Stand-in for Play Billing BillingClientImpl (R8 name n3.a_2): no Play service; answers on the main thread.
package n3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.g_2;

import app.billing.PurchasesCallback;
import app.listeners.BillingResultListener;

import billing.BillingConnection;
import billing.BillingResult;
import billing.FlowParams;
import billing.ProductDetails;
import billing.PurchaseRecord;

import com.dravera.sudoku.MainActivity;
import com.google.android.gms.internal.ads.gs1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import i6.y_2;
import app.listeners.BillingSetupListener;
import params.AcknowledgeParams;
import query.ProductDetailsQuery;

public class a_2 extends BillingConnection {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;
    private final PurchasesCallback purchasesListener;
    private boolean connected;

    public a_2(y_2 pendingPurchases, Context context, g_2 builder) {
        this(pendingPurchases, context, null, builder);
    }

    public a_2(y_2 pendingPurchases, Context context, PurchasesCallback purchasesListener, g_2 builder) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * Never contacts a billing service: it posts a connected, OK result to the main thread,
     * whereas the library binds to the Play Store service and may report a failure.
     */
    public void e(BillingSetupListener listener) {
        handler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
        });
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public BillingResult connectionErrorResult() {
        return new BillingResult(connected ? BillingResult.OK : BillingResult.SERVICE_DISCONNECTED);
    }

    @Override
    public Object getExecutor() {
        return executor;
    }

    @Override
    public Object getHandler() {
        return handler;
    }

    @Override
    public void logResult(int reason, int operation, BillingResult result) {
    }

    @Override
    public void queryProductDetails(ProductDetailsQuery query, BillingResultListener listener) {
        ProductDetails product = BillingConnection.offeredProduct();
        List<ProductDetails> products = new ArrayList<>();
        if (product != null) {
            products.add(product);
        }
        handler.post(() -> listener.loadBasePlans(new BillingResult(BillingResult.OK), new gs1(products)));
    }

    @Override
    public void acknowledgePurchase(AcknowledgeParams params, app.util.FailureLog listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.OK)));
    }

    @Override
    public BillingResult launchBillingFlow(MainActivity activity, FlowParams params) {
        PurchaseRecord purchase = BillingConnection.ownedPurchase();
        if (purchasesListener != null) {
            handler.post(() -> {
                if (purchase != null) {
                    purchasesListener.onPurchasesUpdated(new BillingResult(BillingResult.OK),
                            Collections.singletonList(purchase));
                } else {
                    purchasesListener.onPurchasesUpdated(new BillingResult(BillingResult.USER_CANCELED), null);
                }
            });
        }
        return new BillingResult(BillingResult.OK);
    }
}
