/*
 * Settings for one GET request: the URI, the number of attempts, a timeout in milliseconds used
 * for both connecting and reading, and the delay in milliseconds between attempts.
 */
package unnamed;

import java.net.URI;

public final class RequestSpec
{
    protected URI uri;
    /**
     * NetworkClient treats this as the total number of attempts, not extra tries: 3 allows three
     * requests, and 1 allows exactly one.
     */
    protected int retries;
    protected int timeout;
    protected int retryDelay;

    /**
     * Uses default values of 3 retries, 2 sec reply timeout and 2 seconds between retries.
     *
     * @param uri
     *        The request URI
     */
    public RequestSpec(final URI uri)
    {
        // With these defaults, a request that keeps failing takes up to three attempts with 2000
        // ms pauses between them.
        this(uri, 3, 2000, 2000, (byte) 0);
    }

    /**
     * Describes an HTTP GET request.
     *
     * @param uri
     *        The HTTP request URI
     * @param retries
     *        The number of times to retry a failed request
     *        before giving up.
     * @param timeout
     *        The timeout in milliseconds for reading the response.
     * @param retryDelay
     *        The delay between retrying a failed request.
     */
    public RequestSpec(final URI uri, final int retries, final int timeout, final int retryDelay)
    {
        this(uri, retries, timeout, retryDelay, (byte) 0);
    }

    /**
     * Every constructor ends here. The byte argument is accepted but never stored.
     */
    public RequestSpec(final URI uri, final int retries, final int timeout, final int retryDelay, final byte ignored)
    {
        this.uri = uri;
        this.retries = retries;
        this.timeout = timeout;
        this.retryDelay = retryDelay;
    }
}
