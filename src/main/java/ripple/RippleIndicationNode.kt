/*
 * Draws ripples through a RippleInstance borrowed from a RippleState that is found through the
 * composition's LocalView. showRipple looks up that state once, takes a ripple from hostFor,
 * starts it and keeps it in activeRipple. draw reapplies the current alpha and color each frame,
 * and H0 returns the ripple to availableHosts.
 */
package ripple

import android.view.View

import androidx.compose.ui.platform.LocalView

import kotlin.math.roundToInt

/**
 * Ripple node that draws its ripples through a host view taken from the node's ripple container.
 */
class RippleIndicationNode(
    interactionSource: A.m_2,
    bounded: Boolean,
    radius: Float,
    color: P.E0_2,
    rippleAlpha: Function0<*>
) : IndicationNodeBase(interactionSource, bounded, radius, color, rippleAlpha), RippleHost {
	var rippleOwner: RippleState? = null
	var activeRipple: RippleInstance? = null

	@Suppress("UNCHECKED_CAST")
	override fun H0() {
		val owner = rippleOwner
		if (owner != null) {
			resetRipple()
			val hostMap = owner.hostMap
			// The ripple mapped to this node in hostMap.d is disposed, then the entry keyed by it
			// in hostMap.e and this node's entry in hostMap.d are dropped before it is reused.
			val ripple = (hostMap.d as Map<Any?, Any?>)[this] as RippleInstance?
			if (ripple != null) {
				ripple.disposeRipple()
				val mapped = (hostMap.d as Map<Any?, Any?>)[this] as RippleInstance?
				if (mapped != null) {
					(hostMap.e as MutableMap<Any?, Any?>).remove(mapped)
				}
				(hostMap.d as MutableMap<Any?, Any?>).remove(this)
				owner.availableHosts.add(ripple)
			}
		}
	}

	override fun showRipple(interaction: A.p_2, size: Long, radius: Float) {
		var owner = rippleOwner
		if (owner == null) {
			owner = RippleContainers.containerFor(
				RippleContainers.findHostView(H0.g_2.i(this, LocalView) as View)
			)
			rippleOwner = owner
		}

		val ripple = owner.hostFor(this@RippleIndicationNode)
		val radiusPx = radius.roundToInt()
		val rippleColor = color.a()
		val alpha = (rippleAlpha.invoke() as Element).pressedAlpha
		ripple.addRipple(
			interaction,
			bounded,
			size,
			radiusPx,
			rippleColor,
			alpha,
			app.content3.M_2(19, this)
		)
		this.activeRipple = ripple
		H0.g_2.n(this@RippleIndicationNode)
	}

	override fun draw(g: s0.g_2) {
		val canvas = g.D().a()

		activeRipple?.run {
			val size = rippleSize
			val rippleColor = color.a()
			// Alpha and color are read again on every draw, so changes reach a ripple already
			// running.
			setRippleProperties((rippleAlpha.invoke() as Element).pressedAlpha, size, rippleColor)
			draw(q0.d_2.a(canvas))
		}
	}

	override fun hideRipple(interaction: A.p_2) {
		activeRipple?.removeRipple()
	}

	override fun resetRipple() {
		// Clearing activeRipple makes draw skip drawing until showRipple sets it again.
		activeRipple = null
		H0.g_2.n(this@RippleIndicationNode)
	}
}
