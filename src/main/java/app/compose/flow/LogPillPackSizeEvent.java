package app.compose.flow;

import coroutines.SuspendLambda2;

import onboarding2.OnboardingViewModel;

import Vb.H_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that logs the pill pack size screen load once per run.
 */
public final class LogPillPackSizeEvent extends SuspendLambda2 implements Function2 {
    public final OnboardingViewModel analytics;

    public LogPillPackSizeEvent(OnboardingViewModel viewModel, Ab.a_2 continuation) {
        super(2, continuation);
        this.analytics = viewModel;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 continuation) {
        // The incoming value is ignored; only the view model carries over to the new instance.
        return new LogPillPackSizeEvent(this.analytics, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LogPillPackSizeEvent) create((H_2) coroutineScope, (Ab.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(obj);
        // The event is sent with no parameters.
        Pair[] pairs = new Pair[0];
        this.analytics.trackEvent("ob_pill_pack_size__scr__load", pairs);
        // Completes without suspending.
        return Unit.a;
    }
}
