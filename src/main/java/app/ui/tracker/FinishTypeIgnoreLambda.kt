package app.ui.tracker

import kotlin.Unit

import app.navigation.pickers.FinishPregnancyType

// Callback that ignores the picked finish type.
internal object FinishTypeIgnoreLambda : (FinishPregnancyType) -> Unit {

    /**
     * Accepts any finish type and returns Unit without side effects.
     */
    override fun invoke(it: FinishPregnancyType) = Unit
}
