// Stand-in for the SMS payment SDK's payment action callback, a library copy in unnamed (not served): what the actions report to.
package unnamed;

/**
 * DcbDialogAction calls deliver, UiPromptAction showDialog; nothing implements it.
 */
public interface Callback2 {

    void onPaymentResult(PaymentMessage message);

    void showDialog(Dialog2 dialog);

    void deliver(Dialog2 dialog);
}
