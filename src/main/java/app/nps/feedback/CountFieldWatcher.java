package app.nps.feedback;

import app.ui.util.CoroutineScope;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import coroutines.SuspendLambda2;

import app.database.queries.ScreenComposables;

import icons.IconSet;

import runtime.MutableStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reports the current int in countField to the callback. It runs to completion
 * and never suspends.
 */
public final class CountFieldWatcher extends SuspendLambda2 implements Function2 {
    public final Function1 callback;
    public final MutableStateHolder countField;

    public CountFieldWatcher(MutableStateHolder mutableStateHolder, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.countField = mutableStateHolder;
    }

    @Override // coroutines.SuspendLambda2
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountFieldWatcher(this.countField, continuation, this.callback);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance tied to the given continuation. Other argument types
        // fail the casts.
        return ((CountFieldWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        IconSet iconSet = FeedbackStyles.iconSet;
        // Zero counts as no value. The callback fires only for a nonzero int, which is passed
        // boxed as an Integer.
        if (((Number) this.countField.getValue()).intValue() != 0) {
            this.callback.invoke(new Integer(((Number) this.countField.getValue()).intValue()));
        }
        return Unit.INSTANCE;
    }
}
