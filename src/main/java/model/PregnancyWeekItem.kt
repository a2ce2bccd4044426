package model

import pregnancy.PregnancyInfoCard

/**
 * One week of the pregnancy details screen, with metric and imperial fruit measurements.
 */
data class PregnancyWeekItem(
    val id: Int,
    val week: Int,
    val objectUrl: String,
    val pointUrl: String,
    val fruitUrl: String,
    val fruitBackgroundUrl: String,
    val fruitWeightGr: Int,
    val fruitSizeCm: Double,
    val fruitWeightLb: Double,
    val fruitWeightOz: Double,
    val fruitSizeInch: Double,
    val fetusScreenInfoCards: List<PregnancyInfoCard>,
    val fruitScreenInfoCards: List<PregnancyInfoCard>,
)
