/*
 * Holds the four float edges of a rectangle as a Parcelable, and delegates reading back to a
 * shared creator.
 */
package app.transition

import android.os.Parcel
import android.os.Parcelable
import app.article.ParcelCreator

data class RectNavArg(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<RectNavArg> by ParcelCreator(3) as Parcelable.Creator<RectNavArg>

    override fun describeContents(): Int = 0

    /**
     * Fields are written in left, top, right, bottom order, and the parcel must be read back in
     * that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(left)
        out.writeFloat(top)
        out.writeFloat(right)
        out.writeFloat(bottom)
    }
}
