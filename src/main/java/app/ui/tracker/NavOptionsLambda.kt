package app.ui.tracker

import app.navigation3.MainDestination
import app.base.d_2

/** Navigation options that pop the back stack up to and including [MainDestination]. */
internal val NavOptionsLambda: d_2.() -> Unit = {
    popUpTo(MainDestination) { inclusive = true }
}
