// Stand-in for Room's runtime (androidx.room.EntityInsertionAdapter), written from its callers; the
// obfuscated names are kept because the generated TaskDaoImpl uses them.
package w0;

import androidx.room.g0_2;

import z0.k_2;

public abstract class g_2<T> extends l_2 {

    public g_2(g0_2 database) {
        super(database);
    }

    /** Binds the entity's values to the statement's placeholders. */
    public abstract void g(k_2 statement, T entity);

    /** Inserts the entity and returns its row id. */
    public final long h(T entity) {
        k_2 statement = a();
        try {
            g(statement, entity);
            return statement.executeInsert();
        } finally {
            f(statement);
        }
    }
}
