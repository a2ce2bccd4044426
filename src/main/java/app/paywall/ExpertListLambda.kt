/*
 * Holds the arguments of an expert-list call. When invoked with a Composer, it renders either the
 * bottom or the top list from HighlightsAndArticles with the same items, flag, optional style and
 * count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui3.MedicalExpert

class ExpertListLambda(
    private val items: List<MedicalExpert>,
    private val showDivider: Boolean,
    private val style: Modifier?,
    private val changed: Int,
    private val count: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    fun renderList(
        composer: Composer,
        changed: Int,
    ) {
        // renderList's own changed parameter shadows the stored field, so this.changed is needed
        // to build the mask from the captured value.
        val q = updateChangedFlags(this.changed or 1)
        // Only variant 0 selects the bottom list; every other value, such as 1, renders the top
        // list.
        when (variant) {
            0 -> {
                HighlightsAndArticles.BottomExpertList(
                    items,
                    showDivider,
                    style,
                    composer,
                    q,
                    count,
                )
            }

            else -> {
                HighlightsAndArticles.TopExpertList(
                    items,
                    showDivider,
                    style,
                    composer,
                    q,
                    count,
                )
            }
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderList(p1, p2)
    }
}
