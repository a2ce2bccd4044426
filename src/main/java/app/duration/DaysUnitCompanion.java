/*
 * Returns the DaysUnitSerializer singleton, the same serializer named on DaysUnit's annotation.
 */
package app.duration;

import serializers.DaysUnitSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DaysUnitCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DaysUnitSerializer.INSTANCE;
    }
}
