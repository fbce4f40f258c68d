/*
 * Coin wallet contract: read the balance, add or spend coins, and register one change listener.
 */
package unnamed;

public interface Wallet2 {
	long getBalance();
	void addCoins(final int amount);
	void spendCoins(final int amount) throws NotEnoughCoinsException;
	void setListener(BalanceListener listener);
}
