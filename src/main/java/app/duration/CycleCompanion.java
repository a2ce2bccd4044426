/*
 * Returns the CycleSerializer singleton as the serializer for cycle values.
 */
package app.duration;

import serializers.CycleSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CycleCompanion {
    @NotNull
    public final KSerializer serializer() {
        return CycleSerializer.INSTANCE;
    }
}
