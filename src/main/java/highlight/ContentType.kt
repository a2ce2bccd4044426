package highlight

/**
 * The kind of a highlight: a known HighlightType, or UnsupportedKey for a key this version does not know.
 */
interface ContentType {
  val key: String
  val analyticsName: String
}
