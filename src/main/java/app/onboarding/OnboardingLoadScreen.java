/*
 * Runs as a one-shot coroutine body that reports the birth-control onboarding screen load event.
 * The callback is read from a Compose State when the body runs, not when the object is created, so
 * the latest callback is the one used. The body has no suspension points and finishes in one step.
 */
package app.onboarding;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OnboardingLoadScreen extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State onEventState;

    public OnboardingLoadScreen(State onEventState, Continuation continuation) {
        super(2, continuation);
        this.onEventState = onEventState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that shares the same State, and the scope argument is
        // not kept.
        return new OnboardingLoadScreen(this.onEventState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so passing anything else throws
        // ClassCastException.
        return ((OnboardingLoadScreen) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, and the event is then not sent.
        ResultKt.throwOnFailure(obj);
        // Reports the screen load event through the current callback
        ((Function1) this.onEventState.getValue()).invoke("ob_birth_control__scr__load");
        return Unit.INSTANCE;
    }
}
