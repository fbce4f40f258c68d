/*
 * Blocks one thread in await for a timeout that other threads can pause, resume or cut short with
 * release. All instances share one static lock, so notifyAll from any instance wakes waiters on
 * every instance. remainingMillis holds the time left as of startTime, and pause folds the elapsed
 * time into it: with 5000 ms and a pause after 2000 ms, 3000 ms remain to run after resume.
 */
package unnamed;

public final class PausableCountdown {
    private static final Object LOCK = new Object();
    private volatile long remainingMillis;
    /**
     * False while paused; await then waits with no timeout until pause, resume or release notifies
     * the lock.
     */
    private volatile boolean running = true;
    private volatile boolean expired = false;
    private volatile long startTime = -1L;

    public PausableCountdown(long timeout) {
        this.remainingMillis = timeout;
    }

    /**
     * Each pass works out the time left from remainingMillis and startTime and sets expired only
     * once none is left, so a wake-up from any instance's notifyAll just waits again. The minimum
     * of 1 ms avoids wait(0), which never times out.
     */
    public final void await() throws InterruptedException {
        this.startTime = System.currentTimeMillis();
        synchronized (LOCK) {
            while (!this.expired) {
                if (this.running) {
                    long left = this.remainingMillis - (System.currentTimeMillis() - this.startTime);
                    if (left <= 0L)
                        this.expired = true;
                    else
                        LOCK.wait(Math.max(1L, left));
                } else {
                    LOCK.wait();
                }
            }
        }
        // Left stopped on return, so a later resume sets running again and restarts the clock.
        this.running = false;
    }

    public final void release() {
        synchronized (LOCK) {
            this.expired = true;
            this.running = false;
            LOCK.notifyAll();
        }
    }

    public final void pause() {
        synchronized (LOCK) {
            if (this.running) {
                this.running = false;
                this.expired = false;
                long now = System.currentTimeMillis();
                // startTime is -1 until await has run, so a pause before that deducts nothing.
                if (this.startTime > 0L)
                    this.remainingMillis -= now - this.startTime;
                this.startTime = now;
                LOCK.notifyAll();
            }
        }
    }

    public final void resume() {
        synchronized (LOCK) {
            if (!this.running) {
                this.startTime = System.currentTimeMillis();
                this.running = true;
                this.expired = false;
                LOCK.notifyAll();
            }
        }
    }
}
