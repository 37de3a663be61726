// Stand-in for Room's runtime (androidx.room.migration.AutoMigrationSpec), written from its callers; the
// obfuscated name is kept because the generated MyDatabase_Impl uses it (as a type only).
package x0;

public interface a_2 {
}
