/*
 * Reads one State value and returns the result that selector picks, acting as a zero-argument
 * function. invoke handles the wrapping, filtering, callback and sign-in cases itself. It hands
 * boolean-valued selectors, including any unlisted one, to booleanResult, and float-valued
 * selectors to floatResult. Each branch casts state.value to the type its selector expects, so a
 * mismatched state throws ClassCastException.
 */
package app.pills.ui

import app.flow.Defaults
import ripple.Element
import app.fade.FadeDimens
import app.geometry.CoordinateUtils
import app.grid.FunctionWrapper
import app.lazylayout.LazyItemSource
import app.progress.ProgressDimens
import app.runtime.State
import signin.SignInViewState
import app.sop.SopLookupInfo
import app.sopspending.SopsPendingDimens
import app.sopspending.SopsPendingSource
import app.sopstate.SopScreenState
import app.stage.StageModel
import app.toggle.ToggleDimens
import app.ui2.ComposableNode
import kotlin.jvm.internal.Lambda

class StateLambda(
    val state: State,
    val selector: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (selector) {
            0 -> {
                LazyItemScope(state.value as ((Any?) -> Any?))
            }

            1 -> {
                FunctionWrapper(state.value as ((Any?) -> Any?))
            }

            2 -> {
                (state.value as Function0<Any?>).invoke() as LazyItemSource?
            }

            // Unlisted selectors also reach booleanResult through the else branch below and end in
            // its final Boolean cast.
            3, 12, 13, 16, 18 -> {
                booleanResult()
            }

            // Both selectors copy the packed value into a new CoordinateUtils; selector 5 also
            // reads Defaults.defaultSpec first.
            4, 5 -> {
                CoordinateUtils(
                    if (selector != 4) {
                        // Unused read, kept for its class-initialization side effect.
                        val spec = Defaults.defaultSpec
                        (state.value as CoordinateUtils).packedValue
                    } else {
                        (state.value as CoordinateUtils).packedValue
                    },
                )
            }

            6 -> {
                (state.value) as Element?
            }

            7, 11, 14, 15, 17 -> {
                floatResult()
            }

            // Keeps, in list order, only nodes whose destination navigator name is "composable". A
            // new list is built on every call, and an empty state list gives an empty result. An
            // element that is not a ComposableNode throws.
            8 -> {
                val states = state.value as List<*>
                val destination = mutableListOf<Any?>()
                for (element in states) {
                    if ((element as ComposableNode).destination.navigatorName == "composable") {
                        destination.add(element)
                    }
                }
                destination
            }

            // Selector 9 calls a stored no-argument callback and 19 calls a one-argument callback
            // with false; both drop the callback's result and return Unit.
            9, 19 -> {
                if (selector == 9) {
                    (state.value as Function0<Any?>).invoke()
                } else {
                    (state.value as Function1<Any?, Any?>).invoke(false)
                }
                Unit
            }

            // Yields StageModel.NoAccount when noUserForSocialCreds is set, otherwise null.
            10 -> {
                ((state.value as SignInViewState)
                    .noUserForSocialCreds != null)
                    .let { if (it) StageModel.NoAccount else null }
            }

            else -> {
                booleanResult()
            }
        }

    fun booleanResult(): Boolean? =
        when (selector) {
            // Selector 3 uses a non-null cast, so a null state throws, while 12 and 13 pass null
            // through.
            3 -> {
                state.value as Boolean
            }

            12 -> {
                (state.value) as Boolean?
            }

            13 -> {
                (state.value) as Boolean?
            }

            // True only when the lookup result is a SopLookupInfo with shouldBlockUi set; any
            // other result, including null, gives false.
            16 -> {
                val info = (state.value as SopScreenState).lookupState.result
                info is SopLookupInfo && info.shouldBlockUi
            }

            18 -> {
                // Unused read, kept for its class-initialization side effect.
                val spacing = SopsPendingDimens.spacing
                // True while the pending source is active and not completed.
                val source = state.value as SopsPendingSource
                source.active && !source.completed
            }

            else -> {
                // Unused read, kept for its class-initialization side effect.
                val spacing = ToggleDimens.spacing
                state.value as Boolean
            }
        }

    fun floatResult(): Float? =
        when (selector) {
            // Selector 17 falls into the else branch, so 7, 11 and 17 all return the stored Float
            // as is, null included.
            7 -> {
                (state.value as Float?)
            }

            11 -> {
                (state.value as Float?)
            }

            14 -> {
                // Unused read, kept for its class-initialization side effect.
                val spacing = ProgressDimens.spacing
                ((state.value as Number).toFloat())
            }

            // Returns the complement of the stored number: 0.25 gives 0.75, and 1.5 gives -0.5
            // since nothing is clamped.
            15 -> {
                // Unused read, kept for its class-initialization side effect.
                val spacing = FadeDimens.spacing
                (1f - (state.value as Number).toFloat())
            }

            else -> {
                (state.value as Float?)
            }
        }
}
