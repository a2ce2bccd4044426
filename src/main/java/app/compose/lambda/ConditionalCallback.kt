package app.compose.lambda

import kotlin.jvm.internal.Lambda

/** Kind 0 runs [action] when [condition] holds; any other kind runs it when it does not. */
class ConditionalCallback(
    @JvmField val condition: Boolean,
    @JvmField val kind: Int,
    @JvmField val action: (() -> Unit)?,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            // A null [action] throws only when its branch runs; a skipped branch never touches it.
            0 -> if (condition) action!!()
            else -> if (!condition) action!!()
        }
    }
}
