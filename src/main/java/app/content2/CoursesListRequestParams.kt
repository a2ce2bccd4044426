/*
 * Carries the filters for a courses list request, with equality and hashing based only on the
 * adult-content flag and the user goal.
 */
package app.content2

import app.model2.PregnancyGoal
import java.time.LocalDateTime

data class CoursesListRequestParams(
    val excludeAdultContent: Boolean,
    val userGoal: PregnancyGoal,
    val requestTime: LocalDateTime
) {

    // requestTime is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CoursesListRequestParams

        if (excludeAdultContent != other.excludeAdultContent) return false
        return userGoal == other.userGoal
    }

    override fun hashCode(): Int {
        var result = excludeAdultContent.hashCode()
        // Mixes the same two fields that equals compares, using the usual multiplier 31, so
        // objects that are equal always get the same hash.
        result = 31 * result + userGoal.hashCode()
        return result
    }
}
