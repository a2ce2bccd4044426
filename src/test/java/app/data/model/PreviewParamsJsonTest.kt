/*
 * Checks the JSON mapping of the highlight and article preview parameter classes. Decoding must
 * read snake_case keys into their properties, and encoding an article must produce exactly the
 * expected key set. Decoding an article whose nullable keys are absent must throw
 * MissingFieldException.
 */
package app.data.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class PreviewParamsJsonTest {
    @Test
    fun previewParamsUseTheSnakeCaseKeysAndRequireEveryKey() {
        val highlight = Json.decodeFromString(
            HighlightPreviewParams.serializer(),
            """{"title":"T","preview_title":null,"preview_text_color":1,"preview_image_url":"u","preview_card_color":2,
               "type":"stories","is_adult_content":false,"has_video_story":true,"paid_from_position":3,
               "variant":null,"preview_text_position":"top"}""",
        )
        // The key preview_card_color lands in cardColor, so property names need not mirror the
        // keys.
        assertEquals(2, highlight.cardColor)
        assertEquals(3, highlight.paidFromPosition)
        // An explicit JSON null for "variant" decodes to null.
        assertNull(highlight.variant)

        val article = ArticlePreviewParams("A", "P", 5, "p.png", null, true)
        // The default Json keeps explicit nulls, so the null fifth argument still appears as an
        // image_url key in the set.
        val keys = Json.encodeToJsonElement(ArticlePreviewParams.serializer(), article).jsonObject.keys
        assertEquals(setOf("title", "preview_title", "preview_text_color", "preview_image_url", "image_url", "is_paid"), keys)

        // A nullable key that is absent still fails: none of these properties has a default.
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(
                ArticlePreviewParams.serializer(),
                """{"title":"A","preview_title":"P","preview_text_color":5,"preview_image_url":"p.png","is_paid":true}""",
            )
        }
    }
}
