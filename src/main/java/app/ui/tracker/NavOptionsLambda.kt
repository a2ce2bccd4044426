package app.ui.tracker

import app.navigation3.MainDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder as d_2

/** Navigation options that pop the back stack up to and including [MainDestination]. */
internal val NavOptionsLambda: d_2.() -> Unit = {
    popUpTo(MainDestination) { inclusive = true }
}
