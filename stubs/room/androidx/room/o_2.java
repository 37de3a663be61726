// Stand-in for Room's runtime (androidx.room.InvalidationTracker), written from its callers; the
// obfuscated names are kept because the generated MyDatabase_Impl uses them. The app observes no
// table, so the tracker only keeps the names of the tables it was given.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class o_2 {
    final String[] tables;

    public o_2(g0_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
        this.tables = tableNames;
    }
}
