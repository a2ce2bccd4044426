/*
 * Lists the creating-plan rows in declaration order, from CyclePredictions to Done, each holding
 * an Android string resource id in textRes for the caller to resolve.
 */
package app.onboarding6;

import cyvinia.menstruationtracker.fertilityapp.R;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

/**
 * The rows of the creating-plan screen, each with its localized label.
 */
public enum PlanStep {
    CyclePredictions(R.string.ob_plan_cycle_predictions),
    SettingUpDradario(R.string.ob_plan_setting_dradario),
    HealthConditions(R.string.ob_plan_health_conditions),
    PersonalizingContent(R.string.ob_plan_personalizing_content),
    /**
     * Done takes its label from creating_plan_over rather than from an ob_plan_ resource.
     */
    Done(R.string.creating_plan_over);

    /**
     * Built once from values(); getEntries returns this list, so its order is the declaration
     * order above.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final PlanStepCompanion Companion = new PlanStepCompanion();

    @NotNull public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
    private final int textRes;

    PlanStep(int textRes) {
        this.textRes = textRes;
    }

    public final int getTextRes() {
        return textRes;
    }
}
