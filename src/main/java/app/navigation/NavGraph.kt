/*
 * Describes a navigation graph: its route, start destination and destinations, with a lookup from
 * each destination's route to the destination. Equality and hashing use route, start route,
 * destinations and nested graphs. The route lookup is left out of both because it is built from
 * the destinations.
 */
package app.navigation

import app.destinations.TypedDestination
import app.navigation.spec.RouteSpec
import navigation.ViewNode

class NavGraph : ViewNode {
    private val route: String
    val startRoute: RouteSpec
    /**
     * The only constructor leaves this empty.
     */
    val nestedNavGraphs: List<NavGraph>
    val destinations: List<TypedDestination>
    val destinationsByRoute: Map<String, TypedDestination>

    constructor(
        route: String,
        startRoute: TypedDestination,
        destinations: List<TypedDestination>
    ) {
        this.route = route
        this.startRoute = startRoute
        this.destinations = destinations
        this.nestedNavGraphs = emptyList()
        // Built once here; if two destinations share a route, associateBy keeps the later one.
        this.destinationsByRoute = destinations.associateBy { it.getRoute() }
    }

    override fun getRoute(): String {
        return this.route
    }

    /**
     * Returns the same value as getRoute.
     */
    override fun getRouteId(): String {
        return this.route
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavGraph) {
            return false
        }
        if (route != other.route) {
            return false
        }
        if (startRoute != other.startRoute) {
            return false
        }
        if (destinations != other.destinations) {
            return false
        }
        if (nestedNavGraphs != other.nestedNavGraphs) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal graphs give equal hashes.
        var result = route.hashCode()
        result = result * 31 + startRoute.hashCode()
        result = result * 31 + destinations.hashCode()
        return result * 31 + nestedNavGraphs.hashCode()
    }

    override fun toString(): String {
        return "NavGraph(route=" + route + ", startRoute=" + startRoute + ", destinations=" + destinations +
            ", nestedNavGraphs=" + nestedNavGraphs + ")"
    }
}
