package quiz

import app.helpers.extractSource
import app.util.collections.ContentList

/**
 * Equality covers id, title, description and the symptoms list.
 */
data class Symptoms(
    override val id: Int,
    override val title: String,
    val description: String,
    val symptoms: ContentList<TipAnimation>
) : TipAnimationEffect {

    init {
        symptoms.isEmpty()
    }

    override fun toListItem() = extractSource(this)

}
