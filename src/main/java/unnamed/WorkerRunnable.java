package unnamed;

/**
 * Adapts a CallDispatcher to Runnable; dispatch runs on whichever thread executes it.
 */
class WorkerRunnable implements Runnable {

	/**
     * The CallDispatcher to run
     */
    final CallDispatcher worker;

    /**
     * Constructor
     * @param worker the CallDispatcher to run
     */
    WorkerRunnable(CallDispatcher worker) {
        this.worker = worker;
    }

	@Override
	public void run() {
		worker.dispatch();
	}
}
