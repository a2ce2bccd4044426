/*
 * Enumerates the two sources of subscription-cancellation notifications. Each carries an analytics
 * name and a numeric id derived from its position. Both constants report the same analytics name,
 * so only the id tells them apart. SubscriptionCancellation lists both in declaration order, and
 * CancelOnAppOpen refers to that same list object.
 */
package app.notify;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum CancellationSource {
    SubscriptionCancellationFeedback("subscription_cancellation"),
    SubscriptionCancellationAmazon("subscription_cancellation");

    @NotNull
    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final List<CancellationSource> SubscriptionCancellation = CollectionsKt.listOf(new CancellationSource[]{SubscriptionCancellationFeedback, SubscriptionCancellationAmazon});
    @NotNull
    public static final List<CancellationSource> CancelOnAppOpen = SubscriptionCancellation;
    @NotNull
    private final String analyticsName;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    // Ids start at 2000 so they do not collide with other notification ids.
    public final int getId() {
        // The first constant gets 2000 and the second gets 2001, so reordering the constants swaps
        // their ids.
        return ordinal() + 2000;
    }

    @NotNull
    public final String getAnalyticsName() {
        return this.analyticsName;
    }

    CancellationSource(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
