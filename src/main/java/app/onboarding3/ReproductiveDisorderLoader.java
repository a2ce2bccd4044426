/*
 * Coroutine body that sends one fixed screen-load event name to a string callback read from a
 * Compose State. invoke makes a fresh copy through create, bound to the same state and the given
 * continuation, and runs it at once. The body never suspends, so each launch sends the event
 * exactly once and ends in a single step.
 */
package app.onboarding3;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReproductiveDisorderLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the callback inside a State rather than as a plain function, so each run reads
     * whichever callback the state holds at that moment.
     */
    public final State state;

    public ReproductiveDisorderLoader(State state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReproductiveDisorderLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReproductiveDisorderLoader(this.state, continuation);
    }

    // Reports the screen load event through the callback currently held in the state.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no event is sent in that case.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.state.getValue()).invoke("ob_reproductive_disorders__scr__load");
        return Unit.INSTANCE;
    }
}
