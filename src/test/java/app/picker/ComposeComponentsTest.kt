/*
 * Renders three shared Compose components in a Robolectric ComponentActivity and inspects them
 * through the empty compose rule, which finds the content set on that activity. AutoSizeText must
 * shrink its font only when the text overflows its width. The no-internet message must call its
 * retry callback on tap. The titled dialog must show its title and content and call done from its
 * clickable node. Native graphics mode lets text layout measure real glyphs, which the font-size
 * checks rely on.
 */
package app.picker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeComponentsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun autoSizeTextShrinksOnlyWhileTheTextOverflows() {
        // onTextLayout overwrites the entry on each pass, so after idling the map holds the last
        // size chosen for each text.
        val layouts = mutableMapOf<String, TextLayoutResult>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AutoSizeText(
                "a title far too long for one line", FontSizeRange(8.sp, 30.sp), Modifier.width(120.dp),
                maxLines = 1, onTextLayout = { layouts["long"] = it }
            )
            AutoSizeText("ok", FontSizeRange(8.sp, 30.sp), Modifier.width(120.dp), maxLines = 1,
                onTextLayout = { layouts["short"] = it })
        }
        // Waiting for idle lets every resizing pass finish before the final layouts are read.
        compose.waitForIdle()
        val long = layouts.getValue("long")
        // The long text must end strictly inside the range, below the 30 sp maximum and above the
        // 8 sp floor, while fitting one line without height overflow.
        assertTrue(long.layoutInput.style.fontSize.value < 30f)
        assertTrue(long.layoutInput.style.fontSize.value > 8f)
        assertFalse(long.didOverflowHeight)
        // The short text fits at once, so it keeps the 30 sp maximum.
        assertEquals(30f, layouts.getValue("short").layoutInput.style.fontSize.value)
    }

    @Test
    fun noInternetMessageRetriesOnTap() {
        var retries = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The last lambda is the retry callback that the tap is expected to call once.
            showNoInternet(0, 2, currentComposer, null, { retries++ })
        }
        // Searching the unmerged tree finds the message text even when a parent merges its
        // children's semantics.
        compose.onNodeWithText("No internet connection", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Tap to retry").performClick()
        assertEquals(1, retries)
    }

    @Test
    fun titledDialogShowsTitleAndContentAndGoesBack() {
        var back = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ComposeComponents.titledDialog(title = "Notification text", done = { back++ }) { Text("Body") }
        }
        compose.onNodeWithText("Notification text").assertExists()
        compose.onNodeWithText("Body").assertExists()
        // onNode fails when more than one node matches, so the dialog must expose a single
        // clickable node, the one that calls done.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, back)
    }
}
