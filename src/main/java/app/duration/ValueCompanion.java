/*
 * Returns the ValueSerializer singleton, so every caller shares one serializer instance.
 */
package app.duration;

import serializers.ValueSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValueCompanion {
    @NotNull
    public final KSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
