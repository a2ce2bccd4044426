/*
 * Assigns case numbers 1 to 9 to nine SettingsItem entries, from FAQ through PregnancySettings, so
 * a switch can branch on an int. Any other entry keeps 0 and so falls to the default branch; this
 * includes GetPregnant, TrackPregnancy and TrackCycle, which PregnancyTypeSwitchMap numbers. Each
 * write is wrapped, so a constant missing at runtime leaves 0 instead of aborting class
 * initialization.
 */
package app.pregnancy;

import app.settings.state.SettingsItem;

// Ordinal lookup table for switches over SettingsItem
public abstract class SettingsItemSwitchMap {
    public static final int[] $SwitchMap$app$settings$state$SettingsItem;

    static {
        int[] map = new int[SettingsItem.values().length];
        try {
            map[SettingsItem.FAQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.Support.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.Privacy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.TermsOfUse.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.SubscriptionTerms.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.CreateAccount.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.Profile.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.OcPills.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsItem.PregnancySettings.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$state$SettingsItem = map;
    }
}
