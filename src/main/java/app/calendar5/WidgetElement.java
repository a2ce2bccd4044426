/*
 * Three ways a widget part can appear: as a button, as text or invisible. The entries list is
 * built once from values().
 */
package app.calendar5;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum WidgetElement {
    Button,
    Text,
    Invisible;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
