/*
 * Asks SQLite to release memory it holds but does not need, through one static call.
 */
package app.course;

import android.database.sqlite.SQLiteDatabase;

/**
 * Frees what the app can give back when a screen that read the database is left.
 */
public final class AppCleanup {

    public static void release() {
        SQLiteDatabase.releaseMemory();
    }
}
