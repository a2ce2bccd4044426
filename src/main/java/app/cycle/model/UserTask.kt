/*
 * Maps a task's topic, the user's goal and the task id to string resources and Long color values.
 * Every getter is a fixed when table with no stored state, so results for one instance never
 * change. Titles and the three colors depend on the topic, with PREGNANCY_TEST also checking the
 * goal. Detail text lets the goal override the topic, and getTaskResId looks only at id.
 */
package app.cycle.model

import app.model2.PregnancyGoal
import cyvinia.menstruationtracker.fertilityapp.R

class UserTask(
    val id: Int,
    val label: String?,
    val userGoal: PregnancyGoal,
    val taskType: ConceptionTopic
) {
    /**
     * This when has no else, so adding a ConceptionTopic entry fails to compile until it gets a
     * title branch here.
     */
    fun getTitleResId(): Int {
        return when (taskType) {
            ConceptionTopic.PERIOD_SYMPTOMS -> R.string.symptoms_widget_period
            ConceptionTopic.AVOID_CONCEPTION -> R.string.symptoms_widget_ovulation
            ConceptionTopic.PREGNANCY_SIGNS -> R.string.symptoms_widget_gp_luteal
            ConceptionTopic.HAVE_SEX, ConceptionTopic.TRACK_OVULATION -> R.string.symptoms_widget_gp_ovu
            // Under TrackPregnancy this returns the pregnancy-test string; under any other goal
            // PREGNANCY_TEST shares the luteal title with PREGNANCY_SIGNS.
            ConceptionTopic.PREGNANCY_TEST -> if (userGoal == PregnancyGoal.TrackPregnancy) R.string.symptoms_widget_pregnancy_test_cta else R.string.symptoms_widget_gp_luteal
            ConceptionTopic.BLOOD_TEST -> R.string.symptoms_widget_blood_test_cta
            ConceptionTopic.ULTRASOUND -> R.string.symptoms_widget_ultrasound_cta
            ConceptionTopic.DOCTOR_VISIT -> R.string.symptoms_widget_doctor_visit_2_cta
            ConceptionTopic.SYMPTOM -> R.string.symptoms_widget_log_pregnancy_symptoms_cta
            // These five topics share the generic doctor-visit title.
            ConceptionTopic.GENETIC_TEST, ConceptionTopic.OB_GYNO, ConceptionTopic.VACCINE, ConceptionTopic.IMMUNIZATIONS,
            ConceptionTopic.SCREENING -> R.string.symptoms_widget_doctor_visit_cta

            ConceptionTopic.PMS_SIGNS -> R.string.symptoms_widget_pms
            ConceptionTopic.DELAY -> R.string.symptoms_widget_log_childbirth_cta
        }
    }

    fun getDetailResId(): Int {
        val userGoal = userGoal

        val taskResId: Int
        // The goal is checked before the topic, so TrackPregnancy returns user_task_pregnancy for
        // every topic. Under any other goal, topics not listed below, such as BLOOD_TEST, fall
        // through to user_task_stub.
        if (userGoal == PregnancyGoal.TrackPregnancy) {
            taskResId = R.string.user_task_pregnancy
        } else {
            taskResId = when (taskType) {
                ConceptionTopic.PERIOD_SYMPTOMS -> R.string.user_task_period_symptoms
                ConceptionTopic.AVOID_CONCEPTION -> R.string.user_task_avoid_conception
                ConceptionTopic.PREGNANCY_SIGNS -> R.string.user_task_pregnancy_signs
                ConceptionTopic.TRACK_OVULATION -> R.string.user_task_track_ovulation
                ConceptionTopic.HAVE_SEX -> R.string.user_task_have_sex
                ConceptionTopic.PREGNANCY_TEST -> R.string.user_task_pregnancy_test
                ConceptionTopic.PMS_SIGNS -> R.string.user_task_pms_signs
                else -> R.string.user_task_stub
            }
        }
        return taskResId
    }


    /**
     * The three color getters share one pattern. PREGNANCY_TEST under TrackPregnancy returns the
     * same value as the else branch, and under any other goal it returns the PREGNANCY_SIGNS
     * value.
     */
    fun getPrimaryColor(): Long {
        val primaryColor: Long

        primaryColor = when (taskType) {
            ConceptionTopic.PERIOD_SYMPTOMS -> 4291248471L
            // AVOID_CONCEPTION and TRACK_OVULATION are grouped the same way in all three color
            // getters, so they always share colors.
            ConceptionTopic.AVOID_CONCEPTION, ConceptionTopic.TRACK_OVULATION -> 4281813419L
            ConceptionTopic.PREGNANCY_SIGNS -> 4283184257L

            ConceptionTopic.HAVE_SEX -> 4281478728L
            ConceptionTopic.PREGNANCY_TEST -> if (userGoal == PregnancyGoal.TrackPregnancy) 4291318415L else 4283184257L

            // PMS_SIGNS repeats the PREGNANCY_SIGNS value here and in the other two color getters.
            ConceptionTopic.PMS_SIGNS -> 4283184257L
            else -> 4291318415L
        }
        return primaryColor
    }

    /**
     * The branches match getPrimaryColor, so each topic's colors stay in step; change all three
     * getters together. PERIOD_SYMPTOMS returns the same value as its primary color.
     */
    fun getSecondaryColor(): Long {
        val primaryColor: Long

        primaryColor = when (taskType) {
            ConceptionTopic.PERIOD_SYMPTOMS -> 4291248471L
            ConceptionTopic.AVOID_CONCEPTION, ConceptionTopic.TRACK_OVULATION -> 4288070906L
            ConceptionTopic.PREGNANCY_SIGNS -> 4292395508L

            ConceptionTopic.HAVE_SEX -> 4293827252L
            ConceptionTopic.PREGNANCY_TEST -> if (userGoal == PregnancyGoal.TrackPregnancy) 4294557387L else 4292395508L
            ConceptionTopic.PMS_SIGNS -> 4292395508L
            else -> 4294557387L
        }
        return primaryColor
    }

    /**
     * Uses the same branch layout as the other two color getters, with the same goal-dependent
     * PREGNANCY_TEST split.
     */
    fun getTextColor(): Long {
        val primaryColor: Long

        primaryColor = when (taskType) {
            ConceptionTopic.PERIOD_SYMPTOMS -> 4294830046L
            ConceptionTopic.AVOID_CONCEPTION, ConceptionTopic.TRACK_OVULATION -> 4291356158L
            ConceptionTopic.PREGNANCY_SIGNS -> 4293713913L

            ConceptionTopic.HAVE_SEX -> 4294557387L
            ConceptionTopic.PREGNANCY_TEST -> if (userGoal == PregnancyGoal.TrackPregnancy) 4294762209L else 4293713913L
            ConceptionTopic.PMS_SIGNS -> 4293713913L
            else -> 4294762209L
        }
        return primaryColor
    }

    /**
     * Chooses by id only, not by topic or goal. Ids 2 through 64 each map to user_task_<id>, so id
     * 7 gives user_task_7. Every other id, including 0, 1, negatives and 65 or above, gets
     * user_task_stub.
     */
    fun getTaskResId(): Int {
        return when (id) {
            2 -> R.string.user_task_2
            3 -> R.string.user_task_3
            4 -> R.string.user_task_4
            5 -> R.string.user_task_5
            6 -> R.string.user_task_6
            7 -> R.string.user_task_7
            8 -> R.string.user_task_8
            9 -> R.string.user_task_9
            10 -> R.string.user_task_10
            11 -> R.string.user_task_11
            12 -> R.string.user_task_12
            13 -> R.string.user_task_13
            14 -> R.string.user_task_14
            15 -> R.string.user_task_15
            16 -> R.string.user_task_16
            17 -> R.string.user_task_17
            18 -> R.string.user_task_18
            19 -> R.string.user_task_19
            20 -> R.string.user_task_20
            21 -> R.string.user_task_21
            22 -> R.string.user_task_22
            23 -> R.string.user_task_23
            24 -> R.string.user_task_24
            25 -> R.string.user_task_25
            26 -> R.string.user_task_26
            27 -> R.string.user_task_27
            28 -> R.string.user_task_28
            29 -> R.string.user_task_29
            30 -> R.string.user_task_30
            31 -> R.string.user_task_31
            32 -> R.string.user_task_32
            33 -> R.string.user_task_33
            34 -> R.string.user_task_34
            35 -> R.string.user_task_35
            36 -> R.string.user_task_36
            37 -> R.string.user_task_37
            38 -> R.string.user_task_38
            39 -> R.string.user_task_39
            40 -> R.string.user_task_40
            41 -> R.string.user_task_41
            42 -> R.string.user_task_42
            43 -> R.string.user_task_43
            44 -> R.string.user_task_44
            45 -> R.string.user_task_45
            46 -> R.string.user_task_46
            47 -> R.string.user_task_47
            48 -> R.string.user_task_48
            49 -> R.string.user_task_49
            50 -> R.string.user_task_50
            51 -> R.string.user_task_51
            52 -> R.string.user_task_52
            53 -> R.string.user_task_53
            54 -> R.string.user_task_54
            55 -> R.string.user_task_55
            56 -> R.string.user_task_56
            57 -> R.string.user_task_57
            58 -> R.string.user_task_58
            59 -> R.string.user_task_59
            60 -> R.string.user_task_60
            61 -> R.string.user_task_61
            62 -> R.string.user_task_62
            63 -> R.string.user_task_63
            64 -> R.string.user_task_64
            else -> R.string.user_task_stub
        }
    }
}
