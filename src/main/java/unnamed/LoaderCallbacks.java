/*
 * Callbacks for creating a loader by id, receiving its finished data of type D, and reacting to
 * its reset.
 */
package unnamed;

import android.content.Loader;
import android.os.Bundle;

public interface LoaderCallbacks<D> {
    Loader<D> onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader<D> loader, D data);

    void onLoaderReset(Loader<D> loader);
}
