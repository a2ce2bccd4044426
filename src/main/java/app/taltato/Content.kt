/*
 * The pill-type screen state: the selected type, and whether it differs from the initial type.
 */
package app.taltato

import app.pills.PillType

data class Content(
    val selectedType: PillType,
    val hasChanges: Boolean,
) : PillContentBase()
