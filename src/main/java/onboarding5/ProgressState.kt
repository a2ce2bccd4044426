/*
 * A parcelable pair of progress numbers, value and maxValue, compared and hashed by both fields.
 * It is written to a Parcel as two ints and rebuilt through CREATOR.
 */
package onboarding5

import android.os.Parcel
import android.os.Parcelable
import app.article.ParcelCreator

public class ProgressState(public val value: Int, public val maxValue: Int) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ProgressState -> false
        value != other.value -> false
        maxValue != other.maxValue -> false
        else -> true
    }

    public override fun hashCode(): Int {
        // Ints hash to themselves, so ProgressState(3, 10) gives 31 * 3 + 10 = 103.
        var result = value.hashCode()
        result = 31 * result + maxValue.hashCode()
        return result
    }

    public override fun toString(): String = "ProgressState(value=$value, maxValue=$maxValue)"

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: a Parcel is read back sequentially, so the reader must take value before
        // maxValue.
        out.writeInt(value)
        out.writeInt(maxValue)
    }

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<ProgressState> = ParcelCreator(4) as Parcelable.Creator<ProgressState>
    }
}
