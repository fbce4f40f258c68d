package unnamed;

/**
 * Told the new coin balance after each change of a wallet.
 */
public interface BalanceListener {
	void onBalanceChanged(long balance);
}
