/*
 * Holds the sign-up use cases and the shared flows that carry sign-up outcomes and provider errors
 * to the screen.
 */
package app.ui.signup

import analytics.AnalyticsManager
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.user.GetUserUseCase
import app.user.SyncUserOnSignInUseCase

class SignUpViewModel(
    val signUpUseCase: SyncUserOnSignInUseCase,
    val getUser: GetUserUseCase,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    /**
     * With no replay, values emitted while nothing collects are dropped; the one spare slot lets
     * an emission pass a slow collector without waiting.
     */
    val mutableResults = MutableSharedFlow<SignUpResult>(
        extraBufferCapacity = 1
    )

    val results = mutableResults.asSharedFlow()

    /** Failures of a social sign-in provider, shown once each. */
    val events = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
}
