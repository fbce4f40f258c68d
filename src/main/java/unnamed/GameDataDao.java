/*
 * A key/value store on Android SQLite. It keeps one table, game_data, with a TEXT primary key
 * column "key" and a TEXT column "value", and the database file has the same name. Each public
 * method opens a writable database, runs one statement and, in most cases, closes it. save() is an
 * upsert: it tries an UPDATE first and INSERTs only when no row matched. loadAll() and load()
 * return ObjectMaps and log any exception, returning whatever was read. Raising the version makes
 * onUpgrade drop and recreate the table, which discards all saved data.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

public class GameDataDao extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper. Raising it runs onUpgrade, which wipes the table.
	 */
	private static final int version = 1;
	private static final String tableName = "game_data";
	private static final String tag = "GameDataDAO";

	/**
	 * The order matters: the cursors read the key at index 0 and the value at index 1.
	 */
	private static String[] columns = { "key", "value", };

	private final StringBuilder createSql = new StringBuilder("CREATE TABLE ")
			.append(tableName).append(" ( ").append(columns[0]).append(" TEXT PRIMARY KEY, ")
			.append(columns[1]).append(" TEXT  ) ;");

	private final StringBuilder dropSql = new StringBuilder("DROP TABLE IF EXISTS ")
			.append(tableName);


	public GameDataDao(Context context) {
		// The table name doubles as the database file name, and the null uses the default cursor
		// factory.
		super(context, tableName, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(dropSql.toString());
		onCreate(db);
	}

	public void clearAll() {
		try {
			SQLiteDatabase db = getWritableDatabase();
			// A null where clause deletes every row but keeps the table.
			db.delete(tableName, null, null);
			db.close();
		} catch (SQLException e) {
			Log.e(tag, e.getMessage());
		}

	}

	/**
	 * Unlike clearAll, SQLException from here propagates to the caller.
	 */
	public void deleteKey(String key) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(tableName, columns[0] + "=?", new String[] { key });
		db.close();
	}

	public void deleteKeyPrefix(String keyPrefix) {
		SQLiteDatabase db = getWritableDatabase();
		// SQL LIKE with a trailing %: the prefix "lvl" removes "lvl", "lvl1" and "lvl_x". Any % or
		// _ inside the prefix also acts as a wildcard.
		db.delete(tableName, columns[0] + " like ?", new String[] { keyPrefix + "%"});
		db.close();
	}
	
	public boolean save(String key, String value) {
		long rowsUpdated = updateRow(key, value);
		// Example: an existing key updates 1 row, so the result is 1 and save returns true. A new
		// key updates 0 rows, so it inserts and gets a row id, or -1 on failure.
		long rowId = rowsUpdated <= 0? insertRow(key, value) : rowsUpdated;

		return rowId != -1;
	}

	private long insertRow(String key, String value) {
		ContentValues values = new ContentValues();
		fillValues(key, value, values);

		SQLiteDatabase db = getWritableDatabase();
		long id = db.insert(tableName, null, values);
		db.close();

		return id;
	}

	private long updateRow(String key, String value) {
		ContentValues values = new ContentValues();
		fillValues(key, value, values);

		SQLiteDatabase db = getWritableDatabase();
		long rowsUpdated = db.update(tableName, values, columns[0] + "=?",
				new String[] { key });
		db.close();

		return rowsUpdated;
	}

	private void fillValues(String key, String value, ContentValues values) {
		values.put(columns[0], key);
		values.put(columns[1], value);
	}

	public ObjectMap<String, String> loadAll() {

		ObjectMap<String, String> kv = new ObjectMap<String, String>();

		try {
			// Opened writable even though this only reads.
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor = db.query(tableName, columns, null, null, null,
					null, null);

			while (cursor.moveToNext()) {
				String k = cursor.getString(0);
				String v = cursor.getString(1);
				kv.put(k, v);
			}

			cursor.close();
			db.close();

		} catch (Exception e) {
			// On failure the map holds the rows read so far, or none.
			Gdx.app.log(tag, "Error accessing database", e);
		}

		return kv;
	}

	public ObjectMap<String, String> load(String key) {

		ObjectMap<String, String> kv = new ObjectMap<String, String>();

		try {
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor = db.query(tableName, columns, columns[0] + "=?",
					new String[] { key }, null, null, null);

			// key is the primary key, so there is at most one matching row.
			if (cursor.moveToFirst()) {
				String k = cursor.getString(0);
				String v = cursor.getString(1);
				kv.put(k, v);
			}

			cursor.close();

		} catch (Exception e) {
			Gdx.app.log(tag, "Error accessing database", e);
		}

		return kv;
	}

    public boolean isEmpty() {
        ObjectMap<String, String> keyValues = loadAll();
        // Reads the whole table. It also reports empty when loadAll fails, because the map then
        // stays empty.
        return keyValues.size <= 0;
    }
}
