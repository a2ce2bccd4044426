/*
 * Switch lookup that maps each Interest ordinal to a case number, from None = 1 through
 * SportAndCycle = 12. The array is sized by Interest.values().length, so every ordinal has a slot,
 * and any constant not assigned here keeps 0, the default branch.
 */
package app.functions;

import app.cycle.model.Interest;

public abstract class TopicSwitchMap {
    public static final int[] $SwitchMap$content$Topic;

    static {
        int[] mapping = new int[Interest.values().length];
        try {
            // Each assignment has its own try, so if a constant is missing at run time
            // (NoSuchFieldError) only its slot stays 0 and the later ones are still filled.
            mapping[Interest.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.WaysToBoostFertility.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.NutritionForFertility.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.InfertilityAndStress.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.SexForPregnancy.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.ExercisingTryingForBaby.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.BreastSelfCheck.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.TipsForFeelBetter.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.BirthControlGuide.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.HowToMasterOrgasm.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.NutritionForWeightLoss.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Interest.SportAndCycle.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Published only after all slots are written.
        $SwitchMap$content$Topic = mapping;
    }
}
