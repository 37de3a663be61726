// Stand-in for Room's runtime (androidx.room.util.TableInfo), written from its callers; the obfuscated
// names are kept because the generated MyDatabase_Impl uses them. A table's name and columns, as the
// generated code expects them or as read from the open database. The app's tables have no foreign keys
// and no indices, so only names and columns are read and compared.
package y0;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class f_2 {
    final String name;
    final Map<String, a_2> columns;

    public f_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
    }

    /** Reads the table as it is in the database. */
    public static f_2 a(z0.g_2 db, String tableName) {
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor c = db.query(w0.k_2.f("PRAGMA table_info(`" + tableName + "`)", 0))) {
            while (c.moveToNext()) {
                String column = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(column, new a_2(column, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        return new f_2(tableName, columns, null, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && name.equals(((f_2) o).name) && columns.equals(((f_2) o).columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + "}";
    }

    /** A column: name, declared type, NOT NULL, position in the primary key (0 if none), default value. */
    public static class a_2 {
        final String name;
        final String type;
        final boolean notNull;
        final int primaryKeyPosition;
        final String defaultValue;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /** A foreign key; none in this app's tables. */
    public static class b_2 {
    }

    /** An index; none in this app's tables. */
    public static class d_2 {
    }
}
