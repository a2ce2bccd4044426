package app.functions;

import coroutines.SuspendLambda;

import app.ui.util.CoroutineScope;

import app.database.queries.ScreenComposables;

import runtime.State;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that logs the interesting-topics screen load event once each time it runs.
 */
public final class InterestingTopicsLoader extends SuspendLambda implements Function2 {

    public final State logEvent;

    public InterestingTopicsLoader(State state, Continuation continuation) {
        super(2, continuation);
        this.logEvent = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterestingTopicsLoader(this.logEvent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InterestingTopicsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        ((Function1) this.logEvent.getValue()).invoke("ob_interesting_topics__scr__load");
        return Unit.INSTANCE;
    }
}
