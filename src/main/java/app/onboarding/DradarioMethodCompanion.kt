package app.onboarding

/** The companion object of [DradarioMethod] (its static Companion field); no caller uses a member. */
class DradarioMethodCompanion
