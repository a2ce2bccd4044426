/*
 * Key selectors for list items: liked content is keyed by its id, the header, spacer and bottom
 * rows by null, and screen states by their class.
 */
package app.ui.progress

import app.content2.Highlight
import app.content2.LikedArticle
import app.content2.LikedCollection

/** Селекторы ключей для стабильного восстановления состояния списка. */
val HIGHLIGHT_KEY: (Highlight) -> Any = { it.id }
val HEADER_KEY: (Any?) -> Any? = { null }
internal val ARTICLE_KEY: (LikedArticle) -> Any = { it.id }
val SPACER_KEY: (Any?) -> Any? = { null }
internal val COLLECTION_KEY: (LikedCollection) -> Any = { it.id }
val BOTTOM_KEY: (Any?) -> Any? = { null }
/**
 * Every instance of one state class yields the same key.
 */
val CLASS_KEY: (DiscoverState) -> Any = { it::class }
