package tech.torravel.fitapps_debugmenu;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import modules.InitialModulesFactory;

/**
 * Lifecycle observer whose create and destroy hooks are empty here, so subclasses decide what runs
 * at each event.
 */
public class BaseDebugMenuInitializer implements LifecycleObserver {

    public final Lazy initialModules = LazyKt.lazy(InitialModulesFactory.INSTANCE);

    public final List<Integer> stepIds;

    public BaseDebugMenuInitializer() {
        this(3);
    }

    public BaseDebugMenuInitializer(int i) {
        new ArrayList<>();
        // Three ids in this fixed order, with 25 appearing twice; duplicates are kept.
        this.stepIds = CollectionsKt.listOf(new Integer[]{25, 24, 25});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
