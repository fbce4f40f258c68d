/*
 * Payment activity that shows the main layout, enables the payment broadcast permission, and
 * passes a consumable "Buy coins" request to the inherited a method. Its overrides of a, b, c and
 * d only forward to the superclass.
 */
package com.obnomex.candy.sms;

import android.os.Bundle;

import com.fortumo.android.PaymentActivity;
import com.obnomex.candy.R;

import unnamed.PaymentRecord;
import unnamed.PermissionUtils;
import unnamed.SmsPaymentRequestBuilder;

public class CandyCoinsSMSPaymentActivity extends PaymentActivity {
	
	/**
	 * Set on the first pause. Any resume after that finishes the activity, so leaving the screen
	 * and coming back closes the payment flow.
	 */
	private boolean paused;
	
	public void onCreate(Bundle b){
		super.onCreate(b);
		setContentView(R.layout.main);
		PermissionUtils.enablePaymentBroadcast(this, "com.obnomex.candy.PAYMENT_BROADCAST_PERMISSION");
		a(new SmsPaymentRequestBuilder().setConsumable(true)
				.setDisplayString("Buy coins")
				.build());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			finish();
		}
	}
	
	@Override
	protected void a(PaymentRecord pRecord){
		super.a(pRecord);
	}
	
	@Override
	protected void c(PaymentRecord pRecord){
		super.c(pRecord);
	}
	
	@Override
	protected void d(PaymentRecord pRecord){
		super.d(pRecord);
	}
	
	@Override
	protected void b(PaymentRecord pRecord){
		super.b(pRecord);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}
}
