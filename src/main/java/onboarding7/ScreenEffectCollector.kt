/*
 * Completes the onboarding. Without a user or a stored start date it emits an exit event;
 * otherwise it adds the pregnancy, sets the user's goal to pregnancy tracking with sync, schedules
 * pregnancy sync and emits a done event.
 */
package onboarding7

import app.model2.PregnancyGoal
import app.period.usecase.PregnancyParams
import app.user.SyncUserParams
import app.auth.model.UserProfile
import kotlinx.coroutines.Dispatchers

class ScreenEffectCollector(val viewModel: OnboardingViewModel) {

    /** Runs the completion in the background, with loading shown. */
    fun launch() = viewModel.launchWithLoading(Dispatchers.IO, showLoading = true) { run() }

    suspend fun run() {
        val user = viewModel.getUserUseCase() as UserProfile?
        val startDate = viewModel.pregnancyStartDate

        if (user == null || startDate == null) {
            viewModel.backEvents.emit(ExitEvent.INSTANCE)
        } else {
            viewModel.createPregnancyUseCase.addPeriod(PregnancyParams(pregnancyStartDate = startDate))

            val updatedUser = user.copy(mainUserGoal = PregnancyGoal.TrackPregnancy)
            viewModel.updateUserUseCase(SyncUserParams(user = updatedUser, shouldSync = true))

            viewModel.schedulePregnancySyncUseCase()
            // Reached only if the three calls above return without throwing.
            viewModel.backEvents.emit(DoneEvent.INSTANCE)
        }
    }
}
