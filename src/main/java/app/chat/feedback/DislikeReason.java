/*
 * Lists the fixed reasons a user can pick when disliking a chat reply. Each constant pairs a
 * string resource id for its on-screen label with a stable key sent to analytics. getEntries
 * returns a list built from values().
 */
package app.chat.feedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import cyvinia.menstruationtracker.fertilityapp.R;

import org.jetbrains.annotations.NotNull;

public enum DislikeReason {
    OPTION_1(R.string.chat_dislike_predefined_option_1, "didnt_make_sense"),
    OPTION_2(R.string.chat_dislike_predefined_option_2, "too_technical"),
    OPTION_3(R.string.chat_dislike_predefined_option_3, "conflicting_info");

    /**
     * Built once when the class loads, so getEntries hands back the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String analyticsValue;
    private final int resId;

    DislikeReason(int resId, String analyticsValue) {
        this.resId = resId;
        this.analyticsValue = analyticsValue;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return DislikeReason.$ENTRIES;
    }

    @NotNull
    public final String getAnalyticsValue() {
        return this.analyticsValue;
    }

    public final int getResId() {
        return this.resId;
    }
}
