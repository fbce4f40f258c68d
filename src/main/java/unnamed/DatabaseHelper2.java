/*
 * Creates and upgrades a SQLite database at version 6 by running numbered SQL script resources.
 * onCreate treats a fresh database as version 0, so every script runs. onUpgrade runs one script
 * per version step, and runScript executes that script's ';'-separated statements. A step that
 * throws is logged, and the loop goes on to the next step.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseHelper2 extends SQLiteOpenHelper {
    protected DatabaseHelper2(Context context) {
        super(context, "fortumo.db", null, 6);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, 6);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Going from 3 to 6 runs steps 4, 5 and 6 in that order, and %03d turns step 4 into
        // scripts/004.sql.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            try {
                String script = String.format(FortumoResources.getResourcePath() + "scripts/%03d.sql", i);
                runScript(db, script);
            }
            catch (Exception ex) {
                FortumoLog.warnWithError("Unexpected exception while database upgrading from " + oldVersion + " to "
                    + newVersion, ex);
            }
        }
    }

    // Executes each ';'-terminated statement of the script resource.
    private void runScript(SQLiteDatabase db, String script) throws IOException {
        InputStream is = this.getClass().getResourceAsStream(script);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
        int i;
        while ((i = is.read()) != -1) {
            char c = (char) i;
            if (c == ';') {
                db.execSQL(new String(buffer.toString("utf-8")));
                buffer.reset();
            }
            else {
                buffer.write((byte) i);
            }
        }
        is.close();
    }
}
