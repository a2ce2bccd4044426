/*
 * Wraps a content key that has no known type and reuses the raw key as its analytics name.
 */
package highlight

class UnsupportedKey(override val key: String) : ContentType {
  override val analyticsName = key

  /**
   * Equality and the hash use only key, so instances with the same key match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnsupportedKey) return false

    return key == other.key
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  override fun toString(): String {
    return "Unsupported(key=$key)"
  }
}
