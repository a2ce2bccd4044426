package app.resetpassword;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;

import coroutines.SuspendLambda;

import kotlin.Unit;

/**
 * Coroutine body that logs the reset-password screen-load event and then completes with Unit,
 * without suspending.
 */
public final class ResetPasswordLoadAction extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ResetPasswordViewModel loader;

    public ResetPasswordLoadAction(ResetPasswordViewModel resetPasswordViewModel, Continuation continuation) {
        this.loader = resetPasswordViewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetPasswordLoadAction(this.loader, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetPasswordLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed on resume is rethrown here, before the event is logged.
        ScreenComposables.throwIfFailure(obj);
        // Logged with no parameter map.
        this.loader.analyticsManager.logEvent("reset_password__scr__load", null);
        return Unit.INSTANCE;
    }
}
