package highlight

/**
 * Where a highlight preview card shows its title, by the server's preview_text_position.
 */
enum class TextPosition(val key: String) {
  Top("top"),
  Bottom("bottom"),
}
