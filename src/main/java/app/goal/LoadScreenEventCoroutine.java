/*
 * A suspend lambda that logs the goal screen's load event. It builds a one-entry parameter map
 * with screen order 3, sends it through the view model's analytics manager, and completes with
 * Unit. The scope passed to invoke is only cast, and each launch goes through create, so each
 * launch tracks one more event.
 */
package app.goal;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadScreenEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoalViewModel viewModel;

    public LoadScreenEventCoroutine(GoalViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadScreenEventCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance bound to the same view model is created and run straight away with Unit
        // as the resume value.
        return ((LoadScreenEventCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GoalViewModel model = this.viewModel;
        // Throws NullPointerException here if no view model was supplied, before any event is
        // built.
        model.getClass();
        // Same screen order value that the goal click event sends, so load and click events for
        // this screen carry matching screen_order.
        Integer screenOrder = 3;
        Map params = kotlin.collections.MapsKt.mapOf(new Pair<>("screen_order", screenOrder));
        model.getAnalyticsManager().trackEvent("ob_goal__scr__load", params);
        return Unit.INSTANCE;
    }
}
