/*
 * SQLite store for tracking URLs that could not be sent, holding one TEXT value per row under an
 * auto-incremented id. Most public methods open the writable database, run one statement and close
 * it again, so no connection is kept between calls. Most of them log or swallow errors and return
 * an empty or false result instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class VetOfflineDao extends SQLiteOpenHelper {

    private static final String TAG = "VetOfflineDAO";
    private static final String TABLE_NAME = "vet_data";
    private static final int DATABASE_VERSION = 1;


    /**
     * Column 0 is the key and column 1 the stored text. The SQL strings and queries below index
     * this array, so reordering it changes the schema.
     */
    private static String[] COLUMNS = new String[]{"id", "value"};

    private final StringBuilder createTableSql = new StringBuilder("CREATE TABLE ").append(TABLE_NAME).append(" ( ")
            .append(COLUMNS[0]).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(COLUMNS[1]).append(" TEXT  ) ;");

    private final StringBuilder dropTableSql = new StringBuilder("DROP TABLE IF EXISTS ").append(TABLE_NAME);

	
	public VetOfflineDao(Context context) {
		// The table name also serves as the database file name. Raising DATABASE_VERSION makes
		// onUpgrade drop and recreate the table, which loses any pending rows.
		super(context, TABLE_NAME, null, DATABASE_VERSION);
	}

    @Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql.toString());
	}

    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropTableSql.toString());
        onCreate(db);
    }

    public void clearTable(){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            // A null where-clause deletes every row.
            db.delete(TABLE_NAME, null, null);
            db.close();
        }catch (SQLException ex){
            Log.e(TAG, ex.getMessage());
        }
    }

    public void deleteById(int id){

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_NAME, COLUMNS[0] + "=?", new String[]{String.valueOf(id)});
            db.close();
        }catch (Exception ex){}
    }

    /**
     * Both bounds are inclusive, so ids 3 to 5 removes rows 3, 4 and 5. Unlike the other methods,
     * this one lets errors reach the caller.
     */
    public void deleteIdRange(int idFrom, int idTo){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, COLUMNS[0] + ">=? and " + COLUMNS[0] + "<=?", new String[]{String.valueOf(idFrom),
                                                                                         String.valueOf(idTo)});
        db.close();
    }

    public boolean insert(String value){
        boolean result = false;
        try{

            final ContentValues assetValues = new ContentValues();
            putValue(value, assetValues);

            SQLiteDatabase db = this.getWritableDatabase();
            long rowid = db.insert(TABLE_NAME, null, assetValues);
            db.close();

            // SQLiteDatabase.insert signals failure by returning -1 rather than throwing, which is
            // why the row id is checked.
            if(rowid != -1){
                result = true;
            }
        }catch (Exception e){}
        return result;
    }


    private void putValue(String value, ContentValues assetValues) {
        assetValues.put(COLUMNS[1], value);
    }
    /**
     * Maps each row's id to its value. The map is empty both when the table is empty and when any
     * database error occurs.
     */
    public Map<Integer,String> getAll(){
        Map<Integer, String> result = new HashMap<Integer, String>();
        try{
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);


            while (cursor.moveToNext()){
                result.put(cursor.getInt(0), cursor.getString(1));
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e(TAG, "Error accessing database", e);
        }
        return result;
    }

	public Map<Integer, String> getById(int id) {
        Map<Integer, String> result = new HashMap<Integer, String>();
		try{
			SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.query(TABLE_NAME, COLUMNS, COLUMNS[0] + "=?", new String[]{ String.valueOf(id)}, null, null, null);

            // Ids are unique, so at most one row matches and the result holds zero or one entry.
            if (cursor.moveToFirst()){
                result.put(cursor.getInt(0), cursor.getString(1));
                cursor.close();
            }
			
			
		}catch (Exception e){
            Log.e(TAG, "Error accessing database", e);
		}
		return result;

	}

	public boolean isEmpty(){
		// Also returns true after a read error, because getAll then gives an empty map.
		return this.getAll().size() <= 0;
	}


}
