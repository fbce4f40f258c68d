/*
 * Uncaught-exception handler that first reports the throwable to AdManager2.instance, logging any
 * failure there through ErrorReporter, then passes it to the default handler that was installed
 * when it was constructed.
 */
package unnamed;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            AdManager2.instance.onUncaughtException(throwable);
        } catch (Throwable th) {
            ErrorReporter.logError("FlurryAgent", "", th);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
