package validation

import android.util.Patterns

/** Whether the text has the form of an e-mail address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
