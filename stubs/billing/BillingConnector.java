// Stand-in for Play Billing BillingClient as the purchase launcher (renamed billing.BillingConnector).
package billing;

import com.dravera.sudoku.MainActivity;

public abstract class BillingConnector {
    public abstract BillingResult launchBillingFlow(MainActivity activity, FlowParams params);
}
