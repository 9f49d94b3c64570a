// Stand-in for Play Billing BillingResult (renamed billing.BillingResult).
package billing;

public class BillingResult extends BillingOutcome {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public BillingResult(int responseCode) {
        super(responseCode);
    }
}
