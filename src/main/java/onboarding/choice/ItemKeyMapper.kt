/*
 * KEY_SELECTOR returns a non-null item's key and throws on null; NULL_SELECTOR always returns
 * null.
 */
package onboarding.choice

enum class ItemKeyMapper : (ObSingleChoiceItemModel?) -> String? {
    KEY_SELECTOR,
    NULL_SELECTOR;

    override fun invoke(item: ObSingleChoiceItemModel?): String? {
        return when (this) {
            KEY_SELECTOR -> item!!.key
            NULL_SELECTOR -> null
        }
    }
}
