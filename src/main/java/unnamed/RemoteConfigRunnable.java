/*
 * Runs on the thread that PlatformBridge2.onStop starts, loading version configuration through a
 * new VrsUpdater.
 */
package unnamed;

class RemoteConfigRunnable implements Runnable {
    final PlatformBridge2 owner;

    RemoteConfigRunnable(PlatformBridge2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VrsUpdater vrsUpdater = new VrsUpdater(owner);
        vrsUpdater.fetchConfig();
    }
}
