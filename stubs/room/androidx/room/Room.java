// Stand-in for Room's runtime (androidx.room), written from its callers; the obfuscated names are kept
// because the generated MyDatabase_Impl and TaskDaoImpl use them. It hands on to android.database.sqlite.
package androidx.room;

import android.content.Context;

public class Room {

    public static <T extends g0_2> Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new Builder<>(context, klass, name);
    }

    public static class Builder<T extends g0_2> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private boolean requireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** A version change with no migration drops and recreates the tables instead of failing. */
        public Builder<T> fallbackToDestructiveMigration() {
            requireMigration = false;
            return this;
        }

        /** Makes the generated {@code <klass>_Impl} and gives it the open helper over the file {@code name}. */
        public T build() {
            T database;
            try {
                database = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName(), e);
            }
            database.init(new h_2(z0.h_2::new, context, name, requireMigration));
            return database;
        }
    }
}
