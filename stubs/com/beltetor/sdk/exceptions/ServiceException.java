// Stand-in for the rewards SDK (not in the tree): an error reported by a service; no service answers, so none is made.
package com.beltetor.sdk.exceptions;

public class ServiceException extends RuntimeException {
}
