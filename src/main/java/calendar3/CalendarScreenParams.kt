package calendar3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * The calendar screen's arguments: whether it opens in period editing only, where it was opened
 * from, the date to preselect and the last date that can be picked.
 */
data class CalendarScreenParams(
    val editModeOnly: Boolean = false,
    val source: String? = null,
    val preselectedDate: LocalDate? = null,
    val maximumDate: LocalDate? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Read back in this order by CREATOR. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (editModeOnly) 1 else 0)
        out.writeString(source)
        out.writeSerializable(preselectedDate)
        out.writeSerializable(maximumDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarScreenParams> = object : Parcelable.Creator<CalendarScreenParams> {
            override fun createFromParcel(parcel: Parcel) = CalendarScreenParams(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?
            )

            override fun newArray(size: Int) = arrayOfNulls<CalendarScreenParams>(size)
        }
    }
}
