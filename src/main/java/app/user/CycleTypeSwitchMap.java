/*
 * Builds an int table once, at class load, that maps CycleType ordinals to case numbers 1, 2 and
 * 3.
 */
package app.user;

import app.cycle.model.CycleType;

// Ordinal-to-case table for switches over CycleType.
public abstract class CycleTypeSwitchMap {
    public static final int[] $SwitchMap$app$cycle$model$CycleType;

    static {
        int[] mapping = new int[CycleType.values().length];
        // Each NoSuchFieldError catch leaves that slot at 0 when the constant is missing, instead
        // of failing class initialisation.
        try {
            mapping[CycleType.Pregnancy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CycleType.PregnancyDelay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CycleType.FakeMenstruation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$CycleType = mapping;
    }
}
