package app.navigation

import app.util2.lastElement

class HideNotificationsEffect(
    private val viewModel: MainViewModel,
) : suspend (Int) -> Unit {

    override suspend operator fun invoke(value: Int) {
        val hasUser = viewModel.isUserExistsFlowUseCase().lastElement()
        // The Int value plays no part; sync is scheduled only on true.
        if (hasUser == true) {
            viewModel.scheduleUserDataSync()
        }
    }

}
