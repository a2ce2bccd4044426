/*
 * A navigator registered under the name "dialog" that pushes entries onto its state and pops them
 * from it. Each destination it creates wraps DialogContents.content with DialogSettings(7).
 */
package app.dialog

import navigation.BackStackEntry
import navigation.Destination
import navigation.NavigationOptions
import navigation.Navigator
import navigation.NavigatorName
import windows.DialogSettings

@NavigatorName("dialog")
class DialogNavigator : Navigator() {

    override fun createDestination(): Destination {
        val content = DialogContents.content
        val settings = DialogSettings(7)
        return DialogDestination(this, settings, content)
    }

    override fun navigate(
        entries: List<BackStackEntry>,
        navOptions: NavigationOptions?,
    ) {
        entries.forEach {
            state.push(it)
        }
    }

    override fun popBackStack(
        popUpTo: BackStackEntry,
        savedState: Boolean,
    ) {
        state.pop(popUpTo, savedState)

        // indexOf returns -1 when popUpTo has no transition in progress, and in that case every
        // entry in the list is marked complete.
        val popUpIndex = state.transitionsInProgress.flow.value.indexOf(popUpTo)

        // Entries above the popped one finish their transitions at once
        state.transitionsInProgress.flow.value.forEachIndexed { index, entry ->
            if (index > popUpIndex) state.markTransitionComplete(entry)
        }
    }
}
