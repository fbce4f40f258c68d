package unnamed;

/**
 * Sends calls on for the runnables that wrap it (DelayedCall, OuterCallback, ProviderRunnable,
 * WorkerRunnable); subclasses say what a call does. The runnables read host and provider when
 * they run, not when they are created.
 */
abstract class CallDispatcher {

    /**
     * Where calls go: the receiving object and its handler.
     */
    static class Endpoint {
        Object target;
        Object handler;
    }

    final Endpoint host = new Endpoint();
    final Endpoint provider = new Endpoint();

    /**
     * Does the pending work on the calling thread.
     */
    abstract void dispatch();

    /**
     * One call to target with an id (null when there is none) and two numbers (-1 when unused).
     */
    abstract void dispatch(Object target, String id, int first, int second);
}
