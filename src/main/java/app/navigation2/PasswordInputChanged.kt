/*
 * Action carrying raw password text; blank text counts as not submittable.
 */
package app.navigation2

class PasswordInputChanged(val input: String) : ChangeEmailAction()
