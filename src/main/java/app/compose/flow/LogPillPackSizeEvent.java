/*
 * Coroutine body that reports one analytics event, with a fixed name and no parameters, through
 * the onboarding view model's trackEvent each time it is launched.
 */
package app.compose.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import onboarding2.OnboardingViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogPillPackSizeEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel analytics;

    public LogPillPackSizeEvent(OnboardingViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.analytics = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept; a run needs only the view model reference.
        return new LogPillPackSizeEvent(this.analytics, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LogPillPackSizeEvent) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and the event is then not tracked.
        ResultKt.throwOnFailure(obj);
        // An empty pair array sends the event without any attribute values.
        Pair[] pairs = new Pair[0];
        this.analytics.trackEvent("ob_pill_pack_size__scr__load", pairs);
        return Unit.INSTANCE;
    }
}
