/*
 * Drives SwitchComponent.Switch as a controlled component: the checked value lives in a state the
 * test owns, and the change callback both writes it back and records it. Two taps with idling
 * between them must report true and then false. That sequence shows each tap acted on the value
 * recomposed from the previous one.
 */
package app.picker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwitchComponentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tapsFlipTheSwitchBothWays() {
        // Held outside the composition so that the callback's writes recompose the switch with the
        // new value.
        val checked = mutableStateOf(false)
        val reported = mutableListOf<Boolean>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The composer and the two trailing zeros are passed by hand, and both three-argument
            // lambdas do nothing; the test tag on the modifier is how the taps find the switch.
            SwitchComponent.Switch(
                checked.value, { checked.value = it; reported += it }, Color.Red.value.toLong(), CircleShape, 4f,
                { _, _, _ -> }, { _, _, _ -> }, Modifier.size(120.dp, 40.dp).testTag("switch"), currentComposer, 0, 0,
            )
        }
        compose.onNodeWithTag("switch").performClick()
        // Idling between taps lets the state written by the first callback recompose before the
        // second tap reads it.
        compose.waitForIdle()
        compose.onNodeWithTag("switch").performClick()
        compose.waitForIdle()
        // Each tap reports the other value once; the thumb settling on it reports nothing more.
        assertEquals(listOf(true, false), reported)
    }
}
