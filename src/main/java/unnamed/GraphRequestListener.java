/*
 * Adapts Graph request outcomes to an ActionCallback, passing the request state through unchanged
 * on every path. Transport errors of each kind are forwarded as they are.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequestListener implements RequestListener {
    private final ActionCallback callback;

    public GraphRequestListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String response, Object state) {
        try {
            // org.json isNull is true for a missing key or an explicit null. So {"id":"1"} reaches
            // onResult as the raw string, while {"error":{...}} goes to onError. A body that is
            // not a JSON object, such as plain text, fails to parse and is reported through the
            // catch branch.
            boolean withError = !new JSONObject(response).isNull("error");
            if (withError) {
                callback.onError(new RuntimeException("Facebook response received, with error: " + response), state);
            } else {
                callback.onResult(response, state);
            }
        } catch (JSONException e) {
            callback.onError(new RuntimeException("Facebook response received, but response can't be readed by JSON: " + response), state);
        }
    }

    @Override
    public void onIOError(IOException e, Object state) {
        callback.onError(e, state);
    }

    @Override
    public void onFileNotFoundError(FileNotFoundException e, Object state) {
        callback.onError(e, state);
    }

    @Override
    public void onMalformedUrlError(MalformedURLException e, Object state) {
        callback.onError(e, state);
    }

    @Override
    public void onFacebookError(ErrorCodeException e, Object state) {
        callback.onError(e, state);
    }


}
