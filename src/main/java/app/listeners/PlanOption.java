/*
 * Immutable description of one purchasable plan. buildPlan fills offerId with the first pricing
 * phase's formatted price, and launchBillingFlow uses productDetails and offerToken to start the
 * purchase.
 */
package app.listeners;

import billing.ProductDetails;

public final class PlanOption {
	public final String planId;
	public final int titleRes;
	public final String offerId;
	public final ProductDetails productDetails;
	public final String offerToken;

	public PlanOption(String planId, int titleRes, String offerId, ProductDetails productDetails, String offerToken) {
		this.planId = planId;
		this.titleRes = titleRes;
		this.offerId = offerId;
		this.productDetails = productDetails;
		this.offerToken = offerToken;
	}
}
