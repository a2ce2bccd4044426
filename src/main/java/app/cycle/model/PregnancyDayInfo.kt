package app.cycle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a day stands in a pregnancy: left is the day of the pregnancy (1 on its first day), right
 * the pregnancy week (its readers' `pregnancyWeek`), top the day of the pregnancy too.
 */
@Parcelize
data class PregnancyDayInfo(val left: Int, val right: Int, val top: Int) : Parcelable
