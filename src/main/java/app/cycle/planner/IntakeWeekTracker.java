package app.cycle.planner;

import kotlin.ResultKt;
import onboarding2.OnboardingViewModel;


import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A [SuspendLambda] that logs the load event of the current intake week screen.
 *
 * @property analytics The [OnboardingViewModel] instance used to log the event.
 */
public final class IntakeWeekTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    /** Event tracking and analytics manager. */
    public final OnboardingViewModel analytics;

    /**
     * Initializes a new [IntakeWeekTracker] with the provided analytics tracker.
     *
     * @param onboardingViewModel The analytics instance for tracking events.
     * @param continuation Standard Kotlin continuation.
     */
    public IntakeWeekTracker(final OnboardingViewModel onboardingViewModel, final Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope plus the continuation.
        super(2, continuation);
        this.analytics = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntakeWeekTracker(this.analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException. Each
        // call runs on a fresh copy from create.
        return ((IntakeWeekTracker) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Logs the event with no parameters.
        this.analytics.trackEvent("ob_current_intake_week__scr__load", new Pair[0]);
        // Never suspends. The body finishes in one step and returns Unit directly.
        return Unit.INSTANCE;
    }
}
