/*
 * Loads offers from a URI once and caches them for later callers. fetchOffers either posts the
 * cached array to the listener on the main thread or, if no request is running, starts one. lock
 * guards offers and fetching, so two calls cannot both start a request. A successful parse stores
 * the array and clears fetching; an error clears fetching and reports through notifyListener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URI;

public final class OfferFetchTask extends NetworkClient {
    private ServiceInfo service;
    private URI uri;
    private OfferFetchListener listener;
    private Object lock = new Object();
    private Offer[] offers;
    private volatile boolean fetching = false;

    public OfferFetchTask(Context context, ServiceInfo service, URI uri, OfferFetchListener listener) {
        super(context);

        this.service = service;
        this.uri = uri;
        this.listener = listener;
        offers = null; // nothing fetched yet
    }

    public final void fetchOffers() {
        // two options: either send the request or notify with offers.

        synchronized ( lock ) {
            // A cached result is still delivered by a post rather than directly, so on this path
            // the listener runs on the main thread.
            if ( offers != null ) {
                // offers are already loaded, so no need to send request anymore. fire listener in UI thread
                new Handler(Looper.getMainLooper()).post(new OfferFetchRunnable(this));
            } else if ( !fetching ) {
                // offers are not loaded and not being fetched. send request.
                executeAsync(new RequestSpec(uri));
                // Set while still holding the lock, so a concurrent fetchOffers sees the request
                // as running and does not send another.
                fetching = true;
            }
        }



    }

    @Override
    protected final void onResponse(HttpResponseData responseData) throws IOException {
        super.onResponse(responseData);

        Offer[] off;
        try {
            off = new OfferParser(context, service).parse(responseData.content);
        } finally {
            // The response stream is closed even when parsing throws, before the lock is taken.
            responseData.content.close();
        }

        synchronized ( lock ) {
            if ( off != null ) {
                offers = off;
                fetching = false;
            }
        }
    }

    @Override
    protected final void onError(HttpResponseData responseData) {
        synchronized ( lock ) {
            fetching = false;
        }
        notifyListener();
    }


    final void notifyListener() {
        if ( listener != null ) {
            if ( offers != null )
                listener.onOffersLoaded(offers);
            else
                listener.onOffersFailed();
        }
    }
}
