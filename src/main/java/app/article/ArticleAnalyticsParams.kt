package app.article

import android.os.Parcel
import android.os.Parcelable

data class ArticleAnalyticsParams(
    val elementSource: String,
    val collectionName: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Order must match CREATOR: elementSource, then collectionName.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(elementSource)
        out.writeString(collectionName)
    }

    companion object {
        /**
         * Reads in the order writeToParcel writes: elementSource, then collectionName.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleAnalyticsParams> = object : Parcelable.Creator<ArticleAnalyticsParams> {
            override fun createFromParcel(parcel: Parcel) =
                ArticleAnalyticsParams(elementSource = parcel.readString()!!, collectionName = parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ArticleAnalyticsParams>(size)
        }
    }
}
