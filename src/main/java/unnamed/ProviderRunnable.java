/*
 * A deferred call that dispatches to the dispatcher's provider target for a service id and page,
 * always passing -1 as the third argument.
 */
package unnamed;

class ProviderRunnable implements Runnable {
    final CallDispatcher dispatcher;
    final String serviceId;
    final int page;

    ProviderRunnable(CallDispatcher dispatcher, String serviceId, int page) {
        this.dispatcher = dispatcher;
        this.serviceId = serviceId;
        this.page = page;
    }

    @Override
    public void run() {
        dispatcher.dispatch(dispatcher.provider.target, this.serviceId, -1, page);
    }
}
