package app.textfield

import effects.DisposeAction
import text.TextLayoutResult
import kotlin.jvm.internal.Lambda

/**
 * Callback for a [LinkScope]. Index 0 stores a new [TextLayoutResult] and forwards it to
 * [callback]; any other index registers [callback] with the scope and returns its disposal.
 */
class ValueChangeHandler(
    val linkScope: LinkScope?,
    val callback: Function1<Any?, Any?>?,
    val index: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Index 0 returns Unit; any other index returns the DisposeAction that undoes the
     * registration.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            // p1 must be a non-null TextLayoutResult, or the cast throws.
            val layoutResult = p1 as TextLayoutResult
            if (linkScope != null) {
                // The scope is updated before callback runs, so callback can already read the new
                // layout from the scope.
                linkScope.textLayoutResult.value = layoutResult
            }
            callback?.invoke(layoutResult)

            Unit
        }
        else -> {
            // Only index 0 tolerates a missing scope; here a null linkScope throws.
            linkScope!!.annotators.add(callback)

            DisposeAction(linkScope, 7, callback)
        }
    }
}
