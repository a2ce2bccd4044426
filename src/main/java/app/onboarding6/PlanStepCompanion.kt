package app.onboarding6

/** The companion object of [PlanStep] (its static Companion field); no caller uses a member. */
class PlanStepCompanion
