/*
 * Pairs an Android Context with a kotlinx.serialization Json instance in one holder.
 */
package app.serialization

import android.content.Context
import kotlinx.serialization.json.Json

class SupportMailConfig(
    val context: Context,
    val json: Json
)
