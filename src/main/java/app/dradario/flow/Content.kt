/*
 * Loaded settings content: an immutable list of items plus a flag for a draft.
 */
package app.dradario.flow

import kotlinx.collections.immutable.ImmutableList as ContentList

data class Content(
    val settingsItems: ContentList<*>,
    val hasDraft: Boolean
) : ContentState()
