/*
 * Coroutine body that, when run, sends one analytics event named "ob_notifications__scr__load"
 * with no parameters through the view model's trackEvent. invoke first calls create to make a
 * fresh instance tied to the given continuation, then runs invokeSuspend on it straight away. The
 * body never suspends and returns Unit.
 */
package app.analytics2;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import onboarding2.OnboardingViewModel;

public final class NotificationLoadAnalytics extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OnboardingViewModel tracker;

    public NotificationLoadAnalytics(OnboardingViewModel f, Continuation c) {
        super(2, c);
        this.tracker = f;
    }

    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new NotificationLoadAnalytics(this.tracker, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationLoadAnalytics) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure, so no event is sent in that case.
        ResultKt.throwOnFailure($result);
        Pair[] params = new Pair[0];
        this.tracker.trackEvent("ob_notifications__scr__load", params);
        return Unit.INSTANCE;
    }
}
