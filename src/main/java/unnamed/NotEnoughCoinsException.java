/*
 * Checked exception that CoinWallet.spendCoins throws when a spend would take the balance below
 * zero; the two-argument form puts both numbers in the message.
 */
package unnamed;

public class NotEnoughCoinsException extends Exception {

	private static final long serialVersionUID = 5626789333185364176L;
	
	public NotEnoughCoinsException() {
		super("Not enough coins to spend");
	}
	
	
	public NotEnoughCoinsException(int balance, int amount) {
		super("Not enough coins to spend you have " + balance + " and want to spend " + amount);
	}
}
