package app.article

import android.os.Parcel
import android.os.Parcelable
import app.collection.ui.CollectionAnalyticsParams
import app.cycles.CyclesEditorAdapter
import app.datepicker.DateSelectionScreenArgs
import ovulation.OvulationRecord
import app.payment.InAppPaymentAnalyticsParams
import onboarding5.ProgressState
import notification.reminder.ReminderTextScreenArgs
import notification.reminder.ReminderTextScreenResult
import app.transition.RectNavArg
import app.model3.ObUserData
import java.io.Serializable
import java.time.LocalDate

// kind selects which Parcelable type this creator builds
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Fields are read in the exact order the matching writeToParcel wrote them. Reordering either
     * side shifts every later read.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            // elementSource is non-null, so a null string in the parcel throws here.
            0 -> ArticleAnalyticsParams(elementSource = parcel.readString()!!, collectionName = parcel.readString())
            // Before the map there is an int: 0 means null, anything else means a count-prefixed
            // map follows.
            1 -> CollectionAnalyticsParams(
                elementSource = parcel.readString(),
                additionalData = if (parcel.readInt() == 0) null else createStringMap(parcel),
            )
            2 -> ObUserData.CREATOR.createFromParcel(parcel)
            // Four floats in the order x, y, width, height.
            3 -> RectNavArg(x = parcel.readFloat(), y = parcel.readFloat(), width = parcel.readFloat(), height = parcel.readFloat())
            4 -> ProgressState(totalSteps = parcel.readInt(), currentStep = parcel.readInt())
            5 -> InAppPaymentAnalyticsParams(
                elementSource = parcel.readString(),
                additionalData = if (parcel.readInt() == 0) null else createStringMap(parcel),
            )
            // Each date is cast to LocalDate, so a null or any other type throws.
            6 -> DateSelectionScreenArgs(
                message = parcel.readInt(),
                minDate = parcel.readSerializable() as LocalDate,
                maxDate = parcel.readSerializable() as LocalDate,
                defaultDate = parcel.readSerializable() as LocalDate,
            )
            7 -> ReminderTextScreenArgs(
                header = parcel.readInt(),
                initialText = parcel.readString(),
                iconResId = parcel.readInt(),
                notificationType = parcel.readSerializable() as Serializable,
            )
            8 -> ReminderTextScreenResult(text = parcel.readString(), notificationType = parcel.readSerializable() as Serializable)
            else -> {
                // Wire order is the tooltip count, then the tooltips, then the min and max floats,
                // then the ovulation count and records. The tooltips are read first because they
                // come first.
                val tooltipCount = parcel.readInt()
                val tooltips = ArrayList<Serializable?>(tooltipCount).apply {
                    repeat(tooltipCount) { add(parcel.readSerializable()) }
                }
                CyclesEditorAdapter(
                    minVisibleCycle = parcel.readFloat(),
                    maxVisibleCycle = parcel.readFloat(),
                    tooltips = tooltips,
                    ovulationTooltips = parcel.readInt().let { size ->
                        ArrayList<OvulationRecord>(size).apply {
                            // Each record is read inline by its own CREATOR with no presence flag,
                            // so none is null.
                            repeat(size) { add(OvulationRecord.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )
            }
        }
    }

    /**
     * Must map each kind to the same type as createFromParcel.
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
     * A count, then alternating key and value strings, and either may be null. The map keeps
     * insertion order, and a duplicate key keeps its last value.
     */
    private fun createStringMap(parcel: Parcel): Map<String?, String?> {
        val size = parcel.readInt()
        val linkedHashMap = LinkedHashMap<String?, String?>(size)
        repeat(size) {
            linkedHashMap[parcel.readString()] = parcel.readString()
        }
        return linkedHashMap
    }

}
