package onboarding7

import app.model2.PregnancyGoal
import app.period.usecase.PregnancyParams
import app.user.SyncUserParams

class ScreenEffectCollector(val viewModel: OnboardingViewModel) {

    suspend fun run() {
        val user = viewModel.getUserUseCase()
        val startDate = viewModel.pregnancyStartDate

        // Without a user or a start date, nothing is saved and ExitEvent is emitted.
        if (user == null || startDate == null) {
            viewModel.backEvents.emit(ExitEvent)
        } else {
            viewModel.createPregnancyUseCase.addPeriod(PregnancyParams(firstDate = startDate))

            val updatedUser = user.copy(mainUserGoal = PregnancyGoal.TrackPregnancy)
            viewModel.updateUserUseCase.syncUser(
                SyncUserParams(user = updatedUser, syncWithServer = true)
            )

            viewModel.schedulePregnancySyncUseCase.enqueueSync()
            // DoneEvent is emitted only after saving the user and scheduling the sync.
            viewModel.backEvents.emit(DoneEvent)
        }
    }
}
