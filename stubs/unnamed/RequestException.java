// Stand-in for the Facebook client's failed-page error of a web dialog (not served; sign-in is not rebuilt).
package unnamed;

public class RequestException extends DialogException {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String failingUrl;

    public RequestException(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The URL of the page that failed.
     */
    public String getErrorType() {
        return failingUrl;
    }
}
