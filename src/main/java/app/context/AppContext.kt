/*
 * Wraps an Android Context so it can serve as an AppContextProvider.
 */
package app.context

import android.content.Context

class AppContext(override val context: Context) : AppContextProvider
