/*
 * Coroutine body that records one analytics event, "profile__scr__load", through the view model's
 * analytics manager and then completes without suspending.
 */
package app.flow3;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ProfileLoadAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProfileViewModel viewModel;

    public ProfileLoadAction(ProfileViewModel profileViewModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to the same view model, so one run's continuation
        // is never reused by another.
        return new ProfileLoadAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws; create ignores it after
        // that.
        return ((ProfileLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value, so the event is tracked only on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        // Null is passed for the event properties.
        this.viewModel.getAnalyticsManager().trackEvent("profile__scr__load", null);
        return Unit.INSTANCE;
    }
}
