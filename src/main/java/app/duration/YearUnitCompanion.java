/*
 * Returns the YearUnitSerializer singleton, so every caller shares one serializer instance.
 */
package app.duration;

import serializers.YearUnitSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class YearUnitCompanion {
    @NotNull
    public final KSerializer serializer() {
        return YearUnitSerializer.INSTANCE;
    }
}
