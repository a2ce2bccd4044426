/*
 * Returns the WeekUnitSerializer singleton, so every caller shares one serializer instance.
 */
package app.duration;

import serializers.WeekUnitSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WeekUnitCompanion {
    @NotNull
    public final KSerializer serializer() {
        return WeekUnitSerializer.INSTANCE;
    }
}
