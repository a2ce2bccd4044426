/*
 * Wraps a Locale so that equality, hashing and text all use its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) {
    override fun toString(): String {
        return locale.toLanguageTag()
    }

    override fun equals(other: Any?): Boolean {
        return if (other === null) {
            false
        } else if (other !is LocaleWrapper) {
            false
        } else if (this === other) {
            true
        } else {
            // Locales compare equal when their tags match, for example both "en-US", even if the
            // Locale objects differ. hashCode hashes the same tag, so the two stay consistent.
            this.locale.toLanguageTag() == other.locale.toLanguageTag()
        }
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

}
