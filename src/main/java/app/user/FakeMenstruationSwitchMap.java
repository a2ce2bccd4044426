/*
 * Table built at class load that gives FakeMenstruation case 1 and every other CycleType ordinal
 * 0.
 */
package app.user;

import app.cycle.model.CycleType;

// Ordinal-to-case table for switches over CycleType.
public abstract class FakeMenstruationSwitchMap {
    public static final int[] $SwitchMap$app$cycle$model$CycleType;

    static {
        int[] mapping = new int[CycleType.values().length];
        // If the FakeMenstruation constant is missing, the table is simply left all zero.
        try {
            mapping[CycleType.FakeMenstruation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$CycleType = mapping;
    }
}
