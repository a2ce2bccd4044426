package app.ui.textfield;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final ec.d_2 completion;
    public final AtomicReference ownerRef;

    public ReferenceHolder() {
        // Each holder gets its own ownerRef, starting null, and its own completion.
        AtomicReference atomicReference = new AtomicReference(null);
        ec.d_2 lock = ec.e_2.a();
        this.ownerRef = atomicReference;
        this.completion = lock;
    }
}
