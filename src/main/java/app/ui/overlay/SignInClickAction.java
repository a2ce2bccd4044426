package app.ui.overlay;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.onboarding.OnboardingAction;

/**
 * Suspending click handler that emits OnboardingAction.SIGN_IN on the view model's event channel
 * and logs no analytics. label is 0 on a first run and 1 once the emit has started. If emit
 * returns COROUTINE_SUSPENDED, that marker is passed up, and the later resumption with label 1
 * only rethrows any failure and returns Unit.
 */
public final class SignInClickAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignInViewModel presenter;
    int label;

    public SignInClickAction(SignInViewModel signInViewModel, Continuation continuation) {
        super(2, continuation);
        this.presenter = signInViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignInClickAction(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a new instance made by create, so label starts at 0.
        return ((SignInClickAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label == 1) {
            ResultKt.throwOnFailure(obj);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(obj);
        // label is set before emitting so that a resumption after suspension skips a second emit.
        this.label = 1;
        if (this.presenter.getEventChannel().emit(OnboardingAction.SIGN_IN, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
