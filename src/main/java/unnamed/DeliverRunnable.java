/*
 * Runs on the handler's thread after a background fetch and hands the fetch result to the owning
 * client's onError, which receives successes and failures alike.
 */
package unnamed;

/**
 * Call the callback on the handler's thread
 */
final class DeliverRunnable implements Runnable
{
    private FetchThread fetchThread;
    private HttpResponseData response;

    DeliverRunnable(final FetchThread fetchThread, final HttpResponseData response)
    {
        this.fetchThread = fetchThread;
        this.response = response;
    }

    @Override
    public final void run()
    {
        fetchThread.owner.onError(response);
    }
}
