package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables of the wallet database file: the history of every purchase and coin change,
 * and the purchased count per product.
 */
class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(WalletDatabase walletDatabase, Context context) {
		super(context, WalletDatabase.DATABASE_FILE, null, WalletDatabase.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + WalletDatabase.TABLE_HISTORY + "(" + WalletDatabase.COLUMN_ID + " TEXT PRIMARY KEY, "
				+ WalletDatabase.COLUMN_STATE + " INTEGER, " + WalletDatabase.COLUMN_PRODUCT_ID + " TEXT, "
				+ WalletDatabase.COLUMN_DEVELOPER_PAYLOAD + " TEXT, " + WalletDatabase.COLUMN_PURCHASE_TIME + " INTEGER)");
		db.execSQL("CREATE TABLE " + WalletDatabase.TABLE_PURCHASED + "(" + WalletDatabase.PURCHASED_ID_COLUMN
				+ " TEXT PRIMARY KEY, " + WalletDatabase.COLUMN_QUANTITY + " INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + WalletDatabase.TABLE_HISTORY);
		db.execSQL("DROP TABLE IF EXISTS " + WalletDatabase.TABLE_PURCHASED);
		onCreate(db);
	}
}
