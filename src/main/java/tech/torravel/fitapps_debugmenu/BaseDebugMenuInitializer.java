/*
 * Watches key presses for a fixed sequence of key codes and calls openMenu once the whole sequence
 * has been entered in order. Here openMenu and the ON_CREATE and ON_DESTROY handlers are empty, so
 * subclasses supply the behaviour by overriding them. The only state kept between key presses is
 * stepIndex.
 */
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

public class BaseDebugMenuInitializer implements LifecycleObserver {

    public final Lazy initialModules = LazyKt.lazy(InitialModulesFactory.INSTANCE);

    public final List<Integer> stepIds;

    /**
     * Starts at 0. It is always below stepIds.size() between calls, because reaching the size
     * resets it to 0.
     */
    private int stepIndex;

    public BaseDebugMenuInitializer() {
        this(3);
    }

    public BaseDebugMenuInitializer(int i) {
        new ArrayList<>();
        this.stepIds = CollectionsKt.listOf(new Integer[]{25, 24, 25});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    /**
     * Follows the keys pressed against stepIds; the last key of the sequence opens the menu. A
     * wrong key starts the sequence over.
     */
    public void onKeyDown(int keyCode) {
        // With stepIds 25, 24, 25, the keys 25, 24, 25 move stepIndex to 1, 2 and 3. Keys 25 then
        // 25 give 1 and then 1 again, because a wrong key that matches the first step counts as
        // step one rather than dropping to 0.
        stepIndex = keyCode == stepIds.get(stepIndex) ? stepIndex + 1 : (keyCode == stepIds.get(0) ? 1 : 0);
        if (stepIndex == stepIds.size()) {
            // The index resets before openMenu runs, so the next key press always starts a new
            // sequence.
            stepIndex = 0;
            openMenu();
        }
    }

    public void openMenu() {
    }
}
