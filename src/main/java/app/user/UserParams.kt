/*
 * Holds a user's onboarding and profile answers in one immutable value: birth year, main pregnancy
 * goal, default cycle and period lengths, health lists, purchases, topics and two consent flags.
 */
package app.user

import app.cycle.model.ConceiveTime
import discharge.DischargeColor
import discharge2.DischargeType
import app.model2.DradarioType
import app.model2.CycleRegularity
import app.model2.PregnancyGoal
import app.onboarding7.CheckupOption
import app.onboarding7.OptionAnswer
import app.onboarding7.PrenatalSupplement
import app.onboarding3.ReproductiveDisorder as Disorder
import app.onboarding4.HealthIssue
import app.billing2.Purchase
import onboarding6.SymptomType as Symptom

/**
 * Nullable fields can hold no value, while the list fields are never null. Only funnelTopic has a
 * default (null), so every other field must be passed.
 */
data class UserParams(
    val yearOfBirth: Int,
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
    val symptoms: List<Symptom>,
    val disorders: List<Disorder>,
    val healthIssues: List<HealthIssue>,
    val purchases: Set<Purchase>?,
    val interestingTopics: List<String>,
    val dischargeType: DischargeType?,
    val dischargeColor: DischargeColor?,
    val funnelTopic: String? = null,
    val appImprovementConsentAgreed: Boolean,
    val adIdCollectionAgreed: Boolean,
    val isFirstTimeDradario: Boolean?
)
