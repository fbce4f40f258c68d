package unnamed;

/**
 * One order of the market's signed purchase data that the payment server has validated.
 */
public class Purchase {
	public PurchaseState purchaseState;
	public String notificationId;
	public String productId;
	public String orderId;
	public long purchaseTime;
	public String developerPayload;

	public Purchase(PurchaseState purchaseState, String notificationId, String productId, String orderId,
			long purchaseTime, String developerPayload) {
		this.purchaseState = purchaseState;
		this.notificationId = notificationId;
		this.productId = productId;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
	}
}
