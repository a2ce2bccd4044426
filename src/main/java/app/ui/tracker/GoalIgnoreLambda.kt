package app.ui.tracker

import kotlin.Unit

import app.model2.PregnancyGoal

// Callback that ignores the picked goal.
internal object GoalIgnoreLambda : (PregnancyGoal) -> Unit {

    /**
     * Accepts any goal and returns Unit without side effects.
     */
    override fun invoke(it: PregnancyGoal) = Unit
}
