/*
 * Lets one Function1 class stand in for many single-argument calls. The kind number given at
 * construction picks which call invoke makes on the stored receiver. Each branch casts the
 * receiver and the argument to the types it expects and forwards the argument. It returns the
 * call's result for the Url parses and Unit for every other branch. Callers must pair each kind
 * with a matching receiver and argument, since nothing checks them before the casts.
 */
package app.scroll.capture

import androidx.compose.runtime.collection.MutableVector
import app.calendar.ui.FirstLogViewModel
import app.calendar6.HomeCalendarViewModel
import app.compose.flow.FlowViewModel
import app.lansanex.filter.LansaNexViewModel
import onboarding2.OnboardingViewModel
import onboarding4.PillTypeCollectCoroutine
import app.onboarding4.Pills91Pack
import app.pills.PillType
import aws.smithy.kotlin.runtime.net.url.Url

// Bound function references sharing one Function1 implementation, selected by kind
class FunctionAdapter(val kind: Int, private val receiver: Any) : Function1<Any?, Any?> {

    /**
     * A receiver or argument of the wrong type makes the cast throw instead of being skipped, and
     * a null p1 fails every branch's non-null cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { // MutableVector.add : (ScrollCaptureCandidate) -> Unit
                val candidate = p1 as ScrollCaptureCandidate
                (receiver as MutableVector<ScrollCaptureCandidate>).add(candidate)
                // Unit satisfies the Function1 return for calls made only for their effect.
                return Unit
            }
            1 -> { // Url.parse : (String) -> Url
                val value = p1 as String
                // The parsed Url is passed back as the function's result.
                return (receiver as Url.Companion).parse(value)
            }
            2 -> { // Url.parse : (String) -> Url
                val value = p1 as String
                return (receiver as Url.Companion).parse(value)
            }
            3 -> { // LansaNexViewModel.trackEvent : (String) -> Unit
                val name = p1 as String
                (receiver as LansaNexViewModel).trackEvent(name)
                return Unit
            }
            4 -> { // HomeCalendarViewModel.openInsights : (Int) -> Unit
                // Any Number is accepted and narrowed by toInt, so a Long 7 arrives as 7 and a
                // Double 3.9 as 3.
                val id = (p1 as Number).toInt()
                (receiver as HomeCalendarViewModel).openInsights(id)
                return Unit
            }
            5 -> { // HomeCalendarViewModel.insightsCardShown : (Int) -> Unit
                val i = (p1 as Number).toInt()
                (receiver as HomeCalendarViewModel).insightsCardShown(i)
                return Unit
            }
            6 -> { // OnboardingViewModel.trackScreenEvent : (String) -> Unit
                val s = p1 as String
                (receiver as OnboardingViewModel).trackScreenEvent(s)
                return Unit
            }
            7 -> { // OnboardingViewModel.trackScreenEvent : (String) -> Unit
                val s = p1 as String
                (receiver as OnboardingViewModel).trackScreenEvent(s)
                return Unit
            }
            8 -> { // OnboardingViewModel.updateDradario : (List) -> Unit
                // Only the List type is checked here, so element types are not verified when the
                // cast runs.
                val list = p1 as List<PillType>
                (receiver as OnboardingViewModel).updateDradario(list)
                return Unit
            }
            14 -> { // PillTypeCollectCoroutine.updateSelectedItem : (Pills91Pack) -> Unit
                val item = p1 as Pills91Pack
                (receiver as PillTypeCollectCoroutine).updateSelectedItem(item)
                return Unit
            }
            15 -> { // FlowViewModel.updateSelectedItem : (PillType) -> Unit
                val pillType = p1 as PillType
                (receiver as FlowViewModel).updateSelectedItem(pillType)
                return Unit
            }
            20 -> { // FirstLogViewModel.onIdkChange : (Boolean) -> Unit
                val v = p1 as Boolean
                (receiver as FirstLogViewModel).onIdkChange(v)
                return Unit
            }
            else -> { // OnboardingViewModel.trackScreenEvent : (String) -> Unit
                // Any kind without its own branch, such as 9 or 21, ends up here and needs an
                // OnboardingViewModel receiver and a String argument.
                val s = p1 as String
                (receiver as OnboardingViewModel).trackScreenEvent(s)
                return Unit
            }
        }
    }
}
