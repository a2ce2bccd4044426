package navigation

/**
 * [NavigationDirection] pointing to a fixed [route].
 */
data class NavDirection(override val route: String) : NavigationDirection
{
    // Replaces the generated data-class text, using a label different from the class name.
    override fun toString(): String = "DirectionImpl(route=$route)"
}
