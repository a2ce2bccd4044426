/*
 * Coroutine body that calls request() on the FlowController once, after checking the value it was
 * resumed with. It never suspends.
 */
package app.resetpassword;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;

import coroutines.SuspendLambda;

import kotlin.Unit;

import controller.FlowController;

public final class ResetPasswordScreenAction extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final FlowController controller;

    public ResetPasswordScreenAction(FlowController flowController, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation.
        super(2, continuation);
        this.controller = flowController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made per start, bound to the same controller.
        return new ResetPasswordScreenAction(this.controller, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, throwing ClassCastException on anything
        // else.
        return ((ResetPasswordScreenAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // request() is reached only if this check returns normally.
        ScreenComposables.throwIfFailure(obj);
        this.controller.request();
        return Unit.INSTANCE;
    }
}
