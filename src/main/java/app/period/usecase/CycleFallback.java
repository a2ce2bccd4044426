/*
 * A ValueProcessor whose execute never returns a value: it checks obj for null, then throws.
 */
package app.period.usecase;

import state.ValueProcessor;

import kotlin.coroutines.Continuation;

public final class CycleFallback extends ValueProcessor {

    @Override
    public final Object execute(Object obj, Continuation continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
        throw null;
    }
}
