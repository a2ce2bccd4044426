/*
 * Returns the FlexibleDurationSerializer singleton; each call gives back the same shared
 * serializer instance.
 */
package app.duration;

import serializers.FlexibleDurationSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FlexibleDurationCompanion {
    @NotNull
    public final KSerializer serializer() {
        return FlexibleDurationSerializer.INSTANCE;
    }
}
