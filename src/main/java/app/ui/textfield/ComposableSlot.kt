/*
 * Stores a timestamp, a style, a content slot and flags, and on invoke passes them to one of two
 * rendering functions chosen by kind. Kind 0 calls the material3 internal a_2.a function; any
 * other kind calls CalendarRepository.renderContainer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.ui.textfield

import androidx.compose.runtime.updateChangedFlags

import app.runtime.Composer
import app.text.TextStyle2
import kotlin.jvm.functions.Function2

class ComposableSlot(
    val timestamp: Long,
    val style: TextStyle2,
    val content: Function2<*, *, *>,
    val flags: Int,
    kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {

    val kind: Int

    init {
        this.kind = kind
    }

    override fun invoke(o: Any?, o1: Any?) {
        when (this.kind) {
            0 -> renderContent(o as Composer, (o1 as Number).toInt())
            else -> renderContent(o as Composer, (o1 as Number).toInt())
        }
    }

    fun renderContent(o_: Composer, i: Int) {
        when (this.kind) {
            0 -> {
                // Bit 1 is set on the stored flags and the result goes through updateChangedFlags.
                // The integer passed to invoke is not forwarded.
                val q = updateChangedFlags(this.flags or 1)
                androidx.compose.material3.internal.a_2.a(this.timestamp, this.style, this.content, o_, q)
            }
            else -> {
                val q = updateChangedFlags(this.flags or 1)
                CalendarRepository.renderContainer(this.timestamp, this.style, this.content, o_, q)
            }
        }
    }
}
