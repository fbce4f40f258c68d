/*
 * Checked exception for billing failures, with or without a message.
 */
package unnamed;

public class BillingException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public BillingException () {
		super();
	}
	
	public BillingException (String message) {
		super(message);
	}

}
