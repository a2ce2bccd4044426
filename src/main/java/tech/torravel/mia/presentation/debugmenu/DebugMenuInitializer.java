package tech.torravel.mia.presentation.debugmenu;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import helpers.Flows;
import helpers.LifecycleScopes;

import java.util.ArrayList;

import lazyinit.LazyMode;
import lazyinit.LazyValue;
import lazyinit.LazyValues;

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

/**
 * Debug menu wiring for one activity. It reports the activity's lifecycle as its own, so
 * everything scoped to it follows that activity.
 */
public final class DebugMenuInitializer extends BaseDebugMenuInitializer implements LifecycleOwner {

    public final c_2 activity;

    public final LazyValue viewModelLazy;

    public final LazyValue preferencesLazy;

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

    public DebugMenuInitializer(c_2 activity) {
        super(2);
        this.activity = activity;
        // The view model and preferences are not looked up here. The lookup runs on the first
        // getValue call, and SYNCHRONIZED mode guards that first call across threads.
        this.viewModelLazy = LazyValues.withMode(LazyMode.SYNCHRONIZED, new DebugMenuViewModelLazy(activity));
        this.preferencesLazy = LazyValues.withMode(LazyMode.SYNCHRONIZED, new DebugMenuPreferencesLazy(activity));
        // Coroutine scope bound to the activity's lifecycle. Collectors launched in onCreate stop
        // when it is cancelled.
        this.lifecycleScope = LifecycleScopes.of(activity);
        this.pendingEvents = new ArrayList<>();
        this.pendingRequests = new ArrayList<>();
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
        // Each callback is given this instance so it can reach the menu's state fields.
        this.debugActions = new DebugActions(new FirstActionCallback(this), new SecondActionCallback(this), new ThirdActionCallback(this), new FourthActionCallback(this));
        this.navigationHandler = new NavigationHandler(new NavigationCallback(this));
        this.eventBus = new MenuEventBus();
        this.syncQueue = new EntryState(new DefaultStateFactory());
        this.syncState = new EntryState(new DefaultStateFactory());
        this.analyticsState = new EntryState(new DefaultStateFactory());
        this.billingState = new EntryState(new DefaultStateFactory());
        // Only this entry starts from the alternate factory. Every other entry uses the default
        // one.
        this.debugState = new EntryState(new AlternateStateFactory());
        this.notificationsState = new EntryState(new DefaultStateFactory());
    }

    /**
     * Goes through the lazy value, so the first call triggers the injection lookup.
     */
    public final DebugMenuViewModel getViewModel() {
        return (DebugMenuViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate() {
        // The base hook runs before any collector is started.
        super.onCreate();
        // The three sources are merged into one stream handled by a single collector.
        Flows.launchIn(Flows.combine(getViewModel().firstSource, getViewModel().secondSource, getViewModel().thirdSource, new CombinedSourcesCollector(this, null)), this.lifecycleScope);
        // Each stream gets its own collector in the lifecycle scope, so collection ends when the
        // activity's scope is cancelled.
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new EventsCollector(this, null), getViewModel().events), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new FirstStateCollector(this, null), getViewModel().firstState), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new SecondStateCollector(this, null), getViewModel().secondState), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new FourthStateCollector(this, null), getViewModel().fourthState), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new RecordsCollector(this, null), getViewModel().records), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new FifthStateCollector(this, null), getViewModel().fifthState), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new MutableStateCollector(this, null), getViewModel().mutableState), this.lifecycleScope);
        Flows.launchIn(new kotlinx.coroutines.flow.i0_2(new ThirdStateCollector(this, null), getViewModel().thirdState), this.lifecycleScope);
    }

    /**
     * Delegates to the activity, so this object keeps no lifecycle registry of its own.
     */
    @Override
    public final Lifecycle getLifecycle() {
        return this.activity.getLifecycle();
    }
}
