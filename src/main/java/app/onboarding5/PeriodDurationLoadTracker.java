/*
 * Coroutine body that, when run, reads a Compose State holding a one-argument callback and calls
 * it once with a fixed string key. create builds a fresh instance sharing the same State for each
 * run, invoke starts that instance with the scope and continuation, and invokeSuspend makes the
 * call without suspending.
 */
package app.onboarding5;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PeriodDurationLoadTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State state;

    public PeriodDurationLoadTracker(State state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    @NotNull
    public Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new PeriodDurationLoadTracker(this.state, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PeriodDurationLoadTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows a failure carried in the resumed value before the callback runs. The State is
        // then read at run time, so the callback called is whichever one the State holds at that
        // moment, not at construction.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.state.getValue()).invoke("ob_period_duration__scr__load");
        return Unit.INSTANCE;
    }
}
