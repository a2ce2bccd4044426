/*
 * Dispose result that runs its stored action on disposal; both branches of the switch on kind call
 * the same action, so every kind value has the same effect.
 */
package app.nps.feedback;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function0;

public final class SwitchAction implements DisposableEffectResult {
    public final Function0 action;
    public final int kind;

    public SwitchAction(int i, Function0 action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void dispose() {
        Function0 action = this.action;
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
