/*
 * Carries the DataAction that is passed to the route as screenVariant.
 */
package app.navigation3

import app.cycle.model.DataAction

internal data class DeleteMyDataArgs(val screenVariant: DataAction) {
    override fun toString() = "NavArgs(screenVariant=$screenVariant)"
}
