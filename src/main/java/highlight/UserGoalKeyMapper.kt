/*
 * Maps a string key to the HighlightType whose key equals it. first throws NoSuchElementException
 * when no entry matches.
 */
package highlight

import app.cycle.model.Transformer

object UserGoalKeyMapper : Transformer<String, HighlightType> {
  fun fromKey(key: String) = HighlightType.values().first { it.key == key }

  override fun transform(value: String) = fromKey(value)
}
