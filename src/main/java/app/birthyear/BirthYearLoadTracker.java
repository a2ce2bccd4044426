/*
 * One-shot coroutine body that logs the birth-year screen load event. It captures a Compose State
 * that holds a Function1. When it runs, it reads the state's current value, so whatever callback
 * is stored at that moment is used, and calls it with the event name.
 */
package app.birthyear;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BirthYearLoadTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ State $analyticsTracker;

    public BirthYearLoadTracker(State analyticsTracker, Continuation continuation) {
        super(2, continuation);
        this.$analyticsTracker = analyticsTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BirthYearLoadTracker(this.$analyticsTracker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy through create and runs it at once with Unit, so each launch
        // gets its own instance.
        return ((BirthYearLoadTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the event is sent.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.$analyticsTracker.getValue()).invoke("ob_birth_year__scr__load");
        return Unit.INSTANCE;
    }
}
