/*
 * Keys each player effect by its runtime class; CLASS_SELECTOR is shared.
 */
package course.video

class ClassKeySelector : Function1<PlayerEffect, Any> {
    override fun invoke(it: PlayerEffect): Any = it::class

    companion object {
        val CLASS_SELECTOR = ClassKeySelector()
    }
}
