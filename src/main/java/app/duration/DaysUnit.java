/*
 * Duration unit of a whole number of days, serialized through DaysUnitSerializer. Two units are
 * equal when their day counts match, and counts divisible by 7 print as weeks.
 */
package app.duration;

import serialization.SerializedWith;

import serializers.DaysUnitSerializer;

import text.StringHelpers;

import org.jetbrains.annotations.NotNull;

@SerializedWith(with = DaysUnitSerializer.class)
public final class DaysUnit extends DurationUnit {
    @NotNull
    public static final DaysUnitCompanion Companion = new DaysUnitCompanion();

    public final int days;

    public DaysUnit(int days) {
        this.days = days;
        // A count of zero or less throws IllegalArgumentException, so no instance exists with a
        // non-positive count.
        if (days <= 0) {
            String message = StringHelpers.concat("Unit duration must be positive, but was ", days, " days.");
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        return this != other ? (other instanceof DaysUnit) && this.days == ((DaysUnit) other).days : true;
    }

    public int hashCode() {
        // Equal day counts give equal hashes, which keeps hashCode consistent with equals.
        return Integer.hashCode(this.days) ^ 65536;
    }

    public String toString() {
        // For example, 14 days prints via formatUnit(2, "WEEK"), while 10 days prints via
        // formatUnit(10, "DAY").
        return this.days % 7 == 0 ? TimeUnit2.formatUnit(this.days / 7, "WEEK") : TimeUnit2.formatUnit(this.days, "DAY");
    }
}
