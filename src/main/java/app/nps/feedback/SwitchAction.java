package app.nps.feedback;

import runtime.DelegateStore;

import kotlin.jvm.functions.Function0;

public final class SwitchAction implements DelegateStore {
    public final Function0 action;
    public final int kind;

    public SwitchAction(int i, Function0 action) {
        this.kind = i;
        this.action = action;
    }

    @Override // runtime.DelegateStore
    public final void perform() {
        Function0 action = this.action;
        // Both branches invoke the action, so the value of kind does not change what runs.
        switch (this.kind) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
