/*
 * Coroutine body that logs "reset_password__scr__load" through the reset-password view model's
 * analytics manager and completes at once.
 */
package app.resetpassword;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ResetPasswordLoadAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ResetPasswordViewModel loader;

    public ResetPasswordLoadAction(ResetPasswordViewModel resetPasswordViewModel, Continuation continuation) {
        // 2 is the arity: a scope plus a continuation.
        super(2, continuation);
        this.loader = resetPasswordViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch builds a new instance that shares only the view model.
        return new ResetPasswordLoadAction(this.loader, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast and then dropped; a non-scope argument throws
        // ClassCastException.
        return ((ResetPasswordLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Surfaces a failure passed in as the resume value before any tracking happens.
        ResultKt.throwOnFailure(obj);
        // No event properties are sent.
        this.loader.getAnalyticsManager().trackEvent("reset_password__scr__load", null);
        return Unit.INSTANCE;
    }
}
