// Stand-in for Play Billing ProductDetails.SubscriptionOfferDetails (renamed billing.OfferDetails).
package billing;

import org.json.JSONObject;

import app.relay.EventRelay;

public final class OfferDetails {
    public final String basePlanId;
    public final String offerToken;
    public final EventRelay pricingPhases;

    OfferDetails(JSONObject json) {
        basePlanId = json.optString("basePlanId");
        offerToken = json.optString("offerIdToken");
        pricingPhases = new EventRelay(json.optJSONArray("pricingPhases"));
    }
}
