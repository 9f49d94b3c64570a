// Stand-in for Play Billing ProductDetails (renamed billing.ProductDetails), read from the Play JSON.
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails extends QueryResult {
    public final JSONObject json;
    public final List<OfferDetails> offerDetails;
    private final OfferDetails oneTimeOffer;

    public ProductDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
        JSONArray offers = this.json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            offerDetails = null;
        } else {
            offerDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                offerDetails.add(new OfferDetails(offers.getJSONObject(i)));
            }
        }
        JSONObject oneTime = this.json.optJSONObject("oneTimePurchaseOfferDetails");
        // Reuses the subscription-offer type, where Play Billing has a separate
        // OneTimePurchaseOfferDetails class.
        oneTimeOffer = oneTime == null ? null : new OfferDetails(oneTime);
    }

    public OfferDetails getOneTimeOffer() {
        return oneTimeOffer;
    }
}
