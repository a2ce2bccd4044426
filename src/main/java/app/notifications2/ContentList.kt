package app.notifications2

/**
 * What one settings section shows: nothing yet, or the source its rows are built from (a
 * notification preference, the user, the active plan) with what it is shown for.
 */
sealed class ContentList {
    object Empty : ContentList()

    data class SettingsEmptyHolder(
        val source: Any?,
        val section: Any,
        val isPermissionGranted: Boolean = true,
    ) : ContentList()
}
