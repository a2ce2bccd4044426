/*
 * Coroutine body that reads a pair from pairState and calls action with both halves, but only when
 * neither half is null. If either half is null, it returns Unit without calling. It never suspends
 * and does nothing after the call.
 */
package app.insights.ui;

import app.ui.util.CoroutineScope;

import runtime.MutableStateHolder;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;

import coroutines.SuspendLambda;

import app.database.queries.ScreenComposables;

import layout.SectionState;
import geometry.ExpandOrigin;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValidatedPairInvoker extends SuspendLambda implements Function2 {

    public final Function2 action;

    /**
     * Must hold a non-null Pair of a SectionState and an ExpandOrigin; a null value makes getFirst
     * throw NullPointerException.
     */
    public final MutableStateHolder pairState;

    public ValidatedPairInvoker(Function2 function2, MutableStateHolder mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.action = function2;
        this.pairState = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // New instances share the same action and state holder, so each launch reads the holder's
        // latest value.
        return new ValidatedPairInvoker(this.action, this.pairState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidatedPairInvoker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        float spacing = SymptomsWidgetKt.spacing;
        Pair pair = (Pair) this.pairState.getValue();
        SectionState component1 = (SectionState) pair.getFirst();
        ExpandOrigin component2 = (ExpandOrigin) pair.getSecond();
        // For example, a pair of (state, null) passes this check but stops at the next one, and
        // action is not called.
        if (component1 == null) {
            return Unit.INSTANCE;
        }
        if (component2 == null) {
            return Unit.INSTANCE;
        }
        // Called with the first half, then the second, matching the order in the Pair.
        this.action.invoke(component1, component2);
        return Unit.INSTANCE;
    }
}
