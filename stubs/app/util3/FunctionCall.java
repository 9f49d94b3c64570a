// Stand-in for a Firebase Functions callable (renamed app.util3.FunctionCall): answers "not premium" / "not verified" unless the billing stand-in owns a test purchase.
package app.util3;

import billing.BillingConnection;
import billing.PurchaseRecord;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public final class FunctionCall implements Continuation<Object, Task<ValueHolder>> {
    private final String name;
    private final HashMap<String, Object> data;

    /**
     * Keeps only name and data; functions and options are ignored, and no request is ever sent to
     * a server as Firebase Functions would send.
     */
    public FunctionCall(CloudFunctions functions, String name, HashMap<String, Object> data, TimeHolder options) {
        this.name = name;
        this.data = data;
    }

    @Override
    public Task<ValueHolder> then(Task<Object> task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        // The answer comes from the purchase set through BillingConnection.setTestResults, so with
        // none set both functions answer false.
        PurchaseRecord purchase = BillingConnection.ownedPurchase();
        HashMap<String, Object> answer = new HashMap<>();
        boolean premium;
        switch (name) {
            case "getPremiumStatus":
                premium = purchase != null;
                answer.put("premium", premium);
                break;
            case "verifyPurchaseCall":
                premium = purchase != null && purchase.json.optString("purchaseToken").equals(data.get("token"));
                answer.put("verified", premium);
                break;
            default:
                return Tasks.forException(new IllegalArgumentException("Unknown function: " + name));
        }
        if (premium) {
            answer.put("orderId", purchase.json.optString("orderId"));
            answer.put("autoRenewing", purchase.json.optBoolean("autoRenewing"));
        }
        return Tasks.forResult(new ValueHolder(answer));
    }
}
