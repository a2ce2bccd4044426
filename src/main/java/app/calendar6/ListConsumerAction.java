/*
 * Two-argument suspend block whose first argument is a List; running it completes with Unit in one
 * step. create returns a new instance bound to the new continuation, and invokeSuspend only
 * rethrows a failed resume value before returning.
 */
package app.calendar6;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ListConsumerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListConsumerAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to List, so a value that is not a list fails here with
        // ClassCastException before the body runs.
        return ((ListConsumerAction) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ListConsumerAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
