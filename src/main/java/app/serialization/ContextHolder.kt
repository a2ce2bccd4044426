/*
 * Wraps an Android Context so it can be supplied as a ContextSource.
 */
package app.serialization

import android.content.Context

class ContextHolder(
    val context: Context,
) : ContextSource
