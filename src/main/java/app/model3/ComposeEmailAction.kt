/*
 * Pairs an email address string with a file in one immutable value.
 */
package app.model3

import java.io.File

data class ComposeEmailAction(
    val email: String,
    val extrasFile: File,
)
