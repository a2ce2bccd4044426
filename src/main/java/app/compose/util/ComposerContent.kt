@file:Suppress("UNCHECKED_CAST")

package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a source-form composable on the composer of a compiled-form function (one that takes
 * `composer` and `changed` itself), so that such a function can call library composables:
 * `composer.content { Row(modifier) { Text(title) } }`; a value-returning one gives its value.
 */
fun <T> Composer.content(block: @Composable () -> T): T = (block as (Composer, Int) -> T).invoke(this, 1)
