/*
 * Coroutine body that reports the onboarding intake-time reminder screen load through
 * OnboardingViewModel.trackEvent, finishing in one step without suspending.
 */
package app.obdevex;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;

import onboarding2.OnboardingViewModel;

public final class ObdeVexTimeReminderLoadAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;

    public ObdeVexTimeReminderLoadAction(OnboardingViewModel dradarioViewModel, Continuation continuation) {
        // Arity 2 reflects the scope and continuation that invoke receives.
        super(2, continuation);
        this.viewModel = dradarioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy per start holds only the view model and the new continuation.
        return new ObdeVexTimeReminderLoadAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a CoroutineScope; the scope is
        // otherwise ignored.
        return ((ObdeVexTimeReminderLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the event is sent.
        ResultKt.throwOnFailure(obj);
        // Zero pairs, so the event carries no properties.
        Pair[] pairs = new Pair[0];
        this.viewModel.trackEvent("ob_intake_time_reminder__scr__load", pairs);
        return Unit.INSTANCE;
    }
}
