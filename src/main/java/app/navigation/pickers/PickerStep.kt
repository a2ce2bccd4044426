/*
 * Ordered steps of a picker flow, each tied to the destination it navigates to.
 */
package app.navigation.pickers

import app.navigation3.FinishPregnancyDateScreen
import app.navigation3.FinishPregnancyTypePickerDestination
import app.navigation3.GoalPickerScreen
import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * showBack defaults to false and canGoBack to true, so only the first step hides the back button,
 * and every step allows going back.
 */
enum class PickerStep(
    val destination: DestinationSpec,
    val showBack: Boolean = false,
    val canGoBack: Boolean = true
) {
    FinishPregnancyTypePicker(FinishPregnancyTypePickerDestination),
    FinishPregnancyDatePicker(FinishPregnancyDateScreen, showBack = true),
    GoalPicker(GoalPickerScreen, showBack = true);

    /**
     * The empty companion lets extension functions be declared on PickerStep itself.
     */
    companion object
}
