package app.navigation

import android.content.res.Resources

/**
 * `detectDarkMode` callback for system bar styles that never reports dark mode.
 */
class DarkModeDetector(private val mode: Int) : Function1<Resources, Boolean> {
	companion object {
		@JvmField
		val lightModeDetector = DarkModeDetector(0)

		@JvmField
		val darkModeDetector = DarkModeDetector(1)
	}

	/**
	 * Returning false makes SystemBarStyle.auto use its light style whatever the night mode is.
	 */
	override fun invoke(p0: Resources): Boolean {
		return false
	}
}
