// Stand-in for the rewards SDK (not in the tree): shows the service error page when the context reports a failure.
package com.beltetor.sdk.rewards;

import com.beltetor.sdk.comm.CommContext;

class GetJarWebViewSubActivity$CommFailureCallback implements CommContext.FailureCallback {
	private final GetJarWebViewSubActivity _owner;

	GetJarWebViewSubActivity$CommFailureCallback(GetJarWebViewSubActivity owner) {
		this._owner = owner;
	}

	@Override
	public void failed(Exception exception) {
		this._owner.serviceFail(null);
	}
}
