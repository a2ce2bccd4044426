/*
 * Enumerates the two reactions, like and dislike. getEntries returns a list built once from
 * values() when the class loads.
 */
package app.chat.feedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Reaction {
    LIKE,
    DISLIKE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return Reaction.$ENTRIES;
    }
}
