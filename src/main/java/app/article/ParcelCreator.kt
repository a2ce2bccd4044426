/*
 * Rebuilds one of ten Parcelable types from a Parcel, with the type picked by the kind fixed at
 * construction. Kinds 0 to 8 map to fixed types, and any other value maps to CyclesEditorAdapter.
 * ArticleAnalyticsParams uses kind 0 as its CREATOR, and newArray picks the array element type by
 * the same switch. Fields are read in a fixed order that the writing side must follow exactly.
 * Private helpers read count-prefixed lists of enum names and count-prefixed string maps.
 */
package app.article

import android.os.Parcel
import android.os.Parcelable
import app.onboarding7.AttributionOption
import app.onboarding7.CheckupOption
import app.onboarding7.OptionAnswer
import app.onboarding7.PrenatalSupplement
import app.collection.ui.CollectionAnalyticsParams
import app.onboarding.DradarioMethod
import app.cycle.model.ConceiveTime
import app.cycle.model.Interest
import app.cycles.CyclesEditorAdapter
import app.datepicker.DateSelectionScreenArgs
import discharge.DischargeColor
import discharge2.DischargeType
import app.onboarding3.ReproductiveDisorder
import app.model2.PregnancyGoal
import app.onboarding4.HealthIssue
import pregnancy2.OvulationRecord
import app.payment.InAppPaymentAnalyticsParams
import compose.ProblemOption
import onboarding5.ProgressState
import notification.reminder.ReminderTextScreenArgs
import notification.reminder.ReminderTextScreenResult
import onboarding6.SymptomType
import app.transition.RectNavArg
import app.model3.ObUserData
import java.io.Serializable
import java.time.LocalDate

