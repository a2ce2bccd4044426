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
 * Coroutine body that reports whether textField is empty. Each run sends exactly one event and
 * never suspends.
 */
public final class TextFieldWatcher extends SuspendLambda2 implements Function2 {
    public final Function1 callback;
    public final MutableStateHolder textField;

    public TextFieldWatcher(MutableStateHolder mutableStateHolder, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.textField = mutableStateHolder;
    }

    @Override // coroutines.SuspendLambda2
    public final Continuation create(Object obj, Continuation continuation) {
        return new TextFieldWatcher(this.textField, continuation, this.callback);
    }

    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps each run tied to its own continuation. The scope
        // argument must be a CoroutineScope.
        return ((TextFieldWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda2
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        IconSet iconSet = FeedbackStyles.iconSet;
        // The held value must be a non-null String. An empty string sends delete_text; any other
        // text sends enter_text.
        if (((String) this.textField.getValue()).length() == 0) {
            this.callback.invoke("delete_text");
        } else {
            this.callback.invoke("enter_text");
        }
        return Unit.INSTANCE;
    }
}
