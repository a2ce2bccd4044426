package app.settings.state

import androidx.annotation.StringRes
import app.forms.AlertState
import app.model2.PregnancyGoal
import app.model3.Res
import app.model3.TextDefaults

/** A card of settings rows, shown together; the settings root's cards carry their title. */
data class GroupItem(val settingUnits: List<ValueItem>, @StringRes val titleResId: Int? = null) {
    constructor(@StringRes titleResId: Int, items: List<SectionItem>) : this(items, titleResId)
}

/** A settings row that shows a value beside its title; [isClickable] rows open the item's editor. */
data class ValueItem(
    val settingsItem: SettingsItem,
    val valueText: TextDefaults? = null,
    val hidden: Boolean = false,
    val isClickable: Boolean = true,
)

/** A settings root's row that opens the item's section (a row with no value). */
typealias SectionItem = ValueItem

/** The settings root's sign-in row, for a user without an account. */
object SignInSettingsItem

/** The settings root's profile row: the user's name and account status. */
data class ProfileItem(val name: TextDefaults, val status: Res)

/** The settings root's goal row. */
data class UserGoalSelector(val goal: PregnancyGoal)

/**
 * The settings root: its rows in display order (the sign-in, profile and goal rows and the
 * [GroupItem] cards), the unconfirmed e-mail, the alert shown and whether a confirmation is being sent.
 */
data class SettingsRootViewState(
    val settings: List<Any>,
    val userEmail: String?,
    val dialogAlertState: AlertState?,
    val isEmailConfirmationSending: Boolean,
) {
    companion object {
        val EMPTY = SettingsRootViewState(emptyList(), null, null, false)
    }
}
