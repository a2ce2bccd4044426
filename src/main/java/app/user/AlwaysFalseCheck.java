/*
 * ContextHolder whose runAsync returns Boolean.FALSE at once, without suspending and without
 * touching the continuation.
 */
package app.user;

import kotlin.coroutines.Continuation;
import state.ContextHolder;

public final class AlwaysFalseCheck extends ContextHolder {
    @Override // state.ContextHolder
    public final Object runAsync(Continuation continuation) {
        return Boolean.FALSE;
    }
}
