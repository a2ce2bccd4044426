package app.highlight

import android.os.Parcelable

/**
 * What the highlights screen shows: the daily highlights or a fixed list; elementSource is where
 * it was opened from.
 */
sealed interface DataSource : Parcelable {
    val elementSource: String
}
