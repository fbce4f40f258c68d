// Stand-in for the Fortumo SMS billing SDK (not served): the payment screen; it bills nothing and ends unpaid.
package com.fortumo.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.PaymentMessage;
import unnamed.PaymentResultTask;
import unnamed.ServiceInfo;

/**
 * The base of the payment activities, with the accessors the SDK's listeners and tasks in
 * unnamed call. No service is fetched and no SMS is sent: every step that would bill ends the
 * payment unpaid (RESULT_CANCELED).
 */
public class FortumoActivity extends Activity {

    /**
     * Fetches the payment service description.
     */
    public static class ServiceFetcher {

        /**
         * There is no billing backend to fetch from, so the payment ends unpaid.
         */
        public void fetch(FortumoActivity activity, String serviceId, String secret) {
            activity.a(true);
        }
    }

    /**
     * The values the user entered in the parameters dialog.
     */
    public static class Params {

        private final Map<String, String> params = new HashMap<String, String>();

        public Map<String, String> getParams() {
            return params;
        }
    }

    private FortumoService service;
    private ServiceInfo serviceInfo;
    private boolean fetching;
    private ServiceFetcher fetcher;
    private int verificationMode;
    private String phoneNumber;
    private String serviceId;
    private String secret;
    private final Map<String, String> eventParams = new HashMap<String, String>();
    private PaymentMessage message;
    private final Params params = new Params();
    private int priceIndex;

    /** The bound payment service, or null. */
    public static FortumoService a(FortumoActivity activity) {
        return activity.service;
    }

    public static void a(FortumoActivity activity, FortumoService service) {
        activity.service = service;
    }

    public static void a(FortumoActivity activity, boolean fetching) {
        activity.fetching = fetching;
    }

    /** Selects a price. */
    public static void a(FortumoActivity activity, int priceIndex) {
        activity.priceIndex = priceIndex;
    }

    /** The fetched service description, or null: none is ever fetched. */
    public static ServiceInfo b(FortumoActivity activity) {
        return activity.serviceInfo;
    }

    /** Whether a fetch is in progress. */
    public static boolean c(FortumoActivity activity) {
        return activity.fetching;
    }

    public static ServiceFetcher d(FortumoActivity activity) {
        return activity.fetcher;
    }

    /** 1 when the phone number is to be verified. */
    public static int e(FortumoActivity activity) {
        return activity.verificationMode;
    }

    /** Closes a dialog with the back key. */
    public static DialogInterface.OnKeyListener e() {
        return new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        };
    }

    /** The user's phone number. */
    public static String f(FortumoActivity activity) {
        return activity.phoneNumber;
    }

    public static String g(FortumoActivity activity) {
        return activity.serviceId;
    }

    public static String h(FortumoActivity activity) {
        return activity.secret;
    }

    /** The parameters sent with every tracked event. */
    public static Map<String, String> i(FortumoActivity activity) {
        return activity.eventParams;
    }

    /** Starts the payment: no SMS can be sent, so it ends unpaid. */
    public static void j(FortumoActivity activity) {
        activity.a(true);
    }

    /** The payment in progress, or null. */
    public static PaymentMessage k(FortumoActivity activity) {
        return activity.message;
    }

    public static Params l(FortumoActivity activity) {
        return activity.params;
    }

    /** The parameters dialog was canceled. */
    public static void m(FortumoActivity activity) {
        activity.a(false);
    }

    /** A new terms dialog. */
    public static Dialog n(FortumoActivity activity) {
        return new Dialog(activity);
    }

    public static int p(FortumoActivity activity) {
        return activity.priceIndex;
    }

    /** Runs the payment off the UI thread: nothing can be billed, so it ends unpaid. */
    public static void q(FortumoActivity activity) {
        activity.a(true);
    }

    /** The result was shown: the service is let go. */
    public static void r(FortumoActivity activity) {
        activity.service = null;
    }

    /** Swaps the confirm and cancel buttons: no dialog has them. */
    public void a() {
    }

    /**
     * Ends the payment unpaid, whether the user canceled (false) or it failed (true).
     */
    public void a(boolean failed) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Shows the payment's result on the UI thread. */
    public void a(PaymentMessage result) {
        runOnUiThread(new PaymentResultTask(this, result));
    }

    public boolean b() {
        return isFinishing();
    }

    /** The alternative payment method: there is none, so the payment ends unpaid. */
    public void c() {
        a(false);
    }

    /** Creates the service fetcher. */
    public void d() {
        fetcher = new ServiceFetcher();
    }
}
