// Stand-in for the rewards SDK (not in the tree): the error the store page's error page shows.
package com.beltetor.sdk.rewards;

public class GetJarWebViewSubActivity$ErrorSource {
	public GetJarWebViewSubActivity$ErrorType mErrorType;
	public String mSubCode;

	GetJarWebViewSubActivity$ErrorSource(GetJarWebViewSubActivity owner, GetJarWebViewSubActivity$ErrorType errorType, String subCode) {
		this.mErrorType = errorType;
		this.mSubCode = subCode;
	}
}
