// Stand-in for Room's runtime (androidx.room.DatabaseConfiguration), written from its callers; the
// obfuscated names are kept because the generated MyDatabase_Impl uses them.
package androidx.room;

import android.content.Context;

public class h_2 {
    /** Makes the open helper. */
    public final z0.h_2.c_2 a;
    public final Context b;
    /** The database file's name. */
    public final String c;
    /** False when the builder allowed a destructive migration. */
    final boolean requireMigration;

    h_2(z0.h_2.c_2 a, Context b, String c, boolean requireMigration) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.requireMigration = requireMigration;
    }
}
