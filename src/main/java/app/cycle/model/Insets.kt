/*
 * Parcelable holder for four integer edges, written in left, top, right, bottom order; reading is
 * delegated to a shared ParcelableCreator.
 */
package app.cycle.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

class Insets(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Whatever reads these back must take the four ints in this same order, or the values land in
     * the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(left)
        out.writeInt(top)
        out.writeInt(right)
        out.writeInt(bottom)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Insets> = ParcelableCreator(14) as Parcelable.Creator<Insets>
    }
}
