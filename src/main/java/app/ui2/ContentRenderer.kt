/*
 * Adapts a stored flag and content lambda into a function of Composer and Int that renders a back
 * handler inside composer.content. It uses BackHandler for kind 0 and PredictiveBackHandler for
 * every other kind, passing flag as the first argument in both cases.
 */
package app.ui2

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composer
import app.compose.util.content
import kotlinx.coroutines.flow.Flow

class ContentRenderer(
    val flag: Boolean,
    val content: Function<*>?,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored. kind decides whether content is cast to Function0
     * (BackHandler) or Function2 (PredictiveBackHandler).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> composer.content {
                // content must be a no-argument lambda here, otherwise the cast fails when this
                // recomposes.
                BackHandler(
                    flag,
                    content as () -> Unit
                )
            }
            else -> {
                composer.content {
                    PredictiveBackHandler(
                        flag,
                        content as suspend (Flow<BackEventCompat>) -> Unit
                    )
                }
            }
        }
    }
}
