package unnamed;

/**
 * Request that also carries an access token and an auto-refresh flag. Both are plain state with no
 * validation.
 */
public class SessionRequest extends BaseRequest {
    /**
     * Null until set. Any value, including null, is stored as given.
     */
    private String accessToken;
    private boolean autoRefresh;

    /**
     *  Creates a new {@link SessionRequest} object.
     */
    public SessionRequest() {
    }

    /**
     *  Creates a new {@link SessionRequest} object containing the given items.
     * @param clientItems the items passed on to {@link BaseRequest}.
     */
    public SessionRequest(RequestItem... clientItems) {
        super(clientItems);
    }
    
    /**
     * @return the stored access token.
     */
    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    /**
     * @return the autoRefresh flag.
     */
    public final boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Sets the autoRefresh flag. It's false by default.
     * @param autoRefresh the new value of the flag.
     */
    public final void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

}