// kind selects which Parcelable type this creator builds
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch must consume exactly the values its type wrote. One read too many or too few
     * shifts every later read from the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            // A null elementSource throws at the !! assertion, while a null collectionName stays
            // null.
            0 -> ArticleAnalyticsParams(elementSource = parcel.readString()!!, collectionName = parcel.readString())
            // An int flag comes before the map: 0 means additionalParams is null, and any other
            // value means a count-prefixed map follows.
            1 -> CollectionAnalyticsParams(
                source = parcel.readString()!!,
                additionalParams = if (parcel.readInt() == 0) null else createStringMap(parcel) as Map<String, String>,
            )
            // Each nullable field starts with an int presence flag: 0 gives null and reads nothing
            // more, and any other value means the value follows. Enums are stored by name and
            // rebuilt with valueOf, which throws on an unknown name. haveEverPregnant reads a flag
            // and then an int, where nonzero means true. The list fields are count-prefixed and
            // never null. The two consent fields have no flag.
            2 -> ObUserData(
                yearOfBirth = if (parcel.readInt() == 0) null else parcel.readInt(),
                mainUserGoal = if (parcel.readInt() == 0) null else PregnancyGoal.valueOf(parcel.readString()!!),
                defaultCycleLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                defaultPeriodLength = if (parcel.readInt() == 0) null else parcel.readInt(),
                defaultCycleRegularity = if (parcel.readInt() == 0) null else ProblemOption.valueOf(parcel.readString()!!),
                haveEverPregnant = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                dradario = createDradarioMethods(parcel),
                contentTopics = createInterests(parcel),
                conceiveTime = if (parcel.readInt() == 0) null else ConceiveTime.valueOf(parcel.readString()!!),
                conceptionPlanOption = if (parcel.readInt() == 0) null else OptionAnswer.valueOf(parcel.readString()!!),
                pregnancyCheckup = if (parcel.readInt() == 0) null else CheckupOption.valueOf(parcel.readString()!!),
                supplements = if (parcel.readInt() == 0) null else PrenatalSupplement.valueOf(parcel.readString()!!),
                symptoms = createSymptoms(parcel),
                disorders = createDisorders(parcel),
                heathIssues = createIssues(parcel),
                periodDays = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Serializable>(size).apply {
                        // Elements are read as Serializable; a null one throws.
                        repeat(size) { add(parcel.readSerializable()!!) }
                    }
                },
                dischargeColor = if (parcel.readInt() == 0) null else DischargeColor.valueOf(parcel.readString()!!),
                dischargeType = if (parcel.readInt() == 0) null else DischargeType.valueOf(parcel.readString()!!),
                appImprovementConsentAgreed = parcel.readInt() != 0,
                adIdCollectionAgreed = parcel.readInt() != 0,
                attribution = if (parcel.readInt() == 0) null else AttributionOption.valueOf(parcel.readString()!!),
            )
            // Four floats in the order left, top, right, bottom.
            3 -> RectNavArg(left = parcel.readFloat(), top = parcel.readFloat(), right = parcel.readFloat(), bottom = parcel.readFloat())
            // Two ints, value then maxValue, with no presence flags.
            4 -> ProgressState(value = parcel.readInt(), maxValue = parcel.readInt())
            // Same layout as kind 1: the source string, a flag, then the optional map.
            5 -> InAppPaymentAnalyticsParams(
                source = parcel.readString()!!,
                additionalParams = if (parcel.readInt() == 0) null else createStringMap(parcel) as Map<String, String>,
            )
            // An int resource id comes first, then three serialized LocalDate values in the order
            // initial, max, min. A null date throws at its cast.
            6 -> DateSelectionScreenArgs(
                titleRes = parcel.readInt(),
                initialDate = parcel.readSerializable() as LocalDate,
                maxDate = parcel.readSerializable() as LocalDate,
                minDate = parcel.readSerializable() as LocalDate,
            )
            // text may be null, but key must be a non-null Serializable or the cast throws.
            7 -> ReminderTextScreenArgs(
                titleRes = parcel.readInt(),
                text = parcel.readString(),
                defaultTextRes = parcel.readInt(),
                key = parcel.readSerializable() as Serializable,
            )
            // Same text and key layout as the end of kind 7, without the two resource ids.
            8 -> ReminderTextScreenResult(text = parcel.readString(), key = parcel.readSerializable() as Serializable)
            else -> {
                // Wire order is the day count, then the days, then the cycle and period lengths,
                // then the ovulation count and records. The days are read first because they
                // come first.
                val tooltipCount = parcel.readInt()
                // With a count of 3, three serialized dates are read before the two floats. Each
                // one is cast to LocalDate.
                val tooltips = ArrayList<LocalDate>(tooltipCount).apply {
                    repeat(tooltipCount) { add(parcel.readSerializable() as LocalDate) }
                }
                // Kotlin evaluates the named arguments in the order they are written. So both
                // floats are read before the ovulation count, matching the wire order.
                CyclesEditorAdapter(
                    predictedCycleLength = parcel.readFloat(),
                    predictedMenstruationLength = parcel.readFloat(),
                    menstruationDays = tooltips,
                    pregnancyList = parcel.readInt().let { size ->
                        ArrayList<OvulationRecord>(size).apply {
                            // OvulationRecord's own CREATOR reads each record and moves the same
                            // parcel past it.
                            repeat(size) { add(OvulationRecord.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )
            }
        }
    }

    /**
     * Gives an array whose element type matches the kind. As in createFromParcel, any kind outside
     * 0 to 8 falls to CyclesEditorAdapter.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ArticleAnalyticsParams>(size)
            1 -> arrayOfNulls<CollectionAnalyticsParams>(size)
            2 -> arrayOfNulls<ObUserData>(size)
            3 -> arrayOfNulls<RectNavArg>(size)
            4 -> arrayOfNulls<ProgressState>(size)
            5 -> arrayOfNulls<InAppPaymentAnalyticsParams>(size)
            6 -> arrayOfNulls<DateSelectionScreenArgs>(size)
            7 -> arrayOfNulls<ReminderTextScreenArgs>(size)
            8 -> arrayOfNulls<ReminderTextScreenResult>(size)
            else -> arrayOfNulls<CyclesEditorAdapter>(size)
        }
    }

    /**
     * Reads a count, then that many key and value string pairs, keeping insertion order. Keys and
     * values may be null.
     */
    private fun createStringMap(parcel: Parcel): Map<String?, String?> {
        val size = parcel.readInt()
        val linkedHashMap = LinkedHashMap<String?, String?>(size)
        repeat(size) {
            // The key is read before the value because the index is evaluated first. A repeated
            // key keeps the last value, so the map can end up smaller than the count.
            linkedHashMap[parcel.readString()] = parcel.readString()
        }
        return linkedHashMap
    }

    /**
     * Reads a count, then that many enum names. A count of 0 gives an empty list, not null, and a
     * null or unknown name throws.
     */
    private fun createDradarioMethods(parcel: Parcel) = parcel.readInt().let { size ->
        ArrayList<DradarioMethod>(size).apply {
            repeat(size) { add(DradarioMethod.valueOf(parcel.readString()!!)) }
        }
    }

    /**
     * Same count-then-names layout as createDradarioMethods, built as Interest values.
     */
    private fun createInterests(parcel: Parcel) = parcel.readInt().let { size ->
        ArrayList<Interest>(size).apply {
            repeat(size) { add(Interest.valueOf(parcel.readString()!!)) }
        }
    }

    /**
     * Same count-then-names layout, built as SymptomType values.
     */
    private fun createSymptoms(parcel: Parcel) = parcel.readInt().let { size ->
        ArrayList<SymptomType>(size).apply {
            repeat(size) { add(SymptomType.valueOf(parcel.readString()!!)) }
        }
    }

    /**
     * Same count-then-names layout, built as ReproductiveDisorder values.
     */
    private fun createDisorders(parcel: Parcel) = parcel.readInt().let { size ->
        ArrayList<ReproductiveDisorder>(size).apply {
            repeat(size) { add(ReproductiveDisorder.valueOf(parcel.readString()!!)) }
        }
    }

    /**
     * Same count-then-names layout, built as HealthIssue values.
     */
    private fun createIssues(parcel: Parcel) = parcel.readInt().let { size ->
        ArrayList<HealthIssue>(size).apply {
            repeat(size) { add(HealthIssue.valueOf(parcel.readString()!!)) }
        }
    }

}
