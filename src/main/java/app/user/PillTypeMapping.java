/*
 * Builds a lookup from DradarioType ordinal to a small case number once, when the class loads.
 */
package app.user;

import app.model2.DradarioType;

// Maps DradarioType ordinals to switch case numbers.
public abstract class PillTypeMapping {
    public static final int[] dradarioTypeSwitchMap;

    static {
        // The array is sized to the enum as loaded at run time, so every ordinal is in range.
        // Unset slots stay 0.
        int[] map = new int[DradarioType.values().length];
        try {
            // If Pill is missing at run time, the error is swallowed and the table stays all
            // zeros.
            map[DradarioType.Pill.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        dradarioTypeSwitchMap = map;
    }
}
