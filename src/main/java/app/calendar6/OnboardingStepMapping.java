/*
 * Switch case numbers per TooltipType ordinal: TakingPillDate 1, IntroHighlight 2,
 * SymptomHighlight 3 and SymptomsWidget 4. Every other type stays 0.
 */
package app.calendar6;

import app.cycle.model.TooltipType;

// Ordinal lookup table for switches over TooltipType.
public abstract class OnboardingStepMapping {
    public static final int[] $SwitchMap$app$cycle$model$TooltipType;

    static {
        int[] map = new int[TooltipType.values().length];
        // NoSuchFieldError for a constant missing at run time is caught, so that slot keeps 0 and
        // a switch using it takes its default branch.
        try {
            map[TooltipType.TakingPillDate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TooltipType.IntroHighlight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TooltipType.SymptomHighlight.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TooltipType.SymptomsWidget.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$TooltipType = map;
    }
}
