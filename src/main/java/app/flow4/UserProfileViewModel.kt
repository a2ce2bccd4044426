/*
 * Holds the profile name and a one-shot event stream, and exposes read-only views of both. Loading
 * starts at construction and runs through the base class's launchWithLoading.
 */
package app.flow4

import app.user.GetUserUseCase
import app.user.SyncUserUseCase2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class UserProfileViewModel(
    val getUserUseCase: GetUserUseCase,
    val updateUserNameUseCase: SyncUserUseCase2,
) : base.LoadingViewModel() {

    internal val nameState = MutableStateFlow<String?>(null)
    val nameStateFlow = nameState.asStateFlow()

    /**
     * Replay is zero, so an event emitted while nothing collects is lost.
     */
    internal val eventChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val eventFlow = eventChannel.asSharedFlow()

    init {
        launchWithLoading { LoadUserCoroutine(this@UserProfileViewModel).run() }
    }
}
