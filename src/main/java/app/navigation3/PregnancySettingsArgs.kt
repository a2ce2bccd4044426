/*
 * Carries the name of the place the pregnancy settings were opened from, and toString labels it
 * NavArgs.
 */
package app.navigation3

data class PregnancySettingsArgs(
    val openedFrom: String
) {
    override fun toString() = "NavArgs(openedFrom=$openedFrom)"
}
