package tech.torravel.fitapps_debugmenu;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import helpers.Lists;

import java.util.ArrayList;
import java.util.List;

import lazyinit.DeferredValue;
import lazyinit.LazyValues;

import modules.InitialModulesFactory;

/**
 * Lifecycle observer whose create and destroy hooks are empty here, so subclasses decide what runs
 * at each event.
 */
public class BaseDebugMenuInitializer implements LifecycleObserver {

    public final DeferredValue initialModules = LazyValues.of(InitialModulesFactory.INSTANCE);

    public final List<Integer> stepIds;

    public BaseDebugMenuInitializer() {
        this(3);
    }

    public BaseDebugMenuInitializer(int i) {
        new ArrayList<>();
        // Three ids in this fixed order, with 25 appearing twice; duplicates are kept.
        this.stepIds = Lists.of(new Integer[]{25, 24, 25});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
