/*
 * Coroutine body that derives a boolean from the scroll state and the progress holder and hands it
 * to onResult. create copies the callback, scroll state, offset and progress holder into a new
 * instance for the given continuation. invokeSuspend reads both state values afresh on each run.
 */
package app.course;

import I.e_2;

import X.n0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.layout2.Q0_2;

public final class ScrollMilestoneCheck extends SuspendLambda implements Function2 {

    public final Function1 onResult;
    public final Q0_2 scrollState;
    /**
     * Fixed amount added to the scroll reading before the comparison.
     */
    public final int offset;
    public final n0_2 progress;

    public ScrollMilestoneCheck(Function1 function, Q0_2 scrollState, int offset, n0_2 progress, Continuation p5) {
        super(2, p5);
        this.onResult = function;
        this.scrollState = scrollState;
        this.offset = offset;
        this.progress = progress;
    }

    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ScrollMilestoneCheck(this.onResult, this.scrollState, this.offset, this.progress, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollMilestoneCheck) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        e_2 shape = CourseDetailsScreenKt.SpacingSmall;
        // Reports whether position plus offset is still below three quarters of the progress value.
        double threshold = ((Number) this.progress.getValue()).intValue() * 0.75;
        // intValue truncates progress before scaling. For example, progress 200 gives 150.0: a
        // reading of 120 with offset 20 makes 140 and passes true, while a reading of 130 makes
        // 150 and passes false.
        Boolean reached = this.scrollState.a.e() + this.offset < threshold;
        this.onResult.invoke(reached);
        return Unit.INSTANCE;
    }
}
