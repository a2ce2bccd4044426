package app.transition

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel fields are read back by position, so the creator must read the four floats in
 * writeToParcel's order.
 */
data class RectNavArg(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RectNavArg> {
        override fun createFromParcel(parcel: Parcel) =
            RectNavArg(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<RectNavArg>(size)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(left)
        out.writeFloat(top)
        out.writeFloat(right)
        out.writeFloat(bottom)
    }
}
