package app.cycle.model;

import org.jetbrains.annotations.NotNull;

/**
 * Ordinals come from this order, for example OB_GYNO is 7; TopicSwitchMap reads ordinals at
 * runtime, so its labels stay fixed.
 */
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

    private static final Db.a_2 $ENTRIES = app.compose.util.L_2.D(values());
    @NotNull
    public static final ConceptionTopicCompanion Companion = new ConceptionTopicCompanion();

    private ConceptionTopic() {
    }

    @NotNull
    public static Db.a_2 getEntries() {
        return $ENTRIES;
    }
}
