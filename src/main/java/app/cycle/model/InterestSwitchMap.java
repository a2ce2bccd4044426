package app.cycle.model;

// Lookup table from Interest ordinals to switch case labels.
public abstract class InterestSwitchMap {
    public static final int[] $SwitchMap$app$cycle$model$Interest;

    static {
        int[] mapping = new int[Interest.values().length];
        try {
            // Only None gets a label, 1; every other Interest slot stays 0.
            mapping[Interest.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$Interest = mapping;
    }
}
