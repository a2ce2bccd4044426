/*
 * The companion holds one shared instance per index. Indices 0, 1, 9 and any unmatched index turn
 * a Number into an Int, 2 tags a semantics receiver, 3 yields null, 4 and 6 make a pop-up
 * inclusive, and 5, 7 and 8 set up a pop-up to the main route through navigate. Instances 4 and 6
 * also serve as the pop-up settings that 5 and 7 pass in.
 */
package app.bbt

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavOptionsBuilder as NavigateBuilder
import app.nav.compose.NavConfigSink
import app.navigation3.MainDestination
import app.semantics.ListSemantics

// Several small lambdas sharing one class; the index selects the behaviour
internal class NavigationLambda(val index: Int) : (Any?) -> Any? {
    companion object {
        val IdentityZero: NavigationLambda = NavigationLambda(0)
        val IdentityOne: NavigationLambda = NavigationLambda(1)
        val SemanticsSymptoms: NavigationLambda = NavigationLambda(2)
        val NullResult: NavigationLambda = NavigationLambda(3)
        val NavigateToSymptoms: NavigationLambda = NavigationLambda(4)
        val PopUpToSymptoms: NavigationLambda = NavigationLambda(5)
        val NavigateToBbt: NavigationLambda = NavigationLambda(6)
        val NavigateToOnboarding: NavigationLambda = NavigationLambda(7)
        val NavigateToHome: NavigationLambda = NavigationLambda(8)
        val DayItemLambda: NavigationLambda = NavigationLambda(9)
    }

    @Suppress("UNCHECKED_CAST")
    fun navigate(builder: NavigateBuilder) {
        when (index) {
            // Reuses instance 4 as the pop-up block, so MainDestination.route itself is removed as
            // well; the cast holds because generic function types are erased at run time.
            5 -> builder.popUpTo(MainDestination.route, NavigateToSymptoms as (PopUpToBuilder) -> Unit)
            // Same as index 5 but with instance 6, which also sets inclusive.
            7 -> builder.popUpTo(MainDestination.route, NavigateToBbt as (PopUpToBuilder) -> Unit)
            else -> builder.popUpTo(MainDestination.route, NavConfigSink(1))
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // Truncates rather than keeping the value: a Double 2.7 gives 2, and a non-Number
            // argument throws ClassCastException.
            0 -> (p1 as Number).toInt()
            1 -> (p1 as Number).toInt()
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = "symptoms_list"
                ListSemantics.mark(receiver)
                Unit
            }
            3 -> null
            4 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            5 -> {
                navigate(p1 as NavigateBuilder)
                Unit
            }
            6 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            7 -> {
                navigate(p1 as NavigateBuilder)
                Unit
            }
            // Index 8 has no branch in navigate, so it takes the NavConfigSink(1) path: it pops up to the main screen, not inclusive.
            8 -> {
                navigate(p1 as NavigateBuilder)
                Unit
            }
            else -> (p1 as Number).toInt()
        }
    }
}
