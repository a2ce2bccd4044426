package app.analytics

import app.model2.PregnancyGoal

/** The analytics form of the onboarding's answers. */
object AnalyticsTracker {
    /** The goal as the events' main_user_goal parameter. */
    fun trackGoal(goal: PregnancyGoal): Map<String, Any?> = mapOf("main_user_goal" to goal.key)
}
