/*
 * Coroutine body run with a SymptomsCategoriesViewState, guarded by the view model's
 * hasPendingLoad field, which it both reads and writes.
 */
package app.bbt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;

import symptoms.SymptomsCategoriesViewState;

/**
 * Launches DradarioSettingsCoroutine the first time it runs. While hasPendingLoad is true, it
 * does nothing.
 */
public final class BbtInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SymptomsLogViewModel viewModel;

    public BbtInitCoroutine(SymptomsLogViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        return new BbtInitCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // The state argument is cast only to fit the signature; the body never reads it.
        return ((BbtInitCoroutine) create((SymptomsCategoriesViewState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.viewModel.hasPendingLoad) {
            return Unit.INSTANCE;
        } else {
            // Passes the IO dispatcher, false and a lambda that only returns Unit to
            // launchWithLoading, with a new DradarioSettingsCoroutine as the work.
            this.viewModel.launchWithLoading(Dispatchers.getIO(), false, () -> Unit.INSTANCE, new DradarioSettingsCoroutine(this.viewModel));
            // The flag is set only after launchWithLoading returns, so if that call throws the
            // flag stays false and the next run tries again.
            this.viewModel.hasPendingLoad = true;
            return Unit.INSTANCE;
        }
    }
}
