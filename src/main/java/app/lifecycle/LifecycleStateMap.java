/*
 * Switch table over Lifecycle.Event: ON_START maps to case 1, ON_RESUME to 2 and ON_DESTROY to 3.
 * Every other event stays 0, the default branch.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

// Ordinal-to-case table for switches over lifecycle events.
public abstract class LifecycleStateMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // Each entry has its own try, so an event missing at runtime zeroes only its own slot and
        // does not stop class initialization.
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
