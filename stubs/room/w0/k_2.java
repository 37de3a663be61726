// Stand-in for Room's runtime (androidx.room.RoomSQLiteQuery), written from its callers; the obfuscated
// names are kept because the generated TaskDaoImpl uses them. A query and the values bound to its
// placeholders, handed to android.database.sqlite when it runs.
package w0;

import android.database.sqlite.SQLiteProgram;

public class k_2 {
    public final String sql;
    private final Object[] values;

    private k_2(String sql, int argCount) {
        this.sql = sql;
        this.values = new Object[argCount + 1];
    }

    public static k_2 f(String sql, int argCount) {
        return new k_2(sql, argCount);
    }

    public void W(int index, long value) {
        values[index] = value;
    }

    public void y(int index) {
        values[index] = null;
    }

    public void s(int index, String value) {
        values[index] = value;
    }

    /** Done with the query: drops the bound values. */
    public void U() {
        java.util.Arrays.fill(values, null);
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                program.bindNull(i);
            } else if (value instanceof Long) {
                program.bindLong(i, (Long) value);
            } else {
                program.bindString(i, (String) value);
            }
        }
    }
}
