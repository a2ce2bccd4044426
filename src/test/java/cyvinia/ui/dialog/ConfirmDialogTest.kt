/*
 * Renders confirmDialog in a bare ComponentActivity and checks that its title and items built by
 * index appear. It also checks that the Done button reaches the confirm lambda only once it is
 * enabled.
 */
package cyvinia.ui.dialog

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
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
class ConfirmDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsTheItemsAndConfirmsOnlyWhenEnabled() {
        val picked = mutableStateOf<Int?>(null)
        var confirmed = 0
        // The enabled flag reads picked.value inside the content, so setting picked later
        // recomposes the dialog with Done enabled.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            confirmDialog("Reasons", "Pick one", 3, { index -> Text("Reason $index") }, picked.value != null, { confirmed++ })
        }
        compose.onNodeWithText("Reasons").assertExists()
        compose.onNodeWithText("Reason 2").assertExists()
        // The click on the disabled button is performed but must not reach the lambda, so the
        // count stays 0.
        compose.onNodeWithText("Done").assertIsNotEnabled().performClick()
        assertEquals(0, confirmed)
        picked.value = 1
        compose.onNodeWithText("Done").performClick()
        assertEquals(1, confirmed)
    }
}
