/*
 * Renders one of two top-bar pieces chosen by the type code. The companion holds one ready
 * instance per piece: 0 gives the semibold export title text, and any other value gives the
 * back-arrow icon.
 */
package account.emailchange

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import cyvinia.menstruationtracker.fertilityapp.R

class ExportScreenContent(private val type: Int) {
    @Composable
    fun RenderContent() {
        // Only 0 is special, so any other code falls through to the icon.
        when (type) {
            0 -> Text(
                text = stringResource(R.string.export_data_screen_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )

            else -> Icon(painterResource(R.drawable.ic_arrow_back), null)
        }
    }

    /**
     * The shared instances keep callers from passing raw type codes.
     */
    companion object {
        val Title = ExportScreenContent(0)
        val NavigationIcon = ExportScreenContent(1)
    }
}
