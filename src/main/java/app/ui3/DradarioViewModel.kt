/*
 * Adapts a no-argument action to a one-argument callback whose handling depends on kind. Most
 * kinds cast the argument to an expected type, run the action and return Unit. Some feed the
 * action's result back instead: kind 1 rewraps packed coordinates, kind 4 stores range info on a
 * property receiver, kind 5 appends a float to a list, and kind 9 sets a layer value. Kinds 10 and
 * 11 run the action only when the sheet state is Hidden.
 */
package app.ui3

import actions.ActionScope
import geometry.CoordinateUtils
import graphics.DrawScope
import graphics.GraphicsLayerScope
import input.Track
import kotlin.jvm.internal.Lambda
import androidx.compose.material.ModalBottomSheetValue as PopupState
import properties.PropertyKeys
import properties.PropertyReceiver
import properties.RangeInfo
import ranges.Range
import units.Density

// Function1 facade: thin adapter in front of a captured core.
class DradarioViewModel(val kind: Int, val action: () -> Any?) : Lambda<Any?>(1), (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val track = value as Track
				action()
				return Unit
			}
			1 -> {
				val density = value as Density
				val packed = (action() as CoordinateUtils).packed
				return CoordinateUtils(packed)
			}
			2 -> {
				val error = value as Throwable
				action()
				return Unit
			}
			3 -> {
				val packed = (value as CoordinateUtils).packed
				action()
				return Unit
			}
			4 -> {
				val receiver = value as PropertyReceiver
				// The action's number gets a fixed range of 0 to 1 and a last argument of 0, so
				// 0.4 gives RangeInfo(0.4, 0..1, 0).
				val info = RangeInfo((action() as Number).toFloat(), Range(0.0f, 1.0f), 0)
				PropertyKeys.rangeInfo.set(receiver, info)
				return Unit
			}
			5 -> {
				val list = value as MutableList<Any?>
				// The returned Boolean tells the caller whether anything was appended: a result of
				// 2.5 adds one element and returns true, while null leaves the list unchanged and
				// returns false.
				val f = action() as Float?
				if (f == null) {
					return false
				} else {
					list.add(f)
					return true
				}
			}
			6 -> {
				val error = value as Throwable
				action()
				return Unit
			}
			7 -> {
				val error = value as Throwable
				action()
				return Unit
			}
			8 -> {
				onAction((value as ActionScope))
				return Unit
			}
			9 -> {
				val layer = value as DrawScope
				val floatValue = (action() as Number).toFloat()
				(layer as GraphicsLayerScope).setLayerValue(floatValue)
				return Unit
			}
			10 -> {
				val state = value as PopupState
				return onStateChange(state)
			}
			11 -> {
				val state = value as PopupState
				return onStateChange(state)
			}
			12 -> {
				val checked = value as Boolean
				onToggle(checked)
				return Unit
			}
			13 -> {
				val checked = value as Boolean
				onToggle(checked)
				return Unit
			}
			14 -> {
				val checked = value as Boolean
				onToggle(checked)
				return Unit
			}
			15 -> {
				onAction((value as ActionScope))
				return Unit
			}
			16 -> {
				val checked = value as Boolean
				onToggle(checked)
				return Unit
			}
			else -> {
				onAction((value as ActionScope))
				return Unit
			}
		}
	}
	fun onStateChange(state: PopupState): Boolean? {
		when (kind) {
			10 -> {
				if (state == PopupState.Hidden) {
					action()
				}
				// Returns true for every state, so the change is accepted whether or not the sheet
				// was hidden.
				return true
			}
			else -> {
				if (state == PopupState.Hidden) {
					action()
				}
				return true
			}
		}
	}
	fun onAction(scope: ActionScope) {
		when (kind) {
			8 -> {
				action()
			}
			15 -> {
				action()
			}
			else -> {
				action()
			}
		}
	}
	fun onToggle(checked: Boolean) {
		action()
	}
}
