/*
 * Computes a value on first use with the initializer and publishes it through a compare-and-set on
 * field d. Several threads may run the initializer at once. Only the first swap away from the
 * UNINITIALIZED_VALUE marker is kept, and later reads return that stored value.
 */
package app.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SafeLazy implements Lazy, Serializable {
    // The updater finds the field "d" by name.
    public static final AtomicReferenceFieldUpdater updater1 = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "d");
    /**
     * Set to null once a value is stored, so the lambda and what it captures are no longer
     * referenced and no further call can run it.
     */
    public volatile Function0 initializer;
    public volatile Object d = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public final boolean isInitialized() {
        return this.d != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object t = this.d;
        UNINITIALIZED_VALUE uninitializedMarker = UNINITIALIZED_VALUE.INSTANCE;
        if (t != uninitializedMarker) {
            return t;
        }
        Function0 function0 = this.initializer;
        if (function0 != null) {
            // This runs with no lock, so threads that race here may each call the initializer;
            // those that lose the swap drop their own result.
            Object t2 = function0.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater1;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitializedMarker, t2)) {
                    this.initializer = null;
                    return t2;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitializedMarker);
        }
        // Reached when another thread won the race or the initializer was already null; returns
        // whatever d holds now.
        return this.d;
    }

    @Override
    public final String toString() {
        // isInitialized is checked first so that toString never starts the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
