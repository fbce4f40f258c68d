// Stand-in for the Facebook client's dialog error handed to a login listener (not served; sign-in is not rebuilt).
package unnamed;

public class ResponseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ResponseException(String message, int errorCode, String failingUrl) {
        super(message);
    }
}
