/*
 * Coroutine body that sends the settings screen load event to the view model's analytics manager
 * with no parameters, passing null as the map. SettingsLaunchEffect starts it, creating a new
 * instance on each run.
 */
package app.pregnancy;

import app.ui.util.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import app.database.queries.ScreenComposables;

public final class SettingsLoadTracker extends SuspendLambda implements Function2 {
    public final /* synthetic */ ProfileViewModel $viewModel;

    public SettingsLoadTracker(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsLoadTracker(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsLoadTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before logging, so a failure never records the
        // event.
        ScreenComposables.throwIfFailure(obj);
        this.$viewModel.analyticsManager.trackEvent("settings__scr__load", null);
        return Unit.INSTANCE;
    }
}
