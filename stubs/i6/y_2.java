// Stand-in for Play Billing PendingPurchasesParams (R8 name i6.y_2).
package i6;

public final class y_2 {
    public y_2(int kind) {
    }
}
