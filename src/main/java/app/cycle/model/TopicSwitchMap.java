/*
 * Builds, at class load, an int array indexed by ConceptionTopic ordinal whose entries are case
 * labels 1 through 17. Labels follow their own order, not declaration order: PERIOD_SYMPTOMS
 * through PREGNANCY_TEST get ordinal plus one, but OB_GYNO at ordinal 7 gets 12 and GENETIC_TEST
 * at ordinal 9 gets 11.
 */
package app.cycle.model;

// Lookup table from ConceptionTopic ordinals to switch case labels.
public abstract class TopicSwitchMap {
    public static final int[] $SwitchMap$app$cycle$model$ConceptionTopic;

    static {
        // Sized from values(), so every constant has a slot; a slot left unassigned reads 0, which
        // no label uses.
        int[] mapping = new int[ConceptionTopic.values().length];
        try {
            // Each assignment is wrapped alone, so a NoSuchFieldError for one missing constant
            // leaves its slot at 0 while the rest still get filled.
            mapping[ConceptionTopic.PERIOD_SYMPTOMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.AVOID_CONCEPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.PMS_SIGNS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.TRACK_OVULATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.HAVE_SEX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.PREGNANCY_SIGNS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.PREGNANCY_TEST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // BLOOD_TEST keeps label 8 at ordinal 8, while ULTRASOUND at ordinal 10 gets 9.
            mapping[ConceptionTopic.BLOOD_TEST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.ULTRASOUND.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.DOCTOR_VISIT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.GENETIC_TEST.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.OB_GYNO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.VACCINE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.IMMUNIZATIONS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.SCREENING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.SYMPTOM.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConceptionTopic.DELAY.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot has been set.
        $SwitchMap$app$cycle$model$ConceptionTopic = mapping;
    }
}
