// Stand-in for Play Billing AcknowledgePurchaseParams (renamed).
package params;

public class AcknowledgeParams {
    public String purchaseToken;
}
