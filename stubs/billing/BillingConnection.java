// Stand-in for Play Billing BillingClient (renamed billing.BillingConnection): connects, owns nothing and offers nothing unless a test sets it.
package billing;

import org.json.JSONException;

import app.listeners.BillingResultListener;
import params.AcknowledgeParams;
import query.ProductDetailsQuery;

public abstract class BillingConnection extends BillingConnector {
    private static volatile ProductDetails offeredProduct;
    private static volatile PurchaseRecord ownedPurchase;

    /**
     * Test hook: the product (Play ProductDetails JSON) that queries report and the purchase (Play
     * Purchase JSON) that a purchase flow and the cloud check report; null for none.
     */
    public static void setTestResults(String productDetailsJson, String purchaseJson) {
        try {
            offeredProduct = productDetailsJson == null ? null : new ProductDetails(productDetailsJson);
            // If only the purchase JSON is malformed, the product has already been replaced before
            // the exception is thrown, so the two can end up mismatched.
            ownedPurchase = purchaseJson == null ? null : new PurchaseRecord(purchaseJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static ProductDetails offeredProduct() {
        return offeredProduct;
    }

    public static PurchaseRecord ownedPurchase() {
        return ownedPurchase;
    }

    public static Object submit(Object task, long timeoutMillis, Object onTimeout, Object handler, Object executor) {
        return null;
    }

    public abstract void acknowledgePurchase(AcknowledgeParams params, app.util.FailureLog listener);

    public abstract BillingResult connectionErrorResult();

    public abstract void endConnection();

    public abstract Object getExecutor();

    public abstract Object getHandler();

    public abstract void logResult(int reason, int operation, BillingResult result);

    public abstract void queryProductDetails(ProductDetailsQuery query, BillingResultListener listener);
}
