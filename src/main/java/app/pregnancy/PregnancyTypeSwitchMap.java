/*
 * Gives GetPregnant, TrackPregnancy and TrackCycle the case numbers 1 to 3, and every other
 * SettingsItem ordinal stays 0. A constant missing at runtime is skipped through the caught
 * NoSuchFieldError.
 */
package app.pregnancy;

import app.settings.state.SettingsItem;

// Ordinal lookup table for switches over the tracking-mode entries of SettingsItem
public abstract class PregnancyTypeSwitchMap {
    public static final int[] $SwitchMap$app$settings$state$SettingsItem;

    static {
        int[] map = new int[SettingsItem.values().length];
        try {
            map[SettingsItem.GetPregnant.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.TrackPregnancy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.TrackCycle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$state$SettingsItem = map;
    }
}
