package app.bbt

import androidx.compose.runtime.Composer

// Composable content with an empty body; only skips when nothing changed
object ContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
