// Stand-in for Play Billing Purchase (renamed billing.Purchase); every instance is a PurchaseRecord.
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Purchase {
    public final JSONObject json;

    /**
     * Takes only the JSON; Play Billing's Purchase constructor also takes the signature.
     */
    Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }
}
