/*
 * A suspend lambda that handles a pregnancy goal selection. invoke receives the chosen goal, and
 * create stores it in a fresh instance's goal field. invokeSuspend then sends a goal click event
 * with its parameters to analytics and writes the goal into the view model's goal state. Both
 * steps run in one call without suspending.
 */
package app.goal;

import kotlin.ResultKt;
import app.model2.PregnancyGoal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GoalClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend runs; it stays null on an instance made by the
     * constructor alone.
     */
    public Object goal;
    public final GoalViewModel viewModel;

    public GoalClickCoroutine(GoalViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object goal, Continuation continuation) {
        GoalClickCoroutine goalClickCoroutine = new GoalClickCoroutine(this.viewModel, continuation);
        goalClickCoroutine.goal = goal;
        return goalClickCoroutine;
    }

    @Override
    public final Object invoke(Object goal, Object continuation) {
        // The cast makes any argument that is not a PregnancyGoal fail here with
        // ClassCastException, before an event is tracked or state changes.
        return ((GoalClickCoroutine)this.create(((PregnancyGoal)goal), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PregnancyGoal goal = (PregnancyGoal)this.goal;
        GoalViewModel model = this.viewModel;
        // Throws NullPointerException if no view model was supplied, before the event is built.
        model.getClass();
        // The map carries the goal's key and a fixed screen order of 3, for example main_user_goal
        // to the goal key and screen_order to 3.
        Pair[] pairs = {new Pair("main_user_goal", goal.getKey()), new Pair("screen_order", 3)};
        Map params = kotlin.collections.MapsKt.mapOf(pairs);
        model.getAnalyticsManager().trackEvent("ob_goal__goal__click", params);
        // Runs after tracking, so the state is updated only if trackEvent returns without
        // throwing.
        model.getGoalState().setValue(goal);
        return Unit.INSTANCE;
    }
}
