/*
 * An event carrying the pill type the screen finishes with.
 */
package app.taltato

import app.pills.PillType

data class QuitWithResult(val pillType: PillType) : PillActionEvent
