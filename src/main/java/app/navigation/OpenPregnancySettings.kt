/*
 * Navigation event that opens pregnancy settings and requires a source string.
 */
package app.navigation

data class OpenPregnancySettings(
    val source: String,
) : NavigationEvent
