/*
 * Returns the OffsetSerializer singleton, so every caller shares one serializer instance.
 */
package app.duration;

import serializers.OffsetSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OffsetCompanion {
    @NotNull
    public final KSerializer serializer() {
        return OffsetSerializer.INSTANCE;
    }
}
