/*
 * Enumerates onboarding screens, each with a string key and three navigation flags: whether going
 * back is allowed, whether progress shows, and whether the screen can be skipped. The companion
 * splits the entries into a hardcoded set and AVAILABLE_SCREENS, which holds the rest. It also
 * fixes default orders for the TC and GP variants and the base dradario sequence. As a
 * Transformer, the companion turns a raw key into its entry through fromKey, which throws when no
 * entry matches.
 */
package app.onboarding7

import app.cycle.model.Transformer

/**
 * By default a screen allows going back, shows no progress and cannot be skipped, and each entry
 * overrides only the flags that differ; Gdpr, with no named arguments, therefore keeps all three
 * defaults.
 */
enum class OnboardingScreen(
    val key: String,
    val canReturnBack: Boolean = true,
    val withProgress: Boolean = false,
    val canSkip: Boolean = false,
) {
    /**
     * Keys must stay unique, because fromKey returns the first entry whose key matches and a
     * duplicate would hide the later entry.
     */
    Welcome("ob_welcome", canReturnBack = false),
    AuthFlow("auth_flow", canReturnBack = false),
    Gdpr("ob_gdpr"),
    UserGoal("ob_user_goal", withProgress = true),
    SignUp("ob_sign_up", canReturnBack = false),
    AccessDenied("ob_access_denied", canReturnBack = false),
    Loading("loading", canReturnBack = false),
    DradarioFirstTime(
        "ob_first_time_dradario",
        withProgress = true,
        canSkip = true,
    ),
    DradarioReminderTime(
        "ob_intake_time_reminder",
        withProgress = true,
        canSkip = true,
    ),
    DradarioNewPackReminder(
        "ob_buy_new_pack_reminder",
        withProgress = true,
        canSkip = true,
    ),
    /**
     * From here on the dradario steps cannot be skipped, unlike the first three.
     */
    DradarioPillType("ob_pill_pack_size", withProgress = true),
    DradarioPillType91Pack("ob_91_pills_pack", withProgress = true),
    DradarioIntakeStartDay("ob_intake_start_day", withProgress = true),
    DradarioIntakeWeek("ob_current_intake_week", withProgress = true),
    BirthYear("ob_birth_year", withProgress = true),
    CycleRegularity("ob_cycle_regularity", withProgress = true, canSkip = true),
    /**
     * Neither DefaultTC nor DefaultGP lists this entry, but it is still in AVAILABLE_SCREENS
     * because it is not hardcoded.
     */
    CycleRegularityAlt("ob_cycle_regularity_alt", withProgress = true, canSkip = true),
    BirthControl("ob_birth_control", withProgress = true, canSkip = true),
    Symptoms("ob_experienced_symptoms", withProgress = true, canSkip = true),
    HealthProblems("ob_health_problems", withProgress = true, canSkip = true),
    PeriodDuration("ob_period_duration", withProgress = true),
    CycleDuration("ob_cycle_duration", withProgress = true),
    FirstLog("ob_first_log"),
    /**
     * From PlanCreation through the payment screens, going back is disallowed and no progress is
     * shown.
     */
    PlanCreation("ob_plan_creation", canReturnBack = false),
    PaymentWithReviews("ps_with_reviews", canReturnBack = false),
    PaymentWithIllustrationsTc(
        "ps_with_illustrations_tc",
        canReturnBack = false,
    ),
    PaymentWithIllustrationsGp(
        "ps_with_illustrations_gp",
        canReturnBack = false,
    ),
    FirstPregnancy(
        "ob_first_pregnancy",
        withProgress = true,
        canSkip = true,
    ),
    BeenPregnant(
        "ob_been_pregnant",
        withProgress = true,
        canSkip = true,
    ),
    ConceptionLength(
        "ob_conception_length",
        withProgress = true,
        canSkip = true,
    ),
    OvulationCalculation(
        "ob_ovulation_calculation",
        withProgress = true,
        canSkip = true,
    ),
    DoctorCheckup(
        "ob_doctor_checkup",
        withProgress = true,
        canSkip = true,
    ),
    ReproductiveDisorders(
        "ob_reproductive_disorders",
        withProgress = true,
        canSkip = true,
    ),
    PrenatalSupplements(
        "ob_prenatal_supplements",
        withProgress = true,
        canSkip = true,
    ),
    ContentTopicsTc("ob_interesting_topics_tc", withProgress = true, canSkip = true),
    ContentTopicsGp("ob_interesting_topics_gp", withProgress = true, canSkip = true),
    DischargeColor("ob_discharge_color", withProgress = true, canSkip = true),
    DischargeType("ob_discharge_type", withProgress = true, canSkip = true),
    Attribution("ob_attribution", withProgress = true, canSkip = true),
    PremiumIntroTC("ob_premium_intro_tc", canReturnBack = false),
    PremiumIntroGP("ob_premium_intro_gp", canReturnBack = false),
    /**
     * Both permission screens spell out every flag, yet only withProgress differs from the
     * defaults; each default list places its own permission screen right after BirthYear.
     */
    NotificationsPermissionGp(
        "ob_allow_notifications_gp",
        canReturnBack = true,
        canSkip = false,
        withProgress = true,
    ),
    NotificationsPermissionTc(
        "ob_allow_notifications_tc",
        canReturnBack = true,
        canSkip = false,
        withProgress = true,
    ),
    ;

    /**
     * The companion itself is the Transformer, so the enum's companion can be passed wherever a
     * key-to-screen converter is expected.
     */
    companion object : Transformer<Any?, Any> {
        /**
         * These screens are excluded from AVAILABLE_SCREENS. That covers every dradario step,
         * including DradarioPillType91Pack.
         */
        private val HARDCODED_SCREENS = listOf(
            Welcome,
            AuthFlow,
            Gdpr,
            UserGoal,
            SignUp,
            AccessDenied,
            Loading,
            DradarioFirstTime,
            DradarioReminderTime,
            DradarioNewPackReminder,
            DradarioPillType,
            DradarioPillType91Pack,
            DradarioIntakeStartDay,
            DradarioIntakeWeek,
        )

        /**
         * Companion properties initialize in textual order, so HARDCODED_SCREENS must stay above
         * this line or the filter would read null; with all 14 hardcoded entries removed, every
         * entry from BirthYear onward remains.
         */
        @JvmField
        val AVAILABLE_SCREENS = entries.filter { it !in HARDCODED_SCREENS }

        /**
         * The 11-screen TC order ends with FirstLog, PlanCreation and PaymentWithReviews.
         */
        @JvmField
        val DefaultTC = listOf(
            BirthYear,
            NotificationsPermissionTc,
            CycleRegularity,
            BirthControl,
            Symptoms,
            HealthProblems,
            PeriodDuration,
            CycleDuration,
            FirstLog,
            PlanCreation,
            PaymentWithReviews,
        )

        /**
         * The 15-screen GP order replaces BirthControl and Symptoms with pregnancy questions,
         * leaves out BeenPregnant, and shares the closing run from HealthProblems to
         * PaymentWithReviews with DefaultTC.
         */
        @JvmField
        val DefaultGP = listOf(
            BirthYear,
            NotificationsPermissionGp,
            CycleRegularity,
            FirstPregnancy,
            ConceptionLength,
            OvulationCalculation,
            DoctorCheckup,
            ReproductiveDisorders,
            PrenatalSupplements,
            HealthProblems,
            PeriodDuration,
            CycleDuration,
            FirstLog,
            PlanCreation,
            PaymentWithReviews,
        )

        /**
         * Omits DradarioPillType91Pack, so this list goes straight from pill type to intake
         * start day.
         */
        @JvmField
        val BaseDradarioFlow = listOf(
            DradarioFirstTime,
            DradarioReminderTime,
            DradarioNewPackReminder,
            DradarioPillType,
            DradarioIntakeStartDay,
            DradarioIntakeWeek,
        )

        /**
         * Scans a fresh values() array for an exact, case-sensitive key match; for example,
         * fromKey("ob_unknown") throws NoSuchElementException.
         */
        fun fromKey(key: String): OnboardingScreen = values().first { it.key == key }

        /**
         * Only a String key is accepted, because null or any other type fails the cast before the
         * lookup runs.
         */
        override fun transform(obj: Any?): Any {
            return fromKey(obj as String)
        }
    }
}
