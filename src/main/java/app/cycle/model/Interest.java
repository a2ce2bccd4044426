/*
 * Lists topics a user can pick as interests, each with a string resource for its label and a key
 * that also serves as the analytics key. Two fixed groupings, itemsGp and itemsTc, each hold six
 * constants; None appears in neither, and BreastSelfCheck appears in both, so code merging the two
 * lists can see it twice.
 */
package app.cycle.model;

import cyvinia.menstruationtracker.fertilityapp.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public enum Interest {
    None(R.string.ob_none_of_the_following, "none"),
    WaysToBoostFertility(R.string.ob_interest_way_to_boost_fertility, "fertility_boost"),
    NutritionForFertility(R.string.ob_interest_nutrition_for_fertility, "fertility_nutrition"),
    InfertilityAndStress(R.string.ob_interest_infertility_and_stress, "infertility_stress"),
    SexForPregnancy(R.string.ob_interest_sex_for_pregnancy, "sex_pregnancy"),
    ExercisingTryingForBaby(R.string.ob_interest_exercising_trying_for_baby, "sport_baby"),
    BreastSelfCheck(R.string.ob_interest_breast_self_check, "breast_guide"),
    TipsForFeelBetter(R.string.ob_interest_tips_for_feel_better, "feel_better"),
    BirthControlGuide(R.string.ob_interest_birth_control_guide, "birth_control"),
    HowToMasterOrgasm(R.string.ob_interest_how_to_master_orgasm, "orgasm_master"),
    NutritionForWeightLoss(R.string.ob_interest_nutrition_for_weight_loss, "weight_loss"),
    SportAndCycle(R.string.ob_interest_sport_and_cycle, "sport_cycle");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * Read-only list from Kotlin listOf, kept in the order given, with WaysToBoostFertility first.
     */
    @NotNull
    public static final List<Interest> itemsGp = kotlin.collections.CollectionsKt.listOf(new Interest[]{Interest.WaysToBoostFertility,
            Interest.NutritionForFertility, Interest.InfertilityAndStress, Interest.SexForPregnancy,
            Interest.ExercisingTryingForBaby, Interest.BreastSelfCheck});

    @NotNull
    public static final List<Interest> itemsTc = kotlin.collections.CollectionsKt.listOf(new Interest[]{Interest.TipsForFeelBetter,
            Interest.BirthControlGuide, Interest.HowToMasterOrgasm, Interest.BreastSelfCheck,
            Interest.NutritionForWeightLoss, Interest.SportAndCycle});

    @NotNull
    private final String key;
    private final int resId;

    @NotNull
    public String getKeyValue() {   
        String key = this.key;
        return key;
    }

    public Object getKey() {
        return getKeyValue();
    }

    /**
     * Returns the same string as getKeyValue, e.g. "sport_baby" for ExercisingTryingForBaby.
     */
    @NotNull
    public final String getAnalyticsKey() {
        return getKeyValue();
    }


    public final int getResId() {
        return this.resId;
    }

    /**
     * Takes the resource first, then the key, the reverse of the ConceiveTime constructor order.
     */
    Interest(int resId, @NotNull String key) {
        this.resId = resId;
        this.key = key;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
