/*
 * Holds the answers and device details gathered during anonymous sign-up as one immutable value.
 * Year of birth, units, week start, main goal, the two identifier strings, the symptom, disorder,
 * health-issue and topic lists and both consent flags are required; every other field is nullable
 * and may be left null.
 */
package app.cycle.model

import app.billing2.Purchase
import app.model2.CycleRegularity
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.onboarding3.ReproductiveDisorder as DisorderAny
import app.onboarding4.HealthIssue
import app.onboarding7.CheckupOption
import app.onboarding7.OptionAnswer
import app.onboarding7.PrenatalSupplement
import discharge.DischargeColor
import discharge2.DischargeType
import onboarding6.SymptomType as SymptomAny

/**
 * The lists are non-null but may be empty, while purchases is a nullable Set, so null and an empty
 * set are distinct values.
 */
data class AnonymousSignUpData(
    val yearOfBirth: Int,
    val units: TemperatureUnit,
    val weekStartsOn: WeekStart,
    val mainUserGoal: PregnancyGoal,
    val defaultCycleLength: Int?,
    val defaultPeriodLength: Int?,
    val defaultCycleRegularity: CycleRegularity?,
    val haveEverPregnant: Boolean?,
    val dradarioType: DradarioType?,
    val conceiveTime: ConceiveTime?,
    val conceptionPlan: OptionAnswer?,
    val pregnancyCheckup: CheckupOption?,
    val supplements: PrenatalSupplement?,
    val idfa: String,
    val appsflyerId: String,
    val pushToken: String?,
    val firebaseAppId: String?,
    val symptoms: List<SymptomAny>,
    val disorders: List<DisorderAny>,
    val healthIssues: List<HealthIssue>,
    val purchases: Set<Purchase>?,
    val funnelTopic: String?,
    val interestingTopics: List<String>,
    val dischargeType: DischargeType?,
    val dischargeColor: DischargeColor?,
    val appImprovementConsentAgreed: Boolean,
    val adIdCollectionAgreed: Boolean,
    val isFirstTimeDradario: Boolean?
)
