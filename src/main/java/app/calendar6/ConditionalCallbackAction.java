/*
 * Suspend block run with a coroutine scope. It calls a one-argument callback with a fixed string
 * when enabled is true and does nothing otherwise. create copies the three captured values into a
 * new instance bound to the new continuation, invoke starts that copy, and invokeSuspend finishes
 * in one step without suspending.
 */
package app.calendar6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ConditionalCallbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final Function1 callback;
    public final String argument;

    public ConditionalCallbackAction(boolean enabled, Function1 function1, String str, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.callback = function1;
        this.argument = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function1 function1 = this.callback;
        String str = this.argument;
        return new ConditionalCallbackAction(this.enabled, function1, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalCallbackAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, before the callback can run.
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            this.callback.invoke(this.argument);
        }
        return Unit.INSTANCE;
    }
}
