/*
 * Parcelable data source for the daily highlights, holding an optional id to start from and the
 * element source, which defaults to preview_card_click.
 */
package app.highlight

import android.os.Parcel
import android.os.Parcelable

data class DailyHighlight(
    val initialId: String? = null,
    override val elementSource: String = "preview_card_click",
) : DataSource {

    override fun describeContents(): Int =
        0

    /**
     * The write order must match createFromParcel, which reads initialId and then elementSource.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(initialId)
        out.writeString(elementSource)
    }

    override fun toString(): String =
        "Daily(initialId=$initialId, elementSource=$elementSource)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyHighlight> = object : Parcelable.Creator<DailyHighlight> {
            // initialId may come back null, while elementSource is asserted non-null.
            override fun createFromParcel(parcel: Parcel): DailyHighlight =
                DailyHighlight(parcel.readString(), parcel.readString()!!)

            override fun newArray(size: Int): Array<DailyHighlight?> =
                arrayOfNulls(size)
        }
    }
}
