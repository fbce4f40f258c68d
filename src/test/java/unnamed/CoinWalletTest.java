package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coin wallet: 40 coins plus its history rows; a spend beyond the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class CoinWalletTest {

    @Test
    public void spendingIsKeptInTheHistoryAndNotEnoughCoinsIsRefused() throws Exception {
        CoinWallet wallet = new CoinWallet(new WalletDatabase(RuntimeEnvironment.getApplication()));
        assertEquals(40, wallet.getBalance());
        wallet.addCoins(100);
        wallet.spendCoins(30);
        assertEquals(110, wallet.getBalance());
        try {
            wallet.spendCoins(111);
            fail("spent more coins than the wallet holds");
        } catch (NotEnoughCoinsException expected) {
            // refused
        }
        assertEquals(110, wallet.getBalance());
        // a new wallet over the same database replays the history rows
        assertEquals(110, new CoinWallet(new WalletDatabase(RuntimeEnvironment.getApplication())).getBalance());
    }
}
