/*
 * Holds everything the settings screen renders at once: the title, the section's content, both
 * picker dialogs and the tag of a notifications-disabled alert.
 */
package app.notifications2

import app.dialog.defaultDialogState
import app.model3.DialogViewState
import app.model3.Res

data class SettingsViewState(
    val title: Res?,
    val settings: ContentList,
    val numberPickerState: DialogViewState,
    val timePickerState: DialogViewState,
    val showNotificationsDisabledAlertWithTag: String?,
) {

    companion object {
        /**
         * A starting state with no title, empty content, default pickers and no alert.
         */
        val DEFAULT = SettingsViewState(
            title = null,
            settings = ContentList.Empty,
            numberPickerState = defaultDialogState(),
            timePickerState = defaultDialogState(),
            showNotificationsDisabledAlertWithTag = null,
        )
    }
}
