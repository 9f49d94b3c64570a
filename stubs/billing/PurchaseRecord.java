// Stand-in for Play Billing Purchase under its second name (renamed billing.PurchaseRecord).
package billing;

import org.json.JSONException;

public final class PurchaseRecord extends Purchase {
    public PurchaseRecord(String json) throws JSONException {
        super(json);
    }
}
