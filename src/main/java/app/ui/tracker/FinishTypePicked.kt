/*
 * Action carrying the finish type the user picked; onAction persists it and branches on it.
 */
package app.ui.tracker

import app.navigation.pickers.FinishPregnancyType

data class FinishTypePicked(val finishPregnancyType: FinishPregnancyType) : FinishPregnancyAction
