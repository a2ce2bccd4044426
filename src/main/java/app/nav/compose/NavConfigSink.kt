package app.nav.compose

import androidx.navigation.PopUpToBuilder
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCallsBuilder as DestinationCallsBuilder

class NavConfigSink(
	/**
	 * Receiver kind of the empty builder lambda: 0 takes destination calls builders.
	 */
	val kind: Int
) : Function1<Any?, Unit> {

	/**
	 * Both kinds only check the argument's type and otherwise do nothing.
	 */
	override fun invoke(data: Any?) {
		when (kind) {
			0 -> {
				data as DestinationCallsBuilder
				return Unit
			}

			else -> {
				data as PopUpToBuilder
				return Unit
			}
		}
	}
}
