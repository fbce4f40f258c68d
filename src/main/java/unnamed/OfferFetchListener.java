/*
 * Callback for an offer load: it receives either the parsed offers or a failure.
 */
package unnamed;

public interface OfferFetchListener {
    public void onOffersLoaded(Offer[] offer);
    public void onOffersFailed();
}
