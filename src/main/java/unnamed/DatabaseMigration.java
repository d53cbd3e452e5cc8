/*
 * Contract for one step that changes a SQLite database, given the open database to work on.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
    void migrate(SQLiteDatabase db);
}
