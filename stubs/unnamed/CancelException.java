// Stand-in for the Facebook client's "operation cancelled" error (not served; sign-in is not rebuilt).
package unnamed;

public class CancelException extends DialogException {

    private static final long serialVersionUID = 1L;

    public CancelException() {
    }
}
