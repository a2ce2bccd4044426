/*
 * Holds a sign-up view state, two strings and an action handler. On render it shows SignUpForm
 * when kind is 0 and CenteredContainer for any other kind. Both receive title as emailInput and
 * subtitle as passInput, so the same data drives either layout.
 */
package app.signup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.database.queries.CenteredContainer
import app.database.queries.SignUpForm
import signup.SignUpIntent
import signup.SignUpViewState

internal class ItemContent(
    private val kind: Int,
    private val item: State<SignUpViewState>,
    private val title: String,
    private val subtitle: String,
    private val onClick: (SignUpIntent) -> Unit,
) {

  @Composable
  fun render() {
    when (kind) {
      0 -> SignUpForm(
          viewState = item,
          emailInput = title,
          passInput = subtitle,
          onAction = onClick,
      )
      else -> CenteredContainer(
          viewState = item,
          emailInput = title,
          passInput = subtitle,
          onAction = onClick,
      )
    }
  }
}
