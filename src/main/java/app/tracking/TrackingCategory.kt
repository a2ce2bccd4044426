package app.tracking

/**
 * Renaming a constant changes both name and readableName, so any stored strings derived from them
 * change too.
 */
enum class TrackingCategory {
    LOG_PERIOD, PERIOD_SYMPTOMS, AVOID_CONCEPTION, PMS_SIGNS,
    TRACK_OVULATION, HAVE_SEX, PREGNANCY_SIGNS, PREGNANCY_TEST,
    OB_GYNO, BLOOD_TEST, GENETIC_TEST, ULTRASOUND, DOCTOR_VISIT,
    VACCINE, IMMUNIZATIONS, SCREENING, SYMPTOM, DELAY;

    /** The enum constant name in lowercase (e.g. "log_period"). */
    val readableName: String
        get() = name.lowercase()
}
