/*
 * Runs on every incoming Int, which it ignores. It takes the first value of
 * isUserExistsFlowUseCase and, when it is true, calls scheduleUserDataSync.
 */
package app.navigation

import kotlinx.coroutines.flow.first as lastElement

class HideNotificationsEffect(
    private val viewModel: MainViewModel,
) : suspend (Int) -> Unit {

    override suspend operator fun invoke(value: Int) {
        val hasUser = viewModel.isUserExistsFlowUseCase().lastElement()
        if (hasUser == true) {
            viewModel.scheduleUserDataSync()
        }
    }

}
