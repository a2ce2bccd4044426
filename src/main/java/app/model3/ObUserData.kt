/*
 * Holds a user's answers as one immutable value that can be flattened into an Android Parcel.
 * writeToParcel writes the fields in declaration order. Each nullable field gets an int marker
 * first, 0 for absent and 1 for present. Enums are written by name, and lists are written as a
 * count followed by their elements. Any code that reads this layout must consume values in exactly
 * this order, so reordering, adding or removing a field changes the format on both sides. EMPTY is
 * a starting instance with no answers and both consents off.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.article.ParcelCreator
import app.cycle.model.ConceiveTime
import app.cycle.model.Interest
import app.cycles.CycleFlags
import app.model2.PregnancyGoal
import app.onboarding.DradarioMethod
import app.onboarding3.ReproductiveDisorder
import app.onboarding4.HealthIssue
import app.onboarding7.AttributionOption
import app.onboarding7.CheckupOption
import app.onboarding7.OptionAnswer
import app.onboarding7.PrenatalSupplement
import compose.ProblemOption
import discharge.DischargeColor
import discharge2.DischargeType
import onboarding6.SymptomType
import java.io.Serializable

data class ObUserData(
    val yearOfBirth: Int?,
    val mainUserGoal: PregnancyGoal?,
    val defaultCycleLength: Int?,
    val defaultPeriodLength: Int?,
    val defaultCycleRegularity: ProblemOption?,
    val haveEverPregnant: Boolean?,
    val dradario: List<DradarioMethod>,
    val contentTopics: List<Interest>,
    val conceiveTime: ConceiveTime?,
    val conceptionPlanOption: OptionAnswer?,
    val pregnancyCheckup: CheckupOption?,
    val supplements: PrenatalSupplement?,
    val symptoms: List<SymptomType>,
    val disorders: List<ReproductiveDisorder>,
    val heathIssues: List<HealthIssue>,
    val periodDays: List<Serializable>?,
    val dischargeColor: DischargeColor?,
    val dischargeType: DischargeType?,
    val appImprovementConsentAgreed: Boolean,
    val adIdCollectionAgreed: Boolean,
    val attribution: AttributionOption?,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The flags argument is ignored, and nothing is returned. The result is the sequence of ints
     * and strings appended to out.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: yearOfBirth = 1990 writes 1 then 1990, while null writes a single 0. A reader
        // must check the marker before reading the value.
        if (yearOfBirth == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(yearOfBirth)
        }

        if (mainUserGoal == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // Only the constant's name is stored, so reading it back depends on that name still
            // existing in PregnancyGoal.
            out.writeString(mainUserGoal.name)
        }

        if (defaultCycleLength == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(defaultCycleLength)
        }

        if (defaultPeriodLength == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(defaultPeriodLength)
        }

        if (defaultCycleRegularity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(defaultCycleRegularity.name)
        }

        if (haveEverPregnant == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // A present Boolean takes two ints: true becomes 1,1 and false becomes 1,0. Null
            // becomes just 0.
            out.writeInt(if (haveEverPregnant) 1 else 0)
        }

        // Non-null lists get no presence marker, only a size. An empty list writes 0, and two
        // entries write 2 followed by two names.
        out.writeInt(dradario.size)
        for (k in dradario) {
            out.writeString(k.name)
        }

        out.writeInt(contentTopics.size)
        for (x in contentTopics) {
            out.writeString(x.name)
        }

        if (conceiveTime == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(conceiveTime.name)
        }

        if (conceptionPlanOption == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(conceptionPlanOption.name)
        }

        if (pregnancyCheckup == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(pregnancyCheckup.name)
        }

        if (supplements == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(supplements.name)
        }

        out.writeInt(symptoms.size)
        for (c in symptoms) {
            out.writeString(c.name)
        }

        out.writeInt(disorders.size)
        for (c in disorders) {
            out.writeString(c.name)
        }

        out.writeInt(heathIssues.size)
        for (c in heathIssues) {
            out.writeString(c.name)
        }

        // Unlike the other lists, this one is nullable, so null writes 0 and an empty list writes
        // 1,0. That keeps the two cases distinct. Each element goes through writeSerializable.
        if (periodDays == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(periodDays.size)
            for (serializable in periodDays) {
                out.writeSerializable(serializable)
            }
        }

        if (dischargeColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(dischargeColor.name)
        }

        if (dischargeType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(dischargeType.name)
        }

        // These non-null consent flags take one int each with no marker, 1 for true and 0 for
        // false.
        out.writeInt(if (appImprovementConsentAgreed) 1 else 0)
        out.writeInt(if (adIdCollectionAgreed) 1 else 0)

        if (attribution == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(attribution.name)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable mechanism looks up by that
         * name.
         */
        @JvmField
        val CREATOR = ParcelCreator(2)

        /**
         * Only yearOfBirth may be preset, and only when CycleFlags.defaultYearEnabled is true at
         * the moment this companion object is first initialised. Every list is empty, every other
         * optional field is null, and both consents are false.
         */
        @JvmField
        val EMPTY = ObUserData(
            yearOfBirth = if (CycleFlags.defaultYearEnabled) 1995 else null,
            mainUserGoal = null,
            defaultCycleLength = null,
            defaultPeriodLength = null,
            defaultCycleRegularity = null,
            haveEverPregnant = null,
            dradario = emptyList(),
            contentTopics = emptyList(),
            conceiveTime = null,
            conceptionPlanOption = null,
            pregnancyCheckup = null,
            supplements = null,
            symptoms = emptyList(),
            disorders = emptyList(),
            heathIssues = emptyList(),
            periodDays = null,
            dischargeColor = null,
            dischargeType = null,
            appImprovementConsentAgreed = false,
            adIdCollectionAgreed = false,
            attribution = null,
        )
    }
}
