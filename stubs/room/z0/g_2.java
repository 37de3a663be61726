// Stand-in for Room's runtime (androidx.sqlite.db.SupportSQLiteDatabase), written from its callers; the
// obfuscated names are kept because the generated MyDatabase_Impl and TaskDaoImpl use them. It hands on
// to android.database.sqlite.SQLiteDatabase.
package z0;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class g_2 {
    private final SQLiteDatabase db;

    g_2(SQLiteDatabase db) {
        this.db = db;
    }

    public void r(String sql) {
        db.execSQL(sql);
    }

    /** Runs the query with its bound values. */
    public Cursor query(final w0.k_2 query) {
        return db.rawQueryWithFactory((database, driver, editTable, sqliteQuery) -> {
            query.bindTo(sqliteQuery);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.sql, null, null);
    }

    public k_2 compileStatement(String sql) {
        return new k_2(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
