/*
 * Coroutine body run as a settings screen effect. It does not log anything itself. Instead it
 * starts a separate SettingsLoadTracker coroutine in a scope obtained from the profile view model
 * through h0_2.f, then returns at once without waiting for that logging to finish.
 */
package app.pregnancy;

import androidx.lifecycle.h0_2;

import launcher.AnalyticsTracker;

import app.ui.util.CoroutineScope;

import coroutines.SuspendLambda;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import app.database.queries.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsLaunchEffect extends SuspendLambda implements Function2 {
    public final /* synthetic */ ProfileViewModel $viewModel;

    public SettingsLaunchEffect(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; copies share the same view model.
        return new SettingsLaunchEffect(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsLaunchEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        ProfileViewModel profileViewModel = this.$viewModel;
        // A fresh SettingsLoadTracker is built on every run, so each run of this effect starts its
        // own load event.
        AnalyticsTracker.launch(h0_2.f(profileViewModel), null, null, new SettingsLoadTracker(profileViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
