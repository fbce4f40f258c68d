/*
 * Implements SessionTokens by persisting each field as a string under a fixed key in a
 * SettingsStore. Each getter fetches the store's full map and looks up its key, while each setter
 * writes one value. Numbers are stored as decimal text and dates in SimpleDateFormat's default
 * pattern; getters turn missing or empty text into null, or into 0 for the Facebook expiry.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SessionTokenStore implements SessionTokens {

    private static final String LOG_TAG = "PersistenceSecurityContext";

    private SettingsStore store;

    /**
     * Used to persist the access token creation date.
     * <br/><br/>
     */
    private static final String CREATED_ON_KEY = "OBNOMEX_ACCESS_TOKEN_CREATED_ON";

    /**
     * Used to persist the Vgn id.
     * <br/><br/>
     */
    private static final String VGN_ID_KEY = "VGN_ID";

    /**
     * Used to persist the access token.
     * <br/><br/>
     */
    private static final String ACCESS_TOKEN_KEY = "OBNOMEX_ACCESS_TOKEN";

    /**
     * Used to persist the access token time to live.
     * <br/><br/>
     */
    private static final String TTL_KEY = "OBNOMEX_ACCESS_TOKEN_TTL";

    /**
     * Used to persist the fb access token expiration time.
     * <br/><br/>
     */
    private static final String FB_TOKEN_EXPIRES_KEY = "FB_TOKEN_EXPIRES";

    /**
     * Used to persist the Facebook Access Token.
     * <br/><br/>
     */
    private static final String FB_ACCESS_TOKEN_KEY = "FB_ACCESS_TOKEN";

    /**
     * Used to persist the Facebook Social User Id.
     * <br/><br/>
     */
    private static final String FB_SOCIAL_ID_KEY = "FB_SOCIAL_ID";

    /**
     * Used to persist the user account.
     * <br/><br/>
     */
    private static final String USER_ACCOUNT_KEY = "USER_ACCOUNT";

    /**
     * Used to persist the user unique id.
     * <br/><br/>
     */
    private static final String USER_UNIQUE_ID_KEY = "USER_UNIQUE_ID";



    /**
     * The no-argument SimpleDateFormat uses the default locale's short date-and-time pattern, so
     * stored dates keep only the fields that pattern prints, and the text must be parsed under the
     * same locale.
     */
    private DateFormat dateFormat = new SimpleDateFormat();

    public SessionTokenStore(SettingsStore store) {
        this.store = store;
    }

    @Override
    public String getAccessToken() {
        return store.getAll().get(ACCESS_TOKEN_KEY);
    }

    @Override
    public void setAccessToken(String accesToken) {
        store.setValue(ACCESS_TOKEN_KEY, accesToken);
    }

    @Override
    public Integer getAccessTokenTtl() {
        String val = store.getAll().get(TTL_KEY);
        // A stored value that is not a decimal integer makes the Integer constructor throw
        // NumberFormatException instead of returning null.
        return (val == null || val.length() == 0) ? null : new Integer(val);
    }

    @Override
    public void setAccessTokenTtl(int ttl) {
        store.setValue(TTL_KEY, "" + ttl);
    }

    @Override
    public Date getAccessTokenCreatedOn() {
        Date date = null;
        try {
            String val = store.getAll().get(CREATED_ON_KEY);
            // Missing or empty text gives null without parsing; unparseable text is logged as an
            // error and also yields null.
            date = (val == null || val.length() == 0) ? null : dateFormat.parse(val);
        } catch (ParseException e) {
            Gdx.app.error(LOG_TAG, "unable to parse Talvaro Access Token: token ignored.", e);
        }
        return date;
    }

    @Override
    public void setAccessTokenCreatedOn(Date date) {
        // Formatting uses the same instance that getAccessTokenCreatedOn parses with, so a round
        // trip works while the default locale stays the same.
        String stringDate = dateFormat.format(date);
        store.setValue(CREATED_ON_KEY, stringDate);
    }

    @Override
    public void setVgnId(Long id) {
        // Null is stored as empty text, which getVgnId reads back as null, so null round-trips.
        store.setValue(VGN_ID_KEY, id == null ? "" : id+"");
    }

    @Override
    public Long getVgnId() {
        String val = store.getAll().get(VGN_ID_KEY);
        // Long.valueOf throws NumberFormatException on non-numeric text; only missing or empty
        // values map to null.
        return (val == null || val.length() == 0) ? null : Long.valueOf(val);
    }

    @Override
    public long getFbTokenExpires() {
        String val = store.getAll().get(FB_TOKEN_EXPIRES_KEY);
        // Missing or empty text returns 0, which looks the same as an explicitly stored 0.
        return (val == null || val.length() == 0) ? 0 : Long.valueOf(val);
    }

    @Override
    public void setFbTokenExpires(long fbTokenExpires) {
        store.setValue(FB_TOKEN_EXPIRES_KEY, fbTokenExpires + "");
    }

    @Override
    public String getFbAccessToken() {
        return store.getAll().get(FB_ACCESS_TOKEN_KEY);
    }

    @Override
    public void setFbAccessToken(String fbAccessToken) {
        store.setValue(FB_ACCESS_TOKEN_KEY, fbAccessToken);
    }

    @Override
    public void setFbSocialId(String fbSocialId) {
        store.setValue(FB_SOCIAL_ID_KEY, fbSocialId);
    }

    @Override
    public String getFbSocialId() {
        return store.getAll().get(FB_SOCIAL_ID_KEY);
    }

    @Override
    public String getUserAccount(){
        return store.getAll().get(USER_ACCOUNT_KEY);
    }

    @Override
    public void setUserAccount(String userAccountServer){
        store.setValue(USER_ACCOUNT_KEY, userAccountServer);
    }

    @Override
    public String getUserUniqueId(){
        return store.getAll().get(USER_UNIQUE_ID_KEY);
    }

    @Override
    public void setUserUniqueId(String userUniqueId){
        store.setValue(USER_UNIQUE_ID_KEY, userUniqueId);
    }

    @Override
    public String getInstallationId() {
        // Unlike the other fields, this key is written inline, so setInstallationId must use the
        // identical literal.
        return store.getAll().get("installationId");
    }

    @Override
    public void setInstallationId(String installationId) {
        store.setValue("installationId", installationId);
    }

}
