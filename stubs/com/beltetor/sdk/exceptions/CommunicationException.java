// Stand-in for the rewards SDK (not in the tree): a failed exchange with a service.
package com.beltetor.sdk.exceptions;

public class CommunicationException extends RuntimeException {

	public CommunicationException(Throwable cause) {
		super(cause);
	}
}
