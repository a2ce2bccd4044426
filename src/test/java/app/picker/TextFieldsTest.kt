/*
 * Checks that plainTextField in password mode masks its value, and that its visibility toggle
 * swaps the mask for the plain text and back again. The shown text is read from the EditableText
 * semantics property, which holds the transformed text the field displays rather than the raw
 * value.
 */
package app.picker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextFieldsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches the one node that defines EditableText, so the screen must hold exactly one editable
     * field.
     */
    private fun shownText(): String =
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
            .fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    @Test
    fun passwordFieldHidesItsTextUntilTheToggleShowsIt() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Every parameter after the value and its callback takes its default.
            plainTextField("secret", { _: String -> }, null, true, null, null, null, null, null, null,
                currentComposer, 0, 0x3fc)
        }
        // Six bullets, one per character of the six-letter value, so the mask keeps the text's
        // length.
        assertEquals("\u2022".repeat(6), shownText())
        // The toggle's content description flips between Show and Hide, so each tap finds it by
        // the label of the state it is in before the tap.
        compose.onNodeWithContentDescription("Show").performClick()
        assertEquals("secret", shownText())
        compose.onNodeWithContentDescription("Hide").performClick()
        assertEquals("\u2022".repeat(6), shownText())
    }
}
