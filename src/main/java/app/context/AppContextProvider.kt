package app.context

import android.content.Context

/**
 * Hands out the application Context to the use cases that read resources and formats from it.
 */
interface AppContextProvider {
    val context: Context
}
