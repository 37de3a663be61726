// Stand-in for Room's runtime (androidx.room.SharedSQLiteStatement), written from its callers; the
// obfuscated names are kept because the generated TaskDaoImpl uses them. A statement with fixed SQL,
// compiled when taken and closed when handed back.
package w0;

import androidx.room.g0_2;

import z0.k_2;

public abstract class l_2 {
    private final g0_2 database;

    public l_2(g0_2 database) {
        this.database = database;
    }

    /** The statement's SQL. */
    public abstract String d();

    public k_2 a() {
        return database.compileStatement(d());
    }

    public void f(k_2 statement) {
        statement.close();
    }
}
