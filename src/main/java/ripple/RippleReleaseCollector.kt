package ripple

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the ripple animation and afterwards removes the ripple for [interaction] from the node.
 */
class RippleReleaseCollector(
	val owner: RippleOwnerState,
	val rippleNode: RippleDrawNode,
	val interaction: A.p_2,
) : suspend (CoroutineScope) -> Unit {
	/**
	 * finally removes the ripple even when the animation is cancelled or throws.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			owner.animate()
		} finally {
			rippleNode.ripples.remove(interaction)
			H0.g_2.n(rippleNode)
		}
	}
}
