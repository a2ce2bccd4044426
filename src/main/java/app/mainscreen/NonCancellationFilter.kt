/*
 * Returns true for every exception except java.util.concurrent.CancellationException and its
 * subclasses.
 */
package app.mainscreen

import java.util.concurrent.CancellationException

object NonCancellationFilter : (Exception) -> Boolean {
    override fun invoke(it: Exception): Boolean = it !is CancellationException
}
