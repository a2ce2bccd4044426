/*
 * Records one viewed daily tip: the user's goal, stored phase key, phase day, tip position and
 * viewing date.
 */
package app.cycle.model

import app.model2.PregnancyGoal
import java.time.LocalDate

data class DailyTipViewingLog(
    val userGoal: PregnancyGoal,
    val cyclePhaseKey: String,      // 存储 key
    val phaseDay: Int,
    val adviceIndex: Int,           // 查看的是第几条
    val viewedAt: LocalDate
) {
    companion object {
        const val SCHEMA_VERSION = 0
    }
}
