/*
 * Keeps a coin balance that is rebuilt from the history table at construction and updated by each
 * add or spend. Every change is first recorded as a history row whose product id is "+" or "-" and
 * whose payload is the amount. The change is then applied to the in-memory balance, which is held
 * XOR-masked, and finally pushed to the listener if one is set.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

public class CoinWallet implements Wallet2 {

	private final static String TAG = "Walet";
	
	private MaskedLong balance = null;
	private boolean initialized = false;
	private BalanceListener listener;
	private WalletDatabase database;
	
	public CoinWallet(WalletDatabase database) {
		this.database = database;
		
		// Masked zero placeholder; loadBalance replaces it with a value wrapped under a new key.
		balance = new XorMask().wrap(0);
		loadBalance();
	}
	
	@Override
	public long getBalance() {
		return balance.getValue();
	}

	@Override
	public void addCoins(final int amount) {
		long balance = this.balance.getValue();
		Log.d(TAG, "Adding ["+amount+"] coins to wallet");
		// The order id is the string form of a random number, the product id marks the direction
		// and the payload holds the amount; loadBalance reads these fields back.
		database.recordPurchase(""+Math.random(), "+", PurchaseState.PURCHASED, System.currentTimeMillis(), ""+amount);
		balance += amount;
		this.balance.setValue(balance);
		if(listener != null)
			listener.onBalanceChanged(balance);
	}

	@Override
	public void spendCoins(final int amount) throws NotEnoughCoinsException {
		long balance = this.balance.getValue();
		// Rejects only when the result would be negative, and records nothing in that case; with a
		// balance of 5, spending 6 throws while spending 5 leaves exactly 0.
		if(balance - amount < 0) 
			throw new NotEnoughCoinsException((int)balance, amount);
		database.recordPurchase(""+Math.random(), "-", PurchaseState.PURCHASED, System.currentTimeMillis(), ""+amount);
		balance -= amount;
		this.balance.setValue(balance);
		if(listener != null)
			listener.onBalanceChanged(balance);
	}
	
	// rebuilds the balance from the transaction history, starting at 40 coins
	private void loadBalance() {
		Cursor c = database.queryHistory();
		int count = c.getCount();
		// Starts at 40 before any history; for example, rows "+" 10 and "-" 5 give 45, and rows
		// with any other product id are ignored.
		int balance = 40;
		for(int i=0; i<count; i++) {
			c.moveToNext();
			long amount = c.getLong(c.getColumnIndex(WalletDatabase.COLUMN_DEVELOPER_PAYLOAD));
			String type = c.getString(c.getColumnIndex(WalletDatabase.COLUMN_PRODUCT_ID));
			Log.d(TAG, "DB Found type " + type + ", amount " + amount);
			if("+".equals(type)) {
				balance += amount;
			}
			else if("-".equals(type)) {
				balance -= amount;
			}
		}
		c.close();
		Log.d(TAG, "Setting coins to "+balance);
		// The sum is kept in an int and widened to long when wrapped.
		this.balance = new XorMask().wrap(balance);
	}
	
	@Override
	public void setListener(BalanceListener listener) {
		this.listener = listener;
	}
}
