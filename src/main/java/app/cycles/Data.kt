/*
 * A cycle list item that carries an optional MedicalExpert value, which may be null.
 */
package app.cycles

import app.content2.MedicalExpert

data class Data(val data: MedicalExpert?) : CycleItem
