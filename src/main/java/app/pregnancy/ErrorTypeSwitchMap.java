/*
 * Maps each ErrorType ordinal to a small case number, and entries left unset stay 0. Each write is
 * guarded, so a constant absent at runtime leaves its slot at 0 instead of failing class load.
 */
package app.pregnancy;

import errors.ErrorType;

// Ordinal lookup table for switches over ErrorType
public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$errors$ErrorType;

    static {
        int[] map = new int[ErrorType.values().length];
        try {
            map[ErrorType.SomethingWentWrong.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ErrorType.TooManyRequests.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ErrorType.NewPregnancyNotAllowed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$errors$ErrorType = map;
    }
}
