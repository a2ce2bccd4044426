package account.emailchange

/**
 * Action carrying the current text of the email field.
 */
data class EmailInputUpdate(val emailInput: String) : EmailInputAction
