// Stand-in for Room's runtime (androidx.room.util.DBUtil), written from its callers; the obfuscated names
// are kept because the generated MyDatabase_Impl and TaskDaoImpl use them.
package y0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.g0_2;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /** Runs the query; the callers never ask for a copied cursor nor pass a signal. */
    public static Cursor b(g0_2 db, w0.k_2 query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query);
    }

    /** Before a migration: drops the sync triggers Room keeps for full-text tables. */
    public static void a(z0.g_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor c = db.query(w0.k_2.f("SELECT name FROM sqlite_master WHERE type = 'trigger'", 0))) {
            while (c.moveToNext()) {
                if (c.getString(0).startsWith("room_fts_content_sync_")) {
                    triggers.add(c.getString(0));
                }
            }
        }
        for (String trigger : triggers) {
            db.r("DROP TRIGGER IF EXISTS " + trigger);
        }
    }
}
