/*
 * A two-argument function object whose kind selects one of two unrelated jobs. Kind 0 is a
 * composable body that provides a content colour from a State and renders a nested lambda. Any
 * other kind maps an x and y pair to a Threshold result using a map and a Density.
 */
package app.flow2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import app.content.ContentBlock
import app.layout.PaddingSpec
import app.util.collections.ComposableLambda2
import network.model.IsOnboardingDone

class RenderLambda(
    val stateHolder: Any?,
    val config: Any?,
    val controller: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer is skipping; for example, changed 6 gives 6 and 3 = 2.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    IsOnboardingDone.provide(
                        LocalContentColor provides (stateHolder as State<Color>).value,
                        ComposableLambda2.create(
                            -1699085201,
                            ComposeModifier(config as PaddingSpec, controller as ContentBlock, 1),
                            composer,
                        ),
                        composer,
                        56,
                    )
                }
                return Unit
            }

            else -> {
                // Both coordinates go through the same map lookup to get keys, config turns the
                // two keys into a Threshold, and that Threshold computes with the raw floats.
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val map = stateHolder as Map<*, *>
                val xKey = kotlin.collections.X_2.e(x, map)
                val yKey = kotlin.collections.X_2.e(y, map)
                // The config picks the threshold for the pair of anchor values
                val segment = (config as (Any?, Any?) -> Any?).invoke(xKey, yKey)
                return (segment as Threshold).compute(x, y, controller as Density)
            }
        }
    }
}
