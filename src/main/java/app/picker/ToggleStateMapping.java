/*
 * Builds, once when the class loads, an int table indexed by ToggleableState ordinal: On maps to
 * 1, Off to 2, Indeterminate to 3, and any other slot stays 0.
 */
package app.picker;

import androidx.compose.ui.state.ToggleableState;

/** Maps each ToggleableState constant to its switch case number. */
public abstract class ToggleStateMapping {
    public static final int[] $SwitchMap$androidx$compose$ui$state$ToggleableState;

    static {
        int[] mapping = new int[ToggleableState.values().length];
        // Each write sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of stopping the others.
        try {
            mapping[ToggleableState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleableState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleableState.Indeterminate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$ui$state$ToggleableState = mapping;
    }
}
