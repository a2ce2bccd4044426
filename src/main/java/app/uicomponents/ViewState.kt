/*
 * Content stays null until ContentLoader publishes loaded data.
 */
package app.uicomponents

data class ViewState(
    val content: Content? = null,
)
