/*
 * One-argument function that accepts a Rect and ignores it.
 */
package app.decimal

import kotlin.jvm.internal.Lambda

object NoOpResultHandler : Lambda<Unit>(1), kotlin.jvm.functions.Function1<androidx.compose.ui.geometry.Rect, Unit> {
    override fun invoke(it: androidx.compose.ui.geometry.Rect) {
    }
}
