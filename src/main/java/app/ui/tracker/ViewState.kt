package app.ui.tracker

import navigation.Route

/**
 * LoadStateCoroutine fills [content] and [startRoute] from the current wizard step.
 */
data class ViewState(
    val isLoading: Boolean,
    val error: String?,
    val content: ContentState?,
    val startRoute: Route,
    val showDeletePregnancyDialog: Boolean
)
