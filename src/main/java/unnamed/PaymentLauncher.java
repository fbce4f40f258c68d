/*
 * Turns payment events into Android activity launches, opening either a per-kingdom payment screen
 * or a coins SMS payment screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obnomex.candy.sms.CandyCoinsSMSPaymentActivity;
import com.obnomex.candy.sms.CandyPaymentActivity;

public class PaymentLauncher implements ValueListener {

    /**
     * Used both to build each intent and to start it.
     */
    private final Context context;

    public PaymentLauncher(
            Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(
            int kingdom) {
        Intent intent = new Intent(
                context,
                CandyPaymentActivity.class
        );
        Bundle bundle = new Bundle();
        // Passes the kingdom number as the "kingdom" int extra.
        bundle.putInt(
                "kingdom",
                kingdom
        );
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onEvent() {
        Intent intent = new Intent(
                context,
                CandyCoinsSMSPaymentActivity.class
        );
        // The bundle is empty, so this launch carries no extras.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
