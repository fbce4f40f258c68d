/*
 * Checks the feed post response and only writes debug log lines; nothing goes back to the caller.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import org.json.JSONException;
import org.json.JSONObject;

public class WallPostListener extends BaseRequestListener {

    static final String TAG2 = "WallPostRequestListener";

    public WallPostListener() {
    }

    @Override
    public void onComplete(final String response, Object state) {
        try {
            JSONObject resObj = new JSONObject(response);
            // isNull is true for a missing or null key, so {"error":{...}} counts as an error,
            // while {} or any reply with an id counts as ok. Text that is not JSON lands in the
            // catch.
            if (resObj.isNull("id") && !resObj.isNull("error")) {
                if (GameSettings.debugLogging)
                    Gdx.app.log(TAG2, "Error from facebook. Resp=" + response);
            } else {
                if (GameSettings.debugLogging) Gdx.app.log(TAG2, "Request to facebook ok.");
            }
        } catch (JSONException e) {
            // if the response is not a valid JSON
            if (GameSettings.debugLogging)
                Gdx.app.log(TAG2, "Exception while handling fb response. Msg=" + e.getMessage());
        }
    }

}
