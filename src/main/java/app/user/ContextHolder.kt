/*
 * Carries an Android Context inside a ThemeAttrs subclass.
 */
package app.user

import android.content.Context
import state.ThemeAttrs

class ContextHolder(
    val context: Context
) : ThemeAttrs()
