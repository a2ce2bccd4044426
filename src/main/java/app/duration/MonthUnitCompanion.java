/*
 * Returns the MonthUnitSerializer singleton; each call gives back the same shared serializer
 * instance.
 */
package app.duration;

import serializers.MonthUnitSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MonthUnitCompanion {
    @NotNull
    public final KSerializer serializer() {
        return MonthUnitSerializer.INSTANCE;
    }
}
