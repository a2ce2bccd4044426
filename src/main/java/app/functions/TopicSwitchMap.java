package app.functions;

import content.Topic;

/**
 * Maps Topic ordinals to switch case numbers 1 to 12 in the order listed. The array is sized from
 * values(), so any unlisted Topic stays 0 and falls to the default branch.
 */
public abstract class TopicSwitchMap {
    public static final int[] $SwitchMap$content$Topic;

    static {
        int[] mapping = new int[Topic.values().length];
        // Each entry has its own try, so a missing constant zeroes only its own slot while the
        // rest still map.
        try {
            mapping[Topic.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.WaysToBoostFertility.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.NutritionForFertility.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.InfertilityAndStress.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.SexForPregnancy.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.ExercisingTryingForBaby.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.BreastSelfCheck.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.TipsForFeelBetter.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.BirthControlGuide.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.HowToMasterOrgasm.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.NutritionForWeightLoss.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Topic.SportAndCycle.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$content$Topic = mapping;
    }
}
