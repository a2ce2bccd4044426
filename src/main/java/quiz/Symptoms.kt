/*
 * A category with id, title, description and an immutable symptom list, whose symptoms() goes
 * through extractSource.
 */
package quiz

import app.helpers.extractSource
import kotlinx.collections.immutable.ImmutableList as ContentList

data class Symptoms(
    override val id: Int,
    override val title: String,
    val description: String,
    val symptoms: ContentList<Symptom>
) : Category {

    init {
        symptoms.isEmpty()
    }

    override fun symptoms() = extractSource(this)

}
