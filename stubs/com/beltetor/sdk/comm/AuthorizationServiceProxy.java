// Stand-in for the rewards SDK (not in the tree): the authorization service; it is never reached, so every call fails.
package com.beltetor.sdk.comm;

import com.beltetor.sdk.comm.auth.AppAuthorizationProviderInterface;
import com.beltetor.sdk.comm.auth.UserAuthProviderInterface;

public class AuthorizationServiceProxy {
	private static final AuthorizationServiceProxy _Instance = new AuthorizationServiceProxy();

	public static AuthorizationServiceProxy getInstance() {
		return _Instance;
	}

	public Operation authorize(CommContext commContext, AppAuthorizationProviderInterface provider) {
		return new Operation(new Result());
	}

	public Operation userAccessValidate(CommContext commContext, String userAccessId, UserAuthProviderInterface provider) {
		return new Operation(new Result());
	}

	public Operation userAccessFind(CommContext commContext, UserAuthProviderInterface provider) {
		return new Operation(new Result());
	}

	public Operation userAccessEnsure(CommContext commContext, UserAuthProviderInterface provider) {
		return new Operation(new Result());
	}
}
