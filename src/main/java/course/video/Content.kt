/*
 * Player state carrying the HTML to load and whether subtitles start on.
 */
package course.video

data class Content(
    val playerHtml: String,
    val subtitlesEnabled: Boolean
) : PlayerEffect
