package app.cycle

import app.content2.ContentItem
import pregnancy.PregnancyInfoCard

/**
 * The sort orders that the lists pick by kind: 4, a pregnancy week's info cards in their order;
 * 5, 6 and 7, the liked highlights, articles and collections, the latest liked first.
 */
class ComparatorByKind(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        4 -> (a as PregnancyInfoCard).order.compareTo((b as PregnancyInfoCard).order)
        else -> compareValues((b as ContentItem).likedAt, (a as ContentItem).likedAt)
    }
}
