/*
 * Three ordered chance levels, each holding the string resource for its title.
 * BaseWidgetStyle.buildTitle reads that resource through getTitleResId.
 */
package app.calendar5;

import cyvinia.menstruationtracker.fertilityapp.R;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PregnancyChance {
    LOW(R.string.widget_calendar_pregnancy_chance_low),
    MEDIUM(R.string.widget_calendar_pregnancy_chance_medium),
    HIGH(R.string.widget_calendar_pregnancy_chance_high);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final PregnancyChanceMapper Companion = new PregnancyChanceMapper();
    private final int titleResId;

    PregnancyChance(int i) {
        this.titleResId = i;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }
}
