/*
 * Packs twenty-five one-argument callbacks into one class keyed by an integer step, and the
 * companion object holds one shared instance per step. Steps 0 to 15 are builder callbacks. Even
 * steps mark a popUpTo as inclusive, and odd steps navigate to MainDestination, passing the
 * preceding even-step instance as the popUpTo configuration. Steps 16 to 23 cast the argument and
 * return a derived value: a visibility flag, a message id, a class name, an integer, a string, or
 * a message type check. Any other step returns a symptom title.
 */
package chat3

import app.base.NavigatorBuilder
import app.chat.messages.ChatMessage
import app.chat.messages.ErrorMessage
import app.chat.messages.LoadingMessage
import app.flow2.VisibilityState
import app.navigation3.MainDestination
import navigation.PopUpToBuilder
import quiz.Symptom

class NavigationLambda(private val step: Int) : (Any?) -> Any? {

    /**
     * Sets inclusive on the given builder and returns nothing, so invoke yields Unit for even
     * steps.
     */
    fun applyPopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }

    fun applyNavigate(builder: NavigatorBuilder) {
        // Maps each odd step to its even predecessor; for example, step 5 passes step4. Step 15,
        // like any other unlisted value, falls through to step14.
        builder.navigate(
            MainDestination,
            when (step) {
                1 -> Companion.step0
                3 -> Companion.step2
                5 -> Companion.step4
                7 -> Companion.step6
                9 -> Companion.step8
                11 -> Companion.step10
                13 -> Companion.step12
                else -> Companion.step14
            }
        )
    }

    /**
     * Each branch casts p1 to a non-null type, so a null or wrongly typed argument throws instead
     * of returning null.
     */
    override fun invoke(p1: Any?): Any? = when (step) {
        // Even steps configure popUpTo, odd steps navigate using the preceding even step.
        in 0..15 -> {
            if (step % 2 == 0) {
                applyPopUpTo(p1 as PopUpToBuilder)
            } else {
                applyNavigate(p1 as NavigatorBuilder)
            }
        }

        // True for every visibility state other than Hidden.
        16 -> (p1 as VisibilityState) != VisibilityState.Hidden
        17 -> (p1 as ChatMessage).messageId
        // simpleName can be null, for example for an anonymous message class.
        18 -> (p1 as ChatMessage)::class.simpleName
        // Steps 19 and 20 behave the same way. A non-integer number is truncated; for example, 2.9
        // becomes 2.
        19 -> (p1 as Number).toInt()
        20 -> (p1 as Number).toInt()
        21 -> p1 as String
        22 -> (p1 as ChatMessage) is LoadingMessage
        23 -> (p1 as ChatMessage) is ErrorMessage
        else -> (p1 as Symptom).title
    }

    companion object {
        /**
         * These instances are created once, when the companion initializes. applyNavigate hands
         * out the even ones as popUpTo callbacks.
         */
        @JvmField val step0 = NavigationLambda(0)
        @JvmField val step1 = NavigationLambda(1)
        @JvmField val step2 = NavigationLambda(2)
        @JvmField val step3 = NavigationLambda(3)
        @JvmField val step4 = NavigationLambda(4)
        @JvmField val step5 = NavigationLambda(5)
        @JvmField val step6 = NavigationLambda(6)
        @JvmField val step7 = NavigationLambda(7)
        @JvmField val step8 = NavigationLambda(8)
        @JvmField val step9 = NavigationLambda(9)
        @JvmField val step10 = NavigationLambda(10)
        @JvmField val step11 = NavigationLambda(11)
        @JvmField val step12 = NavigationLambda(12)
        @JvmField val step13 = NavigationLambda(13)
        @JvmField val step14 = NavigationLambda(14)
        @JvmField val step15 = NavigationLambda(15)
        @JvmField val step16 = NavigationLambda(16)
        @JvmField val step17 = NavigationLambda(17)
        @JvmField val step18 = NavigationLambda(18)
        @JvmField val step19 = NavigationLambda(19)
        @JvmField val step20 = NavigationLambda(20)
        @JvmField val step21 = NavigationLambda(21)
        @JvmField val step22 = NavigationLambda(22)
        @JvmField val step23 = NavigationLambda(23)
        @JvmField val step24 = NavigationLambda(24)
    }
}
