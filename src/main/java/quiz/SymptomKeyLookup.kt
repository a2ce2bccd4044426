/*
 * Maps a string key to the PopupLayoutSpec entry with that key.
 */
package quiz

import app.cycle.model.PopupLayoutSpec as ContentOwner
import app.cycle.model.Transformer

class SymptomKeyLookup : Transformer<String, ContentOwner> {

    override fun transform(key: String): ContentOwner {

        // first returns the earliest matching entry and throws NoSuchElementException when no
        // entry has the key.
        return ContentOwner.entries
            .first { tipableItem -> tipableItem.key == key }
    }
}
