/*
 * Combines four values into one PasswordResetViewState. invoke stores them on a new instance and
 * runs invokeSuspend, which builds the state in a single step without suspending.
 */
package app.resetpassword;

import app.forms.AlertState;
import app.forms.TextDialogState;

import kotlin.jvm.functions.Function5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

public final class ResetPasswordStateBuilder extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * These four fields are set only on the instance created by invoke, never on the receiver, so
     * overlapping calls do not share them.
     */
    public TextDialogState passwordInput;
    public boolean loading;
    public String email;
    public AlertState alert;

    @Override // app.function.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        TextDialogState input = (TextDialogState) obj;
        // The second argument must be a non-null Boolean, because it is unboxed here.
        boolean booleanValue = (Boolean) obj2;
        String str = (String) obj3;
        AlertState alertState = (AlertState) obj4;
        Continuation continuation = (Continuation) obj5;
        // Arity 5 counts the four values plus the continuation.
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
        // A failed resume value throws here instead of producing a state.
        ResultKt.throwOnFailure(obj);
        // Fields are passed in invoke's argument order: input, loading flag, email, alert.
        return new PasswordResetViewState(this.passwordInput, this.loading, this.email, this.alert);
    }

    public ResetPasswordStateBuilder(int i, Continuation continuation) {
        super(i, continuation);
    }
}
