/*
 * Enum of three course tabs, each pairing a string resource id for its title with a lowercase
 * string key. getEntries exposes them in declaration order: Lessons, Overview, Materials.
 */
package app.course;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CourseTab {
    Lessons(R.string.course_tab_lessons, "lessons"),
    Overview(R.string.course_tab_overview, "overview"),
    Materials(R.string.course_tab_materials, "materials");

    @NotNull
    private final String key;
    private final int titleResId;

    @NotNull
    public String getKey() {
        return this.key;
    }

    CourseTab(int titleResId, String key) {
        this.titleResId = titleResId;
        this.key = key;
    }

    @NotNull
    public static EnumEntries<CourseTab> getEntries() {
        return ENTRIES;
    }

    /**
     * Built from values() when the class loads, after the constants exist, so it holds every tab
     * in ordinal order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getTitleResId() {
        return this.titleResId;
    }
}
