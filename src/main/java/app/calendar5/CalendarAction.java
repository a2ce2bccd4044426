/*
 * Lists the three calendar widget button actions, each bound to the string resource for its button
 * text, which getTitleRes returns.
 */
package app.calendar5;

import cyvinia.menstruationtracker.fertilityapp.R;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CalendarAction {
    LogFirstPeriod(R.string.widget_calendar_btn_first_period),
    LogPeriod(R.string.widget_calendar_btn_log_period),
    EditPeriods(R.string.widget_calendar_btn_edit);
    
    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int titleRes;

    CalendarAction(int i) {
        this.titleRes = i;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
