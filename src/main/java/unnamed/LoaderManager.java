/*
 * Abstract loader manager API: subclasses start, restart, stop, look up and dump loaders keyed by
 * int id.
 */
package unnamed;

import android.content.Loader;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    /**
     * Sets the static DEBUG flag on LoaderManagerImpl, so it affects every instance at once.
     */
    public static void setDebug(boolean debug) {
        LoaderManagerImpl.DEBUG = debug;
    }

    @SuppressWarnings("unused")
    public abstract <D> Loader<D> getLoader(int id);

    public abstract <D> Loader<D> startLoader(int id, Bundle args, LoaderCallbacks<D> callback);

    public abstract <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback);

    public abstract void stopLoader(int id);


    /**
     * Reports false unless a subclass overrides it.
     */
    public boolean hasRunningLoaders() {return false;}

    @SuppressWarnings("UnusedParameters")
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
