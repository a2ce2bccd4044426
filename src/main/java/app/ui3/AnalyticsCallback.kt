/*
 * Passes one argument to a two-argument callback in a form chosen by kind. Kind 0 sends a track
 * with the x part of its position delta, kind 1 a shape value with null, and kind 2 a string with
 * task-info analytics params. Kinds 3 to 5 send an event name with a shown flag. Any other kind
 * wraps the callback as a response handler on a validator config.
 */
package app.ui3

import app.article.ArticleAnalyticsParams
import blocks.CallbackBlock
import geometry.CoordinateUtils
import graphics.ShapeValue
import input.Track
import kotlin.jvm.internal.Lambda
import tracking.TrackMath
import validation.ResponseHandler
import validation.ResponseValidatorConfig

// Function1 facade: thin adapter in front of a captured core.
class AnalyticsCallback(val kind: Int, val callback: (Any?, Any?) -> Unit) : Lambda<Unit>(1), (Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				val track = value as Track
				callback(track, CoordinateUtils.xOf(TrackMath.positionDelta(track, false)))
				// The track is consumed only after the callback has received it and its delta.
				track.consume()
			}
			1 -> {
				callback(value as ShapeValue, null)
			}
			2 -> {
				val s = value as String
				callback(s, ArticleAnalyticsParams("task_info_block", null))
			}
			3 -> reportShown((value as Boolean))
			4 -> reportShown((value as Boolean))
			5 -> reportShown((value as Boolean))
			else -> {
				val config = value as ResponseValidatorConfig
				val block = CallbackBlock(callback, null, 1)
				config.handlers.add(ResponseHandler(block))
			}
		}
	}
	fun reportShown(shown: Boolean) {
		when (kind) {
			3 -> {
				callback("hs__your_cycles__shown", shown)
			}
			4 -> {
				callback("hs__cycle_history__shown", shown)
			}
			else -> {
				callback("hs__cycle_dynamics__shown", shown)
			}
		}
	}
}
