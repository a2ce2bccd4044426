/*
 * Two probes: one returns the platform file separator, the other reports whether Android's Build
 * class loads.
 */
package app.platform

import java.io.File

internal val separatorProbe: () -> Any? = {
    File.separator
}

internal val androidProbe: () -> Any? = {
    try {
        Class.forName("android.os.Build")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
