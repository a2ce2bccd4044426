/*
 * A category fixed at id 9 with an empty title that carries its own symptom list. Its symptoms()
 * delegates to extractSource.
 */
package quiz

import app.helpers.extractSource
import kotlinx.collections.immutable.ImmutableList as ContentList

data class Dradario(
    val symptoms: ContentList<Symptom>
) : Category {

    override val id: Int = 9

    override val title: String = ""

    override fun symptoms() = extractSource(this)
}
