package app.util2

import androidx.compose.runtime.Composer

/**
 * Builds the calendar tab's settings click (kind 0) over [callback] and stores it in [composer]'s current slot;
 * it does nothing here: the calendar screen opens its settings itself.
 */
fun rememberDispatchAction(kind: Int, callback: (Any?) -> Unit, composer: Composer): () -> Unit {
    val action: () -> Unit = {}
    composer.updateRememberedValue(action)
    return action
}
