package app.common

import androidx.compose.runtime.DisposableEffectResult

/**
 * The nav host's effect result over [data] (TransitionFactory kind 2 passes kind 12 and the
 * NavHostController); what kind 12 undoes on dispose is in no file, so it undoes nothing.
 */
class IndexedDisposable(val kind: Int, val data: Any?) : DisposableEffectResult {
	override fun dispose() {}
}
