/*
 * Lists seventeen topics with no attached data; TopicSwitchMap keys its labels by each constant's
 * ordinal, read at class load.
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum ConceptionTopic {
    PERIOD_SYMPTOMS,
    AVOID_CONCEPTION,
    PMS_SIGNS,
    TRACK_OVULATION,
    HAVE_SEX,
    PREGNANCY_SIGNS,
    PREGNANCY_TEST,
    OB_GYNO,
    BLOOD_TEST,
    GENETIC_TEST,
    ULTRASOUND,
    DOCTOR_VISIT,
    VACCINE,
    IMMUNIZATIONS,
    SCREENING,
    SYMPTOM,
    DELAY;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    /**
     * Refers to the shared TaskTypes.INSTANCE object.
     */
    @NotNull
    public static final TaskTypes Companion = TaskTypes.INSTANCE;

    private ConceptionTopic() {
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
