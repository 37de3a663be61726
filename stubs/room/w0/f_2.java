// Stand-in for Room's runtime (androidx.room.EntityDeletionOrUpdateAdapter), written from its callers;
// the obfuscated names are kept because the generated TaskDaoImpl uses them.
package w0;

import androidx.room.g0_2;

import z0.k_2;

public abstract class f_2<T> extends l_2 {

    public f_2(g0_2 database) {
        super(database);
    }

    /** Binds the entity's values to the statement's placeholders. */
    public abstract void g(k_2 statement, T entity);

    /** Updates or deletes the entity's row and returns the number of rows changed. */
    public final int h(T entity) {
        k_2 statement = a();
        try {
            g(statement, entity);
            return statement.v();
        } finally {
            f(statement);
        }
    }
}
