/*
 * A side effect that requests opening the given URL.
 */
package app.article

internal data class OpenUrl(val url: String) : ArticleSideEffect()
