/*
 * Zero-argument function whose invoke does nothing.
 */
package app.decimal

import kotlin.jvm.internal.Lambda

object EmptyAction : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
    }
}
