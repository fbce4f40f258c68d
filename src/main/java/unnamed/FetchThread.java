/*
 * A background thread that runs a blocking request through its owning client and then posts the
 * result to the given handler, so the client's onError runs on the handler's thread.
 */
package unnamed;

import android.os.Handler;

final class FetchThread extends Thread
{
    final NetworkClient owner;
    private RequestSpec request;
    private Handler handler;

    FetchThread(final NetworkClient owner, final RequestSpec request, final Handler handler)
    {
        this.owner = owner;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        final HttpResponseData responseData = owner.execute(request);
        // Call the callback on the handler's thread
        handler.post(new DeliverRunnable(this, responseData));
    }
}
