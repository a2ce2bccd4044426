/*
 * Carries the UserGoal alias of PregnancyGoal for the payment intro route.
 */
package app.navigation3

import app.model2.PregnancyGoal as UserGoal

internal data class PaymentIntroArgs(val userGoal: UserGoal) {
    override fun toString() = "NavArgs(userGoal=$userGoal)"
}
