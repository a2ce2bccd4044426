/*
 * Parcelable data source for a fixed list of highlight ids, with the index to start at and the
 * element source.
 */
package app.highlight

import android.os.Parcel
import android.os.Parcelable

data class StaticHighlight(
    val highlightIds: List<String>,
    val initialIndex: Int,
    override val elementSource: String,
) : DataSource {

    /**
     * Starts at index 0 and defaults the source to preview_card_click.
     */
    constructor(
        highlightIds: List<String>,
        elementSource: String = "preview_card_click",
    ) : this(
        highlightIds = highlightIds,
        initialIndex = 0,
        elementSource = elementSource,
    )

    override fun describeContents(): Int =
        0

    /**
     * The order here must match createFromParcel: ids, index, then source.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(highlightIds)
        out.writeInt(initialIndex)
        out.writeString(elementSource)
    }

    override fun toString(): String =
        "Static(highlightIds=$highlightIds, initialIndex=$initialIndex, elementSource=$elementSource)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticHighlight> = object : Parcelable.Creator<StaticHighlight> {
            // The id list and source are asserted non-null, so a parcel missing either throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): StaticHighlight =
                StaticHighlight(parcel.createStringArrayList()!!, parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<StaticHighlight?> =
                arrayOfNulls(size)
        }
    }
}
