package quiz

import app.helpers.extractSource
import app.util.collections.ContentList

data class Dradario(
    val symptoms: ContentList<Symptom>
) : TipAnimationEffect {

    /**
     * Fixed for every instance; equality uses only symptoms, never id or title.
     */
    override val id: Int = 9

    override val title: String = ""

    override fun toListItem() = extractSource(this)
}
