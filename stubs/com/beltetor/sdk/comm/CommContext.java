// Stand-in for the rewards SDK (not in the tree): the state of one SDK context; no service is reached.
package com.beltetor.sdk.comm;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.beltetor.sdk.data.DeviceMetadata;
import com.beltetor.sdk.utilities.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommContext {

	/**
	 * Told of every exception added to the context.
	 */
	public interface FailureCallback {
		void failed(Exception exception);
	}

	private final String _commContextId = UUID.randomUUID().toString();
	private final Context _applicationContext;
	private final ResultReceiver _resultReceiver;
	private final DeviceMetadata _deviceMetadata = new DeviceMetadata();
	private final List<FailureCallback> _failureCallbacks = new ArrayList<FailureCallback>();
	private String _authToken = null;
	private String _userAccessId = null;
	private String _userDeviceId = null;

	protected CommContext(Context context, ResultReceiver resultReceiver) {
		if (context == null) {
			throw new IllegalArgumentException("'context' cannot be NULL");
		}
		this._applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this._resultReceiver = resultReceiver;
	}

	public String getCommContextId() {
		return this._commContextId;
	}

	public Context getApplicationContext() {
		return this._applicationContext;
	}

	public synchronized String getAuthToken() {
		return this._authToken;
	}

	public synchronized void setAuthToken(String authToken) {
		this._authToken = authToken;
	}

	public synchronized String getUserAccessId() {
		return this._userAccessId;
	}

	public synchronized void setUserAccessId(String userAccessId) {
		this._userAccessId = userAccessId;
	}

	public synchronized String getUserDeviceId() {
		return this._userDeviceId;
	}

	public synchronized void setUserDeviceId(String userDeviceId) {
		this._userDeviceId = userDeviceId;
	}

	public DeviceMetadata getDeviceMetadata() {
		return this._deviceMetadata;
	}

	public String getSdkUserAgent() {
		return System.getProperty("http.agent");
	}

	public String getWebKitUserAgent() {
		return System.getProperty("http.agent");
	}

	public void registerFailureCallback(FailureCallback callback) {
		synchronized (this._failureCallbacks) {
			this._failureCallbacks.add(callback);
		}
	}

	public void addException(Exception exception) {
		Log.e(Constants.TAG, "CommContext: exception added", exception);
		List<FailureCallback> callbacks;
		synchronized (this._failureCallbacks) {
			callbacks = new ArrayList<FailureCallback>(this._failureCallbacks);
		}
		for (FailureCallback callback : callbacks) {
			callback.failed(exception);
		}
	}

	/**
	 * Hands a response (a closed page, a purchase result) to the receiver the game gave when the
	 * context was created, in a Bundle under "response".
	 */
	public void postResponse(Serializable response) {
		if (this._resultReceiver == null) {
			return;
		}
		Bundle resultData = new Bundle();
		resultData.putSerializable("response", response);
		this._resultReceiver.send(0, resultData);
	}
}
