/*
 * Adapts a pair of callbacks to the function shape that Compose's DisposableEffect takes. Invoking
 * it runs onEffect at once and returns a handle whose dispose runs onDispose. The kind 0 branch
 * and the branch for any other kind run the same steps.
 */
package app.nps.feedback

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectFactory(
        private val kind: Int,
        private val onEffect: () -> Unit,
        private val onDispose: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
            createEffect(scope)

    /**
     * onEffect runs before the result object is built, so the effect has already started when
     * Compose receives the handle. onDispose is only stored here and runs later, when Compose
     * calls dispose.
     */
    fun createEffect(scope: DisposableEffectScope): DisposableEffectResult =
            when (kind) {
                0 -> {
                    onEffect()
                    object : DisposableEffectResult {
                        private val onDisposeAction: () -> Unit

                        override fun dispose() {
                            this.onDisposeAction()
                        }

                        // Copies the captured onDispose into the field that dispose calls.
                        init {
                            this.onDisposeAction = onDispose
                        }
                    }
                }
                else -> {
                    onEffect()
                    object : DisposableEffectResult {
                        private val onDisposeAction: () -> Unit

                        override fun dispose() {
                            this.onDisposeAction()
                        }

                        init {
                            this.onDisposeAction = onDispose
                        }
                    }
                }
            }

}
