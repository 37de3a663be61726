// Stand-in for Room's runtime (androidx.room.RoomDatabase), written from its callers; the obfuscated
// names are kept because the generated MyDatabase_Impl and TaskDaoImpl use them.
package androidx.room;

import android.database.Cursor;
import android.os.Looper;

import java.util.List;

public abstract class g0_2 {
    /** The open database, stored by the open callback. */
    protected volatile z0.g_2 a;
    /** Callbacks told of create, destructive migration and open; the app registers none. */
    protected List<Callback> f;

    private z0.h_2 helper;
    private o_2 tracker;

    protected abstract z0.h_2 h(h_2 configuration);

    protected abstract o_2 g();

    void init(h_2 configuration) {
        helper = h(configuration);
        tracker = g();
    }

    /** Opens the file (creating or migrating it) on first use. */
    private z0.g_2 open() {
        return helper.getWritableDatabase();
    }

    /** As Room: no queries on the main thread. */
    public void d() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void e() {
        d();
        open().beginTransaction();
    }

    public void A() {
        a.setTransactionSuccessful();
    }

    public void i() {
        a.endTransaction();
    }

    /** Nothing to set up: no table of {@link #tracker} is observed. */
    protected void t(z0.g_2 db) {
    }

    public Cursor query(w0.k_2 query) {
        d();
        return open().query(query);
    }

    public z0.k_2 compileStatement(String sql) {
        d();
        return open().compileStatement(sql);
    }

    public abstract static class Callback {
        public void a(z0.g_2 db) {
        }

        public void b(z0.g_2 db) {
        }

        public void c(z0.g_2 db) {
        }
    }
}
