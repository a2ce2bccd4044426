package app.ui.overlay;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.SuspendLambda2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.X_2;
import kotlin.jvm.functions.Function2;

import onboarding.OnboardingAction;

/**
 * Records the continue click, then sends CONTINUE.
 */
public final class ContinueClickAction extends SuspendLambda2 implements Function2 {
    public final SignInViewModel presenter;

    public ContinueClickAction(SignInViewModel signInViewModel, Continuation continuation) {
        super(2, continuation);
        this.presenter = signInViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContinueClickAction(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a fresh copy bound to the same presenter.
        return ((ContinueClickAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        SignInViewModel signInViewModel = this.presenter;
        // Tracked before sending, so the event is recorded before the CONTINUE action is sent.
        signInViewModel.analyticsManager.trackEvent("ob_signin__any__click", X_2.f(new Pair[]{new Pair("action", "continue"), new Pair("screen_order", new Integer(1))}));
        signInViewModel.eventChannel.send(OnboardingAction.CONTINUE);
        return Unit.INSTANCE;
    }
}
