/*
 * Coroutine body that, when run, builds a TabOpenedAction from the tab currently in selectedTab
 * and invokes the Function1 currently in state with it. Both holders are read through getValue at
 * run time, not at construction, so the values used are those present when invokeSuspend executes.
 * create copies both holders into a new instance for the given continuation.
 */
package app.course;

import I.e_2;

import X.n0_2;
import X.t1_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Passes the currently selected tab to the latest callback.
public final class CourseTabSelection extends SuspendLambda implements Function2 {

    public final t1_2 state;
    public final n0_2 selectedTab;

    public CourseTabSelection(t1_2 s, n0_2 t, Continuation c) {
        super(2, c);
        this.state = s;
        this.selectedTab = t;
    }

    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new CourseTabSelection(state, selectedTab, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((CourseTabSelection) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before either holder is read.
        ResultKt.throwOnFailure($result);
        e_2 shape = CourseDetailsScreenKt.SpacingSmall;
        ((Function1) this.state.getValue()).invoke(new TabOpenedAction((CourseTab) this.selectedTab.getValue()));
        return Unit.INSTANCE;
    }
}
