/*
 * Suspending click handler for the continue button on the sign-in screen. It tracks
 * ob_signin__any__click with action "continue" and screen_order 1, then emits
 * OnboardingAction.CONTINUE on the view model's event channel. label records whether the emit has
 * started, so a resumed call only rethrows a failure and finishes. invoke runs a fresh instance
 * made by create.
 */
package app.ui.overlay;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import app.onboarding.OnboardingAction;

public final class ContinueClickAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignInViewModel presenter;
    int label;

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
        return ((ContinueClickAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // label 1 means this call resumes after emit suspended; the event was already tracked, so
        // nothing is repeated.
        if (this.label == 1) {
            ResultKt.throwOnFailure(obj);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(obj);
        SignInViewModel signInViewModel = this.presenter;
        signInViewModel.getAnalyticsManager().trackEvent("ob_signin__any__click", MapsKt.mapOf(new Pair[]{new Pair("action", "continue"), new Pair("screen_order", new Integer(1))}));
        // label is set before emitting so that, if emit suspends, the resumption takes the early
        // branch instead of tracking the click a second time.
        this.label = 1;
        if (signInViewModel.getEventChannel().emit(OnboardingAction.CONTINUE, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
