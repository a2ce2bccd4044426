/*
 * Coroutine body that logs one fixed event when launched. When it runs, it reads the callback held
 * in the logEvent State and calls it once with "ob_interesting_topics__scr__load", then finishes
 * with Unit without suspending. The State is read at run time, so the function it holds at that
 * moment is the one called.
 */
package app.functions;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InterestingTopicsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Must hold a Function1 that accepts the event string; any other value makes the cast in
     * invokeSuspend throw ClassCastException.
     */
    public final State logEvent;

    public InterestingTopicsLoader(State state, Continuation continuation) {
        super(2, continuation);
        this.logEvent = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to its own continuation but sharing the same
        // State.
        return new InterestingTopicsLoader(this.logEvent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InterestingTopicsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the event is logged.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.logEvent.getValue()).invoke("ob_interesting_topics__scr__load");
        return Unit.INSTANCE;
    }
}
