/*
 * Gives access to the DurationUnitSerializer singleton, the serializer attached to DurationUnit
 * through its annotation.
 */
package app.duration;

import serializers.DurationUnitSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DurationUnitCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DurationUnitSerializer.INSTANCE;
    }
}
