package app.textfield

import kotlin.jvm.internal.Lambda

/**
 * Reports whether the text of [linkScope] is the text of its last layout result. Indices 0 and 1
 * return false without a scope and otherwise delegate to index 2.
 */
class TextFieldFocusCheck(
    val linkScope: LinkScope?,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Indices 0 and 1 behave the same and return false without a scope.
     */
    fun evaluate(): Boolean = when (index) {
        0 -> linkScope?.let { scope -> TextFieldFocusCheck(scope, 2).invoke() as Boolean } ?: false
        1 -> linkScope?.let { scope -> TextFieldFocusCheck(scope, 2).invoke() as Boolean } ?: false
        else -> {
            // Any other index requires a scope; a null linkScope throws.
            val text = linkScope!!.text
            val layoutResult = linkScope.textLayoutResult.value
            // Texts are compared by equals, so an equal but new text still counts as laid out.
            text == layoutResult?.layoutInput?.text
        }
    }

    override fun invoke(): Any? = evaluate()
}
