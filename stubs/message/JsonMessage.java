// Stand-in for Play Billing ProductDetails.PricingPhase as built from JSON by EventRelay kind 28 (renamed).
package message;

import billing.PricingPhase;

import org.json.JSONObject;

public class JsonMessage extends PricingPhase {
    public JsonMessage(JSONObject json) {
        super(json);
    }
}
