/*
 * Navigation event that carries a raw route string to open.
 */
package app.navigation

data class OpenNavigationRoute(
    val route: String,
) : NavigationEvent
