/*
 * Parses the profile response for id, first_name and picture, stores the id in SessionTokens, then
 * gives the name and photo URL to the callback. Failures outside JSON parsing only reach
 * BaseRequestListener's logs.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileRequestListener extends BaseRequestListener {

    private final ProfileCallback callback;

    ProfileRequestListener(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String s, Object o) {
        try {
            JSONObject obj = new JSONObject(s);
            String socialId = obj.getString("id");
            String first_name = (String) obj.get("first_name");
            String photoUrl = FacebookService.extractPictureUrl(obj.get("picture"));
            // Stored before onProfile, so the callback already sees the new social id.
            ServiceLocator.getInstance().getClient().setFbSocialId(socialId);
            callback.onProfile(first_name, photoUrl);
        } catch (JSONException e) {
            Gdx.app.error("FacebookService", "JSON Error in response. Details follow: " + e);
            callback.onError(e, o);
        }
    }

}
