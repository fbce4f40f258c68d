// Stand-in for the rewards SDK (not in the tree): a failed sign-in or app authorization step.
package com.beltetor.sdk.exceptions;

public class AuthException extends RuntimeException {

	public AuthException(String message) {
		super(message);
	}

	public AuthException(Throwable cause) {
		super(cause);
	}
}
