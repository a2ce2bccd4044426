package chat3

import java.util.function.Predicate

/** Adapts a Kotlin function to a [Predicate]. */
class FilterPredicate(
    val variant: Int,
    val elementPredicate: Any?.() -> Boolean,
) : Predicate<Any?> {
    /**
     * Both branches call the same function, so variant never changes the result.
     */
    override fun test(element: Any?): Boolean = when (variant) {
        0 -> elementPredicate(element)
        else -> elementPredicate(element)
    }
}
