/*
 * Pairs a start route with an optional list of routes to stack.
 */
package app.navigation

import navigation.Route

data class InitialRouteConfig(val route: Route, val stack: List<Route>?)
