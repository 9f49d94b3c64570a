// Stand-in for Play Billing QueryProductDetailsParams.Product (renamed billing.Product).
package billing;

public final class Product {
}
