package app.ui.overlay;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.SuspendLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import onboarding.OnboardingAction;

/**
 * Sends SIGN_IN without tracking any event, unlike the continue click.
 */
public final class SignInClickAction extends SuspendLambda2 implements Function2 {
    public final SignInViewModel presenter;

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
        // Each invocation runs a fresh copy bound to the same presenter.
        return ((SignInClickAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        this.presenter.eventChannel.send(OnboardingAction.SIGN_IN);
        return Unit.INSTANCE;
    }
}
