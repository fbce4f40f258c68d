/*
 * Holds the overall server status and the per-order results that PaymentValidator appends one at a
 * time; negative statuses come from local failures.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentsValidationResponse implements Serializable {
	
	private static final long serialVersionUID = -4769702745244325785L;
	
	protected int statusCode;
	/**
	 * Null until the first addTransaction call, so getTransactions can return null.
	 */
	protected List<PaymentsTransactionResponse> transactions;
	
	/**
	 * Only 0 counts here, unlike transactions, which also accept 200.
	 */
	public boolean isSuccessful() {
		return statusCode == 0;
	}
	
	public List<PaymentsTransactionResponse> getTransactions() {
		return transactions;
	}
	
	public void setTransactions(List<PaymentsTransactionResponse> transactions) {
		this.transactions = transactions;
	}
	
	public void addTransaction(PaymentsTransactionResponse transaction) {
		if (transactions == null) {
			transactions = new ArrayList<PaymentsTransactionResponse>();
		}
		transactions.add(transaction);
	}
	
	/**
	 * Returns the first transaction whose order id equals the argument, skipping null order ids;
	 * returns null when nothing matches or no list exists.
	 */
	public PaymentsTransactionResponse findTransaction(String orderId) {
		if (transactions != null) {
			for (PaymentsTransactionResponse transaction : transactions) {
				String transactionOrderId = transaction.getOrderId();
				if (transactionOrderId != null && transactionOrderId.equals(orderId)) {
					return transaction;
				}
			}
		}
		return null;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
}
