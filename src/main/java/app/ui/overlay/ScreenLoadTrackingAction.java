/*
 * Suspending action that logs the load event for the sign-in screen, ob_signin__scr__load, with
 * screen_order 1 through the view model's analytics manager. It never suspends, so there is no
 * label or resume branch: each run rethrows a failed input result, tracks the event once and
 * completes with Unit. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs it at once.
 */
package app.ui.overlay;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public final class ScreenLoadTrackingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignInViewModel presenter;

    public ScreenLoadTrackingAction(SignInViewModel signInViewModel, Continuation continuation) {
        super(2, continuation);
        this.presenter = signInViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenLoadTrackingAction(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenLoadTrackingAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SignInViewModel signInViewModel = this.presenter;
        // getClass throws a NullPointerException here if presenter is null, before any tracking
        // happens.
        signInViewModel.getClass();
        Integer screenOrder = 1;
        Map properties = MapsKt.mapOf(new Pair("screen_order", screenOrder));
        signInViewModel.getAnalyticsManager().trackEvent("ob_signin__scr__load", properties);
        return Unit.INSTANCE;
    }
}
