/*
 * Looks up a Category by key; an unmatched key makes first throw NoSuchElementException.
 */
package pregnancy2

object PregnancyStatusFinder {
    fun fromKey(key: String): Category {
        return Category.entries.first { it.key == key }
    }
}
