/*
 * Performs the finish choice gathered by FinishPregnancyViewModel: it reads the type, goal,
 * pregnancy, user and date from the view model, writes the pregnancy change through the view
 * model's use cases, then saves the user with the new goal, runs the pregnancy sync and emits
 * Finished. Birth and pregnancy end both edit the stored pregnancy with an end marker and the
 * picked date, and birth also toggles a symptom entry on that date. Deletion removes the pregnancy
 * instead. Any other type writes nothing to the pregnancy and goes straight to the user sync. The
 * view model's pregnancy must be assigned before invoke, since reading an unset lateinit property
 * throws.
 */
package app.ui.tracker

import app.user.DatedCycleDay
import app.user.SyncUserParams

import app.period.usecase.CycleIndex
import app.period.usecase.CycleWindow

import app.navigation.pickers.FinishPregnancyType
import app.model2.PregnancyGoal
import pregnancy2.Category as PregnancyEndMarker
import app.auth.model.UserProfile

class FinishPregnancyFlow(
    private val viewModel: FinishPregnancyViewModel
) {
    suspend operator fun invoke() {
        val finishType = viewModel.finishType
        val userGoal = viewModel.userGoal
        val currentPregnancyState = viewModel.pregnancy
        val currentPregnancyId = currentPregnancyState.pregnancy.id
        // The cast lets a user of another type fail here instead of at the null check below.
        val user = viewModel.getUserUseCase() as UserProfile?
        val finishDate = viewModel.finishDate
        // A missing type, goal, user or pregnancy id aborts with StepBack before
        // anything is written.
        if (finishType == null || userGoal == null || user == null || currentPregnancyId == null) {
            viewModel.events.emit(StepBack)
            return
        }
        when (finishType) {
            FinishPregnancyType.LOG_BIRTH, FinishPregnancyType.LOG_PREGNANCY_END -> {
                // Birth ends with FINISHED; pregnancy end ends with STOPPED.
                val marker = if (finishType == FinishPregnancyType.LOG_BIRTH) {
                    PregnancyEndMarker.FINISHED
                } else {
                    PregnancyEndMarker.STOPPED
                }
                viewModel.editPregnancyUseCase.withDispatcher(
                    // Mask 2 leaves the start date as stored.
                    CycleWindow(currentPregnancyId, null, finishDate, marker, 2)
                )
                if (finishType == FinishPregnancyType.LOG_BIRTH) {
                    // The finish date must be set by this point, or the non-null assertion throws
                    // before the user sync runs.
                    viewModel.toggleSymptomLogUseCase.withDispatcher(DatedCycleDay(110, finishDate!!))
                }
            }

            FinishPregnancyType.DELETE_PREGNANCY -> {
                viewModel.deletePregnancyUseCase.withDispatcher(CycleIndex(currentPregnancyId))
                syncUserAndFinish(user = user, userGoal = userGoal)
                // Returning here keeps the shared sync call after the when from running a second
                // time.
                return
            }

            else -> {}
        }
        // Reached by the two logging types and by any type matched by else.
        syncUserAndFinish(user = user, userGoal = userGoal)
    }

    private suspend fun syncUserAndFinish(
        user: UserProfile,
        userGoal: PregnancyGoal
    ) {
        // The goal picked in the flow replaces the user's main goal, and the user is saved with
        // syncing requested.
        viewModel.updateUserUseCase.withDispatcher(
            SyncUserParams(
                user = user.copy(mainUserGoal = userGoal),
                shouldSync = true
            )
        )

        // Finished is emitted only after this call returns, so anything listening for it runs
        // after the sync.
        viewModel.syncPregnancyUseCase.dispatchAndAwait()
        viewModel.events.emit(Finished)
    }
}
