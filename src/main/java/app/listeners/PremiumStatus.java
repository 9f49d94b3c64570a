/*
 * Immutable premium status parsed from a server response; orderId and expiryTime may be null when
 * the response omits them.
 */
package app.listeners;

public final class PremiumStatus {
	public final boolean premium;
	public final String orderId;
	public final Long expiryTime;
	public final boolean autoRenewing;

	public PremiumStatus(boolean premium, String orderId, Long expiryTime, boolean autoRenewing) {
		this.premium = premium;
		this.orderId = orderId;
		this.expiryTime = expiryTime;
		this.autoRenewing = autoRenewing;
	}
}
