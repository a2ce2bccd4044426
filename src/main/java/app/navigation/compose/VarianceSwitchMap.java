/*
 * Like VarianceMapping, but numbered IN 1, INVARIANT 2 and OUT 3, so case numbers from the two
 * tables differ.
 */
package app.navigation.compose;

public abstract class VarianceSwitchMap {

    public static final int $EnumSwitchMapping$0[];

    static {
        // Sized by the current count of constants, so each ordinal has a slot, and any slot not
        // set holds 0.
        int[] mapping = new int[Variance.values().length];
        try {
            mapping[Variance.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.INVARIANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
