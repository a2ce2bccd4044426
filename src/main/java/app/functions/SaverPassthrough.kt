package app.functions

import androidx.compose.runtime.saveable.SaverScope
import app.state.OptionSet

/**
 * A singleton object that provides pass-through save functions for list savers.
 *
 * The `valueSaver` accepts a `SaverScope` as its context and an `OptionSet` as its value,
 * returning the same `OptionSet`.
 *
 * The `listSaver` accepts a `SaverScope` context and a list of arbitrary objects,
 * returning the list as is.
 */
internal object SaverPassthrough {
    /**
     * Both lambdas return the very argument they receive, so the saved result is the input itself,
     * not a copy.
     */
    val valueSaver: SaverScope.(OptionSet) -> OptionSet = { it }
    val listSaver: SaverScope.(List<*>) -> List<*> = { it }
}
