/*
 * An event naming a chosen pill type. PillActionHandler stores the type and then emits a
 * QuitWithResult.
 */
package app.taltato

import app.pills.PillType

data class SelectPillType(val pillType: PillType) : DateField
