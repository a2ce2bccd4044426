/*
 * Maps a view state to its runtime class, such as Success::class for a Success value.
 */
package app.collection.ui

import kotlin.reflect.KClass

private object StateClassMapper : (ViewState) -> KClass<out ViewState> {
    override fun invoke(state: ViewState): KClass<out ViewState> {
        return state::class
    }
}
