/*
 * A coroutine body that starts an expert profile load. When it runs, it hands a new
 * LoadProfileCoroutine for the held view model to launchWithLoading on the background dispatcher,
 * then returns Unit at once without suspending. invoke builds a fresh copy through create, bound
 * to the same view model, and runs that copy with Unit, so each call gets its own state.
 */
package app.expert.ui;

import app.ui.util.DispatcherHolder;

import base.LoadingViewModel;
import app.database.queries.ScreenComposables;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitCoroutine extends SuspendLambda implements Function2 {
    public final ExpertProfileViewModel expertProfileViewModel;

    public InitCoroutine(ExpertProfileViewModel expertProfileViewModel, Continuation continuation) {
        super(2, continuation);
        this.expertProfileViewModel = expertProfileViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InitCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitCoroutine(this.expertProfileViewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through throwIfFailure before any launch happens.
        ScreenComposables.throwIfFailure(obj);
        ExpertProfileViewModel expertProfileViewModel = this.expertProfileViewModel;
        LoadingViewModel.launchWithLoading$default(expertProfileViewModel, DispatcherHolder.background, null, false, new LoadProfileCoroutine(expertProfileViewModel, null), 6);
        return Unit.INSTANCE;
    }
}
