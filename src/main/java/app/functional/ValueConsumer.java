package app.functional;

/**
 * Consumer of a value.
 *
 */
@FunctionalInterface
public interface ValueConsumer<T> {
    /**
     * Returns nothing, so any effect of accepting a value happens inside this call.
     */
    void accept(T t);
}
