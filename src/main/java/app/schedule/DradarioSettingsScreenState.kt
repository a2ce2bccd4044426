package app.schedule

import app.auth.model.UserProfile
import app.model2.DradarioType
import app.pills.Dradario
import app.settings.state.SettingsItem

/** What the contraception settings screen shows: nothing until the user loads, then the edited plan. */
sealed interface DradarioSettingsScreenState {
    data object Loading : DradarioSettingsScreenState

    /** The user, the picked type, the plan being edited and the plan stored before. */
    data class Content(
        val user: UserProfile?,
        val type: DradarioType?,
        val dradario: Dradario?,
        val activeDradario: Dradario?,
    ) : DradarioSettingsScreenState
}

/** What the view model tells the screen besides opening another screen. */
enum class SettingsCommand {
    /** A paid item was picked by an unpaid user. */
    Upsell,
    Close,
}

/** Opens the contraception type picker at the current type. */
data class OpenDradarioTypeScreen(val initialType: DradarioType?) : SettingsAction

/** An action that the view model hands back to the screen as it is. */
interface PassThroughEvent : Action

/** The screen's own commands: close the open dialogs, or save the plan and leave. */
enum class SettingsScreenAction : Action {
    DismissDialogs,
    Save,
}

/** The type picked on the type picker screen. */
data class DradarioTypeSelected(val type: DradarioType?) : Action

/**
 * Items that only paid users may change: the refill reminder and the repeated reminder, which the
 * contraception settings show as pro to unpaid users.
 */
val SettingsItem.isPaid: Boolean
    get() = this == SettingsItem.RefillReminderCheckbox || this == SettingsItem.PlaceboRepeat
