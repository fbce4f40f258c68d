/*
 * Lets fetchOffers run the task's notifyListener on the main thread through a Handler post.
 */
package unnamed;

final class OfferFetchRunnable implements Runnable {
    private OfferFetchTask task;

    OfferFetchRunnable(OfferFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.notifyListener();
    }
}
