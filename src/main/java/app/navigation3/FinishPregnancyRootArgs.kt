/*
 * Holds the three navigation arguments of the finish-pregnancy root screen and gives them value
 * semantics. Two instances are equal when openedFrom, pregnancyFinishType and userGoalToSwitchOn
 * all match, and hashCode mixes the same three fields so equal instances hash alike.
 */
package app.navigation3

import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType

class FinishPregnancyRootArgs(
    public final val openedFrom: String,
    public final val userGoalToSwitchOn: PregnancyGoal?,
    public final val pregnancyFinishType: FinishPregnancyType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FinishPregnancyRootArgs) {
            return false
        }
        if (openedFrom != other.openedFrom) {
            return false
        }
        if (pregnancyFinishType != other.pregnancyFinishType) {
            return false
        }
        return userGoalToSwitchOn == other.userGoalToSwitchOn
    }

    override fun hashCode(): Int {
        // Fields are mixed in the order openedFrom, finish type, goal with multiplier 31, and a
        // null adds 0. With only openedFrom set, the result is openedFrom.hashCode() * 961.
        val openedFromHash = openedFrom.hashCode() * 31
        val withFinishType = (openedFromHash + (pregnancyFinishType?.hashCode() ?: 0)) * 31
        return withFinishType + (userGoalToSwitchOn?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "NavArgs(openedFrom=" + openedFrom + ", pregnancyFinishType=" + pregnancyFinishType + ", userGoalToSwitchOn=" + userGoalToSwitchOn + ")"
}
