package app.nps.feedback;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements DisposableEffectResult {
    public final boolean enabled;
    public final Function0 action;

    public ConditionalAction(boolean z, Function0 action) {
        this.enabled = z;
        this.action = action;
    }

    @Override
    public final void dispose() {
        // When enabled is false, dispose does nothing; the flag is fixed at construction.
        if (this.enabled) {
            this.action.invoke();
        }
    }
}
