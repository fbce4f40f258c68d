// Stand-in for the old Play in-app billing service interface (not served): the store answers "billing unavailable".
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The billing service the app binds. Without the store, every request is answered with
 * RESPONSE_CODE 3 (billing unavailable) and nothing is ever bought. A test can hand its own
 * service as a binder built from {@link Stub}; asInterface then returns that one.
 */
public interface IMarketBillingService extends IInterface {

    Bundle sendRequest(Bundle request) throws RemoteException;

    abstract class Stub extends Binder implements IMarketBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

        /** BillingResponse.RESULT_BILLING_UNAVAILABLE */
        private static final int RESULT_BILLING_UNAVAILABLE = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Never null: without a local service behind the binder, the unpaid store answers.
         */
        public static IMarketBillingService asInterface(IBinder binder) {
            if (binder != null) {
                IInterface local = binder.queryLocalInterface(DESCRIPTOR);
                if (local instanceof IMarketBillingService) {
                    return (IMarketBillingService) local;
                }
            }
            return new Stub() {
                public Bundle sendRequest(Bundle request) {
                    Bundle response = new Bundle();
                    response.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                    return response;
                }
            };
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
