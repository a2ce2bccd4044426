/*
 * Parcelable analytics context: a source label plus optional extra key-value pairs merged into
 * events.
 */
package app.collection.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class CollectionAnalyticsParams(val source: String, val additionalParams: Map<String, String>?) : Parcelable
