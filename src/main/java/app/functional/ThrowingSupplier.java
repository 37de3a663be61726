/*
 * Supplies a value through a lambda whose get may throw checked exceptions.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Exception;
}
