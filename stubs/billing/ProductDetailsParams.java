// Stand-in for Play Billing BillingFlowParams.ProductDetailsParams (renamed billing.ProductDetailsParams).
package billing;

import com.google.android.gms.internal.firebase_auth_api.c3;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;

    public ProductDetailsParams(c3 builder) {
        productDetails = builder.b;
    }
}
