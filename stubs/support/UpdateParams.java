// Stand-in for Play Billing SubscriptionUpdateParams (renamed).
package support;

public class UpdateParams {
    public UpdateParams(int mode) {
    }
}
