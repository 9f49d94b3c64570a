// Stand-in for Play Billing BillingResult as the purchases-updated listener sees it (renamed billing.BillingOutcome).
package billing;

public class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
