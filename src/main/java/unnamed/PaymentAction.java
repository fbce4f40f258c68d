/*
 * Records a fixed payment outcome. execute converts the stored status string into a payment state
 * and applies it to the message.
 */
package unnamed;

import android.os.Bundle;

public final class PaymentAction implements Action2 {

	private String status;
	private String name;

	public PaymentAction(Bundle bundle) {
		this(bundle.getString("com.fortumo.android.bundle.NAME"), 
		     bundle.getString("com.fortumo.android.bundle.STATUS"));
	}
	
	public PaymentAction(String name, String status) {
		super();
		this.name = name;
		this.status = status;
	}

	@Override
	public final void execute(ServiceInfo info, PaymentMessage message, Callback2 callback) {
		// Neither info nor callback is used. The status text is interpreted by toPaymentState only
		// when execute runs.
		message.applyBillingResult(PaymentResponseParser.toPaymentState(this.status));
	}

	@Override
	public final void addParam(ActionParam param) {}

	@Override
	public final String getName() {
		return this.name;
	}
	
	public final Bundle toBundle() {
		Bundle result = new Bundle();
		result.putString("com.fortumo.android.bundle.NAME", name);
		result.putString("com.fortumo.android.bundle.STATUS", status);
		// The payment TYPE lets MoAction.createFromBundle rebuild this action.
		result.putString("com.fortumo.android.bundle.TYPE", "payment");
		return result;
	}

}
