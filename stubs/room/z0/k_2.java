// Stand-in for Room's runtime (androidx.sqlite.db.SupportSQLiteStatement), written from its callers; the
// obfuscated names are kept because the generated TaskDaoImpl uses them. It hands on to
// android.database.sqlite.SQLiteStatement.
package z0;

import android.database.sqlite.SQLiteStatement;

public class k_2 {
    private final SQLiteStatement statement;

    k_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void W(int index, long value) {
        statement.bindLong(index, value);
    }

    public void y(int index) {
        statement.bindNull(index);
    }

    public void s(int index, String value) {
        statement.bindString(index, value);
    }

    public void B(int index, double value) {
        statement.bindDouble(index, value);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public int v() {
        return statement.executeUpdateDelete();
    }

    /** Runs an INSERT and returns the new row's id. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
