/*
 * Switch case numbers per TooltipType ordinal: IntroHighlight 1, SymptomHighlight 2 and
 * SymptomsWidget 3. Any other type keeps 0, which a switch treats as its default.
 */
package app.calendar6;

import app.cycle.model.TooltipType;

// Ordinal lookup table for switches over TooltipType.
public abstract class HighlightStepMapping {
    public static final int[] $SwitchMap$app$cycle$model$TooltipType;

    static {
        int[] map = new int[TooltipType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so its slot
        // stays 0.
        try {
            map[TooltipType.IntroHighlight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TooltipType.SymptomHighlight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TooltipType.SymptomsWidget.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$TooltipType = map;
    }
}
