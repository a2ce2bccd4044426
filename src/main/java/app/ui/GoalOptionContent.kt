/*
 * Renders one of four pieces of UI chosen by flags over the shared holder, whose value must be a
 * String for 0, an OptionState for 1 and 2, and a Boolean otherwise, or the cast throws. Flags 1
 * and 2 draw option buttons for two user goals, with change handlers from
 * ComposeComponents.toggleHandler keyed 13 and 14. Any other flag draws an icon that flips the
 * Boolean in holder when clicked.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.icons.IconImage
import app.options.OptionState
import app.options.optionButton
import app.picker.ComposeComponents
import cyvinia.menstruationtracker.fertilityapp.R

internal class GoalOptionContent(private val flags: Int, private val holder: MutableState<Any?>) {
    @Composable
    fun renderContent() {
        when (flags) {
            0 -> {
                // A blank string such as "  " draws nothing.
                if (!(holder.value as CharSequence).isBlank()) {
                    Text(holder.value as String)
                }
                return
            }

            1 -> {
                val text = stringResource(R.string.user_goal_track_cycle)
                val style = LocalTextStyles.current.bodyStyle.copy(fontWeight = U0.m_2.R)
                val value = holder.value as OptionState
                // The handler is built once for this composition position and reused on later
                // recompositions.
                val function = remember { ComposeComponents.toggleHandler(holder, 13) }
                optionButton(text, value, maxLines = 3, style = style, enabled = true, onValueChange = function)
                return
            }

            2 -> {
                val text = stringResource(R.string.user_goal_get_pregnant)
                val style = LocalTextStyles.current.bodyStyle.copy(fontWeight = U0.m_2.R)
                val value = holder.value as OptionState
                val function = remember { ComposeComponents.toggleHandler(holder, 14) }
                optionButton(text, value, maxLines = 3, style = style, enabled = true, onValueChange = function)
                return
            }

            else -> {
                // A true value shows the toggle-off drawable and false the toggle-on one.
                val icon = if (holder.value as Boolean) R.drawable.ic_password_toggle_off else R.drawable.ic_password_toggle_on
                val clipped = Modifier.clip(I.f_2.a)
                // Keyed on holder, so the click lambda is rebuilt only when a different state
                // object is passed in.
                val function = remember(holder) {
                    {
                        holder.value = !(holder.value as Boolean)
                    }
                }
                IconImage(icon, clipped.clickable(onClick = function))
                return
            }
        }
    }
}
