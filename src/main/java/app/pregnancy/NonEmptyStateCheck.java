/*
 * Suspending predicate on a settings root view state: it yields true when the state's settings
 * collection holds at least one item.
 */
package app.pregnancy;

import app.settings.state.SettingsRootViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import app.database.queries.ScreenComposables;

public final class NonEmptyStateCheck extends SuspendLambda implements Function2 {
    /**
     * Set by create from the first argument and read when the body runs. invoke casts that
     * argument to SettingsRootViewState first.
     */
    public /* synthetic */ Object L$0;

    public NonEmptyStateCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NonEmptyStateCheck check = new NonEmptyStateCheck(2, continuation);
        check.L$0 = obj;
        return check;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NonEmptyStateCheck) create((SettingsRootViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        // Empty settings give false. A null state or a null settings collection throws here.
        return Boolean.valueOf(!((SettingsRootViewState) this.L$0).settings.isEmpty());
    }
}
