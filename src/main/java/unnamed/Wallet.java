package unnamed;

/**
 * Process-wide balance that starts at 100 when the instance is created.
 */
public class Wallet {
	private static Wallet instance;

	private int balance = 100;

	private Wallet() {

	}

	public static synchronized Wallet getInstance() {
		if (instance == null) {
			instance = new Wallet();
		}
		return instance;
	}

	long getBalance() {
		return balance;
	}

	public void add(int units) {
		this.balance += units;
	}

	/**
	 * Removes given amount of currency
	 *
	 * @param units
	 * @return true if successful
	 */
	public boolean spend(int units) {
		// Spending exactly the balance succeeds and leaves 0.
		if (this.balance < units) {
			return false;
		} else {
			this.balance -= units;
			return true;
		}
	}
}
