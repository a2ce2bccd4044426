/*
 * Bundles an atomic reference that starts out null with a coroutine Mutex created unlocked, so
 * both can be shared through one object.
 */
package app.ui.textfield;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final kotlinx.coroutines.sync.Mutex completion;
    public final AtomicReference ownerRef;

    public ReferenceHolder() {
        AtomicReference atomicReference = new AtomicReference(null);
        kotlinx.coroutines.sync.Mutex lock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
        this.ownerRef = atomicReference;
        this.completion = lock;
    }
}
