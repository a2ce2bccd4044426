/*
 * Abstract base for duration units that extends TimeUnit2. Its serializer comes from
 * DurationUnitSerializer, through the annotation and the companion.
 */
package app.duration;

import serialization.SerializedWith;

import serializers.DurationUnitSerializer;

import org.jetbrains.annotations.NotNull;

@SerializedWith(with = DurationUnitSerializer.class)
public abstract class DurationUnit extends TimeUnit2 {
    @NotNull
    public static final DurationUnitCompanion Companion = new DurationUnitCompanion();
}
