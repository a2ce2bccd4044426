package app.resetpassword;

import resetstate.AlertState;
import resetstate.PasswordInput;

import app.function.Function5;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;

import coroutines.SuspendLambda;

import app.database.queries.ScreenComposables;

import kotlin.Unit;

/**
 * Turns input, loading flag, email and alert into one PasswordResetViewState; the fifth argument
 * is the continuation.
 */
public final class ResetPasswordStateBuilder extends SuspendLambda implements Function5 {
    public PasswordInput passwordInput;
    public boolean loading;
    public String email;
    public AlertState alert;

    @Override // app.function.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        PasswordInput input = (PasswordInput) obj;
        // Unboxing here throws NullPointerException if obj2 is null.
        boolean booleanValue = (Boolean) obj2;
        String str = (String) obj3;
        AlertState alertState = (AlertState) obj4;
        Continuation continuation = (Continuation) obj5;
        // A new instance per call keeps separate combinations from sharing these fields; 5 is the
        // Function5 arity.
        ResetPasswordStateBuilder resetPasswordStateBuilder = new ResetPasswordStateBuilder(5, continuation);
        resetPasswordStateBuilder.passwordInput = input;
        resetPasswordStateBuilder.loading = booleanValue;
        resetPasswordStateBuilder.email = str;
        resetPasswordStateBuilder.alert = alertState;
        return resetPasswordStateBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        // Argument order must match the PasswordResetViewState constructor: input, loading, email,
        // alert.
        return new PasswordResetViewState(this.passwordInput, this.loading, this.email, this.alert);
    }

    public ResetPasswordStateBuilder(int i, Continuation continuation) {
        super(i, continuation);
    }
}
