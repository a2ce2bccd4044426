/*
 * Reset-password action carrying the e-mail field's new text.
 */
package app.resetpassword

class EmailInputChanged(val input: String) : PasswordResetAction()
