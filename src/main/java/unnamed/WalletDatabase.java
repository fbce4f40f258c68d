/*
 * SQLite store holding a transaction history table and a per-product count table. recordPurchase
 * writes one history row, then recounts that product's rows in the PURCHASED or REFUNDED state and
 * stores the count in the purchased table. queryHistory and queryPurchased return cursors that the
 * caller must close. CoinWallet reuses the history table, with "+" or "-" as product ids and
 * amounts as payloads.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class WalletDatabase {

	private static final String DATABASE_TAG = "WalletDatabase";
	static final String DATABASE_FILE = "w.db";
	static final int DATABASE_VERSION = 1;
	static final String TABLE_HISTORY = "history";
	static final String TABLE_PURCHASED = "purchased";

	static final String COLUMN_ID = "_id";
	static final String COLUMN_STATE = "state";
	static final String COLUMN_PRODUCT_ID = "productId";
	static final String COLUMN_PURCHASE_TIME = "purchaseTime";
	static final String COLUMN_DEVELOPER_PAYLOAD = "developerPayload";

	static final String PURCHASED_ID_COLUMN = BaseColumns._ID;
	static final String COLUMN_QUANTITY = "quantity";

	/**
	 * The column order matters: recordPurchase reads the state by position 2.
	 */
	private static final String[] HISTORY_COLUMNS = { COLUMN_ID, COLUMN_PRODUCT_ID, COLUMN_STATE, COLUMN_PURCHASE_TIME,
			COLUMN_DEVELOPER_PAYLOAD };
	private static final String[] PURCHASED_COLUMNS = { PURCHASED_ID_COLUMN, COLUMN_QUANTITY };

	private SQLiteDatabase database;
	private DatabaseHelper helper;

	public WalletDatabase(Context context) {
		helper = new DatabaseHelper(this, context);
		// One writable handle is opened here and shared by all methods until close.
		database = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	private void insertHistory(final String orderId,
			final String productId,
			final PurchaseState state,
			final long purchaseTime, 
			final String developerPayload) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, orderId);
		values.put(COLUMN_PRODUCT_ID, productId);
		values.put(COLUMN_STATE, state.ordinal());
		values.put(COLUMN_PURCHASE_TIME, purchaseTime);
		values.put(COLUMN_DEVELOPER_PAYLOAD, developerPayload);
		// replace is INSERT OR REPLACE, so a row clashing with a unique key already stored is
		// overwritten rather than rejected.
		database.replace(TABLE_HISTORY, null, values);
	}

	private void insertPurchased(final String productId, final int quantity) {
		ContentValues values = new ContentValues();
		values.put(PURCHASED_ID_COLUMN, productId);
		values.put(COLUMN_QUANTITY, quantity);
		database.replace(TABLE_PURCHASED, null, values);
	}

	/**
	 * Synchronized so that two calls cannot interleave between the insert and the recount.
	 */
	public synchronized int recordPurchase(final String orderId, 
			final String productId,
			final PurchaseState purchaseState,
			final long purchaseTime, 
			final String developerPayload) {
		insertHistory(orderId, productId, purchaseState, purchaseTime, developerPayload);

		int quantity = 0;
		// Reads every history row for this product, not only the new one.
		Cursor c = database.query(TABLE_HISTORY, HISTORY_COLUMNS, COLUMN_PRODUCT_ID + "=?", new String[] { productId }, null, null, null, null);
		if (c == null) {
			quantity = 0;
		} else {
			try {
				while (c.moveToNext()) {
					int stateOrdinal = c.getInt(2);
					PurchaseState ps = PurchaseState.fromValue(stateOrdinal);
					// Refunded rows count alongside purchased ones; for example, rows in
					// PURCHASED, REFUNDED and one other state give a quantity of 2.
					if (ps == PurchaseState.PURCHASED || ps == PurchaseState.REFUNDED) {
						++quantity;
					}
				}
				// Runs only when the query returned a cursor; with a null cursor the result stays
				// 0 and the purchased table is left untouched.
				insertPurchased(productId, quantity);
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		// Returns the recounted total for the product, not the change just recorded.
		return quantity;
	}

	public Cursor queryPurchased() {
		return database.query(TABLE_PURCHASED, PURCHASED_COLUMNS, 
				null, null, null, null, null);
	}
	
	/**
	 * Returns all history rows unfiltered; CoinWallet sums them to rebuild its balance.
	 */
	public Cursor queryHistory() {
		return database.query(TABLE_HISTORY, HISTORY_COLUMNS, 
				null, null, null, null, null);
	}
}
