/*
 * Adapts one of four transition methods of an AnimatedContentOwner to a one-argument function
 * chosen by kind: 2 is enter, 1 is pop exit, 0 is pop enter, and any other value is exit. If owner
 * is not an AnimatedContentOwner, invoke throws ClassCastException.
 */
package navigation

import app.compose.transition.AnimatedContentReceiver

class RouteDispatcher : Function1<AnimatedContentReceiver, Any?>
{
	private val kind: Int
	private val owner: ContentOwner

	constructor(owner: ContentOwner, kind: Int)
	{
		this.kind = kind
		this.owner = owner
	}

	override fun invoke(animatedContent: AnimatedContentReceiver): Any?
	{
		when(kind)
		{
			2 -> return (owner as AnimatedContentOwner).enterTransition(animatedContent)
			1 -> return (owner as AnimatedContentOwner).popExitTransition(animatedContent)
			0 -> return (owner as AnimatedContentOwner).popEnterTransition(animatedContent)
			else -> return (owner as AnimatedContentOwner).exitTransition(animatedContent)
		}
	}
}
