/*
 * Wraps a literal string as one concrete kind of TextDefaults.
 */
package app.model3

data class Direct(val value: String) : TextDefaults()
