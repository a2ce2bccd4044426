package profile

import app.forms.AlertState
import app.model3.TextDefaults
import app.settings.state.ValueItem

/** The modal that the profile screen shows over its list. */
enum class ModalVariant { SIGN_UP, SIGN_OUT, EMAIL_SENT }

/** What the profile screen shows: the user's name and e-mail, the action rows and the flags. */
data class ProfileViewState(
    val userName: TextDefaults,
    val userEmail: String?,
    val actionList: List<ValueItem>,
    val isLogoutDisplayed: Boolean,
    val isLoading: Boolean,
    val displayModal: ModalVariant?,
    val isConfirmationEmailResendDisplayed: Boolean,
    val isSubscribed: Boolean,
    val displayAlert: AlertState?,
) {
    val canLogOut: Boolean get() = isLogoutDisplayed

    companion object {
        val EMPTY = ProfileViewState(TextDefaults.empty, null, emptyList(), false, false, null, false, false, null)
    }
}

/** The web cabinet's address (with its sign-in token) for the screen to open. */
data class AvatarUrl(val url: String) : app.profile.ProfileEvent
