// Stand-in for Play Billing QueryProductDetailsParams (renamed query.ProductDetailsQuery).
package query;

import dialogs.DialogWrapper;

public final class ProductDetailsQuery {
    public ProductDetailsQuery(DialogWrapper params) {
    }
}
