/*
 * Switch table over Lifecycle.Event in which only ON_RESUME maps to case 1. Every other event
 * stays 0 and takes the default branch.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

// Ordinal-to-case table for switches over lifecycle events.
public abstract class LifecycleResumeMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // The try lets class initialization continue if ON_RESUME is missing at runtime.
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
