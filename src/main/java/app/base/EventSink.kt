package app.base

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** The screens' name for compose-destinations' [DestinationsNavigator], which they navigate with. */
typealias EventSink = DestinationsNavigator
