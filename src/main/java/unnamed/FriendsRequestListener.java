/*
 * Parses the friends response into FacebookFriend objects and hands the whole list to the callback
 * in one call. Transport and Graph failures fall to BaseRequestListener, which only logs, so the
 * callback hears only of JSON errors.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsRequestListener extends BaseRequestListener {

    private final FriendsCallback callback;

    FriendsRequestListener(FriendsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String response, Object state) {
        try {
            List<FacebookFriend> all = new ArrayList<FacebookFriend>();
            JSONObject json = new JSONObject(response);
            JSONArray friends = json.getJSONArray("data");
            // Each entry needs installed, id, name and picture. One missing key throws, so no
            // partial list is delivered and onError gets the request state. An empty data array
            // still yields onFriends with an empty list.
            for (int i = 0; i < friends.length(); i++) {
                JSONObject friend = friends.getJSONObject(i);
                boolean installed = friend.getBoolean("installed");
                String socialId = friend.getString("id");
                String name = friend.getString("name");
                String photoUrl = FacebookService.extractPictureUrl(friend.get("picture"));
                all.add(new FacebookFriend(socialId, name, photoUrl, installed));
            }
            callback.onFriends(all);
        } catch (JSONException e) {
            Gdx.app.error("FacebookService", "JSON Error in response. Details follow: " + e);
            callback.onError(e, state);
        }
    }

}
