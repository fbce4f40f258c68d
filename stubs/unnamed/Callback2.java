package unnamed;

/**
 * What payment actions and processors report to: a dialog to show, or a payment's result.
 */
public interface Callback2 {

    void onPaymentResult(PaymentMessage message);

    void showDialog(Dialog2 dialog);

    /**
     * The same as showDialog, under the name DcbDialogAction uses.
     */
    default void deliver(Dialog2 dialog) {
        showDialog(dialog);
    }
}
