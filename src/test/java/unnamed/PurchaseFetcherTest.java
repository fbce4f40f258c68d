package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** Play purchase data is accepted only for the orders the payment-validation server validates. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFetcherTest {

    private static final String URL = "http://127.0.0.1:18080/hub/mobile/billing/android/v1/purchase.do";

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    private static String signedData(String orderId) {
        return "{\"nonce\":7,\"orders\":[{\"notificationId\":\"n-" + orderId + "\",\"orderId\":\"" + orderId
                + "\",\"packageName\":\"com.obnomex.candy\",\"productId\":\"candy.coins_100\",\"purchaseTime\":1000,"
                + "\"purchaseState\":0,\"developerPayload\":\"{}\"}]}";
    }

    @Test
    public void onlyTheOrdersTheServerValidatesAreReturned() {
        GameServer.markPaid("paid-1");
        List<Purchase> paid = PurchaseFetcher.fetch(URL, signedData("paid-1"), "sig", null);
        assertEquals(1, paid.size());
        assertEquals("candy.coins_100", paid.get(0).productId);
        assertEquals(PurchaseState.PURCHASED, paid.get(0).purchaseState);
        assertEquals("n-paid-1", paid.get(0).notificationId);

        assertTrue(PurchaseFetcher.fetch(URL, signedData("unpaid-1"), "sig", null).isEmpty());
    }
}
