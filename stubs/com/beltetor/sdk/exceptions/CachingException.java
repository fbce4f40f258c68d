// Stand-in for the rewards SDK (not in the tree): a failed read or write of the SDK cache.
package com.beltetor.sdk.exceptions;

public class CachingException extends RuntimeException {

	public CachingException(Throwable cause) {
		super(cause);
	}
}
