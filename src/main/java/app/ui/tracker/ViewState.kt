package app.ui.tracker

import navigation.Route

/**
 * LoadStateCoroutine fills [content] and [startRoute] from the current wizard step.
 */
data class ViewState(
    val isLoading: Boolean,
    val error: String?,
    val content: NavigationState?,
    val startRoute: Route,
    val showDeletePregnancyDialog: Boolean
)

/** The top bar of the current step: whether back works and which icon (close on the first step, else back) shows. */
data class NavigationState(
    val canGoBack: Boolean,
    val showCloseIcon: Boolean,
    val showBackIcon: Boolean,
)
