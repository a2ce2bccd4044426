/*
 * Holds nullable lists of highlights and medical experts, and toString prints both under the label
 * Result.
 */
package app.user

import app.content2.Highlight
import app.content2.MedicalExpert

internal data class ContentResult(val highlights: MutableList<Highlight?>, val medicalExperts: MutableList<MedicalExpert?>) {
    override fun toString(): String = "Result(highlights=$highlights, medicalExperts=$medicalExperts)"
}
