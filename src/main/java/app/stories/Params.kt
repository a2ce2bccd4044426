/*
 * Bundles the highlight ids with the starting page and story indices passed to StoriesUseCase.
 */
package app.stories

data class Params(val highlightIds: List<String>, val initialPageIndex: Int, val initialStoryIndex: Int)
