/*
 * Carries the source an article was opened from and an optional collection name. It writes them to
 * a Parcel as two strings, and ParcelCreator with kind 0 rebuilds them.
 */
package app.article

import android.os.Parcel
import android.os.Parcelable

data class ArticleAnalyticsParams(
    val elementSource: String,
    val collectionName: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match ParcelCreator kind 0: the source first, then the nullable
        // collection name.
        out.writeString(elementSource)
        out.writeString(collectionName)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleAnalyticsParams> =
            ParcelCreator(kind = 0) as Parcelable.Creator<ArticleAnalyticsParams>
    }
}
