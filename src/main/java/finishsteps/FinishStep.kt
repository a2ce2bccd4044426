package finishsteps

import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType
import app.navigation3.FinishPregnancyDateScreen
import app.navigation3.FinishPregnancyTypePickerDestination
import app.navigation3.GoalPickerScreen
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/** A step of the finish-pregnancy flow and the goal-change destination that shows it. */
enum class FinishStep(
    val destination: DirectionDestinationSpec,
    val canGoBack: Boolean = true,
    val showBack: Boolean = true,
) {
    FinishPregnancyTypePicker(FinishPregnancyTypePickerDestination),
    FinishPregnancyDatePicker(FinishPregnancyDateScreen),
    GoalPicker(GoalPickerScreen);

    companion object {
        /**
         * The steps that the flow still has to ask: the type unless it was given, the end date
         * unless the pregnancy is deleted, the new goal unless it was given.
         */
        fun getFinishSteps(userGoal: PregnancyGoal?, finishType: FinishPregnancyType?): List<FinishStep> = buildList {
            if (finishType == null) add(FinishPregnancyTypePicker)
            if (finishType != FinishPregnancyType.DELETE_PREGNANCY) add(FinishPregnancyDatePicker)
            if (userGoal == null) add(GoalPicker)
        }
    }
}
