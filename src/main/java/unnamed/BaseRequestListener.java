/*
 * Gives request listeners a default for the four failure callbacks. Each one only writes a debug
 * log line, so a subclass's own callback hears nothing about transport or Graph errors unless the
 * subclass overrides these. Subclasses supply onComplete.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class BaseRequestListener implements RequestListener {

    /**
     * Log tag for the failure lines written by these default handlers.
     */
    static final String TAG = "FacebookRequestListener";


    public BaseRequestListener() {
    }

    @Override
    public void onFacebookError(ErrorCodeException e, Object o) {
        if (GameSettings.debugLogging) Gdx.app.log(TAG, "facebook error " + e);
    }

    @Override
    public void onFileNotFoundError(FileNotFoundException e, Object state) {
        if (GameSettings.debugLogging) Gdx.app.log(TAG, "File not found exception! " + e);
    }

    @Override
    public void onIOError(IOException e, Object state) {
        if (GameSettings.debugLogging) Gdx.app.log(TAG, "IO Exception! " + e);
    }

    @Override
    public void onMalformedUrlError(MalformedURLException e, Object state) {
        if (GameSettings.debugLogging) Gdx.app.log(TAG, "error! " + e);
    }
}
