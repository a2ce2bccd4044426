/*
 * Coroutine body that, each time it runs, reads a Function1 from a Compose State and calls it with
 * a fixed string, without suspending. The State is read at run time, so whichever function it
 * holds then gets the call.
 */
package app.onboarding4;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final State trackerState;

    public OnboardingLoadCoroutine(State trackerState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.trackerState = trackerState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        return new OnboardingLoadCoroutine(this.trackerState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy bound to the given completion, so no state from an earlier run carries
        // over.
        return ((OnboardingLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the State is read; a State holding
        // something other than a Function1 makes the cast throw.
        kotlin.ResultKt.throwOnFailure(result);
        ((Function1) this.trackerState.getValue()).invoke("ob_health_problems__scr__load");
        return Unit.INSTANCE;
    }
}
