/*
 * Parcelable result pairing a day's zero-based pack position with its Priority.
 */
package app.pills

import kotlinx.parcelize.Parcelize

@Parcelize
data class PillDay(val packIndex: Int, val dayType: Priority) : Wrapper {
    override fun toString(): String = "Pill(packIndex=$packIndex, dayType=$dayType)"
}
