/*
 * Plain value for one wheel entry, holding an id, its text and an optional selectedText.
 */
package app.ui.wheelpicker

data class WheelItem(
  val id: Int,
  val text: CharSequence,
  val selectedText: CharSequence?
) {
  override fun toString(): String = "Item(id=$id, text=$text, selectedText=$selectedText)"
}
