/*
 * This is the debug-menu entry point for one AppCompatActivity. It reuses the base key-sequence
 * detection and, when the sequence completes, opens the menu through its NavigationHandler. In
 * onCreate it resolves a DebugMenuViewModel from the activity's Koin scope and starts one
 * collector per view-model flow in the activity's lifecycle coroutine scope, with three sources
 * merged into one combined stream. The collectors, the four action callbacks and the navigation
 * callback are all given this instance, which lets them reach its EntryState fields, its event bus
 * and its pending lists. Its lifecycle is the activity's lifecycle.
 */
package tech.torravel.mia.presentation.debugmenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.FlowKt;

import menu.AlternateStateFactory;
import menu.CombinedSourcesCollector;
import menu.DebugMenuViewModel;
import menu.DefaultStateFactory;
import menu.EventsCollector;
import menu.FifthStateCollector;
import menu.FirstActionCallback;
import menu.FirstStateCollector;
import menu.FourthActionCallback;
import menu.FourthStateCollector;
import menu.MutableStateCollector;
import menu.NavigationCallback;
import menu.RecordsCollector;
import menu.SecondActionCallback;
import menu.SecondStateCollector;
import menu.ThirdActionCallback;
import menu.ThirdStateCollector;

import menustate.EntryState;

import menuwidgets.DebugActions;
import menuwidgets.MenuEventBus;
import menuwidgets.NavigationHandler;

import tech.torravel.fitapps_debugmenu.BaseDebugMenuInitializer;

public final class DebugMenuInitializer extends BaseDebugMenuInitializer implements LifecycleOwner {

    public final AppCompatActivity activity;

    public final Lazy viewModelLazy;

    public final Lazy preferencesLazy;

    public final LifecycleCoroutineScopeImpl lifecycleScope;

    public final ArrayList pendingEvents;

    public final ArrayList pendingRequests;

    public final EntryState userState;

    public final EntryState remoteConfigState;

    public final EntryState featureFlagsState;

    public final EntryState loggingState;

    public final EntryState storageState;

    public final EntryState experimentsState;

    public final EntryState sessionState;

    public final EntryState cacheState;

    public final EntryState networkState;

    public final EntryState resetState;

    public final DebugActions debugActions;

    public final NavigationHandler navigationHandler;

    public final MenuEventBus eventBus;

    public final EntryState syncQueue;

    public final EntryState syncState;

    public final EntryState analyticsState;

    public final EntryState billingState;

    public final EntryState debugState;

    public final EntryState notificationsState;

    public DebugMenuInitializer(AppCompatActivity activity) {
        super(2);
        this.activity = activity;
        // The factory runs on the first getValue and the result is cached after that. SYNCHRONIZED
        // makes concurrent first reads produce a single instance.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DebugMenuViewModelLazy(activity));
        this.preferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DebugMenuPreferencesLazy(activity));
        // The activity's lifecycle scope is cancelled when the activity is destroyed, so every
        // flow launched into it in onCreate stops collecting at that point.
        this.lifecycleScope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(activity);
        this.pendingEvents = new ArrayList<>();
        this.pendingRequests = new ArrayList<>();
        // Each EntryState gets its own new factory instance, so no state factory is shared between
        // entries.
        this.userState = new EntryState(new DefaultStateFactory());
        this.remoteConfigState = new EntryState(new DefaultStateFactory());
        this.featureFlagsState = new EntryState(new DefaultStateFactory());
        this.loggingState = new EntryState(new DefaultStateFactory());
        this.storageState = new EntryState(new DefaultStateFactory());
        this.experimentsState = new EntryState(new DefaultStateFactory());
        this.sessionState = new EntryState(new DefaultStateFactory());
        this.cacheState = new EntryState(new DefaultStateFactory());
        this.networkState = new EntryState(new DefaultStateFactory());
        this.resetState = new EntryState(new DefaultStateFactory());
        // Every callback holds this initializer, which lets menu actions work on the fields
        // declared above.
        this.debugActions = new DebugActions(new FirstActionCallback(this), new SecondActionCallback(this), new ThirdActionCallback(this), new FourthActionCallback(this));
        this.navigationHandler = new NavigationHandler(new NavigationCallback(this));
        this.eventBus = new MenuEventBus();
        this.syncQueue = new EntryState(new DefaultStateFactory());
        this.syncState = new EntryState(new DefaultStateFactory());
        this.analyticsState = new EntryState(new DefaultStateFactory());
        this.billingState = new EntryState(new DefaultStateFactory());
        // debugState is the only entry built with AlternateStateFactory instead of
        // DefaultStateFactory.
        this.debugState = new EntryState(new AlternateStateFactory());
        this.notificationsState = new EntryState(new DefaultStateFactory());
    }

    /**
     * Every call after the first returns the same cached view model, so the repeated calls in
     * onCreate resolve it only once.
     */
    public final DebugMenuViewModel getViewModel() {
        return (DebugMenuViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate() {
        // The base onCreate is empty, so this call only keeps any future base setup in sequence.
        super.onCreate();
        // combine emits only after all three sources have emitted at least once. After that it
        // emits on any change, passing the latest value from each source to
        // CombinedSourcesCollector.
        FlowKt.launchIn(FlowKt.combine(getViewModel().firstSource, getViewModel().secondSource, getViewModel().thirdSource, new CombinedSourcesCollector(this, null)), this.lifecycleScope);
        // Each launchIn starts its own coroutine, so the flows are collected independently and a
        // slow collector does not hold up the others.
        FlowKt.launchIn(FlowKt.onEach(getViewModel().events, new EventsCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().firstState, new FirstStateCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().secondState, new SecondStateCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().fourthState, new FourthStateCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().records, new RecordsCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().fifthState, new FifthStateCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().mutableState, new MutableStateCollector(this, null)), this.lifecycleScope);
        FlowKt.launchIn(FlowKt.onEach(getViewModel().thirdState, new ThirdStateCollector(this, null)), this.lifecycleScope);
    }

    /**
     * Shows the menu over the activity once its key sequence is entered.
     */
    @Override
    public final void openMenu() {
        // Base onKeyDown calls this once the full key sequence has been matched.
        this.navigationHandler.open();
    }

    @Override
    public final Lifecycle getLifecycle() {
        // The lifecycle is delegated to the activity, so this owner is always in the same state as
        // the activity.
        return this.activity.getLifecycle();
    }
}
