package app.navigation3

import onboarding2.UserGoal

internal data class NotificationsPermissionArgs(val userGoal: UserGoal) {
    /**
     * Prints only userGoal, under the label NavArgs instead of the class name.
     */
    override fun toString() = "NavArgs(userGoal=$userGoal)"
}
