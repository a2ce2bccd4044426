package app.lansanex.filter

/**
 * An action of the cycles history screen, handed to LansaNexViewModel.onAction.
 */
interface CyclesIntent

/**
 * A CyclesIntent that leaves the screen; the view model passes it on to the navigation channel.
 */
interface CyclesNavigation : CyclesIntent
