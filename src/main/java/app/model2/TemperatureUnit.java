/*
 * Two temperature units. Each unit has a key and the resource id of its degree symbol, returned by
 * getTemperatureSignRes. ENTRIES keeps declaration order.
 */
package app.model2;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TemperatureUnit {
    /**
     * Unlike the other enums here, the key comes first and the resource second: Metric uses the
     * Celsius symbol, Imperial the Fahrenheit one.
     */
    Metric("metric", R.string.units_celsius_symbol),
    Imperial("imperial", R.string.units_fahrenheit_symbol);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final KeyLookupG Companion = new KeyLookupG();
    @NotNull
    private final String key;
    private final int temperatureSignRes;

    TemperatureUnit(String key, int temperatureSignRes) {
        this.key = key;
        this.temperatureSignRes = temperatureSignRes;
    }

    public final int getTemperatureSignRes() {
        return this.temperatureSignRes;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public Object getKey() {
        return getKeyValue();
    }

    @NotNull
    public String getKeyValue() {
        return this.key;
    }
}
