/*
 * Coroutine body that runs a stored Function0 once when started, but only if the enabled flag
 * given at construction is true; otherwise it does nothing. It never suspends and always completes
 * with Unit. create copies the flag and action into a fresh instance bound to a new continuation,
 * and invoke starts that copy with Unit as the resume value.
 */
package app.nps.feedback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final boolean enabled;

    public ConditionalSuspendAction(boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalSuspendAction(this.enabled, this.action, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the action could run.
        ResultKt.throwOnFailure(obj);
        // enabled is fixed at construction, so each instance either always or never calls the
        // action.
        if (this.enabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
