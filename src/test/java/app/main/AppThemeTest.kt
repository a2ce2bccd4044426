/*
 * Composes AppTheme in a bare Robolectric activity, captures MaterialTheme.typography from inside
 * it and checks that it is the same instance as TextStyleTokens.typography.
 */
package app.main

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.theme.TextStyleTokens
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun screensInsideTheThemeReadTheAppTypography() {
        // Set only inside the composition; if the lambda never runs it stays null, and assertSame
        // fails.
        var read: Typography? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme { read = MaterialTheme.typography }
        }
        compose.waitForIdle()
        // assertSame compares identity, so a typography that is equal but separately built also
        // fails.
        assertSame(TextStyleTokens.typography, read)
    }
}
