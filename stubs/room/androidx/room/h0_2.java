// Stand-in for Room's runtime (androidx.room.RoomOpenHelper), written from its callers; the obfuscated
// names are kept because the generated MyDatabase_Impl uses them. It runs the generated schema callback
// and keeps the schema's identity hash in room_master_table.
package androidx.room;

import android.database.Cursor;

public class h0_2 extends z0.h_2.a_2 {
    private final h_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public h0_2(h_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(z0.g_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    /** No migrations are given, so a version change either fails or, if allowed, recreates the tables. */
    @Override
    public void onUpgrade(z0.g_2 db, int oldVersion, int newVersion) {
        if (configuration.requireMigration) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
        delegate.f(db);
        delegate.b(db);
        delegate.a(db);
        validate(db);
        delegate.e(db);
    }

    @Override
    public void onOpen(z0.g_2 db) {
        String stored = storedHash(db);
        if (stored == null) {
            validate(db);
            db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            z0.k_2 insert = db.compileStatement("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
            insert.s(1, identityHash);
            insert.executeInsert();
            insert.close();
        } else if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema"
                    + " but forgot to update the version number.");
        }
        delegate.d(db);
    }

    private void validate(z0.g_2 db) {
        b_2 result = delegate.g(db);
        if (!result.valid) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.message);
        }
    }

    private static String storedHash(z0.g_2 db) {
        try (Cursor c = db.query(w0.k_2.f("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", 0))) {
            if (!c.moveToFirst()) {
                return null;
            }
        }
        try (Cursor c = db.query(w0.k_2.f("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 0))) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The generated schema: create and drop tables, the create/open/migrate hooks and the schema check. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        protected abstract void a(z0.g_2 db);

        protected abstract void b(z0.g_2 db);

        protected abstract void c(z0.g_2 db);

        protected abstract void d(z0.g_2 db);

        protected abstract void e(z0.g_2 db);

        protected abstract void f(z0.g_2 db);

        protected abstract b_2 g(z0.g_2 db);
    }

    /** The schema check's result: valid, or a message saying what was expected and found. */
    public static class b_2 {
        final boolean valid;
        final String message;

        public b_2(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
