package app.onboarding4;

import X.t1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Sends one fixed event name through the callback held in trackerState.
 */
public final class OnboardingLoadCoroutine extends Cb.i_2 implements Function2 {
    public final t1_2 trackerState;

    public OnboardingLoadCoroutine(t1_2 trackerState, Ab.a_2 completion) {
        super(2, completion);
        this.trackerState = trackerState;
    }

    @Override
    public final Ab.a_2 create(Object scope, Ab.a_2 completion) {
        return new OnboardingLoadCoroutine(this.trackerState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnboardingLoadCoroutine) create((Vb.H_2) scope, (Ab.a_2) completion)).invokeSuspend(Unit.a);
    }

    /**
     * The callback is read from trackerState at run time, so the latest stored function is used. A
     * non-Function1 value throws ClassCastException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(result);
        ((Function1) this.trackerState.getValue()).invoke("ob_health_problems__scr__load");
        return Unit.a;
    }
}
