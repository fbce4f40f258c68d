package com.obnomex.mobile.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.BillingConstants;

/**
 * Receives the market billing broadcasts and hands each to the billing service as a start
 * command.
 */
public abstract class BillingReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "BillingReceiver";

    protected abstract Class<?> getBillingServiceClass();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent command;
        if (BillingConstants.PURCHASE_STATE_CHANGED_ACTION.equals(action)) {
            command = new Intent(action);
            command.putExtra(BillingConstants.INAPP_SIGNED_DATA_KEY, intent.getStringExtra(BillingConstants.INAPP_SIGNED_DATA_KEY));
            command.putExtra(BillingConstants.INAPP_SIGNATURE_KEY, intent.getStringExtra(BillingConstants.INAPP_SIGNATURE_KEY));
        } else if (BillingConstants.IN_APP_NOTIFY_ACTION.equals(action)) {
            command = new Intent(BillingConstants.GET_PURCHASE_INFORMATION_ACTION);
            command.putExtra(BillingConstants.NOTIFICATION_ID_KEY, intent.getStringExtra(BillingConstants.NOTIFICATION_ID_KEY));
        } else if (BillingConstants.RESPONSE_CODE_ACTION.equals(action)) {
            command = new Intent(action);
            command.putExtra(BillingConstants.REQUEST_ID_KEY, intent.getLongExtra(BillingConstants.REQUEST_ID_KEY, -1));
            command.putExtra(BillingConstants.RESPONSE_CODE_KEY, intent.getIntExtra(BillingConstants.RESPONSE_CODE_KEY, -1));
        } else {
            Log.w(LOG_TAG, "unexpected action: " + action);
            return;
        }
        command.setClass(context, getBillingServiceClass());
        context.startService(command);
    }
}
