// Stand-in for the rewards SDK (not in the tree): the user service; it is never reached, so every call fails.
package com.beltetor.sdk.comm;

public class UserServiceProxy {
	private static final UserServiceProxy _Instance = new UserServiceProxy();

	public static UserServiceProxy getInstance() {
		return _Instance;
	}

	public Operation ensureUserDevice(CommContext commContext) {
		return new Operation(new Result());
	}
}
