/*
 * Coroutine body that reports a tap on one settings item to analytics. It captures the profile
 * view model and the item. Each time it runs, it sends one click event through the view model's
 * analytics manager, whose single parameter is the item's analytics name.
 */
package app.pregnancy;

import app.settings.state.SettingsItem;

import app.ui.util.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import app.database.queries.ScreenComposables;

public final class SettingsClickTracker extends SuspendLambda implements Function2 {
    public final /* synthetic */ ProfileViewModel $viewModel;
    public final /* synthetic */ SettingsItem $settingsItem;

    public SettingsClickTracker(ProfileViewModel profileViewModel, SettingsItem settingsItem, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = profileViewModel;
        this.$settingsItem = settingsItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; every copy carries the same view model and item.
        return new SettingsClickTracker(this.$viewModel, this.$settingsItem, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsClickTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        // The parameter map holds one pair keyed settings_click and is built fresh on each run.
        this.$viewModel.analyticsManager.trackEvent("settings__any__click", MapsKt.mapOf(new Pair("settings_click", this.$settingsItem.getAnalyticsName())));
        return Unit.INSTANCE;
    }
}
