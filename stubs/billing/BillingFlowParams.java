// Stand-in for Play Billing BillingFlowParams (renamed billing.BillingFlowParams).
package billing;

import java.util.ArrayList;

import support.UpdateParams;

public final class BillingFlowParams extends FlowParams {
    public boolean hasPackageName;
    public Object productParamsList;
    public ArrayList<Object> skuDetailsList;
    public UpdateParams updateParams;
}
