/*
 * Holds one order's validation result from the server (status, order id, product id and
 * transaction id), filled in by PaymentValidator.
 */
package unnamed;

import java.io.Serializable;

public class PaymentsTransactionResponse implements Serializable {
	
	private static final long serialVersionUID = 4257283070532367298L;
	
	protected int statusCode;
	/**
	 * Stays 0 unless the order status counted as successful, because only then does the validator
	 * set it.
	 */
	protected long transactionId;
	protected String orderId;
	protected String productId;
	
	/**
	 * Both 0 and 200 count as success here, while isStatusOk accepts only 200.
	 */
	public boolean isSuccessful() {
		return statusCode == 0 || statusCode == 200;
	}
	
	public boolean isStatusOk() {
		return statusCode == 200;
	}
	
	public long getTransactionId() {
		return transactionId;
	}
	
	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		return "PaymentsTransactionResponse (statusCode=" + statusCode + ", transactionId=" + transactionId + ", orderId=" + orderId
				+ ", productId=" + productId + ")";
	}
	
}
