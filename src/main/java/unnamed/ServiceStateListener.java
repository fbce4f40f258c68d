/*
 * Records the latest telephony service state. hasServiceState turns true on the first callback,
 * and until then serviceState keeps the in-service default.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

final class ServiceStateListener extends PhoneStateListener {
    public boolean hasServiceState = false;
    public int serviceState = ServiceState.STATE_IN_SERVICE;

    @Override
    public final void onServiceStateChanged(final ServiceState newState) {
        hasServiceState = true;
        serviceState = newState.getState();
    }
}
