/*
 * Lookup table indexed by Variance ordinal that gives INVARIANT 1, IN 2 and OUT 3.
 */
package app.navigation.compose;

public abstract class VarianceMapping {

    public static final int $EnumSwitchMapping$0[];

    static {
        int[] mapping = new int[Variance.values().length];
        // A constant missing at run time raises NoSuchFieldError; the catch skips it, and its slot
        // keeps the default 0.
        try {
            mapping[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
