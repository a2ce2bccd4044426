/*
 * A coroutine body that reports the personal plan screen load. Each run reads the current function
 * out of screenState and calls it with the event name "ob_personal_plan__scr__load". invoke makes
 * a fresh copy through create that holds the same State, then runs it with Unit. Nothing suspends,
 * so the body finishes in one step.
 */
package app.onboarding6;

import androidx.compose.runtime.State;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonalPlanLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $screenState;

    public PersonalPlanLogger(State state, Continuation continuation) {
        super(2, continuation);
        this.$screenState = state;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PersonalPlanLogger) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersonalPlanLogger(this.$screenState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((Function1) this.$screenState.getValue()).invoke("ob_personal_plan__scr__load");
        return Unit.INSTANCE;
    }
}
