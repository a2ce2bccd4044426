package app.cycle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a day stands in a pregnancy: left is the pregnancy week, right the number of the
 * pregnancy, top the day of the pregnancy (1 on its first day).
 */
@Parcelize
data class PregnancyDayInfo(val left: Int, val right: Int, val top: Int) : Parcelable
