/*
 * A category with its own id, title and description, whose symptoms come from extractSource.
 */
package quiz

import app.helpers.extractSource

data class BbtTracker(
    override val id: Int,
    override val title: String,
    val description: String
) : Category {

    override fun symptoms() = extractSource(this)
}
