/*
 * Action applying the pill type returned from its screen.
 */
package app.schedule

import app.pills.PillType

data class UpdatePillType(val type: PillType) : Action
