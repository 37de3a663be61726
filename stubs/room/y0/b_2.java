// Stand-in for Room's runtime (androidx.room.util.CursorUtil), written from its callers; the obfuscated
// names are kept because the generated TaskDaoImpl uses them.
package y0;

import android.database.Cursor;

public class b_2 {

    public static int e(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
