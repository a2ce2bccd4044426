/*
 * Provides one shared LifecycleCallbacks instance, created in the static initializer, with no
 * members of its own.
 */
package app.lifecycle;

public final class NoOpLifecycleObserver implements LifecycleCallbacks {
    public static final NoOpLifecycleObserver INSTANCE;

    static {
        NoOpLifecycleObserver observer = new NoOpLifecycleObserver();
        INSTANCE = observer;
    }
}
