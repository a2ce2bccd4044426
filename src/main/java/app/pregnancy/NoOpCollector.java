/*
 * Coroutine body that does nothing except rethrow a failed result passed to it; otherwise it
 * completes with Unit. create ignores its first argument, so copies differ only in their
 * continuation.
 */
package app.pregnancy;

import scope.CoroutineScopeLike;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import app.database.queries.ScreenComposables;

public final class NoOpCollector extends SuspendLambda implements Function2 {
    public NoOpCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoOpCollector(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh instance through create and starts it with Unit as the result.
        return ((NoOpCollector) create((CoroutineScopeLike) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        return Unit.INSTANCE;
    }
}
