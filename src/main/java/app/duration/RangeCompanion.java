/*
 * Returns the RangeSerializer singleton, so every caller shares one serializer instance.
 */
package app.duration;

import serializers.RangeSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RangeCompanion {
    @NotNull
    public final KSerializer serializer() {
        return RangeSerializer.INSTANCE;
    }
}
