// Stand-in for the Facebook client's dialog error handed to a login listener (not served; sign-in is not rebuilt).
package unnamed;

public class ResponseException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String failingUrl;

    public ResponseException(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }
}
