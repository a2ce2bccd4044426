/*
 * Provides a single shared CycleFilter instance, built once in the static initializer, with no
 * members of its own.
 */
package app.calendar3;

public final class DefaultCycleFilter implements CycleFilter {
    public static final DefaultCycleFilter INSTANCE;

    static {
        DefaultCycleFilter defaultCycleFilter = new DefaultCycleFilter();
        INSTANCE = defaultCycleFilter;
    }
}
