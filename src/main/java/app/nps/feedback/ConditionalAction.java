package app.nps.feedback;

import runtime.DelegateStore;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements DelegateStore {
    public final boolean enabled;
    public final Function0 action;

    public ConditionalAction(boolean z, Function0 action) {
        this.enabled = z;
        this.action = action;
    }

    @Override // runtime.DelegateStore
    public final void perform() {
        // When enabled is false, perform does nothing; the flag is fixed at construction.
        if (this.enabled) {
            this.action.invoke();
        }
    }
}
