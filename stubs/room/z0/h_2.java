// Stand-in for Room's runtime (androidx.sqlite.db.SupportSQLiteOpenHelper and its framework factory),
// written from its callers; the obfuscated names are kept because the generated MyDatabase_Impl uses them.
// It hands on to android.database.sqlite.SQLiteOpenHelper.
package z0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class h_2 {
    private final SQLiteOpenHelper helper;

    public h_2(final b_2 configuration) {
        final a_2 callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new g_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new g_2(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new g_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new g_2(db));
            }
        };
    }

    /** Opens the file, creating or migrating it first. */
    public g_2 getWritableDatabase() {
        return new g_2(helper.getWritableDatabase());
    }

    /** Told when the file is created, when its version differs, and on every open. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(g_2 db);

        public abstract void onUpgrade(g_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(g_2 db);
    }

    /** Which file to open and who is told. */
    public static class b_2 {
        final Context context;
        final String name;
        final h_2.a_2 callback;

        b_2(Context context, String name, h_2.a_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static a_2 a(Context context) {
            return new a_2(context);
        }

        public static class a_2 {
            private final Context context;
            private String name;
            private h_2.a_2 callback;

            a_2(Context context) {
                this.context = context;
            }

            public a_2 c(String name) {
                this.name = name;
                return this;
            }

            public a_2 b(h_2.a_2 callback) {
                this.callback = callback;
                return this;
            }

            public b_2 a() {
                return new b_2(context, name, callback);
            }
        }
    }

    public interface c_2 {
        h_2 a(b_2 configuration);
    }
}
