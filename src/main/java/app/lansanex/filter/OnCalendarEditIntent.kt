/*
 * An intent that carries only a source string, and equality compares that string.
 */
package app.lansanex.filter

data class OnCalendarEditIntent(val source: String) : CyclesIntent
