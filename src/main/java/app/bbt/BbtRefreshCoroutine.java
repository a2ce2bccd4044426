/*
 * Coroutine body that sends BbtEvent.third to the view model's onAction each time it runs and
 * finishes without suspending. create binds a fresh copy to the given completion, and invoke runs
 * that copy with Unit.
 */
package app.bbt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class BbtRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SymptomsLogViewModel viewModel;

    public BbtRefreshCoroutine(SymptomsLogViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new BbtRefreshCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is cast only to fit the signature; the body never uses it.
        return ((BbtRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so onAction is not called.
        ResultKt.throwOnFailure(result);
        // Sends the shared singleton, so handlers that match it by identity see the same object
        // every time.
        this.viewModel.onAction(BbtEvent.third);
        return Unit.INSTANCE;
    }
}
