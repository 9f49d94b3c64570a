// Stand-in for Play Billing ProductDetails.PricingPhase (renamed billing.PricingPhase); built from JSON as message.JsonMessage.
package billing;

import org.json.JSONObject;

public class PricingPhase {
    public final String billingPeriod;
    public final String formattedPrice;

    public PricingPhase(JSONObject json) {
        billingPeriod = json.optString("billingPeriod");
        formattedPrice = json.optString("formattedPrice");
    }
}
