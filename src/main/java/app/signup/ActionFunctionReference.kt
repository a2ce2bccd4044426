/*
 * Wraps SignUpViewModel.handleAction as a plain function value that forwards each SignUpIntent.
 */
package app.signup

import signup.SignUpIntent

internal class ActionFunctionReference(
    private val receiver: SignUpViewModel,
) : (SignUpIntent) -> Unit {

  override fun invoke(action: SignUpIntent) {
    receiver.handleAction(action)
  }
}
