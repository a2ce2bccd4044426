package app.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.mainscreen.HomeTab

/**
 * Builds the main screen tab body's click callback of [kind] over [callback], stores it in [composer]'s current
 * slot and returns it: 26 (the calendar's close) and 29 (the profile's close) select the Today tab. The other
 * kinds (25 the calendar's cycles history, 27 the insights' date picker, 28 the Today tab's navigation) do
 * nothing here: the tab screens raise those actions themselves.
 */
fun rememberEventAction(kind: Int, callback: (Any?) -> Unit, composer: Composer): () -> Unit {
    val action: () -> Unit = when (kind) {
        26, 29 -> { { callback(HomeTab.TODAY) } }
        else -> { {} }
    }
    composer.updateRememberedValue(action)
    return action
}

/** Builds the tab body's event callback of [kind] (6 the insights', 7 the Today tab's): each event goes on to [callback]; stored in [composer]'s current slot. */
fun rememberEventHandler(kind: Int, callback: (Any?) -> Unit, composer: Composer): (Any?) -> Unit {
    val handler: (Any?) -> Unit = { callback(it) }
    composer.updateRememberedValue(handler)
    return handler
}

/** Builds the setter of [state] (kind 0: the selected tab) and stores it in [composer]'s current slot. */
@Suppress("UNCHECKED_CAST")
fun rememberStateSetter(state: MutableState<*>, kind: Int, composer: Composer): (Any?) -> Unit {
    val setter: (Any?) -> Unit = { (state as MutableState<Any?>).value = it }
    composer.updateRememberedValue(setter)
    return setter
}
