// Stand-in for the Facebook client's dialog error (not served; sign-in is not rebuilt).
package unnamed;

public class DialogException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DialogException() {
    }

    public DialogException(String message) {
        super(message);
    }
}
