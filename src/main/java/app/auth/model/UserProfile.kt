/*
 * Holds one user's account state, cycle defaults and predictions, display preferences and consent
 * flags as read-only values, with age worked out from the birth year when the object is built. Its
 * text form puts each field on its own line as name=value.
 */
package app.auth.model

import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.CycleRegularity
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Equality, hashCode and copy use only the constructor values, so age never affects equality, and
 * copy works age out again from the date at that moment.
 */
data class UserProfile(
    val userId: Int,
    val email: String?,
    val name: String?,
    val registrationStatus: AccountStatus,
    val isPaid: Boolean,
    val yearOfBirth: Int,
    val mainUserGoal: PregnancyGoal,
    val dradarioType: DradarioType?,
    val defaultCycleLength: Int,
    val defaultPeriodLength: Int,
    val defaultLutealLength: Int?,
    val defaultCycleRegularity: CycleRegularity?,
    val predictedCycleLength: Float,
    val predictedPeriodLength: Float,
    val predictedCycleRegularity: CycleRegularity?,
    val hasBeenPregnant: Boolean?,
    val isFertilityPredictionEnabled: Boolean,
    val isPeriodPredictionEnabled: Boolean,
    val showCycleDays: Boolean,
    val units: TemperatureUnit,
    val weekStartsOn: WeekStart,
    val isSynced: Boolean,
    val createdAt: LocalDateTime,
    val nickname: String?,
    val avatarUrl: String?,
    val appImprovementConsentAgreed: Boolean,
    val adsTrackingConsentAgreed: Boolean,
    val healthDataConsentAgreed: Boolean,
    val isConsentSynced: Boolean,
) {
    /**
     * Computed once, at construction, from the current year in the system default time zone, then
     * kept. It subtracts calendar years only and ignores the birthday. For example, a birth year
     * 30 years before the current year gives 30 for that whole year. A profile kept past New Year
     * keeps its old value.
     */
    val age: Int = LocalDate.now().year - yearOfBirth

    // nickname, avatarUrl and healthDataConsentAgreed are left out.
    override fun toString(): String =
        "id=$userId,\nemail=$email,\nname=$name,\nregistrationStatus=$registrationStatus,\nisPaid=$isPaid" +
            ",\nyearOfBirth=$yearOfBirth,\nmainUserGoal=$mainUserGoal,\ndradarioType=$dradarioType" +
            ",\ndefaultCycleLength=$defaultCycleLength,\ndefaultPeriodLength=$defaultPeriodLength" +
            ",\ndefaultLutealLength=$defaultLutealLength,\ndefaultCycleRegularity=$defaultCycleRegularity" +
            ",\npredictedCycleLength=$predictedCycleLength,\npredictedPeriodLength=$predictedPeriodLength" +
            ",\npredictedCycleRegularity=$predictedCycleRegularity,\nhasBeenPregnant=$hasBeenPregnant" +
            ",\nisFertilityPredictionEnabled=$isFertilityPredictionEnabled" +
            ",\nisPeriodPredictionEnabled=$isPeriodPredictionEnabled,\nshowCycleDays=$showCycleDays" +
            ",\nunits=$units,\nweekStartsOn=$weekStartsOn,\nisSynced=$isSynced,\ncreatedAt=$createdAt" +
            ",\nappImprovementConsentAgreed=$appImprovementConsentAgreed" +
            ",\nadsTrackingConsentAgreed=$adsTrackingConsentAgreed,\nisConsentSynced=$isConsentSynced" +
            ",\nage=$age"
}
