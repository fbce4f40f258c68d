package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Facebook as the launcher builds it: sharing sends the game's Graph requests and reports their failure. */
@RunWith(RobolectricTestRunner.class)
public class FacebookServiceTest {

    private AndroidApplication activity;
    private SessionTokens tokens;
    private final List<Exception> errors = new ArrayList<Exception>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AndroidApplication.class).create().get();
        // a fresh store and locator for each test, as on a first start
        RunningGameTest.resetServices();
        ServiceLocator.init(new KeyValueStore(activity), "config");
        tokens = ServiceLocator.getInstance().getClient();
    }

    /** As CandyActivity builds it. */
    private FacebookService newFacebookService() {
        ConfigProperties config = ServiceLocator.getInstance().getProperties();
        return new FacebookService(activity, config.getProperty("fb.appId"), config.getProperty("fb.appNamespace"));
    }

    @Test
    public void achievementShareWithASavedTokenReportsTheGraphFailure() {
        tokens.setFbAccessToken("saved-token");
        tokens.setFbTokenExpires(System.currentTimeMillis() + 3600 * 1000L);
        FacebookService facebook = newFacebookService();
        assertTrue(facebook.isLoggedIn());
        ActionCallback callback = new ActionCallback() {
            public void onResult(String resultData, Object tag) {
                throw new AssertionError("the Graph API is not served");
            }

            public void onError(Exception e, Object tag) {
                errors.add(e);
            }
        };

        // what AchievementShareAdapter sends for an achievement and for a won level
        facebook.submitPhotoUrl("http://127.0.0.1:18080/static/achievements/a.jpg", "Got it", callback, true);
        facebook.publishActionWithProperties("win", "level", "http://127.0.0.1:18080/og/level-2:5",
                Collections.singletonMap("score", "1200"), callback);

        assertEquals(2, errors.size());
        assertTrue(errors.get(0) instanceof IOException && errors.get(0).getMessage().contains("me/photos"));
        String namespace = ServiceLocator.getInstance().getProperties().getProperty("fb.appNamespace");
        assertTrue(errors.get(1).getMessage().contains("me/" + namespace + ":win"));
    }

    /** Takes the errors of a share, a profile fetch and a friends fetch; a result fails the test. */
    private class Failures implements ActionCallback, ProfileCallback, FriendsCallback {
        public void onResult(String resultData, Object tag) {
            throw new AssertionError("not logged in");
        }

        public void onProfile(String id, String username) {
            throw new AssertionError("not logged in");
        }

        public void onFriends(List<FacebookFriend> friends) {
            throw new AssertionError("not logged in");
        }

        public void onError(Exception e, Object tag) {
            errors.add(e);
        }
    }

    @Test
    public void aShareOrFetchThatLogsInFirstReportsTheFailedLogin() {
        FacebookService facebook = newFacebookService();
        assertFalse(facebook.isLoggedIn());
        // each logs in first (sign-in is not rebuilt, so the login fails), then replays or reports
        facebook.submitPhotoUrl("http://127.0.0.1:18080/static/achievements/a.jpg", "Got it", new Failures(), true);
        facebook.fetchProfile(new Failures(), true);
        facebook.fetchFriends(new Failures(), true);
        assertEquals(3, errors.size());
    }
}
