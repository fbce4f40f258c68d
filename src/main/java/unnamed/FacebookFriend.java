package unnamed;

/**
 * A friend from the "me/friends" reply; installed tells whether the friend has the app.
 */
public class FacebookFriend {
    public final String socialId;
    public final String name;
    public final String photoUrl;
    public final boolean installed;

    public FacebookFriend(String socialId, String name, String photoUrl, boolean installed) {
        this.socialId = socialId;
        this.name = name;
        this.photoUrl = photoUrl;
        this.installed = installed;
    }
}
