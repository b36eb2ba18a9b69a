/*
 * Builds the database from an SQL script in the assets the first time it is opened. The name given
 * to the constructor is both the database file name and the script name, so the two must match.
 * onCreate runs only when the database does not exist yet.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the content database, creating it on first use from the SQL file of the same name in
 * the assets (for "linfod", assets/linfod.sql).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(name + ".sql")) {
            // The \A delimiter makes next() return the whole stream as one token. An empty script
            // makes next() throw NoSuchElementException.
            String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // One statement a line, each ending with a semicolon.
            for (String statement : sql.split(";\\s*\n")) {
                // Blank pieces, such as one after the final semicolon, are skipped.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // An unreadable script makes the open fail with this unchecked exception.
            throw new IllegalStateException("Cannot read " + name + ".sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one, so there is nothing to upgrade from.
    }
}
