// Stand-in for Room's runtime (androidx.room.migration.Migration), written from its callers; the
// obfuscated name is kept because the generated MyDatabase_Impl uses it (as a type only).
package x0;

public abstract class b_2 {
}
