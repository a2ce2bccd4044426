package app.signup

import androidx.compose.runtime.Composable
import app.database.queries.ProgressFillContainer

/**
 * Holds a fill width and content, then renders them inside ProgressFillContainer when invoked as a
 * composable.
 */
internal class ContentWrapper(
  private val weight: Float,
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    ProgressFillContainer(fillWidth = weight, content = content)
  }
}
