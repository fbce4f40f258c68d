/*
 * Receives the fetched friend list, or an exception with a tag.
 */
package unnamed;

import java.util.List;

public interface FriendsCallback {
	void onFriends(List<FacebookFriend> friends);
	void onError(Exception e, Object tag);
}
