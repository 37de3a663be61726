/*
 * Maps one value to another; apply declares no checked exceptions.
 */
package app.functional;

@FunctionalInterface
public interface ValueMapper<T, R> {
    R apply(T value);
}
